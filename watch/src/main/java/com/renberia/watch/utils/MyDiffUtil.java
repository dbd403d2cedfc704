/*
 * Tells RecyclerView's DiffUtil how two RecommendationBean lists line up: items match by workName,
 * and a matched item counts as unchanged only when its workId is equal too.
 */
package com.renberia.watch.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.renberia.watch.bean.RecommendationBean;

import java.util.List;

public class MyDiffUtil extends DiffUtil.Callback {
    private final List<RecommendationBean> mOldList;
    private final List<RecommendationBean> mNewList;

    public MyDiffUtil(List<RecommendationBean> oldList, List<RecommendationBean> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so a diff from or to null gives only inserts or removals.
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null ? mNewList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // workName must not be null on old items, since equals is called on it.
        return mOldList.get(oldItemPosition).getWorkName().equals(mNewList.get(newItemPosition).getWorkName());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        RecommendationBean new_skills = mOldList.get(oldItemPosition);
        RecommendationBean old_skills = mNewList.get(newItemPosition);
        if (new_skills.getWorkName().equals(old_skills.getWorkName())) {
            return new_skills.getWorkId().equals(old_skills.getWorkId());
        } else {
            return false;
        }
    }
}

/*
 * Tells DiffUtil how two lists of BaseBean rows differ. Rows count as the same item when their
 * types match. Their contents differ only when the types differ or when both are StoryItemBean
 * with unequal non-null inner lists. A null list counts as empty.
 */
package com.renberia.watch.activity.main;

import androidx.recyclerview.widget.DiffUtil;

import com.renberia.watch.bean.BaseBean;
import com.renberia.watch.bean.StoryItemBean;

import java.util.List;

public class MainDiffUtil extends DiffUtil.Callback {
    private final List<? extends BaseBean> mOldList;
    private final List<? extends BaseBean> mNewList;

    public MainDiffUtil(List<? extends BaseBean> oldList, List<? extends BaseBean> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null ? mNewList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // 判断是不是同一个 item
        BaseBean oldBean = mOldList.get(oldItemPosition);
        BaseBean newBean = mNewList.get(newItemPosition);
        // Identity is the type alone, so DiffUtil may pair any two rows of one kind, such as two
        // data rows.
        return oldBean.getType() == newBean.getType();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // 判断两个 item 内容是不是相同
        BaseBean oldBean = mOldList.get(oldItemPosition);
        BaseBean newBean = mNewList.get(newItemPosition);
        if (oldBean.getType() != newBean.getType()) {
            return false;
        }
        // Only StoryItemBean rows compare deeper. If either inner list is null, or for any other
        // bean kind, rows of equal type count as unchanged.
        if (newBean instanceof StoryItemBean) {
            StoryItemBean oldInnerBean = (StoryItemBean) oldBean;
            StoryItemBean newInnerBean = (StoryItemBean) newBean;
            if (oldInnerBean.getList() != null && newInnerBean.getList() != null) {
                return oldInnerBean.getList().equals(newInnerBean.getList());
            }
        }
        return true;
    }

}

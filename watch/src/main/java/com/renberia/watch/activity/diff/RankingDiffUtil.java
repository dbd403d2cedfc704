/*
 * Feeds RecyclerView's DiffUtil a comparison of an old and a new list of ranking rows, so only
 * rows that moved or changed are updated. A null list is sized as zero, so DiffUtil never asks for
 * its positions and the item methods can read both lists without null checks.
 */
package com.renberia.watch.activity.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.renberia.watch.api.RankingEntity;

import java.util.List;

public class RankingDiffUtil extends DiffUtil.Callback {
    private final List<RankingEntity.RanksDTO> mOldList;
    private final List<RankingEntity.RanksDTO> mNewList;

    public RankingDiffUtil(List<RankingEntity.RanksDTO> ocList, List<RankingEntity.RanksDTO> ncList) {
        this.mOldList = ocList;
        this.mNewList = ncList;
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
        // Rows are matched by uid alone: two rows with the same uid are one item even if their
        // other fields differ, and areContentsTheSame then decides whether that row is rebound.
        return mOldList.get(oldItemPosition).getUid() == mNewList.get(newItemPosition).getUid();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        RankingEntity.RanksDTO oldRanksDTO = mOldList.get(oldItemPosition);
        RankingEntity.RanksDTO newRanksDTO = mNewList.get(newItemPosition);
        // Contents are judged by the entity's equals(), which RanksDTO does not override: only the
        // same object counts as unchanged, and any other row is rebound.
        return oldRanksDTO.equals(newRanksDTO);
    }
}

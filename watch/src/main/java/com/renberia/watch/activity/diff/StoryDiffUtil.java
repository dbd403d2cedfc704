/*
 * Feeds RecyclerView's DiffUtil a comparison of two story lists. Rows are matched by work name and
 * count as unchanged only when name, image and tip URL all match. A null list is sized as zero, so
 * its positions are never read.
 */
package com.renberia.watch.activity.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.dravavio.storyapi.StoryListItem;

import java.util.List;
import java.util.Objects;

public class StoryDiffUtil extends DiffUtil.Callback {
    private final List<StoryListItem> mOldList;
    private final List<StoryListItem> mNewList;

    public StoryDiffUtil(List<StoryListItem> ocList, List<StoryListItem> ncList) {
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
        // The work name alone identifies a story. Because Objects.equals treats two nulls as
        // equal, two stories without a name are taken as the same item.
        return Objects.equals(mOldList.get(oldItemPosition).getWorkName(), mNewList.get(newItemPosition).getWorkName());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        StoryListItem oldStory = mOldList.get(oldItemPosition);
        StoryListItem newStory = mNewList.get(newItemPosition);
        // Objects.equals lets two null values match without throwing. The name, cover and tip
        // that a row shows are compared.
        return Objects.equals(oldStory.getWorkName(), newStory.getWorkName())
                && Objects.equals(oldStory.getImage(), newStory.getImage())
                && Objects.equals(oldStory.getTipUrl(), newStory.getTipUrl());
    }
}

/*
 * Tells DiffUtil which task rows are the same entry and which must be rebound. Rows are paired by
 * task id, and a paired row counts as unchanged only when its status, progress, target, finish
 * count, jump, read, reward and task name all agree.
 */
package com.renberia.watch.activity.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.renberia.watch.api.TasksEntity;

import java.util.List;
import java.util.Objects;

/**
 * Diff callback for task lists, keyed by task id. A null list counts as empty.
 */
public class TasksDiffUtil extends DiffUtil.Callback {
    /**
     * Both lists are stored as passed, so changing either one while the diff is being calculated
     * changes the sizes and items the diff sees.
     */
    private final List<TasksEntity> mOldList;
    private final List<TasksEntity> mNewList;

    public TasksDiffUtil(List<TasksEntity> ocList, List<TasksEntity> ncList) {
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
        // A null task id in the old list throws here.
        return mOldList.get(oldItemPosition).getTask_id().equals(mNewList.get(newItemPosition).getTask_id());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        TasksEntity oldEntity = mOldList.get(oldItemPosition);
        TasksEntity newEntity = mNewList.get(newItemPosition);
        // Reward and task name go through Objects.equals, so two nulls match. One differing field,
        // such as progress 2 against 3, marks the row as changed.
        return oldEntity.getStatus() == newEntity.getStatus() && oldEntity.getProgress() == newEntity.getProgress()
                && oldEntity.getTarget() == newEntity.getTarget() && oldEntity.getFinish_times() == newEntity.getFinish_times()
                && oldEntity.getJump() == newEntity.getJump() && oldEntity.getRead() == newEntity.getRead()
                && Objects.equals(oldEntity.getReward(), newEntity.getReward())
                && Objects.equals(oldEntity.getTask_name(), newEntity.getTask_name());
    }
}

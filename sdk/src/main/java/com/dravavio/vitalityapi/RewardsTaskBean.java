/*
 * Serializable description of one reward task, the element type of the list that
 * VitalityApi.queryVitalityTaskList decodes. The constructor sets only the id and name. status,
 * reward and the three counters stay 0, and requirement stays null, until setters run or a
 * response fills them. No method relates today_finish_times, today_receive_times and max_times to
 * each other, so any limit they imply is left to callers.
 */
package com.dravavio.vitalityapi;

import java.io.Serializable;

public class RewardsTaskBean implements Serializable {
    private int task_id;
    private String task_name;
    private String requirement;
    private int status;
    private int reward;
    private int today_finish_times;
    private int today_receive_times;
    private int max_times;

    /**
     * This is the only constructor, so code that builds a task directly must supply an id and a
     * name.
     */
    public RewardsTaskBean(int taskId, String taskName) {
        this.task_id = taskId;
        this.task_name = taskName;
    }

    public int getToday_receive_times() {
        return today_receive_times;
    }

    public void setToday_receive_times(int today_receive_times) {
        this.today_receive_times = today_receive_times;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getReward() {
        return reward;
    }

    public void setToday_finish_times(int today_finish_times) {
        this.today_finish_times = today_finish_times;
    }

    public int getToday_finish_times() {
        return today_finish_times;
    }

    public void setMax_times(int max_times) {
        this.max_times = max_times;
    }

    public int getMax_times() {
        return max_times;
    }
}

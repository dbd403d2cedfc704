/*
 * Gson bean for one task: id and name, requirement and reward text, counters for finish times,
 * jump, read and status, and progress and target as doubles. Only task_id has a setter. The field
 * names use underscores because Gson maps them to JSON keys by name.
 */
package com.renberia.watch.api;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class TasksEntity implements Serializable {
    private int finish_times;
    private int jump;
    /**
     * Doubles, so progress 3 over target 5 gives 0.6 without integer truncation; a target of 0
     * would give Infinity or NaN.
     */
    private double progress;
    private int read;
    private String requirement;
    private String reward;
    private int status;
    private double target;
    private String task_id;
    private String task_name;

    public int getFinish_times() {
        return finish_times;
    }

    public int getJump() {
        return jump;
    }

    public double getProgress() {
        return progress;
    }

    public int getRead() {
        return read;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
    }

    public double getTarget() {
        return target;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_name() {
        return task_name;
    }
}

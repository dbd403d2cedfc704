/*
 * Holds the six string choices used to set up a simple story package: gender, character, job,
 * space, time and a one-line plot tag. Every field starts null and is set one at a time through
 * its setter.
 */
package com.renberia.watch.bean.ugc;

import java.io.Serializable;

/**
 * Serializable with only String fields, so the whole bean serializes; no serialVersionUID is
 * declared, so Java derives one from the class shape, and adding, removing or renaming a field
 * changes it.
 */
public class SimpleUgcPackageArgBean implements Serializable {

    //性别
    private String gender;
    //选择角色性格
    private String character;
    //选择的角色的职业
    private String job;
    //选择的角色的空间
    private String space_arg;
    //选择的角色的时间
    private String time_arg;
    //一句话故事tag
    private String one_plot_tag;

    public String getGender() {
        return gender;
    }

    public String getCharacter() {
        return character;
    }

    public String getJob() {
        return job;
    }

    public String getSpace_arg() {
        return space_arg;
    }

    public String getTime_arg() {
        return time_arg;
    }

    public String getOne_plot_tag() {
        return one_plot_tag;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setSpace_arg(String space_arg) {
        this.space_arg = space_arg;
    }

    public void setTime_arg(String time_arg) {
        this.time_arg = time_arg;
    }

    public void setOne_plot_tag(String one_plot_tag) {
        this.one_plot_tag = one_plot_tag;
    }
}

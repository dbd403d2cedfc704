/*
 * Serializable pair of a user's input mode and sex, filled either by the two-argument constructor
 * or by setters after the empty constructor; either field may stay null.
 */
package com.renberia.app.bean;

import java.io.Serializable;

/**
 * desc: 用户画像
 */
public class UserPortrait implements Serializable {
    private InputMode inputMode;
    private Sex sex;

    public UserPortrait() {
    }

    public UserPortrait(InputMode inputMode, Sex sex) {
        this.inputMode = inputMode;
        this.sex = sex;
    }

    public InputMode getInputMode() {
        return inputMode;
    }

    public void setInputMode(InputMode inputMode) {
        this.inputMode = inputMode;
    }

    public Sex getSex() {
        return sex;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }
}

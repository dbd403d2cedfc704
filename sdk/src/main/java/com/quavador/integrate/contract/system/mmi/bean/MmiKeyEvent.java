/*
 * Extends the platform KeyEvent with an equality test that compares the event field by field
 * instead of by reference.
 */
package com.quavador.integrate.contract.system.mmi.bean;

import android.text.TextUtils;
import android.view.KeyEvent;

public class MmiKeyEvent extends KeyEvent {

    public MmiKeyEvent(long downTime, long eventTime, int action,
                       int code, int repeat, int metaState,
                       int device, int scanCode, int flags, int source) {
        super(downTime, eventTime, action, code, repeat, metaState, device, scanCode, flags, source);
    }

    @Override
    public boolean equals(Object o) {
        // Any KeyEvent can match, not only an MmiKeyEvent, but every listed field must agree,
        // including down time, event time and characters, so two presses of the same key at
        // different times are not equal.
        if (o instanceof KeyEvent) {
            final KeyEvent other = (KeyEvent) o;
            if (this.getAction() == other.getAction() && this.getKeyCode() == other.getKeyCode() &&
                    this.getDeviceId() == other.getDeviceId() && this.getSource() == other.getSource() &&
                    this.getMetaState() == other.getMetaState() && this.getScanCode() == other.getScanCode() &&
                    this.getRepeatCount() == other.getRepeatCount() && this.getFlags() == other.getFlags() &&
                    this.getDownTime() == other.getDownTime() && this.getEventTime() == other.getEventTime() &&
                    TextUtils.equals(this.getCharacters(), other.getCharacters())) {
                return true;
            }
        }
        return false;
    }

}

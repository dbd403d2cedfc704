/*
 * Driver type, so ActionManager.send can target it and it can become an ability's default.
 */
package com.dravavio.actionmanager;

public abstract class ActionDriver extends Action {
    @Override
    public int getType() {
        return TYPE_ACTION_DRIVER;
    }
}

/*
 * Hooker type: indexed by ability in ActionManager but not reachable through send.
 */
package com.dravavio.actionmanager;

public abstract class ActionHooker extends Action {
    @Override
    public int getType() {
        return TYPE_ACTION_HOOKER;
    }
}

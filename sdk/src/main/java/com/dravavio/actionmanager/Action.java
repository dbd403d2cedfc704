/*
 * Base type for pluggable actions that ActionManager discovers and instantiates by reflection;
 * getType routes each one into the driver or hooker tables.
 */
package com.dravavio.actionmanager;

public abstract class Action {
    public static int TYPE_ACTION_DRIVER = 1;
    public static int TYPE_ACTION_HOOKER = 2;

    public abstract int getType();

    public abstract void init();

    public abstract String[] getAbility();

    public abstract String getName();

    /**
     * action处理post方式
     * @param ability
     * @param data
     * @param receiveId 触发接受执行结果的唯一id
     * @return
     */
    public abstract Object onEvent(String ability, Object data, String receiveId);
}

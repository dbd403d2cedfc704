/*
 * Eagerly created singleton that owns one WakeupHelper, passes begin and end calls straight
 * through to it, and relays its four wakeup callbacks to one outside listener. It serves as that
 * helper's HelperOwnerBehavior, supplying a map from the wakeup ability to ActionManager's default
 * action name for it.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;

import java.util.HashMap;
import java.util.Map;

public class WakeupManager implements BaseHelper.HelperOwnerBehavior {
    /**
     * Built at class load, so the constructor's ActionManager lookup runs then.
     */
    private static WakeupManager instance = new WakeupManager();
    private WakeupHelper wakeupHelper;
    WakeupHelper.OnWakeUpListener onWakeUpListener;
    Map<String, String> abilityNameMap;

    public static WakeupManager getInstance() {
        return instance;
    }

    private WakeupManager() {
        wakeupHelper = new WakeupHelper(this);
        // The relay is installed once; callers change only the outer listener, and events that
        // arrive while it is null are dropped.
        wakeupHelper.setOnWakeUpListener(new WakeupHelper.OnWakeUpListener() {
            @Override
            public void onWakeBegin() {
                if (onWakeUpListener != null) {
                    onWakeUpListener.onWakeBegin();
                }
            }

            @Override
            public void onWakeResult(String result) {
                if (onWakeUpListener != null) {
                    onWakeUpListener.onWakeResult(result);
                }
            }

            @Override
            public void onWakeEnd() {
                if (onWakeUpListener != null) {
                    onWakeUpListener.onWakeEnd();
                }
            }

            @Override
            public void onWakeError(com.dravavio.qiwuentity.Error error) {
                if (onWakeUpListener != null) {
                    onWakeUpListener.onWakeError(error);
                }
            }
        });

        abilityNameMap = new HashMap<>();
        // Only the wakeup ability gets an entry, and its name is read once here and never
        // refreshed.
        abilityNameMap.put(ActionDefine.ABILITY_WAKEUP, ActionManager.getInstance().getDefaultActionName(ActionDefine.ABILITY_WAKEUP));
    }

    public void beginWakeup() {
        wakeupHelper.beginWakeup();
    }

    public void endWakeup() {
        wakeupHelper.endWakeup();
    }

    public void setOnWakeupListener(WakeupHelper.OnWakeUpListener wakeupListener) {
        this.onWakeUpListener = wakeupListener;
    }

    @Override
    public Map<String, String> getAbilityNameMap() {
        // Returns the field itself, so changes made through it affect later callers.
        return abilityNameMap;
    }
}

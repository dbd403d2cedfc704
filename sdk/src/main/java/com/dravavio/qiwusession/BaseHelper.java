package com.dravavio.qiwusession;

import com.dravavio.actionmanager.ActionManager;
import com.dravavio.actionmanager.OnActionListener;

import java.util.Map;

/**
 * Shared base for the session helpers that routes each event through the ActionManager singleton.
 * For every ability, the owner's map supplies the concrete name that is passed with the event.
 * Report listeners are registered per ability, and they receive events that are not tied to a
 * single send call.
 */
public class BaseHelper {

    HelperOwnerBehavior helperOwner;

    public BaseHelper(HelperOwnerBehavior helperOwner) {
        this.helperOwner = helperOwner;
    }

    protected Map<String, String> getAbilityNameMap() {
        return helperOwner.getAbilityNameMap();
    }

    protected Object send(String ability, String event, Object data) {
        // If the owner's map has no entry for the ability, the name passed on is null. The return
        // value is whatever the action manager gives back, and helpers use it to fetch streams.
        return ActionManager.getInstance().send(ability, getAbilityNameMap().get(ability), event, data);
    }

    protected Object send(String ability, String event, Object data, OnActionListener onActionListener) {
        // The listener receives the events caused by this one request, unlike the report
        // listeners.
        return ActionManager.getInstance().send(ability, getAbilityNameMap().get(ability), event, data, onActionListener);
    }

    protected void registerReportListener(String ability, OnActionListener onActionListener) {
        ActionManager.getInstance().registerReportListenerByAbility(ability, onActionListener);
    }

    protected void unregisterReportListener(String ability, OnActionListener onActionListener) {
        ActionManager.getInstance().unregisterReportListenerByAbility(ability, onActionListener);
    }

    /**
     * Implemented by the objects that own helpers, and it decides which concrete ability name each
     * helper event uses.
     */
    public interface HelperOwnerBehavior {
        Map<String, String> getAbilityNameMap();
    }

}

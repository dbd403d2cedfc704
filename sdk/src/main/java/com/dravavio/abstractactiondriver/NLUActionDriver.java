/*
 * Unpacks text-understanding and cancel events from onEvent into the abstract understandByText and
 * cancelUnderstand hooks; this class defines no report helpers.
 */
package com.dravavio.abstractactiondriver;

import com.dravavio.actionmanager.ActionDriver;
import com.dravavio.define.ActionDefine;

import java.lang.reflect.Array;
import java.util.Map;

public abstract class NLUActionDriver extends ActionDriver {

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_NLU};
    }

    @Override
    public Object onEvent(String event, Object data, String extra) {
        if (ActionDefine.EVENT_NLU_UNDERSTAND_BY_TEXT.equals(event)) {
            // data must be an array holding a String at index 0 and a Map at index 1. A non-array
            // throws IllegalArgumentException, a shorter array throws
            // ArrayIndexOutOfBoundsException, and extra is passed on as the request id.
            String oldRequest = (String) Array.get(data, 0);
            Map<String, String> slots = (Map<String, String>) Array.get(data, 1);
            understandByText(oldRequest, slots, extra);
        } else if (ActionDefine.EVENT_NLU_CANCEL_UNDERSTAND.equals(event)) {
            cancelUnderstand((String) data);
        }
        return null;
    }

    protected abstract void understandByText(String oldRequest, Map<String, String> slots, String requestId);

    protected abstract void cancelUnderstand(String requestId);

}

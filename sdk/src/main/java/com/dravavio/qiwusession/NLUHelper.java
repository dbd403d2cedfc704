/*
 * Sends text for natural-language understanding and passes the resulting events to a callback
 * supplied with each request. cancelUnderstand aborts a request by the call id that the begin
 * event delivers, so a caller must keep that id to cancel later.
 */
package com.dravavio.qiwusession;

import com.dravavio.actionmanager.OnActionListener;
import com.dravavio.define.ActionDefine;
import com.dravavio.chatapi.ChatMessage;
import com.dravavio.qiwuentity.Error;

import java.util.Map;

public class NLUHelper extends BaseHelper {

    public NLUHelper(HelperOwnerBehavior helperOwner) {
        super(helperOwner);
    }

    public void understandByText(String text, Map<String, String> param, final OnNLUListener onNLUListener) {
        // Text and params are packed in that order into an Object array as the event data. The
        // callback is invoked without a null check, so onNLUListener must be non-null.
        send(ActionDefine.ABILITY_NLU, ActionDefine.EVENT_NLU_UNDERSTAND_BY_TEXT, new Object[]{text, param}, new OnActionListener() {

            @Override
            public void onAction(String abilityName, String action, String event, Object data) {
                if (ActionDefine.EVENT_NLU_ON_UNDERSTAND_BEGIN.equals(event)) {
                    // The data is the call id, which is the value cancelUnderstand expects.
                    onNLUListener.onUnderstandBegin((String) data);
                } else if (ActionDefine.EVENT_NLU_ON_UNDERSTAND_RESULT.equals(event)) {
                    onNLUListener.onUnderstandResult((ChatMessage) data);
                } else if (ActionDefine.EVENT_ON_ERROR.equals(event)) {
                    onNLUListener.onUnderstandError((Error) data);
                }
            }
        });
    }

    /**
     * Pass the call id reported by onUnderstandBegin for the request to cancel.
     */
    public void cancelUnderstand(String callId) {
        send(ActionDefine.ABILITY_NLU, ActionDefine.EVENT_NLU_CANCEL_UNDERSTAND, callId);
    }

    public interface OnNLUListener {
        void onUnderstandBegin(String callId);
        void onUnderstandResult(ChatMessage chatMessage);
        void onUnderstandError(Error e);
    }
}

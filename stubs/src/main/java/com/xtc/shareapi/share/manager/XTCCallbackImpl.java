// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): the default handler, which keeps the last result.
package com.xtc.shareapi.share.manager;

import com.xtc.shareapi.share.interfaces.IXTCCallback;

public class XTCCallbackImpl implements IXTCCallback {

    private boolean lastSuccess;
    private String lastMessage;

    @Override
    public void onResp(boolean success, String message) {
        lastSuccess = success;
        lastMessage = message;
    }

    public boolean isLastSuccess() {
        return lastSuccess;
    }

    public String getLastMessage() {
        return lastMessage;
    }
}

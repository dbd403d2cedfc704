// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): the default handler, which does nothing
// with the result.
package com.xtc.shareapi.share.manager;

import com.xtc.shareapi.share.interfaces.IXTCCallback;

public class XTCCallbackImpl implements IXTCCallback {

    @Override
    public void onResp(boolean success, String message) {
    }
}

// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): the handler of share results.
package com.xtc.shareapi.share.interfaces;

public interface IXTCCallback {
    void onResp(boolean success, String message);
}

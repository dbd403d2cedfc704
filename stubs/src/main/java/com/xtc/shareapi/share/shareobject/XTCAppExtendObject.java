// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): which activity of the app a share opens
// (the stand-in opens none).
package com.xtc.shareapi.share.shareobject;

public class XTCAppExtendObject {

    public void setStartActivity(String startActivity) {
    }
}

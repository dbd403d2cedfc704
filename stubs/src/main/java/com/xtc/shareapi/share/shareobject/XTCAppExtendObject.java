// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): which activity of the app a share opens.
package com.xtc.shareapi.share.shareobject;

public class XTCAppExtendObject {

    private String startActivity;

    public void setStartActivity(String startActivity) {
        this.startActivity = startActivity;
    }

    public String getStartActivity() {
        return startActivity;
    }
}

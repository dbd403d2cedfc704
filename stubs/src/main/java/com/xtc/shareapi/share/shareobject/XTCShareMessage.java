// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served): the shared message.
package com.xtc.shareapi.share.shareobject;

import android.graphics.Bitmap;

public class XTCShareMessage {

    private String description;
    private Bitmap thumbImage;

    public void setShareObject(XTCAppExtendObject shareObject) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getThumbImage() {
        return thumbImage;
    }
}

// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): an image given by URL or bitmap; the
// stand-in shares cards as text, without their image.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}

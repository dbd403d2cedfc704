package com.dravavio.tool.imageloader;

import android.graphics.drawable.Drawable;

/**
 * Receives an image that ImageLoader loaded, when it is not put into an ImageView.
 */
public interface ImageTarget {

    void onTarget(Drawable drawable);
}

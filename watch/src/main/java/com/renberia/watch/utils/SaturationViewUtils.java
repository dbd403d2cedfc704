/*
 * Applies a saturation colour filter to a view by giving it a hardware layer drawn with a filtered
 * paint; one shared instance reuses a single Paint and ColorMatrix for every call.
 */
package com.renberia.watch.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class SaturationViewUtils {
    private final Paint paint = new Paint();
    private final ColorMatrix cm = new ColorMatrix();
    private static SaturationViewUtils instance;

    public static SaturationViewUtils getInstance() {
        // The lock covers only creation, so every caller gets the same object with the same Paint
        // and matrix.
        synchronized (SaturationViewUtils.class) {
            if (instance == null) {
                instance = new SaturationViewUtils();
            }
        }
        return instance;
    }

    private SaturationViewUtils() {
    }

    public void saturationView(View view, float value) {
        // A value of 0 renders the view in grayscale, and 1 leaves its colours unchanged.
        cm.setSaturation(value);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

}

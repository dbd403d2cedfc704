package com.renberia.watch.utils;

import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loading of the older screens (not com.dravavio.tool.imageloader.ImageLoader, which the
 * current screens use). One class for the names they import from util and utils.
 */
public class ImageLoader {

    /**
     * A url or file path, shown at width x height, with the placeholder until it arrives.
     */
    public static void load(ImageView view, String path, int placeholder, int width, int height) {
        Glide.with(view).load(path).apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                .override(width, height)).into(view);
    }

    public static void loadImage(ImageView view, String path, int placeholder, int width, int height) {
        load(view, path, placeholder, width, height);
    }

    public static void loadResource(ImageView view, int resId, int width, int height) {
        Glide.with(view).load(resId).apply(new RequestOptions().override(width, height)).into(view);
    }

    public static void loadRoundImage(ImageView view, String url, int radius, int width, int height) {
        Glide.with(view).load(url).apply(new RequestOptions().transform(new RoundedCorners(Math.max(radius, 1)))
                .override(width, height)).into(view);
    }

    /**
     * Sets the text and puts the cursor after it, so typing goes on at the end.
     */
    public static void setText(EditText editText, String text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(editText.getText().length());
        }
    }
}

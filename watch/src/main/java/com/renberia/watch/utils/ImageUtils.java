package com.renberia.watch.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dravavio.tool.imageloader.ImageLoader;

/**
 * 图片加载工具
 */
public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage(context, getHttpUrl(url), imageView);
    }

    public static void loadImage(Context context, String url, int placeHolderResId, ImageView imageView) {
        ImageLoader.loadImage(context, getHttpUrl(url), placeHolderResId, imageView);
    }

    /**
     * The image address over plain http (the watch's TLS stack is not relied on for images).
     */
    public static String getHttpUrl(String url) {
        if (url != null && url.startsWith("https://")) {
            return "http://" + url.substring("https://".length());
        }
        return url;
    }
}

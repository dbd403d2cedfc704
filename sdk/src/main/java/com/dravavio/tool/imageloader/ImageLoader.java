/*
 * Static entry point that sends every image load to one replaceable Loader. If none has been set,
 * getLoader creates a DefaultLoader on first use. The convenience overloads wrap a URL, and
 * optionally a placeholder resource, in a fresh LoaderArgument. DefaultLoader turns a
 * LoaderArgument into a Glide request in createBuilder, then delivers the result into an
 * ImageView, hands it to an ImageTarget callback, or blocks until a Drawable is ready. A
 * LoaderSetting with a disk cache path and size is likewise created with defaults on first
 * request.
 */
package com.dravavio.tool.imageloader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * @desc 图片加载类
 * 初始化: 调用 {@link #setLoaderSetting(LoaderSetting) setLoaderSetting} 设置缓存等信息
 */
public class ImageLoader {

    /**
     * Shared by all static calls. It stays null until setLoader is called or getLoader runs for
     * the first time.
     */
    private static Loader loader;

    private static LoaderSetting loaderSetting;

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, new LoaderArgument().setImageUrl(url), imageView);
    }

    public static void loadImage(Context context, String url, int plcaeHolderResId, ImageView imageView) {
        loadImage(context, new LoaderArgument().setImageUrl(url).setPlaceHolderImageResource(plcaeHolderResId), imageView);
    }

    /**
     * The ImageTarget receives the Drawable through onTarget.
     */
    public static void loadImage(Context context, String url, ImageTarget imageTarget) {
        loadImage(context, new LoaderArgument().setImageUrl(url), imageTarget);
    }

    public static void loadImage(Context context, LoaderArgument loaderArgument, ImageView imageView) {
        getLoader().loadImage(context, loaderArgument, imageView);
    }

    public static void loadImage(Context context, LoaderArgument loaderArgument, ImageTarget imageTarget) {
        getLoader().loadImage(context, loaderArgument, imageTarget);
    }

    /**
     * Blocks the calling thread until Glide finishes, so call it off the main thread. Load
     * failures surface as thrown exceptions.
     */
    public static Drawable loadImageSync(Context context, String url) throws Exception {
        return getLoader().loadImageSync(context, new LoaderArgument().setImageUrl(url));
    }

    public static Drawable loadImageSync(Context context, LoaderArgument loaderArgument)
            throws Exception {
        return getLoader().loadImageSync(context, loaderArgument);
    }


    /**
     * Affects every later call. Passing null makes the next getLoader create a fresh
     * DefaultLoader.
     */
    public static void setLoader(Loader loader) {
        ImageLoader.loader = loader;
    }

    public static Loader getLoader() {
        if (null == loader) {
            loader = new DefaultLoader();
        }
        return loader;
    }

    public static void setLoaderSetting(LoaderSetting loaderSetting) {
        ImageLoader.loaderSetting = loaderSetting;
    }

    public static LoaderSetting getLoaderSetting() {
        if (null == loaderSetting) {
            // The path is the internal app data directory joined with "image_manager_disk_cache"
            // by the platform separator.
            String cachePath = PathUtils.getInternalAppDataPath() + File.separator + "image_manager_disk_cache";
            // 1024 * 1024 * 250 = 262,144,000. The L suffix makes the product a long, so it boxes
            // to the Long that setCacheSize expects.
            loaderSetting = new LoaderSetting().setCachePath(cachePath) //磁盘缓存路径
                    .setCacheSize(1024 * 1024 * 250L);                   //磁盘缓存大小250M
        }
        return loaderSetting;
    }

    //===============================================================  抽象类 Loader  ================================================================>

    public static abstract class Loader {

        /**
         * Implementations must handle a LoaderArgument in which any field may be null.
         */
        public abstract void loadImage(Context context, LoaderArgument loaderArgument, ImageView imageView);

        public abstract void loadImage(Context context, LoaderArgument loaderArgument, ImageTarget imageTarget);

        public abstract Drawable loadImageSync(Context context, LoaderArgument loaderArgument) throws Exception;

    }

    //===============================================================  默认实现类统一管理图片 DefaultLoader  ================================================================>

    public static class DefaultLoader extends Loader {

        @Override
        public void loadImage(Context context, LoaderArgument loaderArgument, ImageView imageView) {
            // An IllegalArgumentException from Glide.with, createBuilder or into is printed and
            // the load is dropped instead of being thrown. This happens, for example, with a
            // destroyed Activity or a non-positive corner radius.
            try {
                RequestBuilder requestBuilder = createBuilder(Glide.with(context), loaderArgument);
                requestBuilder.into(imageView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void loadImage(Context context, LoaderArgument loaderArgument, ImageTarget imageTarget) {

            try {
                RequestBuilder requestBuilder = createBuilder(Glide.with(context), loaderArgument);
                // When width or height is missing, the no-argument SimpleTarget requests the image
                // at its original size.
                if (null == loaderArgument.getWidth() || null == loaderArgument.getHeight()) {
                    requestBuilder.into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Only a successful load reaches the callback. On failure onTarget is
                            // never called.
                            imageTarget.onTarget(resource);
                        }
                    });
                } else {
                    // Both sizes are given here, and createBuilder has already overridden the
                    // request to the same width and height.
                    requestBuilder.into(new SimpleTarget<Drawable>(loaderArgument.getWidth(), loaderArgument.getHeight()) {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imageTarget.onTarget(resource);
                        }
                    });
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        @Override
        public Drawable loadImageSync(Context context, LoaderArgument loaderArgument)
                throws Exception {
            // There is no try here, unlike the async paths. An IllegalArgumentException reaches
            // the caller, as do the exceptions from the future's get.
            RequestBuilder requestBuilder = createBuilder(Glide.with(context), loaderArgument);
            FutureTarget<Drawable> target;
            if (null == loaderArgument.getWidth() || null == loaderArgument.getHeight()) {
                // Without both dimensions, the future is submitted at the original image size.
                target = requestBuilder.submit();
            } else {
                target = requestBuilder.submit(loaderArgument.getWidth(), loaderArgument.getHeight());
            }
            return target.get();
        }

        /**
         * Builds one Glide request from the argument. The source, placeholder and error image each
         * come from a single field, so at most one branch of each chain can match. Any field left
         * null keeps Glide's default.
         */
        private RequestBuilder createBuilder(RequestManager requestManager, LoaderArgument loaderArgument) {

            RequestBuilder<Drawable> requestBuilder;
            //设置图片资源
            if (null != loaderArgument.getImageUrl()) {
                //字符串
                requestBuilder = requestManager.load(loaderArgument.getImageUrl());
            } else if (null != loaderArgument.getImageDrawable()) {
                //Drawable
                requestBuilder = requestManager.load(loaderArgument.getImageDrawable());
            } else if (null != loaderArgument.getImageResource()) {
                //资源Id
                requestBuilder = requestManager.load(loaderArgument.getImageResource());
            } else {
                // This branch is reached when no source is set, or when imageSrc holds an object
                // that is not a String, Drawable or Integer.
                requestBuilder = requestManager.load("");
            }

            //设置占位图
            if (null != loaderArgument.getPlaceHolderImageDrawable()) {
                requestBuilder.placeholder(loaderArgument.getPlaceHolderImageDrawable());
            } else if (null != loaderArgument.getPlaceHolderImageResource()) {
                requestBuilder.placeholder(loaderArgument.getPlaceHolderImageResource());
            }

            //设置加载失败占位图
            if (null != loaderArgument.getErroImageDrawable()) {
                requestBuilder.error(loaderArgument.getErroImageDrawable());
            } else if (null != loaderArgument.getErroImageResource()) {
                requestBuilder.error(loaderArgument.getErroImageResource());
            }

            //设置缓存策略
            if (null != loaderArgument.getCacheStrategy()) {

                // When a strategy is set, bit 0 controls the memory cache and bit 1 the disk
                // cache. For example, strategy 2 skips the memory cache and caches everything on
                // disk. Strategy 3 enables both caches, and strategy 0 disables both.
                if (loaderArgument.isEnableCacheMemory()) {
                    requestBuilder.skipMemoryCache(false);
                } else {
                    requestBuilder.skipMemoryCache(true);
                }

                if (loaderArgument.isEnableCacheDisk()) {
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                } else {
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                }
            } else {
                // With no strategy, disk caching is ALL and the memory cache is left at Glide's
                // default.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
            }

            //设置裁剪类型
            if (null != loaderArgument.getScaleType()) {
                // The Integer is unboxed for comparison. Only FIT_CENTER, CENTER_CROP and
                // CENTER_INSIDE are mapped, and any other value applies no scaling.
                if (loaderArgument.getScaleType() == LoaderArgument.SCALE_TYPE_FIT_CENTER) {
                    requestBuilder.fitCenter();
                } else if (loaderArgument.getScaleType() == LoaderArgument.SCALE_TYPE_CENTER_CROP) {
                    requestBuilder.centerCrop();
                } else if (loaderArgument.getScaleType() == LoaderArgument.SCALE_TYPE_CENTER_INSIDE) {
                    requestBuilder.centerInside();
                }
            }

            //设置圆角或圆形
            if (null != loaderArgument.getCircle()) {
                // A non-null circle flag takes precedence even when it is false. The radius is
                // used only when circle is null.
                if (loaderArgument.getCircle()) {
                    requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
                }
            } else if (null != loaderArgument.getRadius()) {
                // Glide's RoundedCorners requires a radius greater than 0. Otherwise it throws
                // IllegalArgumentException, which the async paths catch.
                requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(loaderArgument.getRadius())));
            }
            if (null != loaderArgument.getWidth() && null != loaderArgument.getHeight()) {
                // The size is overridden only when both width and height are set. Setting just one
                // leaves the size unconstrained.
                requestBuilder.override(loaderArgument.getWidth(), loaderArgument.getHeight());
            }
            return requestBuilder;
        }
    }
}

/*
 * Mutable set of options for a single image load. Every setter returns this, so calls can be
 * chained. The source, placeholder and error image each live in one Object field: setting a
 * Drawable replaces an earlier resource id, and each typed getter returns null when the stored
 * object is of another type. Boxed fields use null to mean "not set", and
 * DefaultLoader.createBuilder then leaves the Glide default in place.
 */
package com.dravavio.tool.imageloader;

import android.graphics.drawable.Drawable;

/**
 * 图片加载的一些参数, 图片加载框架使用Glide,  图片缓存默认开启
 */
public class LoaderArgument {

    //图片来源    [ImageUrl, ImageResource, ImageDrawable]
    protected Object imageSrc;
    //占位图      [PlaceHolderImageDrawable,PlaceHolderImageResource]
    protected Object placeHolderImage;
    //加载失败图  [ErroImageResource, ErroImageDrawable]
    protected Object erroImage;

    //缓存策略 按位设置: CACHE_STRATEGY_MEMORY 内存缓存, CACHE_STRATEGY_DISK 磁盘缓存
    protected Integer cacheStrategy;

    //裁剪类型    [FIT_CENTER, CENTER_CROP, CENTER_INSIDE]  默认:不裁剪
    protected Integer scaleType;

    //圆形
    protected Boolean isCircle;
    //圆角
    protected Integer radius;


    //宽度
    protected Integer width;
    //高度
    protected Integer height;

    /**
     * Of these scale types, DefaultLoader acts only on FIT_CENTER, CENTER_CROP and CENTER_INSIDE.
     */
    public static int SCALE_TYPE_FIT_XY = 1;
    public static int SCALE_TYPE_MATRIX = 0;
    public static int SCALE_TYPE_FIT_START = 2;
    public static int SCALE_TYPE_FIT_CENTER = 3;
    public static int SCALE_TYPE_FIT_END = 4;
    public static int SCALE_TYPE_CENTER = 5;
    public static int SCALE_TYPE_CENTER_CROP = 6;
    public static int SCALE_TYPE_CENTER_INSIDE = 7;

    /**
     * These are bit flags combined with OR. For example, CACHE_STRATEGY_MEMORY |
     * CACHE_STRATEGY_DISK = 3 enables both caches.
     */
    public static int CACHE_STRATEGY_MEMORY = 1;
    public static int CACHE_STRATEGY_DISK = 2;

    public Object getImageSrc() {
        return imageSrc;
    }

    public String getImageUrl() {
        if (imageSrc instanceof String) {
            return (String) imageSrc;
        } else {
            return null;
        }
    }

    /**
     * Replaces any Drawable or resource source. Passing null clears the source entirely.
     */
    public LoaderArgument setImageUrl(String imageUrl) {
        this.imageSrc = imageUrl;
        return this;
    }

    public Integer getImageResource() {
        if (imageSrc instanceof Integer) {
            return (Integer) imageSrc;
        }
        return null;
    }

    public LoaderArgument setImageResource(Integer imageResource) {
        this.imageSrc = imageResource;
        return this;
    }

    public LoaderArgument setImageDrawable(Drawable imageDrawable) {
        this.imageSrc = imageDrawable;
        return this;
    }

    public Drawable getImageDrawable() {
        if (imageSrc instanceof Drawable) {
            return (Drawable) imageSrc;
        }
        return null;
    }

    public Drawable getPlaceHolderImageDrawable() {
        if (placeHolderImage instanceof Drawable) {
            return (Drawable) placeHolderImage;
        }
        return null;
    }

    public Integer getPlaceHolderImageResource() {
        if (placeHolderImage instanceof Integer) {
            return (Integer) placeHolderImage;
        }
        return null;
    }

    public LoaderArgument setPlaceHolderImageDrawable(Drawable placeHolderImage) {
        this.placeHolderImage = placeHolderImage;
        return this;
    }

    /**
     * The int is boxed to an Integer, which is what getPlaceHolderImageResource checks for.
     */
    public LoaderArgument setPlaceHolderImageResource(int placeHolderImage) {
        this.placeHolderImage = placeHolderImage;
        return this;
    }

    public Drawable getErroImageDrawable() {
        if (erroImage instanceof Drawable) {
            return (Drawable) erroImage;
        }
        return null;
    }

    public Integer getErroImageResource() {
        if (erroImage instanceof Integer) {
            return (Integer) erroImage;
        }
        return null;
    }

    public LoaderArgument setErroImageDrawable(Drawable erroImage) {
        this.erroImage = erroImage;
        return this;
    }

    public LoaderArgument setErroImageResource(int erroImage) {
        this.erroImage = erroImage;
        return this;
    }
    //是否开启内存缓存
    public boolean isEnableCacheMemory() {
        // A null strategy counts as enabled. Only the low byte is examined, so strategy 2 gives
        // false here because bit 0 is 0.
        return cacheStrategy == null || checkBitValue(cacheStrategy.byteValue(), 0);
    }
    //是否开启磁盘缓存
    public boolean isEnableCacheDisk() {
        // Strategy 2 yields true here, because bit 1 is set. Strategy 1 yields false.
        return cacheStrategy == null || checkBitValue(cacheStrategy.byteValue(), 1);
    }

    public Integer getCacheStrategy() {
        return cacheStrategy;
    }

    public LoaderArgument setCacheStrategy(Integer cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
        return this;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public LoaderArgument setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public Boolean getCircle() {
        return isCircle;
    }

    public LoaderArgument setCircle(Boolean circle) {
        isCircle = circle;
        return this;
    }

    public Integer getRadius() {
        return radius;
    }

    public LoaderArgument setRadius(Integer radius) {
        this.radius = radius;
        return this;
    }

    public Integer getWidth() {
        return width;
    }

    public LoaderArgument setWidth(Integer width) {
        this.width = width;
        return this;
    }

    public Integer getHeight() {
        return height;
    }

    public LoaderArgument setHeight(Integer height) {
        this.height = height;
        return this;
    }

    /**
     * Shifts the selected bit down to position 0 and masks it. For example, value 3 with offset 1
     * gives 3 >>> 1 = 1, so the result is true.
     */
    boolean checkBitValue(byte value, int offset) {

        return ((byte) ((value) >>> offset) & 0X01) == 1;
    }
}

/*
 * Holds the image disk cache path and size, with chaining setters. ImageLoader.getLoaderSetting
 * fills in defaults when none has been set.
 */
package com.dravavio.tool.imageloader;

/**
 * @desc 图片加载的基础设置
 */
public class LoaderSetting {

    //缓存路径
    private String cachePath;

    //缓存大小
    private Long cacheSize;

    public String getCachePath() {
        return cachePath;
    }

    public LoaderSetting setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    /**
     * Returns null until set. The default built by ImageLoader is 1024 * 1024 * 250.
     */
    public Long getCacheSize() {
        return cacheSize;
    }

    public LoaderSetting setCacheSize(Long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }
}

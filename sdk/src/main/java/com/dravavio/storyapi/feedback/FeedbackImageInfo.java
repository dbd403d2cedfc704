/*
 * Carries the URL list for uploaded feedback images; getUrls returns that list as stored, and it
 * may be null.
 */
package com.dravavio.storyapi.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈图片上传结果: 图片地址
 */
public class FeedbackImageInfo implements Serializable {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}

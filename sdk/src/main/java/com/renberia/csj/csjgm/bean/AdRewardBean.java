package com.renberia.csj.csjgm.bean;

/**
 * 激励视频广告
 */
public class AdRewardBean {
}

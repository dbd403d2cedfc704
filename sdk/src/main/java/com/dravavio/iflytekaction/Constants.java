package com.dravavio.iflytekaction;

import com.blankj.utilcode.util.Utils;
import com.iflytek.cloud.util.ResourceUtil;

import java.io.File;

/**
 * IflytekAction里定义的常量
 *
 */
class  Constants {
    /**
     * Iflytek 相关的常量字符
     */
    public static final String IFLYTEK = "Iflytek";

    //唤醒行为相关常量
    // 定义的唤醒算法相关资源
    static final String WAKEUP_RES_PATH =
            ResourceUtil.generateResourcePath(
                    Utils.getApp(), ResourceUtil.RESOURCE_TYPE.assets,
                    IFLYTEK + File.separator + "WakeupRes.jet");


}

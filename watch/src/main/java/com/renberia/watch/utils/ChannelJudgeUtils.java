/*
 * Tells whether the running build belongs to a distribution channel by checking whether the
 * service singleton's channel id contains a keyword. Matching is a case-sensitive substring test,
 * so a keyword matches anywhere in the id.
 */
package com.renberia.watch.utils;

import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.LogUtils;

public class ChannelJudgeUtils {

    /**
     * HuaweiChild channel 判断
     *
     * true:是；false:不是
     *
     */
    public static boolean isHuaweiChildChannel(){
        return channelJudge("HuaweiChildWatch");
    }


    /**
     * OPPOChild channel 判断
     *
     * true:是；false:不是
     *
     */
    public static boolean isOPPOChildChannel(){
        // Either keyword counts, so an id that contains only the second one still returns true.
        return channelJudge("oppochildwatch") || channelJudge("OPPOWatch");
    }

    /**
     * zhangyu channel 判断
     *
     * true:是；false:不是
     *
     */
    public static boolean isZhangYuChannel(){
        return channelJudge("zhangyu");
    }

    /**
     * test channel 判断
     *
     * true:是；false:不是
     *
     */
    public static boolean isTestChannel(){
        // Same substring test as channelJudge, but done directly and without the log line.
        return QiWuService.getInstance().getChannelId().contains("test");
    }

    public static boolean channelJudge(String id) {
        String channelId = QiWuService.getInstance().getChannelId();
        // Logs both the current id and the keyword before each check.
        LogUtils.i("当前channelId = "+channelId+"，要判断的channelId关键字 = "+id);
        if (channelId.contains(id)){
            return true;
        }
        return false;
    }
}

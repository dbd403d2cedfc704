/*
 * Formats timestamps: with a pattern, as a duration string, and as a relative Chinese day label
 * such as today, yesterday or N days ago, falling back to a yyyy/MM/dd date. It also keeps its own
 * static last-click time for a separate fast-click check.
 */
package com.renberia.watch.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * DateUtils
 *
 * 时间处理工具
 **/

public class DateUtils {

    /**
     * @param timestamp 时间戳
     * @param pattern   时间串排列
     * @return 按pattern格式化后的时间串
     */
    public static String timestampString(long timestamp, String pattern) {
        // Creates a new SimpleDateFormat on each call, using the default locale and time zone;
        // format takes the long as a Number.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(timestamp);
    }

    private static long lastClickTime;

    /**
     * 在dt时间间隔内连续点击
     *
     * @param dt
     * @return
     */
    public static boolean isFastClick(long dt) {
        long time = System.currentTimeMillis();
        // Once dt ms have passed, the time is recorded and false is returned; calls inside the
        // window return true without moving the timestamp, so the window counts from the last
        // accepted click.
        if (time - lastClickTime >= dt) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * 毫秒转"00:00:00"格式
     *
     * @param time
     * @return
     */
    public static String longToStringTime(long time) {
        long second = time / 1000;
        StringBuilder stringBuilder = new StringBuilder();

        // 小时
        long hours = second / 3600;
        // Hours get a leading zero only from 1 to 9 and are left out at 0; for example 3,725,000
        // ms gives 01:02:05 and 125,000 ms gives 02:05.
        if (hours >= 1 && hours <= 9) {
            stringBuilder.append("0");
        }
        if (hours > 0) {
            stringBuilder.append(hours);
            stringBuilder.append(":");
        }
        second = second % 3600;
        // 分钟
        long minutes = second / 60;
        if (minutes < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minutes);
        stringBuilder.append(":");

        // 秒
        long seconds = second % 60;
        if (seconds < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(seconds);

        return stringBuilder.toString();
    }

    /**
     * 毫秒转"昨天"格式
     *
     * @param timestamp
     * @return
     */
    public static String getFormatTime(long timestamp) {
        Date newTimDate = new Date(timestamp);

        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date());

        Calendar c2 = Calendar.getInstance();
        c2.setTime(newTimDate);
        int m1 = c2.get(Calendar.MONTH);
        int d1 = c2.get(Calendar.DATE);
        int m2 = c1.get(Calendar.MONTH);
        int d2 = c1.get(Calendar.DATE);

        // Whole 24-hour blocks and whole hours elapsed, truncated toward zero; a timestamp in the
        // future gives negative values.
        int getDay = (int) ((c1.getTimeInMillis() - newTimDate.getTime()) / (1000 * 60 * 60 * 24));
        int h = (int) ((c1.getTimeInMillis() - newTimDate.getTime()) / (1000 * 60 * 60));
        String month = DateUtils.timestampString(timestamp, "yyyy/MM/dd");

        // getDay counts 24-hour blocks, so the day-of-month checks adjust to calendar days: 20
        // hours before 09:00 on the 10th gives getDay 0, but d1 is 9, which equals d2 - 1, so the
        // result is yesterday.
        if (getDay < 31) {
            switch (getDay) {
                case 0:
                    if (d1 == d2 - 1) {
                        return "昨天";
                    }
                    return "今天";
                case 1:
                    if (d1 == d2 - 2) {
                        return "前天";
                    }
                    return "昨天";
                case 2:
                    int i = d2 - 3;
                    if (d1 == i) {
                        return "3天前";
                    }
                    return "前天";
                default:
                    // Within the same month, an exact day-of-month gap of 3 to 30 gives "N天前".
                    // Across months, any elapsed hour gives getDay + "天前".
                    for (int i1 = 3; i1 < 31; i1++) {
                        if (m1 == m2) {
                            if (d1 == d2 - i1) {
                                return i1 + "天前";
                            }
                        } else {
                            if (h > 0) {
                                return getDay + "天前";
                            }
                        }
                    }
                    break;
            }
            // Reached when nothing above matched, for example a timestamp more than a day ahead in
            // the same month, which falls into the default case with no matching gap.
            return "";
        }
        // 31 or more whole days ago shows the plain date.
        return month;
    }
}

/*
 * Converts millisecond timestamps to Dates cut down to whole seconds or whole days by formatting
 * them to text and parsing that text back. isYesterday compares a past time with the local
 * midnight of a second date and returns 0, 1 or -1. The minute helpers turn a duration into whole
 * days and into a label in days, hours or minutes. Both conversion methods print intermediate
 * values to standard error.
 */
package com.renberia.watch.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static java.util.Date TimeStamp2Date(Long timestampString) {
        String formats = "yyyy-MM-dd HH:mm:ss";
        // Formatting and parsing both use the default time zone, so the round trip drops only the
        // milliseconds. A null timestamp throws on unboxing.
        String date = new SimpleDateFormat(formats, Locale.CHINA)
                .format(new Date(timestampString));
        System.err.println(date);

        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern(formats);
        java.util.Date dateTime = null;
        try {
            dateTime = sdf.parse(date);
            System.err.println(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This is null if parsing failed.
        return dateTime;
    }


    public static java.util.Date TimeStamp1Date(Long timestampString) {
        // The day-only pattern makes the result local midnight of the timestamp's date.
        String formats = "yyyy-MM-dd";
        String date = new SimpleDateFormat(formats, Locale.CHINA)
                .format(new Date(timestampString));
        System.err.println(date);

        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern(formats);
        java.util.Date dateTime = null;
        try {
            dateTime = sdf.parse(date);
            System.err.println(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }


    /**
     * @param signTimes 上一次登录时间
     * @param now       当前时间
     * @return 见 {@link #isYesterday(Date, Date)}
     */
    public static int isYesterday(Long signTimes, Long now) {
        // Both timestamps are first cut to whole seconds.
        return isYesterday(TimeStamp2Date(signTimes), TimeStamp2Date(now));
    }

    /**
     * 比较过去的时间与当前日期的零点.
     *
     * @param old    过去的时间
     * @param newDay 当前的时间
     * @return 0 昨天，1 更早，-1 今天或之后
     */
    public static int isYesterday(Date old, Date newDay) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Moves newDay back to local midnight of its own date.
            newDay = sdf.parse(sdf.format(newDay));
            // For example, with old at 23:00 yesterday, the gap to today's midnight is 1 hour,
            // which gives 0. A gap of exactly 24 hours, yesterday's midnight, also gives 0.
            if (newDay.getTime() - old.getTime() > 0 // 早于今天零点
                    && newDay.getTime() - old.getTime() <= 24 * 60 * 60 * 1000) {
                return 0; // 昨天
            }

            // A gap of zero or less means old is at or after today's midnight. For example, 08:00
            // today gives -1.
            if (newDay.getTime() - old.getTime() <= 0) {
                return -1; // 今天或之后
            }
            return 1; // 更早
        } catch (Exception e) {
            e.printStackTrace();
            if (newDay == null) {
                newDay = new Date(); // 系统当前时间
            }
        }
        // Any exception, such as a null old date, falls through to this value.
        return 0;
    }

    /**
     * @desc 分钟转天数，一天24小时
     * @param minute 分钟
     * @return 天数
     */
    public static int  minuteToDay(long minute){
        // Divides by 1440 and truncates. For example, 2000 minutes is about 1.39 days, which
        // becomes 1.
        float     day     = (minute / (float) 60 / (float) 24);
        return (int) day;
    }

    /**
     * A length of time in minutes as a label: whole days from one day up ("3天"), else hours
     * ("2小时"), else minutes ("30分钟").
     */
    public static String formatMinutes(int minutes) {
        // For example, 1500 minutes gives "1天", 90 minutes gives "1小时" and 45 minutes gives
        // "45分钟".
        if (minuteToDay(minutes) >= 1) {
            return minuteToDay(minutes) + "天";
        }
        if (minutes >= 60) {
            return minutes / 60 + "小时";
        }
        return minutes + "分钟";
    }
}

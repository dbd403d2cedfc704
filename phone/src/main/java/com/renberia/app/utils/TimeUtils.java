/*
 * Converts epoch-millisecond values to Date objects cut down to the second or to the day by
 * formatting them as text and parsing that text back. It also classifies one time against the
 * calendar day of another. isYesterday(Long, Long) feeds both values through TimeStamp2Date before
 * comparing the Dates. Each conversion prints the intermediate text and the resulting Date to
 * standard error.
 */
package com.renberia.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {


    //时间戳转Date
    public static Date TimeStamp2Date(Long timestampString){
        String formats = "yyyy-MM-dd HH:mm:ss";
        // Formatting drops the milliseconds, so parsing the text back gives whole-second
        // precision: 12:00:00.750 becomes 12:00:00.000. A parse failure leaves the result null.
        String date = new java.text.SimpleDateFormat(formats, Locale.CHINA).format(new java.util.Date(timestampString) );
        System.err.println(date);

        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
            System.err.println(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date1;
    }

    //时间戳转Date
    public static Date TimeStamp1Date(Long timestampString){
        // The same round trip with the date only, so the result is midnight of that day in the
        // default time zone.
        String formats = "yyyy-MM-dd";
        String date = new java.text.SimpleDateFormat(formats, Locale.CHINA).format(new java.util.Date(timestampString) );
        System.err.println(date);

        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdf.parse(date);
            System.err.println(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date1;
    }


    /**
     * 判断默认时间（即前一个时间）是否是指定时间（后一个时间）的前一天
     *
     * @return 主要用于发表时间和指定时间（一般是当前时间）的比较
     */
    public static int isYesterday(Long defaultTime, Long appointTime) {

       return isYesterday(TimeStamp2Date(defaultTime),TimeStamp2Date(appointTime));

    }


    /**
     * 判断默认时间（即前一个时间）是否是指定时间（后一个时间）的前一天
     *
     * @return 主要用于发表时间和指定时间（一般是当前时间）的比较
     */
    public static int isYesterday(Date defaultTime, Date appointTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // dateCurrent is midnight at the start of appointTime's day. The result is 0 when
            // defaultTime falls in the 24 hours before that midnight, -1 when it is at or after
            // it, and 1 when it is earlier still.
            java.util.Date dateCurrent = sdf.parse(sdf.format(appointTime));
            if (((dateCurrent.getTime() - defaultTime.getTime()) > 0)
                    && ((dateCurrent.getTime() - defaultTime.getTime()) <= (86400 * 1000))) {
                return 0;
            }
            return (dateCurrent.getTime() - defaultTime.getTime()) <= 0 ? -1 : 1;
        } catch (Exception exception) {
            // Any exception, such as one from a null Date, yields 0, the same value as the
            // yesterday case.
            exception.printStackTrace();
            if (appointTime == null) {
                appointTime = new Date();
            }
            return 0;
        }
    }

    /**
     * Float division, then truncation toward zero: 2879 minutes gives 1.999, which becomes 1 day.
     */
    public static int minuteToDay(long minutes) {
        return (int) (minutes / 60f / 24f);
    }

}

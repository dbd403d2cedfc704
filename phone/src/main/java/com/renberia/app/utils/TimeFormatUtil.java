/*
 * Turns millisecond timestamps into short Chinese relative labels such as today, yesterday or N
 * days ago, formats times with a pattern, and parses strings back to timestamps. Both relative
 * methods measure against the device clock and default time zone, so their output depends on when
 * they run. getFormatTime combines truncated elapsed days with day-of-month numbers and falls back
 * to the date token of a library-formatted string. getHumanReadableTime checks the calendar day
 * first, then the elapsed fraction of a day, then the whole day count, and finally falls back to
 * getFormattedTime with yyyy-MM-dd.
 */
package com.renberia.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtil {


    public static String getFormatTime(long time) {
        // 1:Date
        Date dateTmp = new Date(time);
        // 2:Calendar实例
        Calendar curDate = Calendar.getInstance();
        curDate.setTime(new Date());
        Calendar tmpDate = Calendar.getInstance();
        tmpDate.setTime(dateTmp);

        int dateTmpMonth = tmpDate.get(Calendar.MONTH);
        int dateTmpDay = tmpDate.get(Calendar.DAY_OF_MONTH);
        int curDateMonth = curDate.get(Calendar.MONTH);
        int curDateDay = curDate.get(Calendar.DAY_OF_MONTH);
        // Integer division truncates. For example, 47 hours elapsed gives days = 1, so 11:00 on
        // the 13th seen at 10:00 on the 15th enters the days == 1 branch and matches 15 - 2,
        // giving 前天.
        int days = (int) ((curDate.getTimeInMillis() - dateTmp.getTime()) / (1000 * 60 * 60 * 24));
        // Whole hours elapsed.
        int hours = (int) ((curDate.getTimeInMillis() - dateTmp.getTime()) / (1000 * 60 * 60));
        // Index 0 is the text before the first space. It is computed on every call but returned
        // only for 31 or more whole days.
        String[] yyyymmddHHmmss = com.blankj.utilcode.util.TimeUtils.millis2String(time).split(" ");
        if (days < 31) {
            // Fewer than 24 hours have elapsed here. A different day-of-month means midnight was
            // crossed: 23:00 on the 14th seen at 08:00 on the 15th gives days 0 and the label 昨天.
            if (days == 0) {
                if (dateTmpDay != curDateDay) {
                    return "昨天";
                } else {
                    return "今天";
                }
            } else if (days == 1) {
                if (dateTmpDay == (curDateDay - 2)) {
                    return "前天";
                } else {
                    return "昨天";
                }
            } else if (days == 2) {
                if (dateTmpDay == (curDateDay - 3)) {
                    return "3天前";
                } else {
                    return "前天";
                }
            } else {
                // In the same month the loop searches offsets 3 to 30 for a day-of-month match.
                // Across months it returns the truncated day count on the first pass once at least
                // one hour has elapsed, e.g. 4.5 days gives 4天前.
                for (int i = 3; i < 31; i++) {
                    if (dateTmpMonth == curDateMonth) {
                        if (dateTmpDay == curDateDay - i) {
                            return i + "天前";
                        }
                    } else if (hours > 0) {
                        return days + "天前";
                    }
                }
            }
        } else {
            return yyyymmddHHmmss[0];
        }
        // Returned when no branch matches, e.g. a future time.
        return "";

    }

    // 获取一个时间和当前时间的间隔，如果，是昨天，今天，天前日期
    public static String getHumanReadableTime(long time) {
        long now = System.currentTimeMillis();
        long ago = (now - time) / 1000;
        Calendar tmpDate = Calendar.getInstance();
        tmpDate.setTime(new Date(time));
        int tmpDate_DAY_OF_MONTH = tmpDate.get(Calendar.DAY_OF_MONTH);
        int tmpDate_MONTH = tmpDate.get(Calendar.MONTH);
        int tmpDate_YEAR = tmpDate.get(Calendar.YEAR);

        Calendar curDate = Calendar.getInstance();
        curDate.setTime(new Date());
        int curDate_DAY_OF_MONTH = curDate.get(Calendar.DAY_OF_MONTH);
        int curDate_MONTH = curDate.get(Calendar.MONTH);
        int curDate_YEAR = curDate.get(Calendar.YEAR);


        // ago is in seconds. The float form keeps the fraction of a day for the 0.5–1 and 1–2 day
        // windows, while the long form truncates for the N-days label. For example, 30 hours gives
        // 1.25 and 1.
        float daysSinceChange = ((ago / 60 / 60) / 24f);
        long daysSinceChange2 = ((ago / 60 / 60) / 24);

        // Compares day, month and year.
        if (tmpDate_DAY_OF_MONTH == curDate_DAY_OF_MONTH && tmpDate_MONTH == curDate_MONTH && tmpDate_YEAR == curDate_YEAR) {
            return "今天";
        }

        // && binds tighter than ||. This means 12 to 24 hours ago, or the previous day of the same
        // month and year.
        if ((daysSinceChange > 0.5 && daysSinceChange < 1) || tmpDate_DAY_OF_MONTH == (curDate_DAY_OF_MONTH - 1) && tmpDate_MONTH == curDate_MONTH && tmpDate_YEAR == curDate_YEAR) {
            return "昨天";
        }

        // Matches 24 to 48 hours elapsed, or a day-of-month two less within the same month index.
        if ((daysSinceChange > 1 && daysSinceChange < 2) || tmpDate_DAY_OF_MONTH == (curDate_DAY_OF_MONTH - 2) && tmpDate_MONTH == curDate_MONTH) {
            return "前天";
        }

        // Example: 10 days and 3 hours gives 10天前, while 31 or more days falls through to a plain
        // yyyy-MM-dd date.
        if (daysSinceChange2 < 31) {
            return daysSinceChange2 + "天前";
        }
        return getFormattedTime(time, "yyyy-MM-dd");
    }

    // 按指定格式获取时间
    public static String getFormattedTime(long time, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(time));
    }

    // 获取一个时间的时间戳，解析失败返回0
    public static long getTimeStamp(String strDate, int formatIndex) {
        // formatIndex must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException
        // before parsing starts.
        String formatStr[] = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr[formatIndex]);
        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
            return 0L;
        }
        return date.getTime();
    }
}

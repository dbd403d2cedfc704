package com.dravavio.tool.utils;

/**
 * Time helpers next to AndroidUtilCode's TimeUtils, whose time-span formatting is not public.
 */
public final class TimeUtils {

    private static final long[] UNIT_MILLIS = {86400000L, 3600000L, 60000L, 1000L, 1L};
    private static final String[] UNIT_NAMES = {"天", "小时", "分钟", "秒", "毫秒"};

    private TimeUtils() {
    }

    /**
     * A time span in its largest units, e.g. 3725000 ms with precision 3 gives "1小时2分钟5秒".
     *
     * @param precision how many units at most, from the largest non-zero one (1..5)
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        if (precision <= 0) return null;
        precision = Math.min(precision, UNIT_MILLIS.length);
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append('-');
            millis = -millis;
        }
        for (int i = 0; i < UNIT_MILLIS.length && precision > 0; i++) {
            long n = millis / UNIT_MILLIS[i];
            if (n == 0 && sb.length() <= 1) continue;
            millis -= n * UNIT_MILLIS[i];
            sb.append(n).append(UNIT_NAMES[i]);
            precision--;
        }
        return sb.length() <= 1 ? "0" + UNIT_NAMES[UNIT_NAMES.length - 1] : sb.toString();
    }

    public static String millis2String(long millis, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis, pattern);
    }
}

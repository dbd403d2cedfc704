package com.renberia.watch.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Text checks of the older screens (not {@link StringUtils}, which the current screens use).
 */
public class StringUtil {

    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    private static final String PUNCTUATION = "，。！？、；：,.!?;:~…";

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNumeric(CharSequence text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * True when the text is one punctuation mark, such as the full stop a recogniser puts at the
     * end of a sentence.
     */
    public static boolean isPunctuation(String text) {
        return text != null && text.length() == 1 && PUNCTUATION.contains(text);
    }
}

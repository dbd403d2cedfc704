/*
 * Two static helpers: a click debounce that compares each click with the last accepted one, and a
 * parser that reads birthday, age and sex from a 15- or 18-character ID number into a map keyed
 * birthday, age and sex.
 */
package com.renberia.app.utils;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BaseTools {

    /**
     * Shared by every caller, so clicks on different controls are measured against the same last
     * accepted click.
     */
    private static long lastClickTime;
    public static boolean isFastDoubleClick(int interval, String toastRes) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged: with interval 500 and a last accepted
        // click at 1000 ms, a click at 1300 returns true, and one at 1600 returns false and
        // becomes the reference. A zero or negative gap is never fast.
        if (0 < timeD && timeD < interval) {
            if (!TextUtils.isEmpty(toastRes)) {
                ToastUtil.Companion.show(toastRes);
            }
            return true;
        }
        lastClickTime = time;
        return false;
    }


    public static Map<String, String> getBirthdayAgeSex(String idCard) {
        Map<String, String> birthdayAgeSex = new HashMap<>();
        String birthday = "";
        String age = "";
        String sexString = "";
        //获取当前年,判断用户年龄用
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int iCurrYear = currentYear;
        // 判断证件号是否是数字
        char[] number = idCard.toCharArray();
        boolean validate = true;
        boolean flag = true;
        boolean flag2 = true;
        // Each flag is tested before it is updated, so a non-digit returns an empty map only if a
        // character follows it; one in the last checked position reaches the invalid branch
        // instead. The 18-character loop skips the final check character.
        if (number.length == 15) {
            for (int i = 0; i < number.length; i++) {
                if (flag) {
                    flag = Character.isDigit(number[i]);
                } else {
                    return new HashMap<>();
                }
            }
        } else if (number.length == 18) {
            for (int i = 0; i < number.length - 1; i++) {
                if (flag2) {
                    flag2 = Character.isDigit(number[i]);

                } else {
                    return new HashMap<>();
                }
            }
        }
        int sexCount = 0;
        //验证15位身份证
        if (flag && idCard.length() == 15) {
            // 如果身份证为15位，则年份就是19xx年
            birthday = "19" + idCard.substring(6, 8) + "-" + idCard.substring(8, 10) + "-" + idCard.substring(10, 12);
            sexCount = Integer.parseInt(idCard.substring(idCard.length() - 3, idCard.length()));
            age = (iCurrYear - Integer.parseInt("19" + idCard.substring(6, 8))) + "";
        } else if (flag2 && idCard.length() == 18) {
            // 如果身份证为18位，则年份就是xxxx年
            birthday = idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
            //判断性别
            sexCount = Integer.parseInt(idCard.substring(idCard.length() - 4, idCard.length() - 1));
            // Year difference only; month and day are ignored.
            age = (iCurrYear - Integer.parseInt(idCard.substring(6, 10))) + "";
        } else {
            validate = false;//不合法
        }

        if (validate) {
            // Odd sequence digits give "1" and even ones give "0"; trailing digits 123 give "1".
            if (sexCount % 2 != 0) {
                sexString = "1";
            } else {
                sexString = "0";
            }
        } else {
            sexString = "";
            birthday = "";
            age = "";
        }
        birthdayAgeSex.put("birthday", birthday);
        birthdayAgeSex.put("age", age);
        birthdayAgeSex.put("sex", sexString);
        return birthdayAgeSex;
    }

}

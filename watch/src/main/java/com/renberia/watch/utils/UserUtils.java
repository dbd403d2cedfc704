/*
 * Reads fields of the current user's profile from the user info held by QiWuService, and returns
 * "" for every field when there is no user info. Login is decided by a non-empty phone number,
 * getUserLabel reformats the comma-separated label string for display, and the device id is read
 * from SPUtils storage.
 */
package com.renberia.watch.utils;

import android.text.TextUtils;

import com.dravavio.qiwuservice.QiWuService;

/**
 *  user utils class
 */
public class UserUtils {

    public static boolean isLogin(){
        // Counts as logged in only when user info exists and also has a non-empty phone, so a
        // profile without a phone counts as logged out.
        return QiWuService.getInstance().getUserInfo() != null && !TextUtils.isEmpty(QiWuService.getInstance().getUserInfo().getUserPhone());
    }

    public static String getNickname(){
        if(QiWuService.getInstance().getUserInfo() != null)return QiWuService.getInstance().getUserInfo().getNickName();
        return "";
    }

    public static String getUserGender(){
        if(QiWuService.getInstance().getUserInfo() != null)return QiWuService.getInstance().getUserInfo().getUserSexType();
        return "";
    }

    public static String getUserLabel(){
        if (QiWuService.getInstance().getUserInfo() != null) {
            String userLabelStr = QiWuService.getInstance().getUserInfo().getUserLabels();
            // Assumes the label string is not null. For "a,b" the loop yields "/a\n/b", and an
            // empty string splits into one empty element and gives "/".
            String[] userLabel = userLabelStr.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < userLabel.length; i++) {
                if (i == 0) {
                    stringBuilder.append("/").append(userLabel[i]);
                } else {
                    stringBuilder.append("\n").append("/").append(userLabel[i]);
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    public static String getUserID(){
        if(QiWuService.getInstance().getUserInfo() != null)return QiWuService.getInstance().getUserInfo().getId();
        return "";
    }

    public static String getUserAgeType() {
        if(QiWuService.getInstance().getUserInfo() != null)return QiWuService.getInstance().getUserInfo().getUserAgeType();
        return "";
    }

    /**
     * The age the user gave, which the account keeps as its age type; "" when unknown.
     */
    public static String getUserAge() {
        return getUserAgeType();
    }

    public static String getUserStoryLabels() {
        if(QiWuService.getInstance().getUserInfo() != null)return QiWuService.getInstance().getUserInfo().getUserStoryLabels();
        return "";
    }

    public static String getDevicesID() {
        // Returns whatever is stored under "devicesID" in the default SPUtils file; nothing in
        // this class writes it.
        return com.blankj.utilcode.util.SPUtils.getInstance().getString("devicesID");
    }

}

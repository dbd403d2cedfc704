/*
 * Registers WeChat and QQ credentials with the Umeng share library. The keys come from the app
 * manifest's meta-data, and both file-provider authorities come from one string resource.
 */
package com.dravavio.share.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dravavio.share.R;
import com.umeng.socialize.PlatformConfig;

import java.lang.reflect.Method;

/**
 * 分享的初始化
 */
public class ShareConfig {
    public static void init(Context context) {
        // 反射设置QQ SDK的权限授予状态
        try {
            // The QQ class is looked up by name, so the static setIsPermissionGranted(true) call
            // runs only if that class exists at run time. Any failure is printed, and init goes on
            // with the platform setup.
            Class c = Class.forName("com.tencent.tauth.Tencent");
            Method method =  c.getMethod("setIsPermissionGranted", new Class[]{boolean.class});
            method.invoke(null, true);
        }catch (Exception e){
            e.printStackTrace();
        }
        PlatformConfig.setWeixin(getMetaDataInApp(context,"umWxKey"), getMetaDataInApp(context,"umWxSecret"));
        PlatformConfig.setWXFileProvider(context.getResources().getString(R.string.shareFileProvider));
        PlatformConfig.setQQZone(getMetaDataInApp(context,"umQQKey"), getMetaDataInApp(context,"umQQSecret"));
        PlatformConfig.setQQFileProvider(context.getResources().getString(R.string.shareFileProvider));
    }
    /**
     * Reads one manifest meta-data entry. String.valueOf turns a missing key's null into the text
     * "null", and a numeric value into its digits. If the package lookup fails, the empty initial
     * result is returned.
     */
    public static String getMetaDataInApp(Context context, String metaKey) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo = null;
        String result = "";
        String packageName = context.getPackageName();
        try {
            appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            result = String.valueOf(appInfo.metaData.get(metaKey));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

}

/*
 * Reads one value by name from this app's manifest meta-data and returns it as text.
 * String.valueOf turns a missing key into the text "null", and a failed package lookup leaves the
 * empty string.
 */
package com.renberia.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

    public static String getMetaDataInApp(Context context, String name) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String result = "";
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            result = String.valueOf(ai.metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }


}

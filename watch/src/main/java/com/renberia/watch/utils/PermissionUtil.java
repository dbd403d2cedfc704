/*
 * Wraps the grantor library's request flow for a single permission and forwards its grant or
 * denial to a PermissionCallback.
 */
package com.renberia.watch.utils;

import android.content.Context;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.renberia.watch.listener.PermissionCallback;

import java.util.Arrays;

/**
 * Asks for one runtime permission; the callback hears at once when it is already granted.
 */
public class PermissionUtil {

    public static void requestPermission(Context context, String permission, final PermissionCallback callback) {
        // When the permission is already granted, onGranted runs synchronously and no request is
        // made.
        if (PermissionsUtil.hasPermission(context, permission)) {
            callback.onGranted();
            return;
        }
        PermissionsUtil.requestPermission(context, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                callback.onGranted();
            }

            @Override
            public void permissionDenied(String[] permissions) {
                // The denied permissions reach the callback as a fixed-size list backed by the
                // array.
                callback.onDenied(Arrays.asList(permissions));
            }
        }, permission);
    }
}

/*
 * Checks a set of runtime permissions against the context and reports the outcome through a
 * three-way listener. Only the permissions not yet granted are passed on, and a request dialog is
 * started only when the context is an Activity. The request is asynchronous, so onFailed fires as
 * soon as it is sent; the user's answer comes later to that Activity's onRequestPermissionsResult
 * with REQUEST_CODE.
 */
package com.belranex.antsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限检查：全部已授予回调 onSuccess；有未授予的权限时，能弹出申请(context 为 Activity)则发起申请并回调
 * onFailed，否则回调 onNotApply。
 */
public class CheckPermission {

    /**
     * Callers match this code in onRequestPermissionsResult to tell this request from others.
     */
    public static final int REQUEST_CODE = 0x4154;

    private final Context mContext;

    public CheckPermission(Context context) {
        mContext = context;
    }

    public void requestPermission(String[] permissions, PermissionLinstener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also ends here, so onSuccess receives an empty list.
        if (denied.isEmpty()) {
            listener.onSuccess(mContext, Arrays.asList(permissions));
        } else if (mContext instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) mContext, denied.toArray(new String[0]), REQUEST_CODE);
            // The denied list passed here is the one just requested, not what the user eventually
            // refuses.
            listener.onFailed(mContext, denied);
        } else {
            listener.onNotApply(mContext, denied);
        }
    }

    public interface PermissionLinstener {
        void onSuccess(Context context, List<String> permissionList);

        void onFailed(Context context, List<String> permissionList);

        void onNotApply(Context context, List<String> permissionList);
    }
}

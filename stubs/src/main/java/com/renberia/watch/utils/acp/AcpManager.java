// Stand-in for the Acp permission library (not served by any registry): the manager that runs a
// permission request over Android's permission API. It asks, through the permission activity, for
// the dangerous permissions the app's manifest declares and the user has not granted yet; the
// activity closes when there is nothing left to ask or the user has answered.
package com.renberia.watch.utils.acp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class AcpManager {

    static final int REQUEST_CODE_PERMISSION = 0x38;

    private final Context context;
    private Activity activity;

    AcpManager(Context context) {
        this.context = context;
    }

    /** Asks for the permissions still missing, or closes the activity when none is. */
    public void checkPermissions(Activity activity) {
        this.activity = activity;
        // before Android 6 every declared permission is granted at install
        String[] missing = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? new String[0] : missingPermissions();
        if (missing.length == 0) {
            activity.finish();
        } else {
            activity.requestPermissions(missing, REQUEST_CODE_PERMISSION);
        }
    }

    /** The user answered: the request is over and the activity closes. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION && activity != null) {
            activity.finish();
            activity = null;
        }
    }

    /** Back from another screen: the permissions are checked again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activity != null) {
            checkPermissions(activity);
        }
    }

    private String[] missingPermissions() {
        List<String> missing = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (isDangerous(pm, permission)
                            && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app itself is always there
        }
        return missing.toArray(new String[0]);
    }

    private static boolean isDangerous(PackageManager pm, String permission) {
        try {
            PermissionInfo info = pm.getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

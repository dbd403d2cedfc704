/*
 * Checks one runtime permission, asks for it if it is missing, and reports true or false to an
 * optional consumer.
 */
package com.renberia.watch.utils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.renberia.watch.App;

public class PermissionsUtils {
    public static void checkPermissions(String per, Consumer<Boolean> consumer) {
        String[] permissions = {per};
        // Uses the application context from App. If the permission is already held the consumer is
        // called at once; otherwise it is called only after the user answers the request.
        if (PermissionsUtil.hasPermission(App.getInstance(), permissions)) {
            if (consumer != null)
                consumer.accept(true);
        } else {
            PermissionsUtil.requestPermission(App.getInstance(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    if (consumer != null) {
                        consumer.accept(true);
                    }
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    if (consumer != null) {
                        consumer.accept(false);
                    }
                }
            }, permissions, false, null);
        }
    }
}

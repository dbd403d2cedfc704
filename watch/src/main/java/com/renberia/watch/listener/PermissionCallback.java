/*
 * Callback for a permission request: all granted, or the denied list.
 */
package com.renberia.watch.listener;

import java.util.List;

public interface PermissionCallback {

    void onGranted();

    void onDenied(List<String> permissionDenied);
}

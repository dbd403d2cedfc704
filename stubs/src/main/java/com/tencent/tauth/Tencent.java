// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, not served), which the Umeng share SDK shares to QQ
// through: it keeps the app's word that the user granted the privacy permission the SDK asks for before it
// works (the app's share set-up gives it by name).
package com.tencent.tauth;

public final class Tencent {

    private static volatile boolean permissionGranted;

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}

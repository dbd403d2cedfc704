// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, not served), which the Umeng share SDK shares to QQ
// through: the app's share set-up gives it, by name, the user's word that the privacy permission the SDK asks
// for is granted; nothing here reads it.
package com.tencent.tauth;

public final class Tencent {

    private Tencent() {
    }

    public static void setIsPermissionGranted(boolean granted) {
    }
}

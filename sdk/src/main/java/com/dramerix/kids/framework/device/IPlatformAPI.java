/*
 * Read-only device identity contract: QR code, IMEI, hard code, id, key.
 */
package com.dramerix.kids.framework.device;

public interface IPlatformAPI {
    String PLATFORM_SERVICE = "qihoo_platform";

    String getQRCode();

    String getImei();

    String getHardCode();

    String getDeviceId();

    String getDeviceKey();
}

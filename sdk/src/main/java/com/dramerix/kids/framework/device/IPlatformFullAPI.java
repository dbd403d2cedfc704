/*
 * Adds writes of device id and key to the read-only contract.
 */
package com.dramerix.kids.framework.device;

public interface IPlatformFullAPI extends IPlatformAPI {
    void setDeviceId(String deviceId);

    void setDeviceKey(String deviceKey);

    void setDeviceIdAndKey(String deviceId, String deviceKey);
}

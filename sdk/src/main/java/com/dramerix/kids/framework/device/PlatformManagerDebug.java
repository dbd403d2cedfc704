package com.dramerix.kids.framework.device;

import android.content.Context;
import android.database.ContentObserver;
import android.os.SystemProperties;
import android.util.Log;

import qihoo.platform.IQihooPlatform;
import qihoo.platform.PlatformManager;
import qihoo.platform.PlatformStateListener;

class PlatformManagerDebug implements IQihooPlatform {

    private static final String TAG = "PlatformManagerDebug";

    /**
     * Property keys backing the identity getters and setters. Properties with the persist. prefix
     * are kept across reboots, so a value set here is still read back after restart.
     */
    public static final String KEY_DEVICE_IMEI = "persist.debug.device_imei";
    public static final String KEY_DEVICE_QR = "persist.debug.device_qr";
    public static final String KEY_DEVICE_ID = "persist.debug.device_id";
    public static final String KEY_DEVICE_KEY = "persist.debug.device_key";
    public static final String KEY_DEVICE_HARDCODE = "persist.debug.device_hard";

    /**
     * Returned in place of the framework result by each int-returning forwarding method when the
     * runtime framework lacks the target method.
     */
    private static final int NOSUCH_METHOD_ERROR = -404;

    private final Context mContext;
    /**
     * Obtained once at construction and shared by every forwarding method below.
     */
    private final PlatformManager platformManager = PlatformManager.getInstance();

    public PlatformManagerDebug(Context context) {
        this.mContext = context;
    }

    /**
     * SystemProperties.get without a default returns an empty string, not null, when the property
     * is unset; the other identity getters behave the same.
     */
    public String getImei() {
        return SystemProperties.get(KEY_DEVICE_IMEI);
    }

    @Override
    public String getQRCode() {
        return SystemProperties.get(KEY_DEVICE_QR);
    }

    /**
     * Delegates so both spellings read the same property.
     */
    @Override
    public String getIMEI() {
        return getImei();
    }

    @Override
    public String getHardCode() {
        return SystemProperties.get(KEY_DEVICE_HARDCODE);
    }

    @Override
    public String getDeviceId() {
        return SystemProperties.get(KEY_DEVICE_ID);
    }

    @Override
    public String getDeviceKey() {
        return SystemProperties.get(KEY_DEVICE_KEY);
    }

    /**
     * The value becomes visible to later getDeviceId calls through the same property.
     */
    @Override
    public void setDeviceId(String id) {
        SystemProperties.set(KEY_DEVICE_ID, id);
    }

    @Override
    public void setDeviceKey(String key) {
        SystemProperties.set(KEY_DEVICE_KEY, key);
    }

    /**
     * The id is written before the key, so if the second write fails the id is already stored.
     */
    public void setDeviceIdAndKey(String id, String key) {
        try {
            this.setDeviceId(id);
            this.setDeviceKey(key);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    /**
     * No-op; checkRecentTaskAndFinishForSpecialApp relies on it and so also does nothing.
     */
    @Override
    public void killApplicationProcess(String packageName) {
    }
    /**
     * Logging, battery, focus, hardware and net-limit members from here on are stubs that return
     * false, null or 0 without calling the framework.
     */
    @Override
    public boolean triggerOfflineLog(int logType, boolean isDeleteLastLog) {
        return false;
    }
    @Override
    public String getOfflineLogPath() {
        return null;
    }

    @Override
    public int dumpBatteryInfo(String path) {
        return 0;
    }

    @Override
    public void addThirdAppPackageName(String app_key_value, int app_key_type) {
    }

    @Override
    public String[] getActivityFocusInfo() {
        return null;
    }
    @Override
    public boolean isHardwareSupport(int type) {
        return false;
    }
    @Override
    public String getHardwareVersion() {
        return null;
    }

    @Override
    public void enableNetLimit(Context context, long netflow) {
    }

    @Override
    public void disableNetLimit(Context context) {
    }

    @Override
    public String getOverLimitBroadcastAction() {
        return null;
    }

    @Override
    public boolean isOverLimit() {
        return false;
    }

    /**
     * Forwarding pattern: a NoSuchMethodError is raised at link time when the runtime
     * PlatformManager has no such method, and catching it keeps the caller running after a log
     * line.
     */
    @Override
    public void setPreferPowerSaveNetTypeEnabled(boolean enabled) {
        try {
            platformManager.setPreferPowerSaveNetTypeEnabled(enabled);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    /**
     * A boolean forwarder reports false when the method is missing.
     */
    @Override
    public boolean isPreferPowerSaveNetTypeEnabled() {
        try {
            return platformManager.isPreferPowerSaveNetTypeEnabled();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return false;
        }
    }

    /**
     * Dial, step, APN and ICC lock members are stubs that ignore their arguments and return 0
     * where a result is required.
     */
    @Override
    public void setDialType(int type) {
    }

    @Override
    public int getDialType() {
        return 0;
    }

    @Override
    public float getStepsData(Context context, int stepsType, int calorieType) {
        return 0;
    }

    @Override
    public void unregistStepChangeObserver(Context context, ContentObserver stepChangeObserver) {
    }

    @Override
    public void registDialChangeObserver(Context context, ContentObserver settingObserver) {
    }

    @Override
    public void updateStepKidInfo(int stepsGender, int stapsAge, float stepsHeight, float steweight) {
    }

    @Override
    public int updateApn(int id, String name, String apn, String type) {
        return 0;
    }

    @Override
    public int insertApn(String name, String apn, String type) {
        return 0;
    }

    @Override
    public void unregistDialChangeObserver(Context context, ContentObserver settingObserver) {
    }

    /**
     * Forwards to the framework, unlike the neighbouring step methods, which are stubs.
     */
    @Override
    public void clearAllStepData() {
        try {
            platformManager.clearAllStepData();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    /**
     * Calls only the no-op killApplicationProcess, so no task is checked or finished.
     */
    @Override
    public void checkRecentTaskAndFinishForSpecialApp(String packageName) {
        killApplicationProcess(packageName);
    }

    @Override
    public int deleteApn(int id) {
        return 0;
    }

    @Override
    public void setIccLockEnabled(boolean enabled, String password) {
    }

    @Override
    public int removeThirdPackageName(String app_key_value, int app_key_type) {
        return 0;
    }

    @Override
    public String getMEID() {
        return null;
    }

    @Override
    public void registStepChangeObserver(Context context, ContentObserver stepChangeObserver) {}

    /**
     * CPU mode, high-CPU mode and shutdown forward to the framework and return nothing, so a
     * missing method shows only in the log.
     */
    @Override
    public void setCpuMode(int mode) {
        try {
            platformManager.setCpuMode(mode);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public void setHighCpuMode(long time) {
        try {
            platformManager.setHighCpuMode(time);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public void shutdown() {
        try {
            platformManager.shutdown();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    /**
     * Int forwarders return the framework's own result, or NOSUCH_METHOD_ERROR (-404) when the
     * method is missing.
     */
    @Override
    public int setNextSilenceInCall(long silence) {
        try {
            return platformManager.setNextSilenceInCall(silence);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    @Override
    public int setNextSilenceInCall_2(long silence, String phoneNumber) {
        try {
            return platformManager.setNextSilenceInCall_2(silence, phoneNumber);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    @Override
    public int makeSilenceOutCall(String phoneNumber, long id) {
        try {
            return platformManager.makeSilenceOutCall(phoneNumber, id);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    /**
     * Returns an empty array rather than null, so callers can iterate without a null check.
     */
    @Override
    public float[] getVolumeLevels() {
        return new float[0];
    }

    @Override
    public int[] getBrightnessLevels() {
        return new int[0];
    }

    /**
     * The listener is never registered, so it receives no state callbacks.
     */
    @Override
    public void listen(PlatformStateListener listener, int events) {
    }

    @Override
    public String getTemperatureFile() {
        return null;
    }

    /**
     * The SOS members forward to the framework with the same -404 fallback on a missing method.
     */
    @Override
    public int setSosEmergencyMOCallNumber(String callNumberString) {
        try {
            return platformManager.setSosEmergencyMOCallNumber(callNumberString);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    @Override
    public int setAllowUnknownMTCallTimeSecondsAfterSosEmergency(long timeIntMilliSeconds) {
        try {
            return platformManager.setAllowUnknownMTCallTimeSecondsAfterSosEmergency(timeIntMilliSeconds);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    @Override
    public int checkAndStartSOSEmergencyCall(String phoneNumber) {
        try {
            return platformManager.checkAndStartSOSEmergencyCall(phoneNumber);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }
    @Override
    public void setHandsWakeupMode(int mode) {
        try {
            platformManager.setHandsWakeupMode(mode);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }
    @Override
    public int getHandsWakeupMode() {
        try {
            return platformManager.getHandsWakeupMode();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    @Override
    public void setOpenGLEnable(boolean enable) {
        try {
            platformManager.setOpenGLEnable(enable);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public boolean isOpenGLEnabled() {
        try {
            return platformManager.isOpenGLEnabled();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return false;
        }
    }

    @Override
    public int setVolteEnable(boolean enable) {
        try {
            return platformManager.setVolteEnable(enable);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }
    /**
     * On a missing method the catch falls through to the trailing return false.
     */
    @Override
    public boolean getVolteState() {
        try {
            return platformManager.getVolteState();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return false;
    }

    @Override
    public int getWearState() {
        try {
            return platformManager.getWearState();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    /**
     * The varargs keycodes reach the framework as one int array.
     */
    @Override
    public int disableKey(String pkgName, int... keycodes) {
        try {
            return platformManager.disableKey(pkgName, keycodes);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    @Override
    public void setSOSBroadcastAction(String action, String className) {
        try {
            platformManager.setSOSBroadcastAction(action, className);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public void enableWifiScanAlways(boolean  enable) {
        try {
            platformManager.enableWifiScanAlways(enable);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public boolean getWifiScanAlwaysState() {
        try {
            return platformManager.getWifiScanAlwaysState();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return false;
        }
    }

    @Override
    public void clearWifiCache() {
        try {
            platformManager.clearWifiCache();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public int autoScreenOffTime(int time) {
        try {
            return platformManager.autoScreenOffTime(time);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    /**
     * Always 0 and does not reflect values passed to autoScreenOffTime.
     */
    @Override
    public int getAutoScreenOffTime() {
        return 0;
    }

    /**
     * String forwarders return an empty string, not null, when the method is missing.
     */
    @Override
    public String getCpuAboutInfo() {
        try {
            return platformManager.getCpuAboutInfo();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return "";
    }

    @Override
    public String getRomVersion() {
        try {
            return platformManager.getRomVersion();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return "";
    }

    @Override
    public String getRamAboutInfo() {
        try {
            return platformManager.getRamAboutInfo();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return "";
    }

    @Override
    public String getDeviceName() {
        try {
            return platformManager.getDeviceName();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return "";
    }

    @Override
    public String getStorageTotal() {
        try {
            return platformManager.getStorageTotal();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return "";
    }

    /**
     * Unlike the other boolean forwarders, a missing method reports true here.
     */
    @Override
    public boolean isVibrationEnable() {
        try {
            return platformManager.isVibrationEnable();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return true;
    }

    @Override
    public int enableVibration(boolean enable) {
        try {
            return platformManager.enableVibration(enable);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            return NOSUCH_METHOD_ERROR;
        }
    }

    public void addThirdAppPackageName(String app_key_value) {

    }

    public String[] getThirdAppPackageName() {
        return new String[0];
    }

    @Override
    public String[] getThirdAppPackageName(int app_key_type) {
        return new String[0];
    }

    public int removeThirdPackageName(String app_key_value) {
        return 0;
    }

    /**
     * The remaining camera, APN-by-SMS, rendering, IMS and OTA members are stubs returning null or
     * false or 0.
     */
    @Override
    public String[] getCameraFocusAppInfo() {
        return null;
    }

    @Override
    public int setApnBySms(String name, String iccid, String refer, String phoneNum, String pdpType) {
        return 0;
    }

    @Override
    public boolean shouldHWRenderCamera(String packageName) {
        return false;
    }

    @Override
    public boolean enableHardwareRenderUI(int cleint_pid, String pkg , String cls, boolean disableHWRender) {
        return false;
    }

    @Override
    public boolean isImsRegistered() {
        return false;
    }

    @Override
    public String getOTADownloadFilePath() {
        return null;
    }
}

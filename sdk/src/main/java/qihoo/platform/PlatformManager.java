/*
 * Implements IQihooPlatform as an enum with one constant, reached through getInstance. Almost
 * every method has an empty body or returns a fixed value: null for strings and focus-info arrays,
 * 0 for codes and counts, false for flags, and empty arrays for package lists and levels.
 * triggerOfflineLog is the one method with an outside effect. It switches Android and modem log
 * capture on or off through persistent system properties and keeps a master offline-log property
 * in step with them. The three APN methods are declared on the enum itself rather than in the
 * INSTANCE body.
 */
package qihoo.platform;

import android.content.Context;
import android.database.ContentObserver;
import android.os.SystemProperties;
import android.text.TextUtils;

/**
 * platform manager stub implementation
 */

public enum PlatformManager implements IQihooPlatform {

    /**
     * INSTANCE has a constant-specific class body that holds the overrides, so INSTANCE.getClass()
     * is an anonymous subclass, while getDeclaringClass() is PlatformManager.
     */
    INSTANCE() {
        private static final String TAG = "PlatformManager";

        @Override
        public void shutdown() {
        }

        @Override
        public boolean isOpenGLEnabled() {
            return false;
        }

        @Override
        public void setOpenGLEnable(boolean enable) {
        }

        @Override
        public int disableKey(String pkName, int... key) {
            return 0;
        }

        @Override
        public String getOfflineLogPath() {
            // A fixed path, returned whatever the log properties hold; triggerOfflineLog neither
            // reads nor changes it.
            return "/sdcard/zslogs";
        }

        @Override
        public String getOTADownloadFilePath() {
            // Returns null, so callers must handle a missing path before building files from it.
            return null;
        }

        // Enabling sets the master property persist.sys.offlinelog to 1 and names the daemon for
        // the chosen log. Disabling clears only that log's property. Type 0 selects the Android
        // log and every other type selects the modem log, so 1 and 7 behave alike. The result
        // reports whether any log is still on, not whether the call worked. Example: after
        // enable(0), enable(1) and disable(0), the result is true and the master stays 1. A
        // following disable(1) empties both properties, resets the master to 0 and returns false.
        public boolean triggerOfflineLog(int type, boolean enable){
            boolean result = true;

            if(enable ){
                // The master switch is written on every enable, even when it already reads 1.
                SystemProperties.set("persist.sys.offlinelog", "1");
                if(type == 0){
                    SystemProperties.set("persist.zslogd.logcatd", "zs_logcatd");
                }else{
                    SystemProperties.set("persist.zslogd.mdlogd", "zs_mdlogd");
                }
            }else{
                if(type == 0){
                    SystemProperties.set("persist.zslogd.logcatd","");
                }else{
                    SystemProperties.set("persist.zslogd.mdlogd","");
                }
            }

            // Both properties are read back after the write, so the check also counts a log
            // switched on by an earlier call.
            String logcatValue = SystemProperties.get("persist.zslogd.logcatd");
            String mdlogValue = SystemProperties.get("persist.zslogd.mdlogd");

            // offline logging stays on while either log type is still enabled
            if (TextUtils.isEmpty(logcatValue) && TextUtils.isEmpty(mdlogValue)){
                // TextUtils.isEmpty treats null and empty alike, so an unset property counts as
                // off; false here means capture is now fully off.
                SystemProperties.set("persist.sys.offlinelog", "0");
                result = false;
            }
            return result;
        }

        @Override
        public String getDeviceName() {
            // Every device identity getter from here down returns null, which the interface
            // documents as the result when a value such as the IMEI cannot be obtained.
            return null;
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public String getDeviceKey() {
            return null;
        }

        @Override
        public String getRomVersion() {
            return null;
        }

        @Override
        public String getHardwareVersion() {
            return null;
        }

        @Override
        public String getIMEI() {
            return null;
        }

        @Override
        public String getMEID() {
            return null;
        }

        @Override
        public String getQRCode() {
            return null;
        }

        @Override
        public String getHardCode() {
            return null;
        }

        @Override
        public String getStorageTotal() {
            return null;
        }

        // The listener is not stored, so its callback binder receives no events through this
        // class.
        @Override
        public void listen(PlatformStateListener listener, int events) {
        }

        @Override
        public String[] getThirdAppPackageName(int type) {
            // Returns an empty array, never null, for every type, so callers can iterate without a
            // null check.
            return new String[0];
        }

        @Override
        public int removeThirdPackageName(String pkName, int type) {
            return 0;
        }

        @Override
        public void addThirdAppPackageName(String pkName, int type) {

        }

        @Override
        public void disableNetLimit(Context context) {
        }

        @Override
        public void enableNetLimit(Context context, long limit) {
        }

        @Override
        public boolean isOverLimit() {
            return false;
        }

        @Override
        public String getOverLimitBroadcastAction() {
            return null;
        }

        @Override
        public float getStepsData(Context context, int stepType, int day) {
            // Returns 0 for any stepType and day, with no range check on either.
            return 0;
        }

        @Override
        public void registStepChangeObserver(Context context,
                ContentObserver observer) {
        }

        @Override
        public void unregistStepChangeObserver(Context context,
                ContentObserver observer) {
        }

        @Override
        public void registDialChangeObserver(Context context,
                ContentObserver observer) {
        }

        @Override
        public void unregistDialChangeObserver(Context context,
                ContentObserver observer) {
        }

        @Override
        public void setHandsWakeupMode(int i) {
        }

        @Override
        public int getHandsWakeupMode() {
            return 0;
        }

        @Override
        public int getWearState() {
            return 0;
        }

        @Override
        public void clearAllStepData() {
        }

        public boolean isImsRegistered(){
            return false ;
        }

        @Override
        public int autoScreenOffTime(int brightnessMode) {
            return 0;
        }

        @Override
        public void enableWifiScanAlways(boolean enable) {
        }

        @Override
        public boolean getWifiScanAlwaysState() {
            return false;
        }

        @Override
        public void clearWifiCache() {
        }

        public void setDialType(int dialSelectState) {
        }

        public int getDialType() {
            return 0;
        }

        @Override
        public int getAutoScreenOffTime() {
            return 0;
        }

        @Override
        public void setCpuMode(int i) {
        }

        @Override
        public void setDeviceKey(String key) {
        }

        @Override
        public void setDeviceId(String deviceid) {
        }

        @Override
        public void setHighCpuMode(long time) {
        }

        @Override
        public int setVolteEnable(boolean enable) {
            return 0;
        }


        @Override
        public boolean getVolteState() {
            return false;
        }

        @Override
        public String getCpuAboutInfo() {
            return null;
        }

        @Override
        public String getRamAboutInfo() {
            return null;
        }

        @Override
        public void updateStepKidInfo(int mode, int kidId, float stepsCount,
                                      float distanceCount) {
        }

        @Override
        public String getTemperatureFile() {
            return null;
        }


        @Override
        public int setNextSilenceInCall_2(long m, String number) {
            return 0;
        }

        @Override
        public int setNextSilenceInCall(long type) {
            return 0;
        }

        @Override
        public void setIccLockEnabled(boolean enabled, String pin) {
        }

        @Override
        public void killApplicationProcess(String packageName) {
        }

        // Passes the string unchanged to killApplicationProcess, whose body here is empty, so the
        // call has no effect.
        @Override
        public void checkRecentTaskAndFinishForSpecialApp(String pkName) {
            killApplicationProcess(pkName);
        }

        @Override
        public int checkAndStartSOSEmergencyCall(String photoNumber) {
            return 0;
        }

        @Override
        public void setSOSBroadcastAction(String broadcastAction, String broadcastEmergencyType) {

        }

        @Override
        public int setSosEmergencyMOCallNumber(String phoneNumber) {
            return 0;
        }

        @Override
        public int setAllowUnknownMTCallTimeSecondsAfterSosEmergency(long time) {
            return 0;
        }

        @Override
        public int[] getBrightnessLevels() {
            // Zero-length arrays here and in getVolumeLevels: callers indexing a level must check
            // the length first.
            return new int[0];
        }

        @Override
        public float[] getVolumeLevels() {
            return new float[0];
        }

        @Override
        public int setApnBySms(String apnName, String apnType, String apn, String proxy, String port) {
            return 0;
        }

        @Override
        public int makeSilenceOutCall(String phoneNumber, long timer) {
            return 0;
        }

        @Override
        public boolean shouldHWRenderCamera(String pkgName) {
            return false;
        }

        @Override
        public String[] getCameraFocusAppInfo() {
            // Unlike getThirdAppPackageName, this and getActivityFocusInfo return null rather than
            // an empty array, so callers must null-check them.
            return null;
        }

        @Override
        public String[] getActivityFocusInfo() {
            return null;
        }

        @Override
        public boolean enableHardwareRenderUI(int pId, String cameraPkgName, String cameraId, boolean hardwareUi) {
            return false;
        }

        @Override
        public boolean isHardwareSupport(int type) {
            return false;
        }

        @Override
        public int enableVibration(boolean enable){
            return 0;
        }

        @Override
        public boolean isVibrationEnable(){
            return false;
        }

        @Override
        public void setPreferPowerSaveNetTypeEnabled(boolean enabled) {
        }

        @Override
        public boolean isPreferPowerSaveNetTypeEnabled() {
            return false;
        }

        public int dumpBatteryInfo(String type) {
            return 0;
        }
    };

    /**
     * Returns the sole constant; an enum cannot be constructed any other way, so each caller gets
     * the same object.
     */
    public static PlatformManager getInstance() {
        return INSTANCE;
    }

    /**
     * These APN methods live on the enum itself and INSTANCE does not override them, so calls
     * through getInstance reach these versions and get 0.
     */
    @Override
    public int deleteApn(int id) {
        return 0;
    }

    @Override
    public int insertApn(String name, String apn, String proxy) {
        return 0;
    }

    @Override
    public int updateApn(int id, String name, String apn, String proxy) {
        return 0;
    }
}

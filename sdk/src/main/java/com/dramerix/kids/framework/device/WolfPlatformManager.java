package com.dramerix.kids.framework.device;

import android.content.Context;
import android.database.ContentObserver;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.storage.watchdata.WatchData;
import com.dramerix.kids.framework.WolfOSEngine;

import qihoo.platform.IQihooPlatform;
import qihoo.platform.PlatformManager;
import qihoo.platform.PlatformStateListener;

/**
 * This class wraps PlatformManager so that a firmware without a given method degrades instead of
 * crashing. Each guarded wrapper catches only NoSuchMethodError, logs it, and returns a fixed
 * fallback. Any other exception from the framework reaches the caller.
 */
public class WolfPlatformManager implements IQihooPlatform, IPlatformFullAPI {
    private static final String TAG = "WolfPlatformManager";
    private static WolfPlatformManager _instance;

    private PlatformManager platformManager;
    String PLATFORM_SERVICE = "qihoo_platform";
    private final Context mContext;

    /**
     * Most int-returning wrappers return this when the framework lacks the method. getDialType,
     * removeThirdPackageName, dumpBatteryInfo, getAutoScreenOffTime and the APN editors return 0
     * instead, and setApnBySms returns 1.
     */
    private static final int NOSUCH_METHOD_ERROR = -1001;

    private static final String KEY_NETWORK_LIMIT_APP = "key_network_limit";
    private static final String KEY_TEMPERATURE_APP = "key_temperature_apps";

    /**
     * This class is a singleton; obtain it through {@link #getInstance(Context)}.
     * Falls back to the system service when PlatformManager.getInstance() is missing.
     */
    private WolfPlatformManager(Context context) {
        // The application context is kept because this instance lives in a static field and would
        // otherwise hold on to an Activity.
        this.mContext = context.getApplicationContext();
        try {
            this.platformManager = PlatformManager.getInstance();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
            Log.e(TAG, "Has no method PlatformManager.getInstance() "+e);
            // This path is used when PlatformManager.getInstance() is absent in the running
            // firmware. The platform object is then looked up as the "qihoo_platform" system
            // service.
            this.platformManager = (PlatformManager) context.getSystemService(PLATFORM_SERVICE);
        }
    }

    /**
     * Only the context from the first call is used. Later calls return the same instance and
     * ignore their argument.
     */
    public static WolfPlatformManager getInstance(Context context) {
        if (_instance == null) {
            synchronized (WolfPlatformManager.class) {
                if (_instance == null) {
                    _instance = new WolfPlatformManager(context);
                }
            }
        }
        return _instance;
    }

    /**
     * This function is used to set unique id for the platform.
     */
    @Override
    public void setDeviceId(String deviceId) {
        try {
            platformManager.setDeviceId(deviceId);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }

    /**
     * This function is used to set device sn.
     *
     * @param deviceKey set device kay
     */
    @Override
    public void setDeviceKey(String deviceKey) {
        try {
            platformManager.setDeviceKey(deviceKey);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }


    /**
     * This function is used to set cpu frequency mode.
     *
     * @param cpuMode the cpu frequency mode level
     */
    @Override
    public void setCpuMode(int cpuMode) {
        try {
            platformManager.setCpuMode(cpuMode);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }


    /**
     * This function is used to set high cpu locking time.
     */
    @Override
    public void setHighCpuMode(long lockTime) {
        try {
            platformManager.setHighCpuMode(lockTime);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }


    /**
     * This function is used to shutdown the platform.
     */
    @Override
    public void shutdown() {
        try {
            platformManager.shutdown();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }


    /**
     * This function is used to set silence for the next call in specified time.
     *
     * @param time specified time
     */
    @Override
    public int setNextSilenceInCall(long time) {
        try {
            return platformManager.setNextSilenceInCall(time);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;
    }

    /**
     * This function is used to set silence for the next call in specified time.
     *
     * @param time specified time
     * @param number phone number
     */
    @Override
    public int setNextSilenceInCall_2(long time, String number) {
        try {
            return platformManager.setNextSilenceInCall_2(time, number);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
            // If the two-argument form is missing, the silence is still applied without the number
            // filter. The result of that call is discarded, and this method returns
            // NOSUCH_METHOD_ERROR either way.
            setNextSilenceInCall(time);
        }
        return NOSUCH_METHOD_ERROR;
    }

    /**
     * This function is used to make a silence mode call.
     *
     * @param number phone number which make the call to
     */
    @Override
    public int makeSilenceOutCall(String number, long time) {
        try {
            return platformManager.makeSilenceOutCall(number, time);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;
    }

    /**
     * This function is used to set SOS emergency mo call number.
     *
     * @param number SOS emergency mo call number
     */
    @Override
    public int setSosEmergencyMOCallNumber(String number) {
        try {
            return platformManager.setSosEmergencyMOCallNumber(number);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;
    }


    /**
     * This function is used to set allow receive unknown MT call time seconds after SOS emergency.
     */
    @Override
    public int setAllowUnknownMTCallTimeSecondsAfterSosEmergency(long seconds) {
        try {
            return platformManager.setAllowUnknownMTCallTimeSecondsAfterSosEmergency(seconds);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;
    }

    /**
     * This function is used to check inputNumber and try to start SOS emergency call.
     */
    @Override
    public int checkAndStartSOSEmergencyCall(String inputNumber) {
        try {
            return platformManager.checkAndStartSOSEmergencyCall(inputNumber);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;
    }

    /**
     * This function is used to enable hand wake up mode or not.
     */
    @Override
    public void setHandsWakeupMode(int runingMode) {
        try {
            platformManager.setHandsWakeupMode(runingMode);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }


    /**
     * Get hand wake up mode or not.
     */
    @Override
    public int getHandsWakeupMode() {
        try {
            return platformManager.getHandsWakeupMode();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;
    }


    /**
     * This function is used to enable open gl.
     *
     * @param enable true for enable, otherwise disable.
     */
    @Override
    public void setOpenGLEnable(boolean enable) {
        try {
            platformManager.setOpenGLEnable(enable);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }


    /**
     * This function is used to get open gl status.
     *
     * @return true means enable.
     */
    @Override
    public boolean isOpenGLEnabled() {
        try {
            return platformManager.isOpenGLEnabled();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return false;
    }

    /**
     * This function is used to set Volete enable.
     *
     * @param enable true, the device will support Volte function,
     */
    @Override
    public int setVolteEnable(boolean enable) {
        try {
            return platformManager.setVolteEnable(enable);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;
    }

    /**
     * This function is used to get volete state.
     *
     * @return true means support volete.
     */
    @Override
    public boolean getVolteState() {
        try {
            return platformManager.getVolteState();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return false;
    }

    /**
     * This function is used to get wearing state.
     */
    @Override
    public int getWearState() {
        try {
            return platformManager.getWearState();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;

    }

    /**
     * This function is used to disable sos back key.
     *
     * @param pkgName        the package name to disable back key.
     * @param keyDownNumbers the different numbers of key down command
     */
    @Override
    public int disableKey(String pkgName, int... keyDownNumbers) {
        try {
            return platformManager.disableKey(pkgName, keyDownNumbers);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;

    }

    /**
     * This function is used to set the receiving system broadcast message action of SOS.
     */
    @Override
    public void setSOSBroadcastAction(String action, String pkgName) {
        try {
            platformManager.setSOSBroadcastAction(action, pkgName);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }

    /**
     * Set enable the wifi scan all the time, not realted if wifi is on or off.
     */
    @Override
    public void enableWifiScanAlways(boolean enable) {
        try {
            platformManager.enableWifiScanAlways(enable);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }

    /**
     * Whether open wifi scan all the time.
     */
    @Override
    public boolean getWifiScanAlwaysState() {
        try {
            return platformManager.getWifiScanAlwaysState();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return false;
    }

    /**
     * Clear wifi scan cache.
     *
     */
    @Override
    public void clearWifiCache() {
        try {
            platformManager.clearWifiCache();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
    }


    /**
     * This function is used to set automatic screen off time.
     *
     * @param screenOffTime automatic screen off time.
     */
    @Override
    public int autoScreenOffTime(int screenOffTime) {
        try {
            return platformManager.autoScreenOffTime(screenOffTime);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;
    }


    /**
     * This function is used to get cpu information.
     *
     * @return cpu information
     */
    @Override
    public String getCpuAboutInfo() {
        try {
            return platformManager.getCpuAboutInfo();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return "";
    }


    /**
     * This function is used to get rom version.
     *
     * @return rom version
     */
    @Override
    public String getRomVersion() {
        // A non-empty test version property takes precedence over the framework value. When the
        // framework lacks the method, the firmware version from WolfOSEngine is returned.
        String testVersion = SystemProperties.get("ro.qihoo.version.test",null);
        if(!TextUtils.isEmpty(testVersion)){
            return testVersion;
        }
        try {
            return platformManager.getRomVersion();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }

        return WolfOSEngine.getFirmwareVersion();
    }

    /**
     * This function is used to get hardware version.
     *
     * @return hardware version
     */
    @Override
    public String getHardwareVersion() {
        try {
            return platformManager.getHardwareVersion();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        // SystemProperties.get returns an empty string when this property is unset.
        return SystemProperties.get("persist.kido.hwver");
    }


    /**
     * This function is used to get total available memory.
     */
    @Override
    public String getRamAboutInfo() {
        try {
            return platformManager.getRamAboutInfo();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return "";
    }


    /**
     * This function is used to get device name.
     *
     * @return device name
     */
    @Override
    public String getDeviceName() {
        try {
            return platformManager.getDeviceName();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return "";
    }


    /**
     * This function is used to get total flash memory.
     */
    @Override
    public String getStorageTotal() {
        try {
            return platformManager.getStorageTotal();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }

        return "";
    }

    /**
     * 获取震动的状态
     */
    @Override
    public boolean isVibrationEnable() {
        try {
            return platformManager.isVibrationEnable();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        // When the framework lacks the method, vibration is reported as enabled. This differs from
        // the other boolean getters, which fall back to false.
        return true;
    }

    /**
     * 开启震动
     */
    @Override
    public int enableVibration(boolean enable) {
        try {
            return platformManager.enableVibration(enable);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return NOSUCH_METHOD_ERROR;
    }

    /**
     * Get data network mode.
     */
    @Override
    public boolean isPreferPowerSaveNetTypeEnabled() {
        try {
            return platformManager.isPreferPowerSaveNetTypeEnabled();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return false;
    }

    /**
     * set data network mode.
     */
    @Override
    public void setPreferPowerSaveNetTypeEnabled(boolean enabled) {
        try {
            platformManager.setPreferPowerSaveNetTypeEnabled(enabled);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }

    }

    @Override
    public void setDialType(int type) {
        try {
            platformManager.setDialType(type);
        } catch(NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+ e);
        }
    }

    @Override
    public int getDialType() {
        try {
            return platformManager.getDialType();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }
        // When the framework lacks the method, this returns 0 rather than NOSUCH_METHOD_ERROR.
        return 0;
    }

    @Override
    public void registDialChangeObserver(Context context, ContentObserver observer) {
        try {
            platformManager.registDialChangeObserver(context, observer);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public void unregistDialChangeObserver(Context context, ContentObserver observer) {
        try {
            platformManager.unregistDialChangeObserver(context, observer);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public float getStepsData(Context context, int accid, int days) {
        try {
            return platformManager.getStepsData(context, accid, days);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }
        // When the framework lacks the method, this reports zero steps for every account and day
        // range.
        return 0f;
    }

    @Override
    public void updateStepKidInfo(int accid, int stride, float height, float weight) {
        try {
            platformManager.updateStepKidInfo(accid, stride, height, weight);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public void registStepChangeObserver(Context context, ContentObserver observer) {
        try {
            platformManager.registStepChangeObserver(context, observer);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public void unregistStepChangeObserver(Context context, ContentObserver observer) {
        try {
            platformManager.unregistStepChangeObserver(context, observer);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public void clearAllStepData() {
        try {
            platformManager.clearAllStepData();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public int[] getBrightnessLevels() {
        try {
            return platformManager.getBrightnessLevels();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }

        // When the framework lacks the method, this returns null, so callers must check for it.
        // getThirdAppPackageName(int) returns an empty array instead.
        return null;
    }

    @Override
    public float[] getVolumeLevels() {
        try {
            return platformManager.getVolumeLevels();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework " + e);
        }

        return null;
    }

    @Override
    public boolean isHardwareSupport(int type) {
        try {
            return platformManager.isHardwareSupport(type);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        // When the framework lacks this method, bit n of 0x7f answers for type n, so types 0 to 6
        // report true and 7 and up report false. Type 11 gives 2048 & 127 = 0, so isSupportEsim()
        // is false on this path. Java keeps only the low five bits of the shift, so type 32 wraps
        // to 1 << 0 and reports true, and type -1 gives 1 << 31, which masks to 0.
        return (0x7f & (1 << type)) > 0;
    }

    /**
     * This function is used to turn on or turn off offline log.
     *
     * @param value true means turn on, otherwise turn off.
     * @return true if any offline log tool is still enabled, otherwise false.
     */
    @Override
    public boolean triggerOfflineLog(int toolsType, boolean value) {

        try {
            return platformManager.triggerOfflineLog(toolsType, value);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        // When the framework lacks this method, offline logging is driven through system
        // properties. Any toolsType other than 0 selects the mdlogd property, and 0 selects
        // logcatd. The initial value of retVal is always replaced below.
        boolean retVal = value;

        if (value) {
            SystemProperties.set("persist.sys.offlinelog", "1");
            if (0 == toolsType) {
                SystemProperties.set("persist.zslogd.logcatd", "zs_logcatd");
            } else {
                SystemProperties.set("persist.zslogd.mdlogd", "zs_mdlogd");
            }
        } else {
            if (0 == toolsType) {
                SystemProperties.set("persist.zslogd.logcatd", "0");
            } else {
                SystemProperties.set("persist.zslogd.mdlogd", "0");
            }
        }

        // The result is recomputed from both tool properties rather than taken from value. For
        // example, enabling type 0 while mdlogd is "0" returns true. Disabling type 0 afterwards
        // leaves both at "0", clears persist.sys.offlinelog and returns false. A tool property
        // that is empty or "0" counts as off.
        String logcatdValue = SystemProperties.get("persist.zslogd.logcatd");
        String mdlogdValue = SystemProperties.get("persist.zslogd.mdlogd");
        if ((!TextUtils.isEmpty(logcatdValue) && !"0".equals(logcatdValue))
                || (!TextUtils.isEmpty(mdlogdValue) && !"0".equals(mdlogdValue))) {
            retVal = true;
        } else {
            retVal = false;
            // The master flag is cleared only when neither tool remains on. Disabling one tool
            // while the other still runs leaves it at "1".
            SystemProperties.set("persist.sys.offlinelog", "0");
        }
        return retVal;

    }

    @Override
    public String getOfflineLogPath() {
        try {
            return platformManager.getOfflineLogPath();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }

        return "/sdcard/LogCollector";
    }


    /**
     * Get the path where the update package is downloaded.
     *
     * @return /cache
     */
    @Override
    public String getOTADownloadFilePath() {
        try {
            return platformManager.getOTADownloadFilePath();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return "/cache";
    }

    @Override
    public void enableNetLimit(Context context, long netLimitSize) {
        try {
            platformManager.enableNetLimit(context, netLimitSize);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public void disableNetLimit(Context context) {
        try {
            platformManager.disableNetLimit(context);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public boolean isOverLimit() {
        try {
            return platformManager.isOverLimit();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return false;
    }

    @Override
    public String getOverLimitBroadcastAction() {
        try {
            return platformManager.getOverLimitBroadcastAction();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return "";
    }

    @Override
    public void checkRecentTaskAndFinishForSpecialApp(String pkgName) {
        try {
            platformManager.checkRecentTaskAndFinishForSpecialApp(pkgName);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            // When the framework lacks this method, the package's process is killed instead. That
            // call is guarded too and only logs if it is also missing.
            killApplicationProcess(pkgName);
        }
    }

    @Override
    public void killApplicationProcess(String pkgName) {
        try {
            platformManager.killApplicationProcess(pkgName);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public void listen(PlatformStateListener listener, int event) {
        try {
            platformManager.listen(listener, event);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public String[] getActivityFocusInfo() {
        try {
            return platformManager.getActivityFocusInfo();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }

        return null;
    }

    @Override
    public String[] getCameraFocusAppInfo() {
        try {
            return platformManager.getCameraFocusAppInfo();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }

        return null;
    }

    @Override
    public String[] getThirdAppPackageName(int type) {
        try {
            return platformManager.getThirdAppPackageName(type);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return new String[0];
    }

    @Override
    public void addThirdAppPackageName(String pkgName, int type) {
        try {
            platformManager.addThirdAppPackageName(pkgName, type);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    @Override
    public int removeThirdPackageName(String pkgName, int type) {
        try {
            return platformManager.removeThirdPackageName(pkgName, type);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return 0;
    }

    /**
     * 获取限制体温的APP
     */
    public String[] getTemperatureControlApps() {
        try {
            // Type 1 is the temperature-control list. When the framework lacks the method, the
            // list is read from WatchData under KEY_TEMPERATURE_APP instead, so the two stores are
            // never merged.
            return platformManager.getThirdAppPackageName(1);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        String jsonData = WatchData.getInstance(mContext).get(KEY_TEMPERATURE_APP, null);
        if(!TextUtils.isEmpty(jsonData)){
            String[] ary = jsonData.split(",");
            return ary;
        }
        // An empty or unset stored value gives an empty array, never null.
        return new String[0];
    }

    /**
     * 增加限制体温的APP
     */
    public void addTemperatureControlApps(String packageName) {
        try {
            platformManager.addThirdAppPackageName(packageName, 1);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            // This fallback runs only inside the catch block. It appends to the comma-separated
            // list stored under KEY_TEMPERATURE_APP and does not check for duplicates. The
            // endsWith check keeps a comma left behind by a removal from turning into ",,".
            String jsonData = WatchData.getInstance(mContext).get(KEY_TEMPERATURE_APP, "");
            if(!TextUtils.isEmpty(jsonData)){
                if(!jsonData.endsWith(",")){
                    jsonData = jsonData + ",";
                }
            }
            jsonData += packageName;
            WatchData.getInstance(mContext).put(KEY_TEMPERATURE_APP,jsonData);
        }
    }

    /**
     * 删除限制体温的APP
     */
    public int removeTemperatureControlApps(String packageName) {
        try {
            return platformManager.removeThirdPackageName(packageName, 1);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        // This fallback is reached only when the framework lacks the method, because the call
        // above returns. The stored text is a comma-separated list. Removing the first entry of
        // "a,b" leaves ",b", which getTemperatureControlApps() splits into an empty string and
        // "b". A trailing comma, as in "a,", yields only "a", because String.split drops trailing
        // empty entries.
        String jsonData = WatchData.getInstance(mContext).get(KEY_TEMPERATURE_APP, "");
        if(!TextUtils.isEmpty(jsonData)){
            if(jsonData.contains(packageName)){
                jsonData = removeListEntry(jsonData, packageName);
                WatchData.getInstance(mContext).put(KEY_TEMPERATURE_APP,jsonData);
            }
        }
        return 0;
    }

    public String[] getThirdAppPackageName(){
        try {
            // Type 0 is the network-limit list, which is kept in WatchData under
            // KEY_NETWORK_LIMIT_APP when the framework lacks the method.
            return platformManager.getThirdAppPackageName(0);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }

        String jsonData = WatchData.getInstance(mContext).get(KEY_NETWORK_LIMIT_APP, null);
        if(!TextUtils.isEmpty(jsonData) ){
            String[] ary = jsonData.split(",");
            return ary;
        }
        return new String[0];
    }


    public void addThirdAppPackageName(String packageName){
        try {
            platformManager.addThirdAppPackageName(packageName, 0);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
            // This fallback runs only inside the catch block. It appends to the stored
            // network-limit list and does not check for duplicates. An empty list takes the name
            // without a leading comma.
            String jsonData = WatchData.getInstance(mContext).get(KEY_NETWORK_LIMIT_APP, "");
            if(!TextUtils.isEmpty(jsonData)){
                if(!jsonData.endsWith(",")){
                    jsonData = jsonData + ",";
                }
            }
            jsonData += packageName;
            WatchData.getInstance(mContext).put(KEY_NETWORK_LIMIT_APP,jsonData);
        }
    }

    public int removeThirdPackageName(String packageName){
        try {
            return platformManager.removeThirdPackageName(packageName, 0);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        // This fallback is reached only when the framework lacks the method, because the call
        // above returns. It edits the same comma-separated list under KEY_NETWORK_LIMIT_APP, with
        // the same leading-comma result as the temperature list.
        String jsonData = WatchData.getInstance(mContext).get(KEY_NETWORK_LIMIT_APP, "");
        if(!TextUtils.isEmpty(jsonData)){
            if(jsonData.contains(packageName)){
                jsonData = removeListEntry(jsonData, packageName);
                WatchData.getInstance(mContext).put(KEY_NETWORK_LIMIT_APP,jsonData);
            }
        }
        return 0;
    }


    private static String removeListEntry(String list, String name) {
        String[] items = list.split(",", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            if (!items[i].equals(name)) {
                sb.append(items[i]);
            }
        }
        return sb.toString().replace(",,", ",");
    }

    /**
     * This function is used to get the path of the temperature file.
     *
     * @return the path of the temperature file
     */
    @Override
    public String getTemperatureFile() {
        try {
            return platformManager.getTemperatureFile();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return "/sys/class/power_supply/battery/temp";
    }

    /**
     * This function is used to get battery charging information.
     *
     * @param path the location where the information file is stored.
     */
    @Override
    public int dumpBatteryInfo(String path) {
        try {
            return platformManager.dumpBatteryInfo(path);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return 0;
    }

    /**
     * Whether IMS is registered.
     *
     * @return true Return is registered, otherwise false
     */
    @Override
    public boolean isImsRegistered() {
        try {
            return platformManager.isImsRegistered();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        // When the framework lacks this method, the VoLTE state is used instead, which is itself
        // false if that method is missing as well.
        return getVolteState();
    }

    /**
     * This function is used to judge whether camera should render by hardware or not.
     *
     * @param processName camera processName
     * @return true if should render by hardware, otherwise false
     */
    @Override
    public boolean shouldHWRenderCamera(String processName) {
        try {
            return platformManager.shouldHWRenderCamera(processName);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return false;
    }

    /**
     * This function is used to set render type for ui hardware render.
     *
     * @param packageName activity package name.
     * @param className   activity class name.
     * @param enable      set if enable hw accelerated
     * @return true, success, false failed
     */
    @Override
    public boolean enableHardwareRenderUI(int sdkType, String packageName, String className, boolean enable) {
        try {
            return platformManager.enableHardwareRenderUI(sdkType, packageName, className, enable);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return false;
    }

    /**
     * This function is used to set APN by sms.
     *
     * @param apn  apn
     * @param user apn user
     * @param pwd  apn password
     * @return 1 if the framework lacks this method
     */
    @Override
    public int setApnBySms(String apn, String user, String pwd, String mnc, String mcc) {
        try {
            return platformManager.setApnBySms(apn, user, pwd, mnc, mcc);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        // 1 is returned here rather than NOSUCH_METHOD_ERROR.
        return 1;
    }

    /**
     * This function is used to get MEID.
     *
     * @return MEID
     */
    @Override
    public String getMEID() {
        try {
            return platformManager.getMEID();
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
        return null;
    }

    /**
     * Both calls share one guard. If setDeviceId is missing, the key is never set. If only
     * setDeviceKey is missing, the id stays set.
     */
    public void setDeviceIdAndKey(String deviceId, String deviceKey) {
        try {
            platformManager.setDeviceId(deviceId);
            platformManager.setDeviceKey(deviceKey);
        } catch (NoSuchMethodError e) {
            Log.e(TAG, "No this method in framework " + e);
        }
    }

    /**
     * Unlike the guarded wrappers, this and the identity getters below pass any NoSuchMethodError
     * straight to the caller.
     */
    public String getImei() {
        return platformManager.getIMEI();
    }

    @Override
    public String getQRCode() {
        return platformManager.getQRCode();
    }

    @Override
    public String getIMEI() {
        return platformManager.getIMEI();
    }

    @Override
    public String getHardCode() {
        return platformManager.getHardCode();
    }

    @Override
    public String getDeviceId() {
        return platformManager.getDeviceId();
    }

    @Override
    public String getDeviceKey() {
        return platformManager.getDeviceKey();
    }


    /**
     * This function is used to get automatic screen off time.
     *
     * @return time
     */
    @Override
    public int getAutoScreenOffTime() {
        try {
            return platformManager.getAutoScreenOffTime();
        } catch (NoSuchMethodError e){
            Log.e(TAG, "No this method in framework "+e);
        }
        return 0;
    }

    public static boolean isDebugTCodeMode(Context context) {
        // A null context or an unset setting counts as not in debug mode. Only the value 1 enables
        // it.
        if (context != null && Settings.Global.getInt(context.getContentResolver(), "qihoo.device.debug_mode", 0) == 1) {
            return true;
        }
        return false;
    }

    public boolean isActivated() {
        // A device counts as activated only when both the id and the key are non-empty. A null
        // value also counts as empty. Both getters are unguarded, so a missing method propagates
        // out of this check.
        return !TextUtils.isEmpty(getDeviceId()) && !TextUtils.isEmpty(getDeviceKey());
    }

    public boolean isSupportEsim(){
        return isHardwareSupport(HARDWARE_TYPE_ESIM);
    }

    @Override
    public int insertApn(String apn_data, String apn_proxy, String apn_iptype) {
        try {
            return platformManager.insertApn(apn_data,apn_proxy,apn_iptype);
        }catch (NoSuchMethodError error){
            Log.e(TAG, "No this method in framework "+error);
            // 0 is returned here rather than NOSUCH_METHOD_ERROR, and the same applies to
            // deleteApn and updateApn.
            return 0;
        }
    }

    @Override
    public int deleteApn(int id) {
        try {
            return platformManager.deleteApn(id);
        }catch (NoSuchMethodError error){
            Log.e(TAG, "No this method in framework "+error);
            return 0;
        }
    }

    @Override
    public int updateApn(int id, String apn_data, String apn_proxy, String apn_iptype) {
        try {
            return platformManager.updateApn(id,apn_data,apn_proxy,apn_iptype);
        }catch (NoSuchMethodError error){
            Log.e(TAG, "No this method in framework "+error);
            return 0;
        }
    }

    @Override
    public void setIccLockEnabled(boolean enabled, String password) {
        try {
            platformManager.setIccLockEnabled(enabled, password);
        }catch (NoSuchMethodError error){
            Log.e(TAG, "No this method in framework "+error);
        }
    }
}

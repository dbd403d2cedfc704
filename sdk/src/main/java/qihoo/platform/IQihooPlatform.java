package qihoo.platform;

import android.content.Context;
import android.database.ContentObserver;

/**
 * platform接口定义
 *
 */
/**
 * platform interface
 */
public  interface IQihooPlatform {
    /**
     * Values for the type argument of getThirdAppPackageName, addThirdAppPackageName and
     * removeThirdPackageName: 0 selects network-limited apps, 1 temperature-controlled apps.
     */
    public static final int APP_TYPE_NETWORK_LIMIT = 0;
    /**
     * These share numbers with HARDWARE_TYPE_*; 1 is both TEMPERATURE_CONTROL and CAMERA. The
     * method receiving the int decides which meaning applies.
     */
    public static final int APP_TYPE_TEMPERATURE_CONTROL = 1;

    /**
     * Arguments for isHardwareSupport. They are consecutive plain numbers from 1, not bit flags,
     * so each call asks about one feature and values cannot be OR-ed together.
     */
    public static final int HARDWARE_TYPE_CAMERA = 1;
    public static final int HARDWARE_TYPE_VIBRATION = 2;
    public static final int HARDWARE_TYPE_STEPSENSOR = 3;
    public static final int HARDWARE_TYPE_HANDUP_SCREENON = 4;
    public static final int HARDWARE_TYPE_NTC = 5;
    public static final int HARDWARE_TYPE_MTP = 6;
    public static final int HARDWARE_TYPE_BLUETOOTH = 7;
    public static final int HARDWARE_TYPE_LOCATION_CHIP = 8;
    public static final int HARDWARE_TYPE_NFC = 9;
    public static final int HARDWARE_TYPE_HIGHTLIGHT = 10;
    /**
     * ESIM holds the highest value; a new type takes the next free number so existing values keep
     * their meaning.
     */
    public static final int HARDWARE_TYPE_ESIM = 11;

    /**
     * 关机
     */
    void shutdown();

    /**
     * 是否支持软件渲染
     *
     * @return
     */
    boolean isOpenGLEnabled();

    /**
     * 设置是否支持软件渲染
     *
     * @param enable
     */
    void setOpenGLEnable(boolean enable);

    /**
     * 按键禁用 The keys disabled
     *
     * @param key       按键 The keys
     * @param pkName    应用名 App name
     * @return 错误码 Error code
     */
    int disableKey(String pkName, int... key);

    /**
     * 获取厂商 Get the device manufacture
     *
     * @return
     */
    String getDeviceName();

    /**
     * 获取型号 Get the device model
     *
     * @return
     */
    String getDeviceId();

    /**
     * 获取新唯一标识码
     *
     * @return
     */
    String getDeviceKey();

    /**
     * 获取ROM版本号
     *
     * @return
     */

    String getRomVersion();

    /**
     * 获取硬件版本号
     *
     * @return
     */
    String getHardwareVersion();

    /**
     * 获取IMEI 获取不到返回null
     * <p>
     * Get device IMEI. If the IMEI cant not be obtain, then return null
     *
     * @return
     */
    String getIMEI();

    /**
     * 获取MEID 获取不到返回null Get device MEID. If the MEID cant not be obtain,
     * then retuan null
     *
     * @return
     */
    String getMEID();

    /**
     * 获取二维码
     *
     * @return
     */
    String getQRCode();

    /**
     * 获取正码,与label一致
     *
     * @return
     */
    String getHardCode();

    /**
     * 获取配置文件中设置的存储总容量
     */
    String getStorageTotal();

    /**
     * 设置两个硬件渲染交互时监听
     *
     * @param listener
     * @param events
     */
    void listen(PlatformStateListener listener, int events);

    /**
     * 获取APP类型，0-限制上网，1-温度控制
     *
     * @param type
     * @return
     */
    public String[] getThirdAppPackageName(int type);

    /**
     * 删除APP type-0网络限制类应用 type-1温度控制类类应用"
     *
     * @param pkName
     * @param type
     * @return
     */
    public int removeThirdPackageName(String pkName, int type);

    /**
     * 添加APP type-0网络限制类应用 type-1温度控制类类应用"
     *
     * @param pkName
     * @param type   类型：0限制上网应用，1：温度控制
     */
    public void addThirdAppPackageName(String pkName, int type);

    /**
     * 允许超限网络应用
     */
    public void disableNetLimit(Context context);

    /**
     * 禁止超限网络应用
     */
    public void enableNetLimit(Context context, long limit);

    /**
     * 由第三方应用调用该接口来检测超限网络状态
     */
    public boolean isOverLimit();

    /**
     * 超限网络应用状态广播的APPLICATION参数
     */
    public String getOverLimitBroadcastAction();

    /**
     * 获取步数 stepType 0表示计步前30天的计量（默认为30天） 1表示计步前7天的计量（默认为7天）
     * day表示具体到哪天前。 0表示从现在起算。 1表示从昨天起算。 以此类推。
     */
    float getStepsData(Context context, int stepType, int day);

    /**
     * 注册计步数据变化观察者
     *
     * @param context
     * @param observer
     */
    void registStepChangeObserver(Context context, ContentObserver observer);

    /**
     * 删除计步数据变化观察者
     *
     * @param context
     * @param observer
     */
    void unregistStepChangeObserver(Context context, ContentObserver observer);

    /**
     * 注册拨号模式变化观察者
     *
     * @param context
     * @param observer
     */
    void registDialChangeObserver(Context context, ContentObserver observer);

    /**
     * 删除拨号模式变化观察者
     *
     * @param context
     * @param observer
     */
    void unregistDialChangeObserver(Context context, ContentObserver observer);

    /**
     * 设置手表佩戴状态，0-自动,1-手持，2-佩戴
     *
     * @param i
     */
    void setHandsWakeupMode(int i);

    /**
     * 获取手表佩戴状态，0-自动,1-手持，2-佩戴
     */
    int getHandsWakeupMode();

    /**
     * 获取佩戴状态, 1=手表被佩戴, 2=手表未佩戴
     *
     * @return
     */
    int getWearState();

    /**
     * 设置拨号类型 支持-2G，2/3/4G，2/3G
     */
    void setDialType(int type);

    /**
     * 获取拨号类型
     */
    int getDialType();

    /**
     * 清除计步数据
     */
    void clearAllStepData();

    /**
     * 通过短信设置apn
     */
    int setApnBySms(String apnName, String apnType, String apn, String proxy, String port);

    /**
     * 查询sim状态 ，需要先apn时 判断sim状态
     *
     * @return true :读取成功，false：读取失败
     */
    boolean isImsRegistered();

    /**
     * 插入apn
     *
     * @param name
     * @param apn
     * @param proxy
     * @return
     */
    int insertApn(String name, String apn, String proxy);

    /**
     * 删除apn
     *
     * @param id
     * @return 删除成功返回1 ，删除失败 返回-1，可能参数id有误
     */

    int deleteApn(int id);

    /**
     * 更新apn
     *
     * @param id PlatformConstant.DEFAULTTYPE_APN_HW
     * @return
     */
    int updateApn(int id, String name, String apn, String proxy);

    /**
     * 自动关屏
     *
     * @param brightnessMode 值
     * @return
     */

    int autoScreenOffTime(int brightnessMode);

    /**
     * 应用开启Logs麦功能
     */
    void enableWifiScanAlways(boolean enable);

    /**
     * 是否开启Logs麦功能
     *
     * @return
     */
    boolean getWifiScanAlwaysState();

    /**
     * 清除Wi-Fi网络记录
     */
    void clearWifiCache();

    /**
     * 得到手表亮屏时长 单位 1s 2s ....
     */
    int getAutoScreenOffTime();

    /**
     * 设置CPU模式
     *
     * @param i {0-normal,1-高性能,2-省电模,3-锁定核心数}
     */
    public void setCpuMode(int i);

    /**
     * 设置唯一标识码
     *
     * @param key
     */
    public void setDeviceKey(String key);

    /**
     * 设置设备ID如IMEI等
     *
     * @param deviceid
     */
    void setDeviceId(String deviceid);

    /**
     * 设置在某个时间内固定某核达到最高频率
     *
     * @param timeout 时长
     */
    public void setHighCpuMode(long timeout);

    /**
     * 开启Volte
     *
     * @param
     * @return
     */
    int setVolteEnable(boolean enable);

    /**
     * 获取VOLTE使能状态
     */
    public boolean getVolteState();

    /**
     * 获取CPU均值及动态信息
     *
     * @return
     */
    public String getCpuAboutInfo();

    /**
     * 获取内存信息
     *
     * @return
     */
    public String getRamAboutInfo();

    /**
     * 更新计步数据具体到孩子
     */
    void updateStepKidInfo(int mode, int kidId, float stepsCount,
                           float distanceCount);

    /**
     * 过热保护
     *
     * @return
     */
    String getTemperatureFile();

    /**
     * 通话设置
     *
     * @param
     * @return
     */
    public int setNextSilenceInCall_2(long times, String number);

    /**
     * 通话设置
     *
     * @param
     * @return
     */
    public int setNextSilenceInCall(long times);

    /**
     * 静默拨出电话
     */
    public int makeSilenceOutCall(String phoneNumber, long timer);

    /**
     * 开启关闭SIM卡锁
     */
    public void setIccLockEnabled(boolean enabled, String iccpin);

    /**
     * 杀后台
     */
    void killApplicationProcess(String string);

    /**
     * 检测应用之间跳转的时候是否需要关闭原应用
     *
     * @param currentActivity 当前的ACTIVITY pkName/activityName
     */
    public void checkRecentTaskAndFinishForSpecialApp(String currentActivity);

    /**
     * 检测并发起sos call
     *
     * @param photoNumber 号码
     */
    public int checkAndStartSOSEmergencyCall(String photoNumber);

    /**
     * 设置sos_emergency 的广播
     *
     * @param broadcastAction        广播
     * @param broadcastEmergencyType 广播的原因
     */
    public void setSOSBroadcastAction(String broadcastAction,
                                      String broadcastEmergencyType);

    /**
     * 设置sos_emergency 的去电号码
     *
     * @param phoneNumber 号码（手机-归属地 座机）
     */
    public int setSosEmergencyMOCallNumber(String phoneNumber);

    /**
     * 来电接通之后收到未知号码来电 n秒之后接通
     */
    public int setAllowUnknownMTCallTimeSecondsAfterSosEmergency(long time);

    /**
     * 获取各档亮屏时长
     */
    public int[] getBrightnessLevels();

    /**
     * 获取各档音量大小
     */
    public float[] getVolumeLevels();

    /**
     * 开启or关闭振动
     */
    public int enableVibration(boolean enable);

    /**
     * 振动是否开启
     */
    public boolean isVibrationEnable();

    /**
     * 设置是否优先使用省电网络类型
     */
    public void setPreferPowerSaveNetTypeEnabled(boolean enabled);

    /**
     * 是否优先使用省电网络类型
     */
    public boolean isPreferPowerSaveNetTypeEnabled();


    /**
     * 检查当前应用是否可以硬件渲染
     * @param pkgName
     * @return true- 可以用硬件渲染，需要打开相应的硬件渲染功能
     *              false-不支持硬件渲染
     */
    public boolean shouldHWRenderCamera(String pkgName);

    /**
     * 获取应用上次开启硬件渲染的日志
     * @return
     */
    public String[] getCameraFocusAppInfo();

    /**
     * 获取应用上次开启硬件渲染的日志
     * @return
     */
    public String[] getActivityFocusInfo();

    /**
     * 使用硬件合成方式渲染camera
     * @param cameraPkgName
     * @param cameraId
     * @return true- 功能打开成功
     *         false-功能打开失败，记录日志
     */
    public boolean enableHardwareRenderUI(int type ,String cameraPkgName, String cameraId, boolean open);

    /**
     * 检查某功能硬件支持列表
     * @param hardwareType
     * @return
     */
    public boolean isHardwareSupport(int hardwareType);

    /**
     * 触发log收集
     * @param type : 0:安卓log收集
     *               1:modem log收集
     * @param  enable: disable log收集
     *                 enable log收集
     * @return true:成功
     *         false: 失败
     */
    public boolean triggerOfflineLog(int type, boolean enable);
    /**
     * platform日志获取路径
     * @return
     */
    public String getOfflineLogPath();

    /**
     * Platform OTA包下载路径
     * @return
     */
    public String getOTADownloadFilePath();

    /**
     * 获取电池信息
     * @param type
     * @return
     */
    public int dumpBatteryInfo(String type);

}

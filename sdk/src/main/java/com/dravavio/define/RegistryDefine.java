/*
 * Defines registry keys as slash-separated paths whose first segments name the vendor or module
 * and whose last segment names the setting. Callers pass them to RegistryManager.get, as
 * BaiDuWakeup.start does with BAIDU_PID and BAIDU_APP_ID. The value types and their defaults are
 * not set here; each reader decides how to interpret the value it gets.
 */
package com.dravavio.define;

/**
 * 所有在Registry中可读取的Key值定义：
 * 1、定义规则参照目录结构规则
 * 2、按照功能模块进行分类
 */
public class RegistryDefine {
    /** 服务地址设置值*/
    public static final String QIWU_SERVICE_SCHEMA = "/QiWu/Service/Schema";//SCHEMA类型
    public static final String QIWU_SERVICE_HOST = "/QiWu/Service/Host";//地址
    public static final String QIWU_SERVICE_PORT = "/QiWu/Service/Port";//端口号
    public static final String QIWU_SERVICE_CHANNEL_ID = "/QiWu/Service/ChannelId";//通道ID
    public static final String QIWU_SERVICE_SECRET = "/QiWu/Service/Secret";//SECRET
    /**
     * Encryption and decryption each have their own key and IV entry, so the two directions can be
     * configured separately.
     */
    public static final String QIWU_SERVICE_ENCRYPT_KEY = "/QiWu/Service/EncryptKey";//加密key
    public static final String QIWU_SERVICE_ENCRYPT_IV = "/QiWu/Service/EncryptIv";//加密iv
    public static final String QIWU_SERVICE_DECRYPT_KEY = "/QiWu/Service/DecryptKey";//解密key
    public static final String QIWU_SERVICE_DECRYPT_IV = "/QiWu/Service/DecryptIv";//解密iv

    /** ASR服务设置值*/
    public static final String QIWU_ASR_ENABLE_PTT = "/QiWu/ASR/EnablePTT";//启用PTT
    /**
     * The front and back VAD timeouts are separate keys; their units are decided by the code that
     * reads them.
     */
    public static final String QIWU_ASR_VAD_FRONT_TIME_OUT = "/QiWu/ASR/VadFrontTimeOut";//VAD_FRONT_TIMEOUT
    public static final String QIWU_ASR_VAD_BACK_TIME_OUT = "/QiWu/ASR/VadBackTimeOut";// VAD_BACK_TIMEOUT
    public static final String QIWU_ASR_NET_TYPE = "/QiWu/ASR/NetType";

    /** TTS服务设置值*/
    public static final String QIWU_TTS_NET_TYPE = "/QiWu/TTS/NetType";//网络类型

    /** 音频录制设置值*/
    public static final String QIWU_AUDIO_RECORD_SAVE_PATH = "/QiWu/AudioRecord/SavePath";// savePath
    public static final String QIWU_AUDIO_RECORD_SAMPLE_RATE = "/QiWu/AudioRecord/SampleRate";//设置SAMPLE_RATE
    public static final String QIWU_AUDIO_RECORD_DEVICE = "/QiWu/AudioRecord/Device";//设置接口
    public static final String QIWU_AUDIO_RECORD_CARD = "/QiWu/AudioRecord/Card";//设置CARD
    public static final String QIWU_AUDIO_RECORD_FORMAT = "/QiWu/AudioRecord/Format";//设置FORMAT
    public static final String QIWU_AUDIO_RECORD_CHANNEL = "/QiWu/AudioRecord/Channel";//设置CHANNEL
    /**
     * Period size and count sit beside the other recorder settings under /QiWu/AudioRecord, so
     * they are read together with sample rate, format and channel.
     */
    public static final String QIWU_AUDIO_RECORD_PERIOD_SIZE = "/QiWu/AudioRecord/PeriodSize";
    public static final String QIWU_AUDIO_RECORD_PERIOD_COUNT = "/QiWu/AudioRecord/PeriodCount";
    public static final String QIWU_AUDIO_RECORD_IS_SAVE = "/QiWu/AudioRecord/IsSave";//是否保存在本地

    /** CAE唤醒设置值*/
    public static final String CAE_AUTH = "/CAE/Auth";
    /**
     * Sits under /CAE rather than /QiWu, so it belongs to the CAE wakeup module and not to the
     * shared service settings.
     */
    public static final String CAE_DEFAULT_MIC = "/CAE/DefaultMic";


    /** 百度语音服务设置值*/
    public static final String BAIDU_APP_ID = "/Baidu/AppId";//百度APPID
    /**
     * BaiDuWakeup.start sends this value as "pid" and BAIDU_APP_ID as "appid" in its wp.start
     * request.
     */
    public static final String BAIDU_PID = "/Baidu/PId";//百度PID

    /** 讯飞语音服务设置值*/
    public static final String IFLYTEK_APP_ID = "/Iflytek/AppId";//讯飞APPID
    public static final String IFLYTEK_SHOW_LOG = "/Iflytek/ShowLog";//显示讯飞LOG信息

    /** 云知声语音服务设置值*/
    public static final String UNISOUND_APP_KEY = "/Unisound/AppKey";
    /**
     * Key and secret form the credential pair for this vendor, next to its log switch.
     */
    public static final String UNISOUND_APP_SECRET= "/Unisound/AppSecret";
    public static final String UNISOUND_SHOW_LOG = "/Unisound/ShowLog";//显示云知声LOG信息

    /** 通用设置值*/
    public static final String COMMON_NET_CONNECT_TIME_OUT = "/Common/Net/ConnectTimeOut";
    public static final String COMMON_NET_READ_TIME_OUT = "/Common/Net/ReadTimeOut";
    public static final String COMMON_NET_WRITE_TIME_OUT = "/Common/Net/WriteTimeOut";
    /**
     * Names the character set setting under the common group, separate from any one vendor.
     */
    public static final String COMMON_STRING_CHARSET = "/Common/StringCharset";
}

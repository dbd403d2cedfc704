/*
 * Names, as strings, the abilities an action driver can provide and the commands and callback
 * events each ability uses, grouped by ability. Values repeat across groups, for example "start",
 * "stop" and "getExternalAudioStream", so an event name only identifies an action together with
 * its ability. EVENT_ON_ERROR is shared by every ability. The fields are public static but not
 * final, so any code can reassign them at run time, and they cannot serve as case labels in a
 * switch. The three STATE values describe player states rather than events, even though they also
 * begin with "on".
 */
package com.dravavio.define;

/**
 * ActionDriver动作定义
 */
public class ActionDefine {
    // 语音识别能力
    public static String ABILITY_ASR = "ASR";
    // 音频播放能力
    public static String ABILITY_AUDIO_PLAY = "AudioPlay";
    // 环境录音能力
    public static String ABILITY_AUDIO_RECORD = "AudioRecord";
    // 语义理解能力
    public static String ABILITY_NLU = "NLU";
    // 语音合成能力
    public static String ABILITY_TTS = "TTS";
    // 语音唤醒能力
    public static String ABILITY_WAKEUP = "Wakeup";

    // 启动ASR服务，onRecognizeBegin代表识别开始，onRecognizePartial代表识别中，
    // onRecognizeResult代表识别结束，onVolume代表音量发生变化，onError代表发生错误
    public static String EVENT_ASR_START = "start";
    // 停止ASR
    public static String EVENT_ASR_STOP = "stop";
    /**
     * Its value "sub" is the only ASR command besides start and stop defined here.
     */
    public static String EVENT_ASR_SUB = "sub";
    // ASR onSpeechBegin 事件，表示VAD 开始录音
    public static String EVENT_ASR_ON_SPEECH_BEGIN = "onSpeechBegin";
    // ASR onSpeechEnd 事件，表示VAD 结束录音
    public static String EVENT_ASR_ON_SPEECH_END = "onSpeechEnd";
    // 外接音频数据时，获取音频流
    public static String EVENT_ASR_GET_EXTERNAL_AUDIO_STREAM = "getExternalAudioStream";
    // ASR 识别开始事件
    public static String EVENT_ASR_ON_RECOGNIZE_BEGIN = "onRecognizeBegin";
    // ASR 部分结果事件
    public static String EVENT_ASR_ON_RECOGNIZE_PARTIAL = "onRecognizePartial";
    // ASR 结果事件
    public static String EVENT_ASR_ON_RECOGNIZE_RESULT = "onRecognizeResult";
    // 音量变化事件
    public static String EVENT_ASR_ON_VOLUME = "onVolume";

    // 获取录音文件流
    public static String EVENT_AUDIO_RECORD_GET_AUDIO_STREAM = "getAudioStream";
    // 录音事件开始
    public static String EVENT_AUDIO_RECORD_ON_RECORD_BEGIN = "onRecordBegin";
    // 录音事件结束
    public static String EVENT_AUDIO_RECORD_ON_RECORD_END = "onRecordEnd";
    // 开始录音
    public static String EVENT_AUDIO_RECORD_START = "start";
    // 停止录音
    public static String EVENT_AUDIO_RECORD_STOP = "stop";

    // 播放音频文件
    public static String EVENT_AUDIO_PLAY_START = "start";
    // 停止音频播放
    public static String EVENT_AUDIO_PLAY_STOP = "stop";
    // 设置需要播放的音频链接或文件地址
    public static String EVENT_AUDIO_PLAY_SET_URL = "setUrl";
    // 跳转播放地址到指定位置
    public static String EVENT_AUDIO_PLAY_SEEK_TO = "seekTo";
    // 暂停播放音频
    public static String EVENT_AUDIO_PLAY_PAUSE = "pause";

    // 音频准备完毕事件
    public static String EVENT_AUDIO_PLAY_ON_PREPARED = "onPrepared";
    // 音频播放进度事件
    public static String EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS = "onPlayingProgress";
    // 音频缓存进度事件
    public static String EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS = "onBufferingProgress";
    // 播放开始事件
    public static String EVENT_AUDIO_PLAY_ON_PLAY_BEGIN = "onPlayBegin";
    // 播放结束事件
    public static String EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE = "onPlayComplete";
    // 播放状态改变
    public static String EVENT_AUDIO_PLAY_ON_STATE_CHANGED = "onStateChanged";

    // 播放器状态
    public static String STATE_ON_READY= "onReady";//播放器准备完毕时的状态
    /**
     * Buffering and playing are states, kept apart from the onBufferingProgress and
     * onPlayingProgress events, which report progress.
     */
    public static String STATE_ON_BUFFERING = "onBuffering";//播放器播放时缓冲中状态
    public static String STATE_ON_PLAYING = "onPlaying";//播放器正常播放状态

    // 自然语言理解
    public static String EVENT_NLU_UNDERSTAND_BY_TEXT = "understandByText";
    // 取消理解
    public static String EVENT_NLU_CANCEL_UNDERSTAND = "cancelUnderstand";
    // 事件NLU开始事件
    public static String EVENT_NLU_ON_UNDERSTAND_BEGIN = "onUnderstandBegin";
    // 事件NLU理解结果
    public static String EVENT_NLU_ON_UNDERSTAND_RESULT = "onUnderstandResult";


    // 启动TTS服务，返回结果通过onSynthesisBegin，onSynthesisResult，onError
    public static String EVENT_TTS_START = "start";
    // 停止TTS服务
    public static String EVENT_TTS_STOP = "stop";
    // TTS 合成开始事件
    public static String EVENT_TTS_ON_SYNTHESIS_BEGIN = "onSynthesisBegin";
    // TTS 合成结果事件
    public static String EVENT_TTS_ON_SYNTHESIS_RESULT = "onSynthesisResult";

    // 开始唤醒
    public static String EVENT_WAKEUP_START = "start";
    // 终止唤醒
    public static String EVENT_WAKEUP_STOP = "stop";
    // 获取外部音频流
    public static String EVENT_WAKEUP_GET_EXTERNAL_AUDIO_STREAM = "getExternalAudioStream";
    // WakeUp 开始唤醒事件
    public static String EVENT_WAKEUP_ON_WAKE_BEGIN = "onWakeBegin";
    // WakeUp 唤醒结束事件
    public static String EVENT_WAKEUP_ON_WAKE_END = "onWakeEnd";
    // WakeUp 唤醒结果事件
    public static String EVENT_WAKEUP_ON_WAKE_RESULT = "onWakeResult";



    // 错误事件
    public static String EVENT_ON_ERROR = "onError";



}

/*
 * Shared strings used by the abstract actions: ability names returned by getAbility, event names
 * matched in onEvent, and the names of events sent back. Several strings repeat across abilities,
 * such as "start" and "stop", so an event name alone does not identify its target; the receiving
 * action's own onEvent decides. The class is package-private, so only classes in this package can
 * reach these fields.
 */
package com.dravavio.abstractaction;

class EngineActionConstants {

    //各能力通用错误码
    public static final String ERROR_CODE_NETWORK = "NetWorkError";

    //各能力能力名称
    public static String ABILITY_AUDIO_RECORD = "AudioRecord";
    /**
     * Apart from the error code above, these fields are not final, so an assignment anywhere in
     * the package changes the value every action compares against.
     */
    public static String ABILITY_AUDIO_PLAY = "AudioPlay";
    public static String ABILITY_ASR = "ASR";
    public static String ABILITY_PASSIVE_ASR = "PassiveASR";
    public static String ABILITY_TTS = "TTS";
    public static String ABILITY_AUDIO_AEC = "AEC";
    public static String ABILITY_WAKEUP = "Wakeup";

    //各能力的输入输出协议
    public static String PROTOCOL_EVENT_START = "start";
    /**
     * Matched by StreamProtocolAction; these are the same strings as the AudioRecord start and
     * stop events below.
     */
    public static String PROTOCOL_EVENT_STOP = "stop";

    //AudioRecord事件
    public static String EVENT_AUDIO_RECORD_START = "start";
    public static String EVENT_AUDIO_RECORD_STOP = "stop";

    //AudioPlay事件
    public static String EVENT_AUDIO_PLAY_PREPARE = "prepare";
    /**
     * "start" also names the ASR, wakeup and TTS start events. Each action compares only inside
     * its own onEvent, so the shared value does not cross abilities.
     */
    public static String EVENT_AUDIO_PLAY_START = "start";
    public static String EVENT_AUDIO_PLAY_PAUSE = "pause";
    public static String EVENT_AUDIO_PLAY_STOP = "stop";
    public static String EVENT_AUDIO_PLAY_SEEK_TO = "seekTo";
    public static String EVENT_AUDIO_PLAY_SET_VOLUME = "setVolume";

    public static String EVENT_AUDIO_PLAY_ON_PREPARED = "onPrepared";
    public static String EVENT_AUDIO_PLAY_ON_STATE_CHANGED = "onStateChanged";
    public static String EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS = "onBufferingProgress";
    public static String EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS = "onPlayingProgress";
    public static String EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE = "onPlayComplete";

    //ASR事件
    public static String EVENT_ASR_START = "start";
    public static String EVENT_ASR_SUB = "sub";
    public static String EVENT_ASR_STOP = "stop";
    public static String EVENT_ASR_UPDATE_LEXICON = "updateLexicon";

    /**
     * PassiveASRAction sends these same strings for speech end, partial and final results. The two
     * kinds differ in how they arrive: ASR uses receive with a message ID, passive ASR uses report
     * with ability and name.
     */
    public static String EVENT_ASR_ON_SPEECH_BEGIN = "onSpeechBegin";
    public static String EVENT_ASR_ON_VOLUME = "onVolume";
    public static String EVENT_ASR_ON_SPEECH_END = "onSpeechEnd";
    public static String EVENT_ASR_ON_RECOGNIZE_PARTIAL = "onRecognizePartial";
    public static String EVENT_ASR_ON_RECOGNIZE_RESULT = "onRecognizeResult";

    //PassiveASR事件
    public static String EVENT_PASSIVE_ASR_START_LISTENER = "startListener";
    public static String EVENT_PASSIVE_ASR_STOP_LISTENER = "stopListener";

    public static String EVENT_PASSIVE_ASR_TRIGGER_START = "triggerStart";
    public static String EVENT_PASSIVE_ASR_TRIGGER_SUB = "triggerSub";
    public static String EVENT_PASSIVE_ASR_TRIGGER_STOP = "triggerStop";

    public static String EVENT_PASSIVE_ASR_ON_START = "onStart";
    /**
     * These strings equal the ASR ones above, so either set of constants produces the same event
     * names.
     */
    public static String EVENT_PASSIVE_ASR_ON_SPEECH_BEGIN = "onSpeechBegin";
    public static String EVENT_PASSIVE_ASR_ON_VOLUME = "onVolume";
    public static String EVENT_PASSIVE_ASR_ON_SPEECH_END = "onSpeechEnd";
    public static String EVENT_PASSIVE_ASR_ON_RECOGNIZE_PARTIAL = "onRecognizePartial";
    public static String EVENT_PASSIVE_ASR_ON_RECOGNIZE_RESULT = "onRecognizeResult";
    public static String EVENT_PASSIVE_ASR_ON_SUB = "onSub";
    public static String EVENT_PASSIVE_ASR_ON_STOP = "onStop";

    //Wake事件
    public static String EVENT_WAKEUP_START = "start";
    public static String EVENT_WAKEUP_ON_WAKE = "onWake";
    public static String EVENT_WAKEUP_STOP = "stop";

    //TTS事件
    public static String EVENT_TTS_START = "start";
    public static String EVENT_TTS_ON_SYNTHESIS_RESULT = "onSynthesisResult";
    public static String EVENT_TTS_STOP = "stop";

    //通用能力事件
    public static String EVENT_INIT = "init";
    public static String EVENT_RELEASE = "release";

    //通用结果事件
    public static String EVENT_ON_SUCCESS = "OnSuccess";
    /**
     * Every error helper in this package sends this event with a four-string array as data. The
     * success event above begins with an upper-case letter, so matches on it must use that exact
     * case.
     */
    public static String EVENT_ON_ERROR = "onError";


    //各能力状态
    public static String STATE_ON_READY = "onReady";
    public static String STATE_ON_PLAYING = "onPlaying";
    public static String STATE_ON_BUFFERING = "onBuffering";


}

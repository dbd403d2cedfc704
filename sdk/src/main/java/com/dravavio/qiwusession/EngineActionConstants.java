/*
 * Ability and event names exchanged with the action layer, grouped by ability. Event names are
 * unique only within one ability, since each send carries the ability name with the event. For
 * example, start serves ASR, TTS, playback, recording and the stream abilities, and the ASR and
 * passive ASR callback names are identical strings. Matching uses equals, so case matters.
 */
package com.dravavio.qiwusession;

class EngineActionConstants {

  // global
  public static String EVENT_INIT = "init";
  /**
   * Sent with no payload by BaseActionMapping's init and release.
   */
  public static String EVENT_RELEASE = "release";

  // common capability
  public static String EVENT_ON_ERROR = "onError";
  /**
   * The ASR, playback and recording mappings all check the error name and decode its payload
   * through Utils.convertToErrorInfo. This success name starts with a capital letter and must
   * match exactly.
   */
  public static String EVENT_ON_SUCCESS = "OnSuccess";

  // asr
  public static String ABILITY_ASR = "ASR";
  /**
   * Requests sent to the ASR ability; the on names below are what it reports back.
   */
  public static String EVENT_ASR_START = "start";
  public static String EVENT_ASR_STOP = "stop";
  public static String EVENT_ASR_SUB = "sub";
  public static String EVENT_ASR_ON_SPEECH_BEGIN = "onSpeechBegin";
  public static String EVENT_ASR_ON_VOLUME = "onVolume";
  public static String EVENT_ASR_ON_SPEECH_END = "onSpeechEnd";
  public static String EVENT_ASR_ON_RECOGNIZE_PARTIAL = "onRecognizePartial";
  public static String EVENT_ASR_ON_RECOGNIZE_RESULT = "onRecognizeResult";
  public static String EVENT_ASR_UPDATE_LEXICON = "updateLexicon";

  // passive asr
  public static String ABILITY_PASSIVE_ASR = "PassiveASR";
  /**
   * Passive ASR has its own listener and trigger requests plus start, stop and sub notifications.
   */
  public static String EVENT_PASSIVE_ASR_START_LISTENER = "startListener";
  public static String EVENT_PASSIVE_ASR_STOP_LISTENER = "stopListener";
  public static String EVENT_PASSIVE_ASR_TRIGGER_START = "triggerStart";
  public static String EVENT_PASSIVE_ASR_TRIGGER_STOP = "triggerStop";
  public static String EVENT_PASSIVE_ASR_TRIGGER_SUB = "triggerSub";
  public static String EVENT_PASSIVE_ASR_ON_START = "onStart";
  public static String EVENT_PASSIVE_ASR_ON_STOP = "onStop";
  public static String EVENT_PASSIVE_ASR_ON_SUB = "onSub";
  public static String EVENT_PASSIVE_ASR_ON_SPEECH_BEGIN = "onSpeechBegin";
  public static String EVENT_PASSIVE_ASR_ON_VOLUME = "onVolume";
  public static String EVENT_PASSIVE_ASR_ON_SPEECH_END = "onSpeechEnd";
  public static String EVENT_PASSIVE_ASR_ON_RECOGNIZE_PARTIAL = "onRecognizePartial";
  public static String EVENT_PASSIVE_ASR_ON_RECOGNIZE_RESULT = "onRecognizeResult";

  // tts
  public static String ABILITY_TTS = "TTS";
  public static String EVENT_TTS_START = "start";
  public static String EVENT_TTS_STOP = "stop";
  public static String EVENT_TTS_ON_SYNTHESIS_RESULT = "onSynthesisResult";

  // audio play
  public static String ABILITY_AUDIO_PLAY = "AudioPlay";
  public static String EVENT_AUDIO_PLAY_PREPARE = "prepare";
  public static String EVENT_AUDIO_PLAY_START = "start";
  public static String EVENT_AUDIO_PLAY_PAUSE = "pause";
  public static String EVENT_AUDIO_PLAY_STOP = "stop";
  public static String EVENT_AUDIO_PLAY_SEEK_TO = "seekTo";
  public static String EVENT_AUDIO_PLAY_SET_VOLUME = "setVolume";
  public static String EVENT_AUDIO_PLAY_ON_STATE_CHANGED = "onStateChanged";
  /**
   * State values rather than event names; the playback mapping compares none of them and passes
   * the state string through unchanged.
   */
  public static String STATE_ON_READY = "onReady";
  public static String STATE_ON_BUFFERING = "onBuffering";
  public static String STATE_ON_PLAYING = "onPlaying";
  public static String EVENT_AUDIO_PLAY_ON_PREPARED = "onPrepared";
  public static String EVENT_AUDIO_PLAY_ON_BUFFERING_PROGRESS = "onBufferingProgress";
  public static String EVENT_AUDIO_PLAY_ON_PLAYING_PROGRESS = "onPlayingProgress";
  public static String EVENT_AUDIO_PLAY_ON_PLAY_COMPLETE = "onPlayComplete";

  // audio record
  public static String ABILITY_AUDIO_RECORD = "AudioRecord";
  public static String EVENT_AUDIO_RECORD_START = "start";
  public static String EVENT_AUDIO_RECORD_STOP = "stop";

  // audio aec
  public static String ABILITY_AUDIO_AEC = "AEC";
  /**
   * The recording mapping sends these names rather than the audio record pair; both pairs hold the
   * same strings, so the ability receives the same event either way.
   */
  public static String PROTOCOL_EVENT_START = "start";
  public static String PROTOCOL_EVENT_STOP = "stop";

  // wakeup
  public static String ABILITY_WAKEUP = "Wakeup";
  public static String EVENT_WAKEUP_START = "start";
  public static String EVENT_WAKEUP_STOP = "stop";
  public static String EVENT_WAKEUP_ON_WAKE = "onWake";

}

/*
 * Adapts a speech recognition engine to the action framework. onEvent turns incoming event strings
 * into calls to the four abstract hooks, and subclasses report progress back through the dispatch
 * helpers. Each helper forwards to the ActionManager singleton, keyed by a message ID; the ID that
 * arrives with the start event is the one a subclass hands back. The result, error and lexicon
 * outcome helpers close the message with receiveComplete. Speech-begin, volume, speech-end and
 * partial events leave it open, so any number of them may precede the closing call.
 */
package com.dravavio.abstractaction;

import com.dravavio.action.Action;
import com.dravavio.action.ActionManager;
import com.dravavio.action.OutputPipeline;

import java.util.List;
import java.util.Map;

public abstract class ASRAction extends Action {

    /**
     * Key strings under a shared path prefix, published for code outside this class; nothing in
     * this class reads them.
     */
    public static final String QIWU_ASR_ENABLE_PTT = "/QiWu/ASR/EnablePTT";
    public static final String QIWU_ASR_VAD_BACK_TIME_OUT = "/QiWu/ASR/VadBackTimeOut";
    public static final String QIWU_ASR_VAD_FRONT_TIME_OUT = "/QiWu/ASR/VadFrontTimeOut";


    @Override
    public Object onEvent(String event, Object data, String id) {
        // The constant sits on the left of equals, so a null event matches no branch. Unknown
        // events are ignored, and null is returned for every event.
        if (EngineActionConstants.EVENT_ASR_START.equals(event)) {
            // data is passed through untyped, so the subclass decides what start parameters it
            // accepts.
            start(id, data);
        } else if (EngineActionConstants.EVENT_ASR_SUB.equals(event)) {
            sub();
        } else if (EngineActionConstants.EVENT_ASR_STOP.equals(event)) {
            stop();
        } else if (EngineActionConstants.EVENT_ASR_UPDATE_LEXICON.equals(event)) {
            // The cast checks only that data is a Map. A non-Map value throws ClassCastException
            // here, while wrong key or element types surface later inside the subclass.
            updateLexicon((Map<String, List<String>>) data, id);
        }
        return null;
    }

    @Override
    public String getAbility() {
        return EngineActionConstants.ABILITY_ASR;
    }

    @Override
    public OutputPipeline createOutputPipeline() {
        return null;
    }

    protected abstract void start(String id, Object params);

    protected abstract void sub();

    protected abstract void stop();

    protected abstract void updateLexicon(Map<String, List<String>> map, String id);

    /**
     * 派发用户开始说话事件
     */
    protected void dispatchOnSpeechBegin(String MessageID) {
        ActionManager.getInstance().receive(MessageID, EngineActionConstants.EVENT_ASR_ON_SPEECH_BEGIN, null);
    }

    /**
     * 派发当前音量
     */
    protected void dispatchOnVolume(String MessageID, int volume) {
        ActionManager.getInstance().receive(MessageID, EngineActionConstants.EVENT_ASR_ON_VOLUME, volume);
    }

    /**
     * 派发用户结束说话事件
     */
    protected void dispatchOnSpeechEnd(String MessageID) {
        ActionManager.getInstance().receive(MessageID, EngineActionConstants.EVENT_ASR_ON_SPEECH_END, null);
    }

    /**
     * 派发语音识别中间结果
     */
    protected void dispatchOnRecognizePartial(String MessageID, String result) {
        ActionManager.getInstance().receive(MessageID, EngineActionConstants.EVENT_ASR_ON_RECOGNIZE_PARTIAL, result);
    }

    /**
     * 派发语音识别最终、完整结果
     */
    protected void dispatchOnRecognizeResult(String messageID, String result) {
        ActionManager.getInstance().receive(messageID, EngineActionConstants.EVENT_ASR_ON_RECOGNIZE_RESULT, result);
        // The result is sent before the message is closed, so listeners receive the text while the
        // ID is still open.
        ActionManager.getInstance().receiveComplete(messageID);
    }

    /**
     * 派发语音识别错误
     */
    protected void dispatchOnRecognizeError(String messageID,
                                            String errorCode,
                                            String errorMessage,
                                            String errorReason,
                                            String errorCategory) {
        // The array order is code, message, reason, category. AudioRecordAction and
        // PassiveASRAction instead put category first, so receivers must know which action sent
        // it.
        ActionManager.getInstance().receive(messageID,
                EngineActionConstants.EVENT_ON_ERROR,
                new String[]{errorCode, errorMessage, errorReason, errorCategory});
        ActionManager.getInstance().receiveComplete(messageID);
    }

    /**
     * 派发热词更新成功
     */
    protected void dispatchOnUpdateLexiconSuccess(String messageID) {
        // Success carries no data; only the event name and the receiveComplete that follows tell
        // listeners the lexicon update finished.
        ActionManager.getInstance().receive(messageID, EngineActionConstants.EVENT_ON_SUCCESS, null);
        ActionManager.getInstance().receiveComplete(messageID);
    }

    /**
     * 派发热词更新错误
     */
    protected void dispatchOnUpdateLexiconError(String messageID,
                                                String errorCode,
                                                String errorMessage,
                                                String errorReason,
                                                String errorCategory) {
        ActionManager.getInstance().receive(messageID,
                EngineActionConstants.EVENT_ON_ERROR,
                new String[]{errorCode, errorMessage, errorReason, errorCategory});
        ActionManager.getInstance().receiveComplete(messageID);
    }

}

/*
 * Starts and stops the recording ability and hands out its raw audio input stream. isWorking
 * follows the start and stop calls made through this helper, which lets AudioRecordManager avoid
 * sending duplicate start or stop events.
 */
package com.dravavio.qiwusession;

import com.dravavio.define.ActionDefine;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecordHelper extends BaseHelper {

    AtomicBoolean isWorking = new AtomicBoolean(false);


    public AudioRecordHelper(HelperOwnerBehavior helperOwner) {
        super(helperOwner);
    }

    /**
     * compareAndSet leaves the flag alone if it is already true, but the start event is still sent
     * on every call.
     */
    public void start() {
        isWorking.compareAndSet(false, true);
        send(ActionDefine.ABILITY_AUDIO_RECORD, ActionDefine.EVENT_AUDIO_RECORD_START, null);
    }

    public void stop() {
        isWorking.compareAndSet(true, false);
        send(ActionDefine.ABILITY_AUDIO_RECORD, ActionDefine.EVENT_AUDIO_RECORD_STOP, null);
    }

    public boolean isWorking() {
        return isWorking.get();
    }

    /**
     * Each call sends a new request to the recording ability. AudioRecordManager makes this call
     * once, when its thread starts.
     */
    public InputStream getAudioStream() {
        return (InputStream) send(ActionDefine.ABILITY_AUDIO_RECORD, ActionDefine.EVENT_AUDIO_RECORD_GET_AUDIO_STREAM, null);
    }

}

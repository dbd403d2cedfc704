/*
 * Maps recording commands from onEvent onto the abstract start, stop and getAudioStream hooks. It
 * reports record begin, record end and errors through the ActionManager singleton, tagged with the
 * audio-record ability and getName().
 */
package com.dravavio.abstractactiondriver;

import com.dravavio.actionmanager.ActionDriver;
import com.dravavio.actionmanager.ActionManager;
import com.dravavio.define.ActionDefine;
import com.dravavio.qiwuentity.Error;

import java.io.InputStream;

public abstract class AudioRecordActionDriver extends ActionDriver {

    @Override
    public String[] getAbility() {
        return new String[]{ActionDefine.ABILITY_AUDIO_RECORD};
    }

    /**
     * Only the stream request returns something: the InputStream from getAudioStream is handed
     * back to the caller for reading. Start, stop, null and unknown events return null.
     */
    @Override
    public Object onEvent(String event, Object data, String extra) {
        if (ActionDefine.EVENT_AUDIO_RECORD_START.equals(event)) {
            start();
        } else if (ActionDefine.EVENT_AUDIO_RECORD_STOP.equals(event)) {
            stop();
        } else if (ActionDefine.EVENT_AUDIO_RECORD_GET_AUDIO_STREAM.equals(event)) {
            return getAudioStream();
        }
        return null;
    }

    protected abstract void start();

    protected abstract void stop();

    protected abstract InputStream getAudioStream();

    protected void dispatchOnRecordBegin() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_RECORD, getName(),
                ActionDefine.EVENT_AUDIO_RECORD_ON_RECORD_BEGIN, null);
    }

    protected void dispatchOnRecordEnd() {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_RECORD, getName(),
                ActionDefine.EVENT_AUDIO_RECORD_ON_RECORD_END, null);
    }

    protected void dispatchOnError(Error error) {
        ActionManager.getInstance().report(ActionDefine.ABILITY_AUDIO_RECORD, getName(),
                ActionDefine.EVENT_ON_ERROR, error);
    }
}

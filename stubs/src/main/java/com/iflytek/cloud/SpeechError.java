// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served): an engine error.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /**
     * No speech was heard.
     */
    public static final int ERROR_NO_SPEECH = 10118;
    /**
     * The microphone could not be opened.
     */
    public static final int ERROR_AUDIO_RECORD = 20006;

    private final int errorCode;
    private final String errorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return errorDescription + "(错误码:" + errorCode + ")";
    }
}

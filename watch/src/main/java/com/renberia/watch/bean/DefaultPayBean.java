/*
 * Holds a playback reply: a main link, an audio link, a play mode, a size, and start and end
 * positions. All of them are strings, so callers must parse them before doing any arithmetic.
 */
package com.renberia.watch.bean;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class DefaultPayBean implements Serializable {
    private String audioUrl;
    private String endPos;
    private String mainUrl;
    private String playMode;
    private String size;
    /**
     * startPos and endPos arrive as text, and a missing key leaves them null rather than zero.
     */
    private String startPos;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getEndPos() {
        return endPos;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getPlayMode() {
        return playMode;
    }

    public String getSize() {
        return size;
    }

    public String getStartPos() {
        return startPos;
    }

    public static class NextAccountTokenDTO implements Serializable {
        private String accessToken;
        private String tokenType;

        public String getAccessToken() {
            return accessToken;
        }

        public String getTokenType() {
            return tokenType;
        }
    }
}

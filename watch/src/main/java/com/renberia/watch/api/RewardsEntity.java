package com.renberia.watch.api;

import java.io.Serializable;

/**
 * JSON bean (Gson) of the QiWu back end.
 */
public class RewardsEntity implements Serializable {
    private String audio_url;
    private String video_url;

    public String getAudio_url() {
        return audio_url;
    }

    public String getVideo_url() {
        return video_url;
    }
}

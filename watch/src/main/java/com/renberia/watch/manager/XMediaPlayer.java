/*
 * Extends MediaPlayer only to carry a list of paths, a single path and a VoiceEntity alongside
 * playback; the accessors store and return these values as given, without checks.
 */
package com.renberia.watch.manager;

import android.media.MediaPlayer;

import com.renberia.watch.entity.VoiceEntity;

import java.util.List;

public class XMediaPlayer extends MediaPlayer {
    private List<String> mPaths;

    private String mPath;

    private VoiceEntity mVoiceEntity;

    public List<String> getPaths() {
        return mPaths;
    }

    public void setPaths(List<String> paths) {
        mPaths = paths;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public VoiceEntity getVoiceEntity() {
        return mVoiceEntity;
    }

    public void setVoiceEntity(VoiceEntity voiceEntity) {
        mVoiceEntity = voiceEntity;
    }
}

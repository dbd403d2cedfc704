/*
 * Carries a request to recognise speech from an audio source, holding an id, a path, a pause time,
 * an audio format and a listener, and moves it between processes as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order: id, path, vadPauseTime, audioType.
 * The listener is never written, so a copy rebuilt from a Parcel always has a null listener.
 */
package com.quavador.integrate.contract.professional.speech;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quavador.integrate.contract.professional.speech.listener.AsrListener;

/**
 * <ul>
 * <li><b>Description:</b> 待识别音频</li>
 * </ul>
 */

public class TriggerAsrIntent implements Parcelable {
    private String id;
    private String path;
    private long vadPauseTime;
    private AsrListener listener;
    private String audioType;

    protected TriggerAsrIntent(Parcel in) {
        id = in.readString();
        path = in.readString();
        vadPauseTime = in.readLong();
        audioType = in.readString();
        // An empty format, or the literal text "null" in any case, falls back to mp3; for example,
        // a sender that wrote String.valueOf of a null value ends up with "mp3" here.
        if(TextUtils.isEmpty(this.audioType) || "null".equalsIgnoreCase(this.audioType)){
            audioType = AudioType.MP3.getValue();
        }
    }

    @Override
    public String toString() {
        return "TriggerAsrIntent{" +
                "id='" + id + '\'' +
                ", path='" + path + '\'' +
                ", vadPauseTime=" + vadPauseTime +
                ", listener=" + listener +
                ", audioType=" + audioType +
                '}';
    }

    /**
     * Formats sent in the audioType string; getValue gives the lower-case text that is stored in
     * that field.
     */
    public enum AudioType{
        MP3("mp3"),
        PCM("pcm"),
        UNKNOWN("unknown");

        String value;
        AudioType(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final Creator<TriggerAsrIntent> CREATOR = new Creator<TriggerAsrIntent>() {
        @Override
        public TriggerAsrIntent createFromParcel(Parcel in) {
            return new TriggerAsrIntent(in);
        }

        @Override
        public TriggerAsrIntent[] newArray(int size) {
            return new TriggerAsrIntent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        dest.writeLong(vadPauseTime);
        dest.writeString(audioType);
    }
}

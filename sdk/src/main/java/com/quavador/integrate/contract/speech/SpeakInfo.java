/*
 * Carries one text-to-speech request with its id, text, priority, audio focus type and output
 * flag, and passes it across processes as a Parcelable. The listener stays local: it is not
 * written to the Parcel, so a rebuilt copy has a null listener.
 */
package com.quavador.integrate.contract.speech;

import android.media.AudioManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavador.integrate.contract.speech.listener.SpeakListener;

public class SpeakInfo implements Parcelable {

    /**
     * Picks exclusive transient audio focus on API level 19 and above, and plain transient focus
     * below that level, where the exclusive constant does not exist.
     */
    public static final int SDK_FLAGS = Build.VERSION.SDK_INT >= 19 ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT;

    /**
     * Marks a request with no text; its value is null, not an empty string.
     */
    public static final String EMPTY_TEXT = null;

    private String id;
    private String text;
    private int priority;
    private int audioFocusType;
    private SpeakListener listener;
    private boolean isOutput;

    protected SpeakInfo(Parcel in) {
        id = in.readString();
        text = in.readString();
        priority = in.readInt();
        audioFocusType = in.readInt();
        // The boolean travels as an int, with 1 meaning true and any other value false;
        // writeToParcel writes only 1 or 0.
        isOutput = (in.readInt() == 1);
    }

    public String getId() {
        return id;
    }

    public SpeakListener getListener() {
        return listener;
    }

    @Override
    public String toString() {
        return "SpeakInfo{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", priority=" + priority +
                ", audioFocusType=" + audioFocusType +
                ", listener=" + listener +
                ", isOutput=" + isOutput +
                '}';
    }

    public static final Creator<SpeakInfo> CREATOR = new Creator<SpeakInfo>() {
        @Override
        public SpeakInfo createFromParcel(Parcel in) {
            return new SpeakInfo(in);
        }

        @Override
        public SpeakInfo[] newArray(int size) {
            return new SpeakInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeInt(priority);
        dest.writeInt(audioFocusType);
        dest.writeInt(isOutput ? 1 : 0);
    }
}

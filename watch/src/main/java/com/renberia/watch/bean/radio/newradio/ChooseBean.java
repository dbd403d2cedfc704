/*
 * Carries one selectable option (display text, label, image, key, integer value, play URL and
 * speaker) and passes it between Android components as a Parcelable. The Parcel constructor reads
 * the fields back in the same order that writeToParcel writes them. CREATOR is how the platform
 * rebuilds single instances and arrays of them.
 */
package com.renberia.watch.bean.radio.newradio;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseBean implements Parcelable {

    public String text;
    public String label;
    public String image;
    public String key;
    public int value;
    public String playUrl;
    public String speaker;

    /**
     * Sets only text and label, so image, key, playUrl and speaker stay null and value stays 0
     * until a setter assigns them.
     */
    public ChooseBean(String text, String label) {
        this.text = text;
        this.label = label;
    }

    // Parcelable 实现方法
    protected ChooseBean(Parcel in) {
        // Reads must follow the write order exactly (text, label, image, key, value, playUrl,
        // speaker), or one field's data lands in another.
        text = in.readString();
        label = in.readString();
        image = in.readString();
        key = in.readString();
        value = in.readInt();
        playUrl = in.readString();
        speaker = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(label);
        dest.writeString(image);
        dest.writeString(key);
        // value is the only int, so it must stay in the fifth slot to match readInt in the Parcel
        // constructor.
        dest.writeInt(value);
        dest.writeString(playUrl);
        dest.writeString(speaker);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<ChooseBean> CREATOR = new Creator<ChooseBean>() {
        @Override
        public ChooseBean createFromParcel(Parcel in) {
            return new ChooseBean(in);
        }

        @Override
        public ChooseBean[] newArray(int size) {
            return new ChooseBean[size];
        }
    };

    // getter 和 setter
    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String toString() {
        return "ChooseBean{" +
                "text='" + text + '\'' +
                ", label='" + label + '\'' +
                ", image='" + image + '\'' +
                ", key='" + key + '\'' +
                ", value=" + value +
                ", playUrl='" + playUrl + '\'' +
                '}';
    }
}

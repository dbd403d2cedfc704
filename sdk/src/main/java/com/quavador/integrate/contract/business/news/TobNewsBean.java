/*
 * Carries now-playing media details (track, artist, album, image address, audio type, total
 * duration and two status strings) between processes as an Android Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR hands
 * that constructor to the framework when it unmarshals.
 */
package com.quavador.integrate.contract.business.news;

import android.os.Parcel;
import android.os.Parcelable;

public class TobNewsBean implements Parcelable {

    private String song; // 歌名
    private String singer; //歌手

    private String album; //专辑名字

    private String imageUrl; //图片地址

    private String audioType; //音频类型

    private int duration; //总时长

    private String isPlaying;

    private String isRunning;//app是否正在运行

    public TobNewsBean() {
    }

    /**
     * Reads must mirror writeToParcel field for field. Adding, removing or reordering a field on
     * one side only shifts every later value, so duration would be read from a string slot.
     */
    public TobNewsBean(Parcel in) {
        this.song = in.readString();
        this.singer = in.readString();
        this.album = in.readString();
        this.imageUrl = in.readString();
        this.audioType = in.readString();
        this.duration = in.readInt();
        this.isPlaying = in.readString();
        this.isRunning = in.readString();
    }

    public static final Creator<TobNewsBean> CREATOR = new Creator<TobNewsBean>() {
        @Override
        public TobNewsBean createFromParcel(Parcel in) {
            return new TobNewsBean(in);
        }

        @Override
        public TobNewsBean[] newArray(int size) {
            return new TobNewsBean[size];
        }
    };

    @Override
    public String toString() {
        // Builds JSON-like text by plain concatenation. Values are inserted as is, with no
        // escaping, and duration is quoted like the string fields.
        return "{\"song\":\"" + song + "\", "
                + "\"singer\":\"" + singer + "\", "
                + "\"album\":\"" + album + "\", "
                + "\"imageUrl\":\"" + imageUrl + "\", "
                + "\"audioType\":\"" + audioType + "\", "
                + "\"duration\":\"" + duration + "\", "
                + "\"isPlaying\":\"" + isPlaying + "\", "
                + "\"isRunning\":\"" + isRunning + "\", "
                + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(song);
        dest.writeString(singer);
        dest.writeString(album);
        dest.writeString(imageUrl);
        dest.writeString(audioType);
        dest.writeInt(duration);
        dest.writeString(isPlaying);
        dest.writeString(isRunning);
    }
}

/*
 * Story list entry that can travel both as Serializable and as an Android Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR lets
 * Android rebuild items from a Parcel through that constructor. Only workName and intro have
 * setters.
 */
package com.dravavio.storyapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 故事列表中的一项
 */
public class StoryListItem implements Serializable, Parcelable {
    private String workName;
    private String image;
    private List<String> labels;
    private String tipUrl;
    private String intro;
    private String gmtModified;
    private String authorName;
    private boolean workEndingFinished;
    private String aipioneerUsername;
    private int hot;
    private String tip;

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getImage() {
        return image;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getTipUrl() {
        return tipUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getAuthorName() {
        return authorName;
    }

    public boolean isWorkEndingFinished() {
        return workEndingFinished;
    }

    public String getAipioneerUsername() {
        return aipioneerUsername;
    }

    public int getHot() {
        return hot;
    }

    public String getTip() {
        return tip;
    }

    /**
     * Leaves every field null, false or 0; afterwards only workName and intro can be set.
     */
    public StoryListItem() {
    }

    protected StoryListItem(Parcel in) {
        workName = in.readString();
        image = in.readString();
        // createStringArrayList mirrors writeStringList, so a null labels list is written and read
        // back as null.
        labels = in.createStringArrayList();
        tipUrl = in.readString();
        intro = in.readString();
        gmtModified = in.readString();
        authorName = in.readString();
        // The boolean travels as one byte: true is written as 1, and any nonzero byte reads back
        // as true.
        workEndingFinished = in.readByte() != 0;
        aipioneerUsername = in.readString();
        hot = in.readInt();
        tip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; adding, removing or
        // reordering a field on one side alone shifts every later read.
        dest.writeString(workName);
        dest.writeString(image);
        dest.writeStringList(labels);
        dest.writeString(tipUrl);
        dest.writeString(intro);
        dest.writeString(gmtModified);
        dest.writeString(authorName);
        dest.writeByte((byte) (workEndingFinished ? 1 : 0));
        dest.writeString(aipioneerUsername);
        dest.writeInt(hot);
        dest.writeString(tip);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to unparcel items, so the name
     * must stay.
     */
    public static final Creator<StoryListItem> CREATOR = new Creator<StoryListItem>() {
        @Override
        public StoryListItem createFromParcel(Parcel in) {
            return new StoryListItem(in);
        }

        @Override
        public StoryListItem[] newArray(int size) {
            return new StoryListItem[size];
        }
    };
}

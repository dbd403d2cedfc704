/*
 * Describes a general wake-up word with its pinyin, threshold, greetings, a hide flag and a source
 * tag, and passes it across processes as a Parcelable. Identity for equals and hashCode rests on
 * pinyin, word and source only, so two entries that differ only in threshold, greetings or hide
 * flag count as the same word. Every constructor sets source to "ddsApi", but the Parcel form does
 * not carry source.
 */
package com.quavador.integrate.contract.speech;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

public class GeneralWakeUp implements Parcelable, Cloneable {

    private String word;
    private String pinyin;
    private String threshold;
    private String[] greetings;
    private boolean isHide;
    private String source;

    public GeneralWakeUp() {
        this.source = "ddsApi";
    }

    /**
     * Strips commas from word and pinyin and hides the entry by default, e.g. pinyin "ni hao,xiao
     * le" becomes "ni haoxiao le"; a null word or pinyin turns into an empty string.
     */
    public GeneralWakeUp(String word, String pinyin, String threshold, String[] greetings) {
        this(word == null ? "" : word.replace(",", ""),
                pinyin == null ? "" : pinyin.replace(",", ""), threshold, greetings, true);
    }

    /**
     * Stores the values exactly as given, with no comma removal and no null handling.
     */
    public GeneralWakeUp(String word, String pinyin, String threshold, String[] greetings, boolean isHide) {
        this.word = word;
        this.pinyin = pinyin;
        this.threshold = threshold;
        this.greetings = greetings;
        this.isHide = isHide;
        this.source = "ddsApi";
    }

    protected GeneralWakeUp(Parcel in) {
        // Reads in the order writeToParcel writes: word, pinyin, threshold, greetings, then the
        // hide flag.
        word = in.readString();
        pinyin = in.readString();
        threshold = in.readString();
        greetings = in.createStringArray();
        // The hide flag travels as the text "true" or "false"; any other text, including null,
        // reads as false.
        isHide = TextUtils.equals("true", in.readString());
    }

    public static final Creator<GeneralWakeUp> CREATOR = new Creator<GeneralWakeUp>() {
        @Override
        public GeneralWakeUp createFromParcel(Parcel in) {
            return new GeneralWakeUp(in);
        }

        @Override
        public GeneralWakeUp[] newArray(int size) {
            return new GeneralWakeUp[size];
        }
    };

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String[] getGreetings() {
        return greetings;
    }

    public void setGreetings(String[] greetings) {
        this.greetings = greetings;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(pinyin);
        dest.writeString(threshold);
        dest.writeStringArray(greetings);
        // Source is not written, so a copy rebuilt from a Parcel has a null source.
        dest.writeString(String.valueOf(isHide));
    }

    @Override
    public Object clone() {
        GeneralWakeUp commandWakeUp = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the greetings array with the
            // source.
            commandWakeUp = (GeneralWakeUp) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return commandWakeUp;
    }

    @Override
    public String toString() {
        return "GeneralWakeUp{" +
                "word='" + word + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", threshold='" + threshold + '\'' +
                ", greetings=" + Arrays.toString(greetings) +
                ", isHide=" + isHide +
                ", source='" + source + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GeneralWakeUp))
            return false;
        boolean result = false;
        GeneralWakeUp temp = (GeneralWakeUp) obj;
        if (TextUtils.equals(pinyin, temp.getPinyin())
                && TextUtils.equals(word, temp.getWord())
                && TextUtils.equals(source, temp.getSource())) {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects always produce the
        // same hash.
        return Arrays.hashCode(new Object[]{pinyin, word, source});
    }
}

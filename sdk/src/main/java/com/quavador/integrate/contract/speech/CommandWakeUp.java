/*
 * Holds one command wake-up word with its action, pinyin, threshold and optional greetings, and
 * passes it across processes as a Parcelable. Fields are written and read in the fixed order
 * action, word, pinyin, threshold, greetings, and a subclass appends its own fields after this
 * block.
 */
package com.quavador.integrate.contract.speech;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

public class CommandWakeUp implements Parcelable, Cloneable {

    private String action;
    private String word;
    private String pinyin;
    private String threshold;

    private String[] greetings;

    public CommandWakeUp(String action, String word, String pinyin, String threshold) {
        // When no action is given, the trimmed word is used instead, e.g. word " open " with a
        // null action gives action "open" while word keeps its spaces; word must then be non-null
        // or trim throws.
        this.action = TextUtils.isEmpty(action) ? word.trim() : action;
        this.word = word;
        this.pinyin = pinyin;
        this.threshold = threshold;
    }

    protected CommandWakeUp(Parcel in) {
        action = in.readString();
        word = in.readString();
        pinyin = in.readString();
        threshold = in.readString();

        this.greetings = in.createStringArray();
    }

    public static final Creator<CommandWakeUp> CREATOR = new Creator<CommandWakeUp>() {
        @Override
        public CommandWakeUp createFromParcel(Parcel in) {
            return new CommandWakeUp(in);
        }

        @Override
        public CommandWakeUp[] newArray(int size) {
            return new CommandWakeUp[size];
        }
    };

    public String getAction() {
        return action;
    }

    public String getWord() {
        return word;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getThreshold() {
        return threshold;
    }

    /**
     * Never returns null or an empty array: a null or zero-length greetings yields a one-element
     * array holding an empty string, so callers can always read index 0.
     */
    public String[] getGreetings() {
        return greetings == null || greetings.length <= 0 ? new String[]{""} : greetings;
    }

    /**
     * Returns this so the call can be chained after the constructor; the array is stored as given,
     * not copied.
     */
    public CommandWakeUp setGreetings(String[] greetings) {
        this.greetings = greetings;
        return this;
    }

    @Override
    public String toString() {
        return "CommandWakeUp{" +
                "action='" + action + '\'' +
                ", word='" + word + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", threshold='" + threshold + '\'' +
                ", greetings=" + Arrays.toString(greetings) +
                '}';
    }

    @Override
    public Object clone() {
        CommandWakeUp commandWakeUp = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the same greetings array with
            // the source.
            commandWakeUp = (CommandWakeUp) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return commandWakeUp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(word);
        dest.writeString(pinyin);
        dest.writeString(threshold);
        dest.writeStringArray(greetings);

    }
}

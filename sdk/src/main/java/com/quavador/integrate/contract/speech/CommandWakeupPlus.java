/*
 * Extends the command wake-up word with the package name it came from, keeping the parent's parcel
 * layout and appending fromPkg last.
 */
package com.quavador.integrate.contract.speech;

import android.os.Parcel;

import java.util.Arrays;

/**
 * 唤醒词，带来源信息
 */
public class CommandWakeupPlus extends CommandWakeUp {

    /**
     * 唤醒词来源包名
     */
    private String fromPkg;

    public CommandWakeupPlus(String action, String word, String pinyin, String threshold) {
        super(action, word, pinyin, threshold);
    }

    protected CommandWakeupPlus(Parcel in) {
        // The parent must read its fields first, because writeToParcel writes them before fromPkg.
        super(in);
        fromPkg = in.readString();
    }

    public static final Creator<CommandWakeupPlus> CREATOR = new Creator<CommandWakeupPlus>() {
        @Override
        public CommandWakeupPlus createFromParcel(Parcel in) {
            return new CommandWakeupPlus(in);
        }

        @Override
        public CommandWakeupPlus[] newArray(int size) {
            return new CommandWakeupPlus[size];
        }
    };

    public String getFromPkg() {
        return fromPkg;
    }

    public void setFromPkg(String fromPkg) {
        this.fromPkg = fromPkg;
    }

    @Override
    public String toString() {
        // Greetings are read through getGreetings, so a null array prints as [""] here rather than
        // null.
        return "CommandWakeUp{" +
                "action='" + getAction() + '\'' +
                ", word='" + getWord() + '\'' +
                ", pinyin='" + getPinyin() + '\'' +
                ", threshold='" + getThreshold() + '\'' +
                ", greetings=" + Arrays.toString(getGreetings()) +
                ", fromPkg='" + fromPkg + '\'' +
                '}';
    }

    @Override
    public Object clone() {
        CommandWakeupPlus commandWakeUp = null;
        // Object.clone copies the runtime class, so the parent's result is already a
        // CommandWakeupPlus and the cast holds; fromPkg is copied along with it.
        commandWakeUp = (CommandWakeupPlus) super.clone();
        return commandWakeUp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fromPkg);
    }
}

/*
 * Holds how key events are handled for a receiver: whether handling is on, whether it stays on in
 * the background, and a priority, passed across processes as a Parcelable.
 */
package com.quavador.integrate.contract.system.mmi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyEventStrategy implements Parcelable {

    /**
     * A strategy built with the no-argument constructor is enabled, not active in the background,
     * and has priority 1000.
     */
    private boolean enable = true; // 是否是打开状态
    private boolean backgroundEnable = false;
    /**
     * There is no getter for priority; it is exposed only through the Parcel and toString.
     */
    private int priority = 1000;

    public boolean isEnable() {
        return enable;
    }

    public boolean isBackgroundEnable() {
        return backgroundEnable;
    }

    protected KeyEventStrategy(Parcel in) {
        // Reads in the order writeToParcel writes: enable byte, background byte, priority int; a
        // non-zero byte means true.
        enable = in.readByte() != 0;
        backgroundEnable = in.readByte() != 0;
        priority = in.readInt();
    }

    public KeyEventStrategy() {
    }

    @Override
    public String toString() {
        return "KeyEventStrategy{" +
                "isEnable=" + enable +
                ", isBackgroundEnable=" + backgroundEnable +
                ", priority=" + priority +
                '}';
    }

    public static final Creator<KeyEventStrategy> CREATOR = new Creator<KeyEventStrategy>() {
        @Override
        public KeyEventStrategy createFromParcel(Parcel in) {
            return new KeyEventStrategy(in);
        }

        @Override
        public KeyEventStrategy[] newArray(int size) {
            return new KeyEventStrategy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (backgroundEnable ? 1 : 0));
        dest.writeInt(priority);
    }
}

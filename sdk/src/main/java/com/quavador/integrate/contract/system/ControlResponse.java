/*
 * Reports the outcome of a control call as a success flag plus an extra text, and passes it across
 * processes as a Parcelable.
 */
package com.quavador.integrate.contract.system;

import android.os.Parcel;
import android.os.Parcelable;

public class ControlResponse implements Parcelable {
    /**
     * Null, so callers comparing against NONE are testing for no response at all.
     */
    public static final ControlResponse NONE = null;
    /**
     * Not final, yet UNSUPPORTED copies this value when the class is initialised, so reassigning
     * it later leaves UNSUPPORTED's text unchanged.
     */
    public static String UNSUPPORTED_MESSAGE = "暂不支持此功能";
    public static final ControlResponse UNSUPPORTED = new ControlResponse(false, UNSUPPORTED_MESSAGE);
    private boolean success;
    private String extra;

    public ControlResponse(boolean isSuccess, String extra) {
        this.success = isSuccess;
        this.extra = extra;
    }

    protected ControlResponse(Parcel in) {
        // The flag is a single byte; any non-zero byte reads as true.
        success = in.readByte() != 0;
        extra = in.readString();
    }

    public static final Creator<ControlResponse> CREATOR = new Creator<ControlResponse>() {
        @Override
        public ControlResponse createFromParcel(Parcel in) {
            return new ControlResponse(in);
        }

        @Override
        public ControlResponse[] newArray(int size) {
            return new ControlResponse[size];
        }
    };

    public static ControlResponse ofResult(boolean success) {
        // Extra is an empty string rather than null, e.g. ofResult(true) yields success true with
        // extra "".
        return new ControlResponse(success, "");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ControlResponse{" +
                "isSuccess=" + success +
                ", extra='" + extra + '\'' +
                '}';
    }
}

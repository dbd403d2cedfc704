/*
 * Carries the result of a module binder lookup across processes: a response code, the module's
 * binder and the module name. The binder may be null when no binder is stored for the module. The
 * three fields are written to and read from a Parcel in one fixed order.
 */
package com.quavador.ipc.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取服务信息的返回数据
 */
public class AcquireResponse implements Parcelable {
    private int responseCode;
    private IBinder binder;

    private String moduleName;

    public int getResponseCode() {
        return responseCode;
    }

    public IBinder getBinder() {
        return binder;
    }

    /**
     * Parcelable requires this, so the receiving process can rebuild instances through the
     * protected Parcel constructor.
     */
    public static final Creator<AcquireResponse> CREATOR = new Creator<AcquireResponse>() {
        @Override
        public AcquireResponse createFromParcel(Parcel in) {
            return new AcquireResponse(in);
        }

        @Override
        public AcquireResponse[] newArray(int size) {
            return new AcquireResponse[size];
        }
    };

    /**
     * The fields must be read in the order writeToParcel writes them (int, strong binder, string);
     * changing the order on one side corrupts the decoded object.
     */
    protected AcquireResponse(Parcel in) {
        responseCode = in.readInt();
        binder = in.readStrongBinder();
        moduleName = in.readString();
    }

    public AcquireResponse(IBinder binder, String module, int responseCode) {
        this.responseCode = responseCode;
        this.binder = binder;
        this.moduleName = module;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseCode);
        // The binder is written as a strong binder, so the receiving process gets a usable
        // reference to the same remote object.
        dest.writeStrongBinder(binder);
        dest.writeString(moduleName);
    }

    @Override
    public String toString() {
        return "AcquireResponse{" +
                "responseCode=" + responseCode +
                ", binder=" + binder +
                ", module='" + moduleName + '\'' +
                '}';
    }
}

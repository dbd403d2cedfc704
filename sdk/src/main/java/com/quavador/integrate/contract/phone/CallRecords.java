/*
 * Holds one call-log entry (name, number, type, count, time, attribution, operator) that can be
 * passed through a Parcel and sorted. The name, number, type and time getters turn null or empty
 * text into a default, so callers get "" or "0" instead of null, and getType also forces a
 * digits-only string. compareTo orders records by their time strings in descending order, using a
 * collator for the Chinese locale.
 */
package com.quavador.integrate.contract.phone;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.Collator;
import java.util.Locale;

public class CallRecords implements Parcelable,Comparable<CallRecords> {
    private String name;
    private String number;
    private String type;
    private int count;
    private String time;

    public String getAttribution() {
        return attribution;
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * These start as "", but setters and unmarshalling can still store null here, and their
     * getters, unlike the others, do not substitute a default.
     */
    private String attribution = "";
    private String operator = "";

    public CallRecords() {
    }

    /**
     * Field order must match writeToParcel exactly, including count as the only int, in fourth
     * place.
     */
    protected CallRecords(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
        this.type = in.readString();
        this.count = in.readInt();
        this.time = in.readString();
        this.attribution = in.readString();
        this.operator = in.readString();
    }

    public static final Creator<CallRecords> CREATOR = new Creator<CallRecords>() {
        @Override
        public CallRecords createFromParcel(Parcel in) {
            return new CallRecords(in);
        }

        @Override
        public CallRecords[] newArray(int size) {
            return new CallRecords[size];
        }
    };

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return TextUtils.isEmpty(number)?"":number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        // Falls back to "0" for null, empty or any text that is not all digits. For example, "2"
        // stays "2", while "-1" and "abc" both become "0" because isDigitsOnly rejects the minus
        // sign.
        return TextUtils.isEmpty(type)? String.valueOf(0):(TextUtils.isDigitsOnly(type)? type:String.valueOf(0));
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return TextUtils.isEmpty(time)?"":time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CallRecords{" +
                "name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", type='" + type + '\'' +
                ", count=" + count +
                ", time='" + time + '\'' +
                ", attribution='" + attribution + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(type);
        dest.writeInt(count);
        dest.writeString(time);
        dest.writeString(attribution);
        dest.writeString(operator);
    }

    @Override
    public int compareTo(CallRecords o) {
        // Compares the getTime() values, so a null time is treated as "" and sorts together with
        // empty times.
        int value = Collator.getInstance(Locale.CHINA).compare(this.getTime(), o.getTime());
        // The signs are swapped to give descending order: a record whose time collates after the
        // other's returns -1, so it comes first in an ascending sort.
        if (value > 0) {
            return -1;
        }
        if (value < 0) {
            return 1;
        }
        return 0;
    }
}

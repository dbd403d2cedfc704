/*
 * Bundles a fragment tag, a fragment name and an argument Bundle so the three can travel together
 * through a Parcel and be rebuilt on the other side. The constructor that takes a Parcel reads the
 * fields back in the same order that writeToParcel writes them.
 */
package com.dravavio.tool.fragmentbean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * @desc FragmentBean用于打开Fragment,内部包含了Fragment的类名以及此Fragment自行维护的TAG,使用者亦可添加自定义参数
 */
public class FragmentBean<T extends Fragment> implements Parcelable {

    private String fragmentTag;
    private String fragmentName;

    private Bundle fragmentArgument;


    public FragmentBean() {
    }

    public FragmentBean(String fragmentTag, String fragmentName, Bundle fragmentArgument) {
        this.fragmentTag = fragmentTag;
        this.fragmentName = fragmentName;
        this.fragmentArgument = fragmentArgument;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public Bundle getFragmentArgument() {
        return fragmentArgument;
    }

    public void setFragmentArgument(Bundle fragmentArgument) {
        this.fragmentArgument = fragmentArgument;
    }

    /**
     * The read order must match writeToParcel: tag, then name, then bundle. If only one side
     * changes, the two strings are swapped or the bundle read fails.
     */
    protected FragmentBean(Parcel in) {
        fragmentTag = in.readString();
        fragmentName = in.readString();
        fragmentArgument = in.readBundle();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fragmentTag);
        dest.writeString(fragmentName);
        // A null argument is written as an empty Bundle. After a round trip, getFragmentArgument
        // therefore returns an empty Bundle, not null.
        dest.writeBundle(fragmentArgument == null ? new Bundle() : fragmentArgument);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Creator uses the raw type. A rebuilt bean has no type argument, and the fragment is
     * identified only by the name string.
     */
    public static final Creator<FragmentBean> CREATOR = new Creator<FragmentBean>() {
        @Override
        public FragmentBean createFromParcel(Parcel in) {
            return new FragmentBean(in);
        }

        @Override
        public FragmentBean[] newArray(int size) {
            return new FragmentBean[size];
        }
    };
}

/*
 * Abstract fragment that inflates the layout named by its "res_layout_id" argument and, once its
 * activity is created, finds a root layout and a text layout by the "res_rootView_id" and
 * "res_showText_id" arguments, then runs initData and initEvents. All three ids must be in the
 * arguments bundle.
 */
package com.dravavio.comm.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class ButtonTextFragment extends Fragment {

    private static final String TAG = ButtonTextFragment.class.getSimpleName();
    protected View contentView;
    protected LinearLayout rootView;
    private LinearLayout showTextView;
    public String fragmentName;

    public ButtonTextFragment() {
        super();
        // getFragmentName runs here, inside the base constructor and before any subclass field
        // initializer, so an override must not depend on the subclass's own fields.
        this.fragmentName = getFragmentName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int resId = getArguments().getInt("res_layout_id");
        contentView = inflater.inflate(resId, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
        initData();
        initEvents();
    }

    protected void bindViews() {
        Bundle bundle = getArguments();
        int rId = bundle.getInt("res_rootView_id");
        int tId = bundle.getInt("res_showText_id");
        rootView = contentView.findViewById(rId);
        showTextView =  contentView.findViewById(tId);
    }

    protected void initData() {

    }

    protected abstract void initEvents();

    public abstract String getFragmentName();

}

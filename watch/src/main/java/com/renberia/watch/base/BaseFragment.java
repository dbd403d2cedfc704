package com.renberia.watch.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment base of the pages: the page inflates its view in initCreateView, finds its views in
 * initView, then sets its listeners and loads its data.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initCreateView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initData(savedInstanceState);
    }

    protected abstract View initCreateView(LayoutInflater inflater);

    protected abstract void initView(View view);

    protected void initData() {
    }

    /** Pages that read their saved state load their data here; the others in initData(). */
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    protected void initListener() {
    }
}

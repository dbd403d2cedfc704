/*
 * Generic BaseActivity subclass for any data-binding type; its onCreate only delegates to
 * BaseActivity and adds no behaviour of its own.
 */
package com.renberia.watch.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renberia.watch.common.BaseActivity;

public class SecondLevelActivity<VB extends ViewDataBinding> extends BaseActivity<VB> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}

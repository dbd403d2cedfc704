/*
 * Bare screen that only inflates R.layout.test; initView runs after the base setup but has an
 * empty body.
 */
package com.renberia.watch.activity;

import android.os.Bundle;

import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        initView();
    }

    private void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.test;
    }
}

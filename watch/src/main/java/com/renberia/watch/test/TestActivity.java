/*
 * A minimal activity that shows R.layout.activity_test and calls an empty initEvent hook after the
 * base class finishes its setup.
 */
package com.renberia.watch.test;

import android.os.Bundle;

import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }


    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        initEvent();

    }

    private void initEvent() {

    }
}

/*
 * Entry screen for a user without a school: tapping tvSchool opens the region picker for a result,
 * and a returned area opens school selection and closes this screen.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.watch.R;
import com.renberia.watch.activity.region.AddressSelectActivity;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.utils.UmengUtils;

/**
 * Description: 书香校园--》未加入校园
 */
public class SchoolHomeActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvSchool)
    private TextView tvSchool;

    @AutoFindViewId(id = R.id.tvText)
    private TextView tvText;

    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "进入书香校园"));
        // The launcher is registered during creation, before any tap can launch it. A result with
        // no data keeps this screen open; otherwise the "area" extra is passed on as "address" and
        // this screen finishes.
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null) {
                    String area = result.getData().getStringExtra("area");
                    ActivityUtils.startActivity(BundleUtil.newBuilder()
                            .putString("address", area).build(), SelectSchoolActivity.class);
                    finish();
                }
            }
        });

        tvSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent is launched on each tap, and the answer arrives in the callback
                // registered above.
                Intent intent = new Intent(SchoolHomeActivity.this, AddressSelectActivity.class);
                mActivityResultLauncher.launch(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_home;
    }
}

/*
 * Shown when there is no network, offering either to quit the app or to go on anyway. Going on
 * returns RESULT_OK and saves a persistent "isNetEnter" flag. On builds where the isHwChannel
 * resource is true, closing the screen any other way while that flag is unset also ends the app
 * process.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;

import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;

/***
 * Description:无网络页面
 */
public class NetWorkAlertActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvExit)
    private View tvExit;
    @AutoFindViewId(id = R.id.tvEnter)
    private View tvEnter;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen is finished before the process is killed.
                finish();
                App.killAppProcess();
            }
        });
        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                // The flag is stored in shared preferences, so once set it also stops the shutdown
                // check in onSupportDestroy on later launches.
                SPUtils.getInstance().put("isNetEnter", true);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_work_alert;
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // This check runs on every destroy, including after Enter, where the flag is already true
        // and nothing happens.
        if (ResourceUtils.getBoolean(R.bool.isHwChannel)) {
            if (!SPUtils.getInstance().getBoolean("isNetEnter", false)) {
                finish();
                App.killAppProcess();
            }
        }
    }
}

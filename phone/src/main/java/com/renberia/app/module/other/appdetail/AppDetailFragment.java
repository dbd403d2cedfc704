/*
 * Shows the app icon and the installed version name. It also adds a hidden tap counter on the
 * icon. Taps that come less than 3 seconds apart keep adding up; after the ninth, each further tap
 * shows a shortened form of the registry channel id in a toast. In debug builds, that tap also
 * opens a test activity through an implicit intent.
 */
package com.renberia.app.module.other.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.lib.AppConfig;

public class AppDetailFragment extends BaseFragment {

    @AutoFindViewId(id = R.id.appIconView)
    private ImageView appIconView;

    @AutoFindViewId(id = R.id.versionNameView)
    private TextView versionNameView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_app_detail;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        initListener();
        // For example, version name 2.3.1 is shown as "V 2.3.1".
        String versionName = new StringBuilder().append("V ").append(AppUtils.getAppVersionName()).toString();
        versionNameView.setText(versionName);
    }

    private void initListener() {
        // The count and the reset task live in this one listener instance, so they last as long as
        // the icon's listener.
        appIconView.setOnClickListener(new View.OnClickListener() {
            private int count;
            private final Runnable clearCount = new Runnable() {
                @Override
                public void run() {
                    count = 0;
                }
            };


            @Override
            public void onClick(View view) {
                // Cancels the pending reset, so each tap restarts the 3-second window instead of
                // letting an earlier timer clear the count.
                view.getHandler().removeCallbacks(clearCount);
                count += 1;
                LogUtils.i("count:" + count);
                // The count is above 8 from the ninth quick tap on, and it stays there until a
                // 3-second pause, so every later tap in the streak fires again.
                if (count > 8) {
                    String channelId = RegistryManager.getInstance().get("/QiWu/Service/ChannelId");
                    // String.replace changes every match. For example, "abc-pro" becomes "abc-p",
                    // and when there is no "pro", "abc-test" becomes "abc-t".
                    if (channelId.contains("pro")) {
                        channelId = channelId.replace("pro", "p");
                    } else {
                        channelId = channelId.replace("test", "t");
                    }
                    ToastUtils.show(channelId);

                    Intent intent = new Intent();
                    intent.setAction("com.renberia.modultest.TestActivity");
                    intent.addCategory("android.intent.category.DEFAULT");
                    //只有在debug版本下能打开
                    if (AppConfig.Companion.isDebug()) {
                        startActivity(intent);
                    }
                }
                // If no tap follows within 3000 ms, the count goes back to 0.
                view.getHandler().postDelayed(clearCount, 3000);
            }
        });
    }
}

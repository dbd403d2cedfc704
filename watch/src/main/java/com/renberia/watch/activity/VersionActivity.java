/*
 * Shows app version details from two intent extras: "data" holds a VersionUpdateEntity and the
 * boolean "type" picks between two views. When "type" is true, the screen shows the latest and
 * current versions and an update button. Otherwise it shows an up-to-date message. The entity's
 * allowed version is then compared with the installed version name. If the installed one is lower,
 * back presses are ignored.
 */
package com.renberia.watch.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renberia.watch.databinding.VersionBinding;
import com.renberia.watch.entity.VersionUpdateEntity;
import com.renberia.watch.utils.DeviceIdUtils;

public class VersionActivity extends SecondLevelActivity<VersionBinding> {

    private VersionUpdateEntity versionInfo;
    /**
     * True when the installed version is below the entity's allowed version. While it is true,
     * onBackPressed returns without leaving.
     */
    private boolean isUpdateRequired;
    private boolean isNewVersionMode;
    public static final int requestCodeInstall = 46;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296313);
        versionInfo = (VersionUpdateEntity) getIntent().getSerializableExtra("data");
        isNewVersionMode = getIntent().getBooleanExtra("type", false);
        initView();
    }

    private void initView() {
        getViewBind().titleBar.ivSettings.setVisibility(View.GONE);
        getViewBind().titleBar.tvCenterTitle.setText(getString(2131492971));
        getViewBind().titleBar.ivHeaderIcon.setVisibility(View.GONE);
        getViewBind().titleBar.tvCenterTitle.setVisibility(View.VISIBLE);
        // The update views are filled only when the mode is true and the entity is non-null. True
        // with a null entity leaves the layout's default visibility.
        if (isNewVersionMode) {
            if (versionInfo != null) {
                getViewBind().tvUpdateTip.setVisibility(View.VISIBLE);
                getViewBind().btUpdate.setVisibility(View.VISIBLE);
                getViewBind().tvLatestVersion.setVisibility(View.VISIBLE);
                getViewBind().tvCurrentVersion.setVisibility(View.VISIBLE);
                getViewBind().tvLatestVersion.setText("最新版本" + versionInfo.getVersion());
                getViewBind().tvCurrentVersion.setText("当前版本" + DeviceIdUtils.getVersionName());
                // The update is fetched from the entity's url by whatever the system opens it with.
                getViewBind().btUpdate.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getUrl()))));
            }
        } else {
            getViewBind().tvUpdateTip.setVisibility(View.GONE);
            getViewBind().btUpdate.setVisibility(View.GONE);
            getViewBind().tvLatestVersion.setVisibility(View.GONE);
            getViewBind().tvCurrentVersion.setVisibility(View.VISIBLE);
            getViewBind().tvCurrentVersion.setText("当前已是最新版本");
            getViewBind().tvCurrentVersion.setTextSize(18);
        }

        // Checked in both modes, so back can be blocked even on the up-to-date view.
        isUpdateRequired = checkUpdateAvailable();
    }

    @Override
    public void onBackPressed() {
        if (isUpdateRequired) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Compares two dotted versions part by part, numerically: major, then minor, then patch. It
     * returns false for a null entity, or when either string does not split into exactly 3 parts.
     * Allowed "2.1.0" against installed "2.0.9" gives true, because the majors match and minor 1
     * is greater than 0. "1.9.9" against "2.0.0" gives false. A non-numeric part makes
     * Integer.valueOf throw NumberFormatException.
     */
    private boolean checkUpdateAvailable() {
        boolean isUpdate = false;
        if (versionInfo == null) {
            return isUpdate;
        }
        String[] mVersion = versionInfo.getVersion_allowed().split("\\.");
        String[] nVersion = DeviceIdUtils.getVersionName().split("\\.");
        if (mVersion.length != nVersion.length || mVersion.length != 3) {
            return isUpdate;
        }
        if (Integer.valueOf(mVersion[0]) > Integer.valueOf(nVersion[0])) {
            // 大版本需升级
            isUpdate = true;
        } else if (mVersion[0].equals(nVersion[0])) {
            // 大版本相同 对比小版本
            if (Integer.valueOf(mVersion[1]) > Integer.valueOf(nVersion[1])) {
                isUpdate = true;
            } else if (mVersion[1].equals(nVersion[1])) {
                // 小版本相同
                if (Integer.valueOf(mVersion[2]) > Integer.valueOf(nVersion[2])) {
                    isUpdate = true;
                }
            }
        }
        return isUpdate;
    }

}

/*
 * Shows whether the app holds location, storage, microphone and camera permission, and sends the
 * user to the system app-details settings page from any of those rows or from the extra text view.
 * selectPermissionContent runs during creation and labels each row as opened or go-to-settings,
 * based on the current grant state. All five views share one click listener that calls
 * toSelfSetting.
 */
package com.renberia.app.module.other.systempermission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;

public class SystemPermissionFragment extends BaseFragment {
    @AutoFindViewId(id = R.id.permission_local)
    SettingView permission_local;
    @AutoFindViewId(id = R.id.permission_save)
    SettingView permission_save;
    @AutoFindViewId(id = R.id.permission_mic)
    SettingView permission_mic;
    @AutoFindViewId(id = R.id.permission_camera)
    SettingView permission_camera;
    @AutoFindViewId(id = R.id.system_click)
    TextView system_click;
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // The labels are set once here, from the state at creation time; nothing in this class
        // updates them after the user returns from settings.
        selectPermissionContent();
        // One shared listener is enough because every row leads to the same settings page,
        // whichever permission it shows.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSelfSetting(getContext());
            }
        };
        permission_local.setOnClickListener(onClickListener);
        permission_save.setOnClickListener(onClickListener);
        permission_mic.setOnClickListener(onClickListener);
        permission_camera.setOnClickListener(onClickListener);
        system_click.setOnClickListener(onClickListener);

    }

    private void selectPermissionContent(){
        String[] Permissions = {"LOCATION","STORAGE","MICROPHONE","CAMERA"};
        // The switch routes each name to its own row, so the array order does not matter.
        for (int j=0;j<Permissions.length;j++){
            switch (Permissions[j]){
                case "LOCATION":
                    setPermissionContent(permission_local,Permissions[j]);
                    break;
                case "STORAGE":
                    setPermissionContent(permission_save,Permissions[j]);
                    break;
                case "MICROPHONE":
                    setPermissionContent(permission_mic,Permissions[j]);
                    break;
                case "CAMERA":
                    setPermissionContent(permission_camera,Permissions[j]);
                    break;
            }
        }
    }

    private void setPermissionContent(SettingView settingView,String Permission){
        // PermissionUtils.isGranted picks the label: true shows the opened text, false shows the
        // prompt to go to settings.
        if(PermissionUtils.isGranted(Permission)){
            settingView.setContent(ResourceUtils.getString(R.string.qiwu_has_open));
        }else {
            settingView.setContent(ResourceUtils.getString(R.string.qiwu_to_setting));
        }
    }

    private void toSelfSetting(Context context){
        Intent intent = new Intent();
        // NEW_TASK lets startActivity succeed even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every device at API 9 or later takes this branch. On API 30, for example, it opens the
        // details page for a URI of the form package:<package name>.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings","com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);

    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_permission;
    }
}

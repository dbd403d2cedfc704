/*
 * Static helpers that check the microphone and storage permission groups and, when requesting one,
 * first show an explanation dialog; the system prompt starts only after its positive button is
 * tapped. Outcomes go to a Consumer<Boolean>: true when granted, false when the user cancels the
 * explanation or denies. The microphone path also handles a permanent denial with a second dialog
 * that links to the app's settings page, and it reports false only when that dialog closes.
 */
package com.renberia.app.module.common.permission;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.core.util.Consumer;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.renberia.app.R;
import com.renberia.app.manager.config.AppConfigManager;

import java.util.List;

public class PermissionBusiness {

    /**
     * Same as the three-argument form with isClick false; isClick only reaches a log line.
     */
    public static void requestAudioRecord(Context context, Consumer<Boolean> callback) {
        requestAudioRecord(context, callback, false);
    }

    /**
     * Only checks; unlike requestAudioRecord it never shows a dialog or prompt.
     */
    public static boolean hasRecordPermission() {
        return PermissionUtils.isGranted("MICROPHONE");
    }

    /**
     * Checks the STORAGE group without showing any UI.
     */
    public static boolean hasReadStoragePermission() {
        return PermissionUtils.isGranted("STORAGE");
    }

    /**
     * Shows the explanation even when storage is already granted, because it skips the isGranted
     * check that requestAudioRecord makes. The callback must be non-null, since showTipDialog
     * calls it unguarded.
     */
    public static void requestStoragePermission(Context context,
                                                Consumer<Boolean> callback) {
        PermissionBusiness.showTipDialog(context, callback,
                "相册权限申请",
                "是否允许”" + AppUtils.getAppName() + "“访问您设备上的照片和媒体？",
                "立即开启", "取消", "STORAGE");
    }

    /**
     * callback may be null here: every invocation in this method checks it. The result is
     * synchronous true when already granted; otherwise it arrives later from a dialog button or
     * the system prompt.
     */
    public static void requestAudioRecord(Context context, Consumer<Boolean> callback, boolean isClick) {
        if (PermissionUtils.isGranted("MICROPHONE")) {
            if (callback != null) {
                callback.accept(true);
            }
        } else {
            // isClick is only logged and does not change the flow.
            LogUtils.i("AppConfigManager", "isClick:" + isClick);
            // Passes true to the app-wide AppConfigManager before the dialog opens; no outcome in
            // this method passes it a different value.
            AppConfigManager.getInstance().isCanRequestPermission(true);
            // Not cancelable, so back press or an outside tap cannot close it without a button
            // choice. Width is 80% of the app screen, e.g. 1080 px gives 864.
            new NormalDialog(context) {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    // Left-aligns the multi-line bullet text set through setContent.
                    contentView.setGravity(Gravity.LEFT);
                }
            }.setCustomView(R.layout.layout_normaldialog)
                    .setStyle(R.style.TranslucentDialog)
                    .setWidth((int) (ScreenUtils.getAppScreenWidth() * 0.8f))
                    .setHeightWrap()
                    .setCancelable(false)
                    .setTitle("录音权限申请")
                    .setContent("开启权限您可以：\n" +
                            " · 说“你好晓悟”唤醒快速执行操作 \n" +
                            " · 语音交互，沉浸体验")
                    .setPositiveText("立即开启")
                    .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            // The explanation is closed before the system prompt appears, so the
                            // two are never stacked.
                            dialog.dismiss();
                            // FullCallback separates permanent denials from ordinary ones, which
                            // decides whether the settings dialog below is shown.
                            PermissionUtils.permission("MICROPHONE")
                                    .callback(new PermissionUtils.FullCallback() {
                                        @Override
                                        public void onGranted(List<String> permissionsGranted) {
                                            if (callback != null) {
                                                callback.accept(true);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                            // A non-empty forever list means the system will not
                                            // prompt again, so the user is sent toward the
                                            // settings screen instead.
                                            if (permissionsDeniedForever.size() > 0) {
                                                // false is reported from this dialog's dismiss
                                                // listener, so it fires whichever button closes it,
                                                // including the settings button.
                                                new NormalDialog(context).setCustomView(R.layout.layout_normaldialog)
                                                        .setStyle(R.style.TranslucentDialog)
                                                        .setWidth((int) (ScreenUtils.getAppScreenWidth() * 0.8f))
                                                        .setHeightWrap()
                                                        .setCancelable(false)
                                                        .setTitle(ResourceUtils.getString(R.string.qiwu_permission_hint))
                                                        .setContent(ResourceUtils.getString(R.string.qiwu_denied_forever_audio_record_permission_hint))
                                                        .setPositiveText(ResourceUtils.getString(R.string.qiwu_to_setting))
                                                        .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                                                            @Override
                                                            public void onClick(BaseDialog settingsDialog) {
                                                                settingsDialog.dismiss();
                                                                // The second argument makes the intent start in a
                                                                // new task. The callback has already received false
                                                                // by now, so a caller wanting the state after a
                                                                // settings visit has to call hasRecordPermission
                                                                // again.
                                                                ActivityUtils.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
                                                            }
                                                        })
                                                        .setNegativeText(ResourceUtils.getString(R.string.qiwu_ok))
                                                        .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                                                            @Override
                                                            public void onClick(BaseDialog dialog) {
                                                                // Dismissing triggers the dismiss listener, which is
                                                                // what reports false.
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .addOnDismissListener(new BaseDialog.OnDialogDismissListener() {
                                                            @Override
                                                            public void onDismiss(BaseDialog dialog) {
                                                                if (callback != null) {
                                                                    callback.accept(false);
                                                                }
                                                            }
                                                        }).show();
                                            } else {
                                                // Ordinary denial: no extra dialog, false is
                                                // reported right away.
                                                if (callback != null) {
                                                    callback.accept(false);
                                                }
                                            }
                                        }
                                    })
                                    .request();
                        }
                    })
                    .setNegativeText("取消")
                    .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            // Cancelling reports false without ever reaching the system prompt.
                            dialog.dismiss();
                            if (callback != null) {
                                callback.accept(false);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * General explanation-then-request flow for any PermissionUtils permission or group name, used
     * by requestStoragePermission. Unlike requestAudioRecord it calls callback without null checks
     * and shows no settings dialog after a permanent denial.
     */
    public static void showTipDialog(Context context,
                                     Consumer<Boolean> callback,
                                     String title,
                                     String content,
                                     String positiveText,
                                     String negativeText,
                                     String permission) {
        new NormalDialog(context) {
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Left-aligns the body text, matching the microphone dialog.
                contentView.setGravity(Gravity.LEFT);
            }
        }.setCustomView(R.layout.layout_normaldialog)
                .setStyle(R.style.TranslucentDialog)
                .setWidth((int) (ScreenUtils.getAppScreenWidth() * 0.8f))
                .setHeightWrap()
                .setCancelable(false)
                .setTitle(title)
                .setContent(content)
                .setPositiveText(positiveText)
                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // Closed before the system prompt so only one is on screen.
                        dialog.dismiss();
                        // permission is passed straight through, so it has to be a name
                        // PermissionUtils accepts.
                        PermissionUtils.permission(permission)
                                .callback(new PermissionUtils.FullCallback() {
                                    @Override
                                    public void onGranted(List<String> permissionsGranted) {
                                        callback.accept(true);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                        // The callback reports false for a denial that can be asked
                                        // again and also after a permanent denial.
                                        callback.accept(false);
                                    }
                                })
                                .request();
                    }
                })
                .setNegativeText(negativeText)
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // Cancel reports false and the system is never asked.
                        dialog.dismiss();
                        callback.accept(false);
                    }
                })
                .show();
    }
}

/*
 * Checks with the server whether a newer app version exists and can walk the user through
 * downloading and installing it. Each method that sends the update query compares the server's
 * current version with the installed version name using the private checkVersion. The caller gets
 * the result through a Consumer<Boolean>, where true means an update is available.
 * checkOrShowUpdateDialog also shows a confirm dialog. On confirmation it opens a non-cancellable
 * progress dialog that downloads the package into an update folder under the external app cache
 * and then launches the installer.
 */
package com.renberia.app.module.version;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.dravavio.commondialog.dialog.base.BaseProgressDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dravavio.tool.utils.HttpFileMapping;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;

import java.io.File;
import java.util.Arrays;

public class UpdateBusiness {
    /**
     * Reports true only when the response has an update section and checkVersion finds the server
     * version newer. An error or a missing section gives false.
     */
    public static void checkVersion(Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(MobileAPI.class)
            .queryCheckUpdate(new APICallback<AppCheckUpdateEntity>() {
                @Override
                public void onSuccess(AppCheckUpdateEntity resp) {
                    AppCheckUpdateEntity.AppCheckUpdate appCheckUpdate = resp.getAppCheckUpdate();
                    if(appCheckUpdate!= null){
                        if (checkVersion(appCheckUpdate.getCurVersion())) {
                            // Comparison results are handed over on the UI thread. The false
                            // results for a missing section or an error are passed directly on the
                            // thread that runs the callback.
                            runOnUIThread(consumer, true);
                        } else {
                            runOnUIThread(consumer, false);
                        }
                    }else {
                        consumer.accept(false);
                    }
                }
                @Override
                public void onError(ErrorInfo errorInfo) {
                    consumer.accept(false);
                }
            });
    }
    /**
     * Returns true when the server version is newer than the installed one. One specific channel
     * id always reports no update, and identical version strings also mean no update.
     */
    private static  boolean checkVersion(String version){
        String channelId = QiWuService.getInstance().getChannelId();
        LogUtils.i("DownLoadApkProvider channelId:"+channelId);
        if("jy-huawei-phone-mobileapp-pro".equals(channelId)){
            return false;
        }
        String newVersion = AppUtils.getAppVersionName();
        if(version.equals(newVersion)) {
            LogUtils.i("checkVersion1");
            return false;
        }else {
            String[] curSplit = version.split("\\.");
            String[] split = newVersion.split("\\.");
            LogUtils.i("curSplit:"+Arrays.toString(curSplit)+"   split:"+Arrays.toString(split));
            // If either version has fewer than three parts and the strings differ, an update is
            // assumed without comparing any numbers. For example, 2.3 against 2.2.9 returns true.
            if(curSplit.length<3||split.length<3){
                LogUtils.i("checkVersion2");
                return true;
            }else{
                // Every compared part must be a plain integer; a part such as 3-beta makes
                // Integer.parseInt throw NumberFormatException.
                if(Integer.parseInt(curSplit[0]) > Integer.parseInt(split[0])){
                    LogUtils.i("checkVersion3");
                    return true;
                }else if(Integer.parseInt(curSplit[0]) < Integer.parseInt(split[0])){
                    LogUtils.i("checkVersion3");
                    return false;
                }else if(Integer.parseInt(curSplit[1]) > Integer.parseInt(split[1])){
                    LogUtils.i("checkVersion4");
                    return true;
                }else if(Integer.parseInt(curSplit[1]) < Integer.parseInt(split[1])){
                    LogUtils.i("checkVersion4");
                    return false;
                }else if(Integer.parseInt(curSplit[2]) > Integer.parseInt(split[2])){
                    LogUtils.i("checkVersion5");
                    return true;
                }else{
                    // Reached when the first three parts all tie or the server's patch number is
                    // lower. For example, 2.2.8 against 2.2.9 returns false.
                    LogUtils.i("checkVersion6");
                    return false;
                }

            }
        }
    }
    /**
     * Compares the dotted parts numerically from left to right and returns whether the first
     * differing part of version is larger. For example, 1.10 against 1.9 gives 10 > 9, so true,
     * although the plain strings sort the other way. Different part counts return true without any
     * comparison, and equal versions return false.
     */
    private static boolean greaterThanVersion(String version, String newVersionInfo) {
        String[] local = version.split("\\.");
        String[] newVersion = newVersionInfo.split("\\.");
        if (local.length != newVersion.length) {
            //版本号长度不相等
            return true;
        }
        for (int i = 0; i < local.length; i++) {
            int l = Integer.parseInt(local[i]);
            int s = Integer.parseInt(newVersion[i]);
            if (l != s) {
                return l > s;
            }
        }
        return false;
    }

    /**
     * Passes the result through ThreadUtils.runOnUiThread so the consumer can touch views.
     */
    private static void runOnUIThread(Consumer<Boolean> consumer, boolean result) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                consumer.accept(result);
            }
        });
    }

    /**
     * Runs the full check-and-dialog flow with a consumer that ignores the result.
     */
    public static void checkOrShowUpdateDialog(Context context) {
        checkOrShowUpdateDialog(context, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
            }
        });
    }

    /**
     * Sends the update query. When checkVersion reports a newer version, it tells the consumer
     * true and shows an upgrade dialog with the server's title and description; otherwise the
     * consumer gets false.
     */
    public static void checkOrShowUpdateDialog(Context context, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(MobileAPI.class)
            .queryCheckUpdate(new APICallback<AppCheckUpdateEntity>() {
                @Override
                public void onSuccess(AppCheckUpdateEntity resp) {
                    AppCheckUpdateEntity.AppCheckUpdate appCheckUpdate = resp.getAppCheckUpdate();
                    if(appCheckUpdate!=null) {
                        if (checkVersion(appCheckUpdate.getCurVersion())) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The consumer is told true before the dialog appears, so it
                                    // learns about the update whether or not the user accepts.
                                    consumer.accept(true);
                                    new BaseNormalDialog(context){{
                                        setStyle(R.style.TranslucentDialog);
                                        setCustomView(R.layout.layout_version_upgrade);
                                        setWidth(-2);
                                        setHeight(-2);
                                    }}.setPositiveText("立即更新").setPositiveListener(new BaseDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick(BaseDialog dialog) {
                                            // The choice dialog is dismissed before the progress
                                            // dialog opens, so the two are never on screen
                                            // together.
                                            dialog.dismiss();
                                            new BaseProgressDialog(context) {
                                                {
                                                    setCustomView(R.layout.layout_version_upgrade_download);
                                                    // The progress dialog is closed by the download
                                                    // callbacks below rather than by the user.
                                                    setCancelable(false);
                                                    setIndeterminate(false);
                                                }

                                                @Override
                                                public void onCreate(Bundle savedInstanceState) {
                                                    super.onCreate(savedInstanceState);
                                                    // The progress label is looked up by resource name
                                                    // at runtime, through getIdentifier in the app's own
                                                    // package.
                                                    TextView mDownloadProgressTv = getView(getContext().getResources().getIdentifier("download_progress_tv",
                                                        "id", getContext().getPackageName()));
                                                    HttpFileMapping httpFileMapping = new HttpFileMapping(PathUtils.getExternalAppCachePath() + File.separatorChar + "update");
                                                    // The download address comes from the same update
                                                    // entry that passed checkVersion, which the
                                                    // anonymous classes capture.
                                                    httpFileMapping.take(appCheckUpdate.getUrlNewversion(), new HttpFileMapping.OnDownloadCallback() {
                                                        @Override
                                                        public void onDownloadProgress(float progress) {
                                                            setProgress(progress);
                                                            // progress is a fraction from 0 to 1. For example,
                                                            // 0.4567 sets the bar and shows 45.67%.
                                                            mDownloadProgressTv.setText(String.format("%.2f%%", progress * 100));
                                                        }

                                                        @Override
                                                        public void onDownloadSuccess(File file) {
                                                            dismiss();
                                                            // Once the progress dialog is gone, the downloaded
                                                            // file is handed to the system installer through an
                                                            // install intent.
                                                            ActivityUtils.startActivity(IntentUtils.getInstallAppIntent(file));
                                                        }

                                                        @Override
                                                        public void onDownloadError(String errorCode, String errorMsg) {
                                                            // On failure the dialog just closes; the error code
                                                            // and message are neither shown nor logged here.
                                                            dismiss();
                                                        }
                                                    });
                                                }
                                            }.setTitle("下载进度").show();
                                        }
                                    }).setNegativeText("以后再说").setNegativeListener(new BaseDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick(BaseDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                        .setTitle(appCheckUpdate.getTitle())
                                        .setContent(appCheckUpdate.getDes()).show();
                                }
                            });
                        } else {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    consumer.accept(false);
                                }
                            });

                        }
                    }else{
                        // A response with no update section reports false immediately, without
                        // posting to the UI thread.
                        consumer.accept(false);
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // A failed query reports false on the UI thread and logs the error text; no
                    // dialog is shown.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            consumer.accept(false);
                        }
                    });
                    LogUtils.i(UpdateBusiness.class.getSimpleName(),"更新的错误信息："+errorInfo.getInfo());
                }
            }) ;
    }
}

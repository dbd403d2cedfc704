/*
 * Shares the app, or a single work, through a share panel, using the share card returned by
 * MobileAPI.queryShareAPP. Each of the three entry points fetches that config first and then uses
 * runOnUiThread, so the panel and the failure callbacks are called on the UI thread. share sends a
 * link card and reports failure through ICallBack. The two mini-program methods report through a
 * Boolean Consumer and a message Consumer. The work variant first captures a compressed bitmap of
 * a given view on a worker thread and uses it as the card image.
 */
package com.renberia.app.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.share.manager.SharePanel;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.bean.AppShareConfig;
import com.renberia.app.utils.ImageUtils;
import com.renberia.lib.ICallBack;
import com.umeng.socialize.media.UMImage;

import java.util.Map;
import java.util.TreeMap;

public class ShareManager {
    private static final String TAG = "ShareManager";
    private static final Map<String, Consumer<Boolean>> consumerMap = new TreeMap<>();

    /**
     * Shares the app itself: with a null work name, nothing is appended to the share URL.
     */
    public static void share(Activity activity, ICallBack iCallBack) {
        share(activity, null, iCallBack);
    }

    /**
     * workName is concatenated directly onto the configured share URL, with no separator or
     * encoding added; for example, a work named abc is joined as the URL followed immediately by
     * abc.
     */
    public static void share(Activity srcActivity, String workName, ICallBack iCallBack) {
        QiWuService.getInstance()
                .getRequestAPI(MobileAPI.class)
                .queryShareAPP(new APICallback<AppShareConfig>() {
                    @Override
                    public void onSuccess(AppShareConfig appShareConfig) {
                        LogUtils.i(TAG,"appShareConfig:" + appShareConfig);
                        // runOnUiThread runs the block at once when the callback is already on the
                        // UI thread, and otherwise posts it to that thread.
                        srcActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                new SharePanel().share(srcActivity,
                                        appShareConfig.getShareAppCard().getTitle(),
                                        appShareConfig.getShareAppCard().getDes(),
                                        appShareConfig.getShareAppCard().getImageUrl(),
                                        appShareConfig.getShareAppCard().getShareUrl() + (workName == null ? "" : workName),
                                        iCallBack);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        LogUtils.e(TAG, "error = " + error);
                        srcActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every query error maps to code -1 and one fixed message; the
                                // ErrorInfo itself is only logged.
                                iCallBack.onFailed(-1, "未知错误");
                            }
                        });
                    }
                });
    }



    /**
     * The card image is loaded from the configured image URL, and the mini-program path carries
     * the current user's id as sharerUId.
     */
    public static void shareApplicationMiniAppToWX(Activity activity, Consumer<Boolean> consumer, Consumer<String> consumerMessage) {
        QiWuService.getInstance()
                .getRequestAPI(MobileAPI.class)
                .queryShareAPP(new APICallback<AppShareConfig>() {
                    @Override
                    public void onSuccess(AppShareConfig appShareConfig) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppShareConfig.ShareAppCard shareAppCard = appShareConfig.getShareAppCard();
                                // A NullPointerException while building the share, such as from a
                                // missing card or user info, becomes consumer.accept(false)
                                // instead of a crash.
                                try {
                                    new SharePanel().shareMiniAppToWX(activity,
                                            "https://invite.example/app/invite?",
                                            new UMImage(activity, shareAppCard.getImageUrl()),
                                            shareAppCard.getTitle(), shareAppCard.getDes(),
                                            String.format("/pages/index/index?text=分享&sharerUId=%s",
                                                    QiWuService.getInstance().getUserInfo().getId()),
                                            "YOUR_MINI_PROGRAM_ID",
                                            consumer, consumerMessage);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    consumer.accept(false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed config query reports false and sends nothing to
                                // consumerMessage.
                                consumer.accept(false);
                            }
                        });
                    }
                });
    }

    /**
     * Unlike the app variant, the card image here is a snapshot of decorView; the 2 is passed to
     * getDrawingCacheAndCompress as given.
     */
    public static void shareWorkMiniAppToWX(Activity activity, String workName, View decorView, Consumer<Boolean> consumer, Consumer<String> consumerMessage) {
        QiWuService.getInstance()
                .getRequestAPI(MobileAPI.class)
                .queryShareAPP(new APICallback<AppShareConfig>() {
                    @Override
                    public void onSuccess(AppShareConfig appShareConfig) {
                        // Only the snapshot is taken on the cached pool; the share call itself
                        // goes back to the UI thread.
                        ThreadUtils.getCachedPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap drawingCacheAndCompress = ImageUtils.Companion.getDrawingCacheAndCompress(decorView, 2);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppShareConfig.ShareAppCard shareAppCard = appShareConfig.getShareAppCard();
                                        try {
                                            // workName goes into the path verbatim through
                                            // String.format, so it is not URL-encoded here.
                                            new SharePanel().shareMiniAppToWX(activity,
                                                    "https://invite.example/app/invite?",
                                                    new UMImage(activity, drawingCacheAndCompress),
                                                    shareAppCard.getTitle(), shareAppCard.getDes(),
                                                    String.format("/pages/index/index?text=分享作品&workName=%s&sharerUId=%s", workName, QiWuService.getInstance().getUserInfo().getId()),
                                                    "YOUR_MINI_PROGRAM_ID",
                                                    consumer, consumerMessage);
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                            // Uses the same NullPointerException fallback as the
                                            // app variant.
                                            consumer.accept(false);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                consumer.accept(false);
                            }
                        });
                    }
                });
    }
}

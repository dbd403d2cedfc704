/*
 * Shows share UI for a web link and for a WeChat mini program, and passes the outcomes to the
 * caller. share opens a board listing WeChat, WeChat Moments, QQ, QZone and a custom copy-link
 * button. A click either copies the link or starts a second ShareAction on the chosen platform,
 * whose listener reports the result through ICallBack. shareMiniAppToWX skips the board, shares
 * straight to WeChat and reports through two consumers. Both methods cast the context to Activity,
 * so any other context throws ClassCastException.
 */
package com.dravavio.share.manager;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.LogUtils;
import com.renberia.lib.ICallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class SharePanel {
    private static final String TAG = "SharePanel";

    /**
     * One UMWeb instance is shared by the board and by the per-platform action built in the click
     * handler, so title, description and thumbnail are set only here.
     */
    public void share(final Context context, final String title, final String desc, final String imageUrl, final String transferUrl, final ICallBack iCallBack) {
        final UMWeb web = new UMWeb(transferUrl);
        web.setTitle(title);//标题
        web.setDescription(desc);//描述
        UMImage umImage = new UMImage(context, imageUrl);
        web.setThumb(umImage);  //缩略图

        // Styles the board with no status-bar height, a white background, black title and
        // transparent item backgrounds; the visible title and cancel texts are the Chinese
        // strings.
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig().setStatusBarHeight(0)
                .setShareboardBackgroundColor(Color.WHITE)
                .setTitleTextColor(Color.BLACK) //标题颜色
                .setMenuItemBackgroundColor(Color.TRANSPARENT) //shareItem颜色
                .setTitleText("分享到")
                .setCancelButtonText("取消")
                .setIndicatorVisibility(true);
        // The custom button's keyword "sharebutton_custom" is what the click handler compares
        // against mKeyword, so the two strings must match.
        new ShareAction((Activity) context).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,  //微信朋友圈
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE //QQ空间
                )
                .addButton("复制链接", "sharebutton_custom", "icon_share_link", "icon_share_link")
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i(TAG, "onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.i(TAG, "onResult");
                    }

                    // This listener on the board action only logs, while ICallBack is driven from
                    // the click handler and the second ShareAction.
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.i(TAG, "onResult");
                    }
                }).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                LogUtils.i(TAG, "onclick");
                // onSucceed fires with the clicked item's text before anything is shared. A
                // platform click can therefore produce two onSucceed calls: this one, and another
                // if the share completes.
                iCallBack.onSucceed(snsPlatform.toString());
                // A null SHARE_MEDIA marks an item added through addButton rather than a built-in
                // platform.
                if (share_media == null) {
                    if (snsPlatform.mKeyword.equals("sharebutton_custom"))//自定义按钮
                    {
                        // Copies only transferUrl to the system clipboard, then confirms with a
                        // short toast.
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(transferUrl);
                        Toast.makeText(context, "链接复制成功", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // A new ShareAction on the clicked platform does the actual share, reusing the
                    // same web media.
                    new ShareAction((Activity) context).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    iCallBack.onSucceed(share_media.toString());
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable t) {
                                    // Only the text after the first "错误信息：" marker, up to any next
                                    // marker, is reported. For "A错误信息：B" the split gives ["A",
                                    // "B"], so onFailed(-1, "B") is called. A message without the
                                    // marker, or a null message, produces no onFailed at all.
                                    String error = t.getMessage();
                                    if (error != null) {
                                        String[] messages = error.split("错误信息：");
                                        for (int i = 0; i < messages.length; i++) {
                                            if (i == 1) {
                                                Log.i("SharePanel--------", messages[i]);
                                                iCallBack.onFailed(-1, messages[i]);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    // Cancellation is reported as a failure with code -1 and the
                                    // fixed text "取消".
                                    iCallBack.onFailed(-1, "取消");
                                }
                            }).share();
                }

            }
        }).open(shareBoardConfig);
    }

    /**
     * Shares the mini-program card directly to WeChat without opening a board.
     */
    public void shareMiniAppToWX(Context context, String webpageUrl, UMImage umImage, String title, String description, String path, String userName, Consumer<Boolean> consumer, Consumer<String> consumerMessage) {
        UMMin umMin = new UMMin(webpageUrl);

        umMin.setThumb(umImage);
        umMin.setTitle(title);
        umMin.setDescription(description);
        umMin.setPath(path);
        umMin.setUserName(userName);

        new ShareAction((Activity) context).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // consumer gets true both on start and on success, so a single share can
                        // deliver true twice.
                        consumer.accept(true);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        consumer.accept(true);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // consumer first gets false, then consumerMessage gets the throwable's
                        // message, which may be null.
                        Log.i("SharePanel", "throwable:" + throwable.getMessage());
                        consumer.accept(false);
                        consumerMessage.accept(throwable.getMessage());
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // Cancellation gives false but, unlike an error, sends no message.
                        consumer.accept(false);
                    }
                }).share();
    }
}

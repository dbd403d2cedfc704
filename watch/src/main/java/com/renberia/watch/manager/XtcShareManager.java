/*
 * Shares a message that opens the app's HomeActivity, either to chat, to the moments feed or to a
 * scene the user picks. The public entry points check the activity and, for a fixed scene, the
 * watch's supported base version. share() then builds the message and loads a 320×320 thumbnail
 * from the given URL asynchronously. sendRequest() runs once the image is ready or has fallen back
 * to the launcher icon. Each newInstance() call returns a separate manager.
 */
package com.renberia.watch.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.utils.UmengUtils;
import com.xtc.shareapi.share.communication.SendMessageToXTC;
import com.xtc.shareapi.share.interfaces.IXTCCallback;
import com.xtc.shareapi.share.manager.ShareMessageManager;
import com.xtc.shareapi.share.manager.XTCCallbackImpl;
import com.xtc.shareapi.share.shareobject.XTCAppExtendObject;
import com.xtc.shareapi.share.shareobject.XTCShareMessage;
import com.xtc.shareapi.share.sharescene.Chat;
import com.xtc.shareapi.share.sharescene.Moment;

/**
 * description: 分享到小天才管理类
 */
public class XtcShareManager {

    public String XTC_KEY = "YOUR_XTC_KEY";
    public final String TAG = XtcShareManager.class.getSimpleName();
    private final IXTCCallback mXtcCallback;

    private XtcShareManager() {
        this.mXtcCallback = new XTCCallbackImpl();
    }

    public static XtcShareManager newInstance() {
        return new XtcShareManager();
    }

    /**
     * description: 分享到微聊
     */
    public void shareChat(BaseActivity baseActivity, String desc, String comicUrl) {
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        ShareMessageManager xtcSMart4Manager = new ShareMessageManager(baseActivity);
        // Chat checks base version 1 and moments checks 2; on a watch that fails the check the
        // user gets a toast and nothing is sent.
        boolean isSupport = xtcSMart4Manager.checkBaseVersion(1);
        if (!isSupport) {
            ToastUtils.show("该型号手表暂时不支持分享到微聊");
            return;
        }
        share(true, false, baseActivity, desc, comicUrl);
    }

    /**
     * description: 分享到好友圈
     */
    public void shareMoment(BaseActivity baseActivity, String desc, String comicUrl) {
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        ShareMessageManager xtcSMart4Manager = new ShareMessageManager(baseActivity);
        boolean isSupport = xtcSMart4Manager.checkBaseVersion(2);
        if (!isSupport) {
            ToastUtils.show("该型号手表暂时不支持分享到好友圈");
            return;
        }
        share(false, true, baseActivity, desc, comicUrl);
    }

    /**
     * description: 分享，由用户选择分享场景
     */
    public void shareSelect(BaseActivity baseActivity, String desc, String comicUrl) {
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        UmengUtils.onEvent("SHARE");
        // Passes neither scene flag, so sendRequest() leaves the scene unset for the user to
        // choose.
        share(false, false, baseActivity, desc, comicUrl);
    }

    /**
     * description: 分享
     */
    private void share(boolean isChat, boolean isMoment, BaseActivity baseActivity, String desc, String comicUrl) {
        //传输给小天才侧的对象，表示启动哪个Activity
        XTCAppExtendObject xtcAppExtendObject = new XTCAppExtendObject();
        xtcAppExtendObject.setStartActivity(HomeActivity.class.getName());
        //传输给小天才侧的对象
        final XTCShareMessage xtcShareMessage = new XTCShareMessage();
        xtcShareMessage.setShareObject(xtcAppExtendObject);

        // TextUtils.isEmpty also covers null, so a missing desc falls back to the app name text.
        if (!TextUtils.isEmpty(desc)) {
            xtcShareMessage.setDescription(desc);
        } else {
            xtcShareMessage.setDescription("小悟故事");
        }
        try {
            // replace swaps every occurrence of https, not only the scheme, so an https link is
            // loaded over http. A null comicUrl throws here and is caught below, and the share is
            // then sent with the launcher icon.
            String url = comicUrl.replace("https", "http");
            // The load is asynchronous, and both the success and failure callbacks send the
            // request, the failure one with the launcher icon as the thumbnail.
            Glide.with(App.getInstance()).asBitmap().load(url).apply(new RequestOptions().override(320, 320)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    xtcShareMessage.setThumbImage(resource);
                    sendRequest(baseActivity, xtcShareMessage, isChat, isMoment);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    xtcShareMessage.setThumbImage(BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.ic_launcher));
                    sendRequest(baseActivity, xtcShareMessage, isChat, isMoment);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
            xtcShareMessage.setThumbImage(BitmapFactory.decodeResource(baseActivity.getResources(), R.mipmap.ic_launcher));
            sendRequest(baseActivity, xtcShareMessage, isChat, isMoment);
        }
    }

    private void sendRequest(BaseActivity baseActivity, XTCShareMessage xtcShareMessage, boolean isChat, boolean isMoment) {
        // Checked again because the thumbnail callback can run after the activity has started
        // finishing.
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        //构造XTC分享请求对象
        SendMessageToXTC.Request request = new SendMessageToXTC.Request();
        request.setMessage(xtcShareMessage);
        // With both flags false no scene is set. If both were true, the moment scene would replace
        // the chat one, though the callers here never pass both.
        if (isChat) {
            request.setScene(new Chat());//设置为微聊
        }
        if (isMoment) {
            request.setScene(new Moment());//设置为好友圈
        }
        request.setFlag(0);
        ShareMessageManager xtcSMart4Manager = new ShareMessageManager(baseActivity);
        xtcSMart4Manager.sendRequestToXTC(request, XTC_KEY);
    }
}

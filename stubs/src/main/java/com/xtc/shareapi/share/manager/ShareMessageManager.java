// Stand-in for the XTC watch share SDK (com.xtc.shareapi, not served). It stands for a watch that has the XTC share
// service (chat and moments): a sent request shows the message (its description and thumbnail) with the scenes
// to share it to, the one the request names or both; the chosen scene reports success to the callback, 取消 failure.
package com.xtc.shareapi.share.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;

import com.xtc.shareapi.share.communication.SendMessageToXTC;
import com.xtc.shareapi.share.interfaces.IXTCCallback;
import com.xtc.shareapi.share.shareobject.XTCShareMessage;
import com.xtc.shareapi.share.sharescene.Chat;
import com.xtc.shareapi.share.sharescene.Moment;
import com.xtc.shareapi.share.sharescene.Scene;

public class ShareMessageManager {

    /** The share version of the watch system: 1 shares to chat, 2 also to moments. */
    public static final int BASE_VERSION = 2;

    private final Activity activity;
    private final IXTCCallback callback = new XTCCallbackImpl();

    public ShareMessageManager(Activity activity) {
        this.activity = activity;
    }

    public boolean checkBaseVersion(int version) {
        return BASE_VERSION >= version;
    }

    public void sendRequestToXTC(SendMessageToXTC.Request request, String key) {
        Scene scene = request.getScene();
        String[] scenes = scene instanceof Chat ? new String[]{"微聊"}
                : scene instanceof Moment ? new String[]{"好友圈"} : new String[]{"微聊", "好友圈"};
        XTCShareMessage message = request.getMessage();
        AlertDialog.Builder share = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(message.getDescription())
                .setItems(scenes, (dialog, which) -> callback.onResp(true, scenes[which]))
                .setNegativeButton("取消", (dialog, which) -> callback.onResp(false, "cancelled"))
                .setCancelable(false);
        if (message.getThumbImage() != null) {
            share.setIcon(new BitmapDrawable(activity.getResources(), message.getThumbImage()));
        }
        share.show();
    }
}

// Stand-in for the Umeng share SDK (com.umeng.socialize, not served). open() shows the share board as a list
// dialog and hands each tap to the board listener (or shares to the tapped platform); share() reports
// onError when the platform has no app key or its app is not installed, else sends the card as text to that
// app with ACTION_SEND and, once the share has started, reports onStart and onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private ShareBoardlistener boardListener;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList.clear();
        displayList.addAll(Arrays.asList(list));
        return this;
    }

    /**
     * This stub ignores icon and grayIcon because its board is a text list, unlike Umeng's board
     * of icons.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showWord;
        button.mKeyword = keyword;
        buttons.add(button);
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /**
     * This stub shows a plain list dialog that takes only the title and cancel text from config,
     * whereas Umeng shows its own share board of platform icons.
     */
    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>();
        for (SHARE_MEDIA media : displayList) {
            SnsPlatform entry = new SnsPlatform();
            entry.mPlatform = media;
            entry.mKeyword = media.name();
            entry.mShowWord = media.getShowWord();
            entries.add(entry);
        }
        entries.addAll(buttons);
        String[] words = new String[entries.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = entries.get(i).mShowWord;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(config.getTitleText())
                .setItems(words, (dialog, which) -> {
                    SnsPlatform entry = entries.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(entry, entry.mPlatform);
                    } else if (entry.mPlatform != null) {
                        setPlatform(entry.mPlatform).share();
                    }
                });
        if (!TextUtils.isEmpty(config.getCancelButtonText())) {
            builder.setNegativeButton(config.getCancelButtonText(), null);
        }
        builder.show();
    }

    public void share() {
        String error = null;
        if (platform == null) {
            error = "没有选择分享平台";
        } else if (!PlatformConfig.isConfigured(platform)) {
            error = "没有" + platform.getShowWord() + "的应用密钥";
        } else if (!installed(platform.getPackageName())) {
            error = "没有安装" + platform.getShowWord();
        }
        if (error == null) {
            // This stub sends the card as plain text through ACTION_SEND, whereas Umeng shares
            // through each platform's own SDK.
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setPackage(platform.getPackageName())
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, media == null ? "" : media.getTitle())
                    .putExtra(Intent.EXTRA_TEXT, media == null ? "" : media.getDescription() + " " + media.toUrl());
            try {
                activity.startActivity(send);
                if (listener != null) listener.onStart(platform);
            } catch (ActivityNotFoundException e) {
                error = platform.getShowWord() + "无法分享";
            }
        }
        if (listener == null) return;
        if (error == null) {
            // Here onResult follows as soon as the send intent starts, before the user has shared
            // anything; in Umeng it comes once the platform reports the share done.
            listener.onResult(platform);
        } else {
            listener.onError(platform, new Throwable("错误信息：" + error));
        }
    }

    private boolean installed(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Base API callback that shows a loading popup only if the request is still pending after 500 ms.
 * Subclasses overriding onSuccess or onError must call super, so the pending show is cancelled or
 * the popup dismissed. The two-argument constructor with false skips the popup, and both callbacks
 * then do nothing here.
 */
package com.renberia.watch.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.renberia.watch.popup.LoadingPopup;

public abstract class DelayDialogCallbackHelper<T> implements APICallback<T> {

    DelayDialogHelper mDialogHelper;

    /**
     * The 500 ms count starts when this object is created, not when the request is sent.
     */
    public DelayDialogCallbackHelper(Context context) {
        LoadingPopup loadingPopup = new LoadingPopup(context);
        mDialogHelper = new DelayDialogHelper(loadingPopup);
        mDialogHelper.showDelays();
    }

    public DelayDialogCallbackHelper(Context context, boolean showDialog) {
        if (showDialog) {
            LoadingPopup loadingPopup = new LoadingPopup(context);
            mDialogHelper = new DelayDialogHelper(loadingPopup);
            mDialogHelper.showDelays();
        }
    }

    @Override
    public void onSuccess(T data) {
        if (mDialogHelper != null) {
            mDialogHelper.complete();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (mDialogHelper != null) {
            mDialogHelper.complete();
        }
    }


    private static class DelayDialogHelper {

        /**
         * Only this one message is ever posted, so complete can clear everything on the handler.
         */
        int MESSAGE_SHOW = 0;
        int delay = 500;

        private final LoadingPopup mLoadingPopup;
        private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                mLoadingPopup.show();
                return false;
            }
        });

        public DelayDialogHelper(LoadingPopup loadingPopup) {
            mLoadingPopup = loadingPopup;
        }

        public void showDelays() {
            mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW, delay);
        }

        /**
         * If the show message is still queued, the reply came within the delay: the message is
         * removed and the popup never appears. Otherwise the popup is already shown and is
         * dismissed through a post to its own view. Example: a reply after 200 ms shows nothing;
         * one after 800 ms shows the popup, then hides it.
         */
        public void complete() {
            if (mHandler.hasMessages(MESSAGE_SHOW)) {
                mHandler.removeCallbacksAndMessages(null);
            } else {
                mLoadingPopup.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingPopup.dismiss();
                    }
                });
            }
        }
    }

}

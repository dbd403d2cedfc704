/*
 * Loading dialog that plays a LoadingUI progress animation and can switch to either of two error
 * panels. Each panel's reload button forwards to the optional OnLoadProgressListener. The
 * progress-bar position comes from AppConfigManager in the constructor and is applied once in
 * onCreate, so setProgressLocation only matters before then. show() restarts the animation and
 * hides both error panels. dismiss() and the two setLoadingError methods stop the animation.
 */
package com.renberia.app.module.user.login;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.renberia.app.R;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.module.story.chat.ui.LoadingUI;

/**
 * 加载动画弹窗
 */
public class LoadProgressDialog extends BaseNormalDialog<LoadProgressDialog> {

    /**
     * Created in onCreate and null before it. That is why show, reload and dismiss check it.
     * setLoadingError and setLoadingErrorInChat do not check it, so they must be called only after
     * the dialog has been created.
     */
    private LoadingUI mLoadingUI;

    private RelativeLayout loadingErrorContent;
    private RelativeLayout errorInChatContent;
    private ImageView ivLoadingBackground;

    private String TAG = LoadProgressDialog.class.getSimpleName();

    /**
     * Only read at the mLoadingUI.setProgressBarLocation call in onCreate. A value set after
     * onCreate is stored but never applied to the bar.
     */
    private float progressLocation;
    public LoadProgressDialog(Context context) {
        super(context);
        setStyle(R.style.BaseDialog);
        progressLocation = AppConfigManager.getInstance().getProgressLocation();
        setCustomView(R.layout.dialog_load_progress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View loadingView = findViewById(R.id.loading);
        loadingErrorContent = findViewById(R.id.loadingError);
        errorInChatContent = findViewById(R.id.loadingErrorInChat);
        ivLoadingBackground = findViewById(R.id.ivLoadingBackground);
        // Both error layouts contain a view with id reLoadBt. Looking each up inside its own panel
        // yields two distinct buttons rather than the first match in the dialog.
        View reloadContent = loadingErrorContent.findViewById(R.id.reLoadBt);
        View reloadContentInChat = errorInChatContent.findViewById(R.id.reLoadBt);
        String progressBackground = AppConfigManager.getInstance().getProgressBackground();
        setImage(progressBackground);
        mLoadingUI = new LoadingUI(loadingView);
        mLoadingUI.setProgressBarLocation(progressLocation);
        mLoadingUI.hindBackground();
        mLoadingUI.setDuration(5000);
        // When the app meta-data "immerseSystemBar" is "false", the immersive status bar setup
        // below is skipped.
        String hasSetStatusBar = MetaDataUtils.getMetaDataInApp("immerseSystemBar");
        // An absent key gives null. Because the comparison is "false".equals(...), null and every
        // value other than "false" still turn on the transparent, light-mode status bar.
        if(!"false".equals(hasSetStatusBar)){
            LogUtils.i(TAG,"设置沉浸式");
            BarUtils.transparentStatusBar(getDialog().getWindow());
            setStatusBarLightMode(true);
        }

        reloadContent.setOnClickListener(v -> {
            if (mOnLoadProgressListener != null) {
                mOnLoadProgressListener.onReload();
            }
        });
        reloadContentInChat.setOnClickListener(v -> {
            if (mOnLoadProgressListener != null) {
                mOnLoadProgressListener.onReload();
            }
        });
    }

    public void setProgressLocation(float progressLocation) {
        this.progressLocation = progressLocation;
    }

    protected void setStatusBarLightMode(boolean isLightMode) {
        // Light status-bar icons require API 23 (M). On older devices this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BarUtils.setStatusBarLightMode(getDialog().getWindow(), isLightMode);
        }
    }

    @Override
    public void show() {
        super.show();
        if(mLoadingUI!=null){
            mLoadingUI.show();
        }
        // Both error panels are hidden on every show, so an error state from an earlier load does
        // not reappear when the dialog is shown again.
        loadingErrorContent.setVisibility(View.GONE);
        errorInChatContent.setVisibility(View.GONE);
    }

    public void reload() {
        if (mLoadingUI != null) {
            mLoadingUI.reload();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mLoadingUI != null) {
            mLoadingUI.dismiss();
        }
    }

    public void setLoadingError() {
        loadingErrorContent.setVisibility(View.VISIBLE);
        mLoadingUI.dismiss();
    }

    public void setLoadingErrorInChat() {
        errorInChatContent.setVisibility(View.VISIBLE);
        mLoadingUI.dismiss();
    }

    public void setImage(String url) {
    }

    /**
     * May stay null. Reload clicks are then ignored, because both click handlers check it before
     * calling.
     */
    private OnLoadProgressListener mOnLoadProgressListener;

    public void setOnLoadProgressListener(OnLoadProgressListener onLoadProgressListener) {
        this.mOnLoadProgressListener = onLoadProgressListener;
    }


    public interface OnLoadProgressListener {
        void onReload();
    }
}

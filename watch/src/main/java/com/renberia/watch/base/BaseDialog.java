/*
 * Dialog base whose constructors set a translucent status bar and a hidden soft keyboard, then
 * build the content at once through a fixed order of hooks: getRootView, setContentView, initView,
 * initData, initEvent.
 */
package com.renberia.watch.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renberia.watch.R;

public abstract class BaseDialog extends Dialog {
    protected View mRootView;

    public BaseDialog(Context context) {
        // Uses the app's dialog style as the default theme.
        this(context,R.style.dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Runs inside the constructor, so subclass hooks are called before the subclass's own
        // field initializers and constructor body have run.
        init();
    }

    private void init(){
        // The view from getRootView is kept in mRootView and becomes the whole content of the
        // dialog.
        mRootView = getRootView();
        setContentView(mRootView);
        initView(mRootView);
        initData();
        initEvent();

    }

    /**
     * 加載根布局
     * @return 根布局View
     */
    protected abstract View getRootView();

    /**
     * 初始化視圖
     * @param view
     */
    protected abstract void initView(View view);

    /**
     * 展示數據
     */
    protected abstract void initData();

    /**
     * 添加事件
     */
    protected void  initEvent(){}
}

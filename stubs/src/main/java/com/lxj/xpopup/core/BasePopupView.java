// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup is this view shown in a
// full-screen dialog over a shadow; a tap on the shadow or back dismisses it (as the options say).
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** Where the popup sits in the screen. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Puts the popup's own layout into it; runs once, before onCreate. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** True when the popup handled back itself. */
    protected boolean onBackPressed() {
        return false;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (dialog == null) {
            FrameLayout shadow = new FrameLayout(getContext());
            if (popupInfo.hasShadowBg) shadow.setBackgroundColor(popupInfo.shadowBgColor);
            shadow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupInfo.dismissOnTouchOutside) dismiss();
                }
            });
            setClickable(true);
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            shadow.addView(this, new FrameLayout.LayoutParams(getPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, getPopupGravity()));
            // The popup and its shadow appear and go with no animation here, unlike XPopup, which
            // animates them in and out.
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(shadow);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (!onBackPressed() && (popupInfo.callback == null
                                || !popupInfo.callback.onBackPressed(BasePopupView.this))) dismiss();
                        return true;
                    }
                    return onKeyDown(keyCode, event);
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    BasePopupView.this.onDismiss();
                    if (popupInfo.callback != null) popupInfo.callback.onDismiss(BasePopupView.this);
                }
            });
        }
        dialog.show();
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog != null && !dialog.isShowing()) onDestroy();
    }
}

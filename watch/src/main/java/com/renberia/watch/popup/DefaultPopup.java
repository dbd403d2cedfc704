package com.renberia.watch.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;

/**
 * Centered notice with a title, a text and a confirm button, plus a cancel button when its text is
 * not empty. It shows itself when constructed; either button closes it, and the callback (may be
 * null) gets true for confirm and false for cancel.
 */
public class DefaultPopup extends CenterPopupView {

    private final String mTitle;
    private final String mContent;
    private final String mCancel;
    private final String mConfirm;
    private final Consumer<Boolean> mCallback;

    public DefaultPopup(@NonNull Context context, String title, String content, String cancel, String confirm,
                        Consumer<Boolean> callback) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mCancel = cancel;
        this.mConfirm = confirm;
        this.mCallback = callback;
        new XPopup.Builder(context).asCustom(this).show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        tvConfirm.setText(mConfirm);
        if (TextUtils.isEmpty(mCancel)) {
            tvCancel.setVisibility(GONE);
        } else {
            tvCancel.setText(mCancel);
        }
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) mCallback.accept(false);
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) mCallback.accept(true);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_default_popup;
    }
}

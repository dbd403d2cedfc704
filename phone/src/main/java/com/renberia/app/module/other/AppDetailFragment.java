/*
 * Shows app details: the installed version name, entries that open the user and privacy
 * agreements, and a contact row whose text can be copied. onSupportCreate wires the listeners and
 * then fills the version label. The two agreement taps go to the parent through AppDetailListener,
 * while the long press on the contact row is handled inside this fragment.
 */
package com.renberia.app.module.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;
import com.renberia.app.base.BaseFragment;

public class AppDetailFragment extends BaseFragment {

    private View contactView;
    private View userAgreementView;
    private View privacyAgreementView;
    private TextView versionNameView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_app_detail;
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        initListener();
        // The version name gets a "V " prefix, so version 1.2.0 is shown as "V 1.2.0".
        versionNameView.setText("V " + AppUtils.getAppVersionName());
    }

    private void initListener() {
        userAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentBehavior(AppDetailListener.class).onStartUserAgreement();
            }
        });
        privacyAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentBehavior(AppDetailListener.class).onStartPrivacyAgreement();
            }
        });
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        contactView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.show("已粘贴至剪切板");
                // contactView must be a SettingView in the layout or this cast throws. The text
                // copied is whatever its content view currently shows.
                ClipboardUtils.copyText(((SettingView) contactView).getContentView().getText().toString());
                return true;
            }
        });
    }

    /**
     * Implemented by the parent to open the agreement screens; this fragment only forwards the
     * taps.
     */
    public interface AppDetailListener {
        void onStartUserAgreement();
        void onStartPrivacyAgreement();
    }
}

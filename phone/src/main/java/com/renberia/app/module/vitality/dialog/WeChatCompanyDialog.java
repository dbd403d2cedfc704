/*
 * Shows a dialog with a WeChat ID and a code taken from a WeChatCompanyBean, with buttons that
 * copy each value to the clipboard and one that closes the dialog. Callers must pass the bean
 * through setData before onCreate runs, because the text views are filled only once, during
 * onCreate.
 */
package com.renberia.app.module.vitality.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.blankj.utilcode.util.ClipboardUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.vitalityapi.WeChatCompanyBean;
import com.renberia.app.R;

public class WeChatCompanyDialog extends BaseDialog {
    private TextView tvWechat, tvCode;
    private Button btCopyWeChat, btCopyCode, btContinue;

    /**
     * Read only in initData. If it is still null at that point, both text views keep whatever text
     * the layout gives them.
     */
    private WeChatCompanyBean mWeChatCompanyBean;

    public WeChatCompanyDialog(Context context) {
        super(context);
        setCustomView(R.layout.dialog_wechat_company);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each view is found by its resource name at runtime rather than by a compiled R.id
        // constant. A name missing from the layout gives an identifier of 0.
        tvWechat = getView(getContext().getResources().getIdentifier("tvWechat", "id", getContext().getPackageName()));
        tvCode = getView(getContext().getResources().getIdentifier("tvCode", "id", getContext().getPackageName()));
        btCopyWeChat = getView(getContext().getResources().getIdentifier("btCopyWeChat", "id", getContext().getPackageName()));
        btCopyCode = getView(getContext().getResources().getIdentifier("btCopyCode", "id", getContext().getPackageName()));
        btContinue =  getView(getContext().getResources().getIdentifier("btContinue", "id", getContext().getPackageName()));

        // Data has to be bound after the views are looked up, or the setText calls would run on
        // null fields.
        initData();
        initEvent();
    }

    private void initData() {
        if (mWeChatCompanyBean != null) {
            tvWechat.setText(mWeChatCompanyBean.getWeixin());
            tvCode.setText(mWeChatCompanyBean.getCode());
        }
    }

    private void initEvent() {
        btCopyWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text currently shown, not the bean field. The toast then reads the
                // clipboard back and shows what was actually stored there.
                ClipboardUtils.copyText(tvWechat.getText().toString());
                ToastUtils.show("微信号:" + ClipboardUtils.getText() + " 已为您复制到剪切板");
            }
        });

        btCopyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardUtils.copyText(tvCode.getText().toString());
                ToastUtils.show("验证码:" + ClipboardUtils.getText() + " 已为您复制到剪切板");
            }
        });

        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Stores the bean only. It has no effect on a dialog whose onCreate has already run.
     */
    public void setData(WeChatCompanyBean bean) {
        this.mWeChatCompanyBean = bean;
    }
}

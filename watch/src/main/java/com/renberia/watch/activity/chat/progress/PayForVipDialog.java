/*
 * Dialog built on NormalDialog that shows an energy value and a VIP purchase button from
 * dialog_buy_vip_card, sized to 80% of the app screen width with wrapped height.
 */
package com.renberia.watch.activity.chat.progress;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.blankj.utilcode.util.ScreenUtils;
import com.renberia.watch.R;

public class PayForVipDialog extends NormalDialog {
    private TextView tvEnergyValue;
    private ImageView ivPayVip;

    public PayForVipDialog(Context context) {
        super(context);
        setCustomView(R.layout.dialog_buy_vip_card);
        setStyle(R.style.TranslucentDialog); // 设置主题为透明背景的Dialog
        // Example: a 400 px wide screen gives a 320 px dialog; the int cast drops any fraction.
        setWidth((int) (ScreenUtils.getAppScreenWidth() * 0.8f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up only here, so the setters below do nothing if called before the
        // dialog is created.
        tvEnergyValue = findViewById("tvEnergyValue");
        ivPayVip = findViewById("ivPayVip");
    }

    public void setTvEnergyValue(String value) {
        if (tvEnergyValue != null) {
            tvEnergyValue.setText(value);
        }
    }

    public void setIvPayVipOnClickListener(View.OnClickListener listener) {
        if (ivPayVip != null) {
            ivPayVip.setOnClickListener(listener);
        }
    }

    private <T extends View> T findViewById(String name) {
        Context context = getContext();
        // Resolves the id from its resource name at runtime; getIdentifier returns 0 when no id
        // has that name.
        int resid = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return getView(resid);
    }
}

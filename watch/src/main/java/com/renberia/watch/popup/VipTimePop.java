/*
 * Shows the remaining VIP time in whole days and, for users who are not logged in, an extra line
 * of text. The return icon dismisses the popup, and the constructor shows it at once.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;
import com.renberia.watch.helper.VipHelper;
import com.renberia.watch.utils.UserUtils;

public class VipTimePop extends CenterPopupView {
    public VipTimePop(Context context) {
        super(context);
        final XPopup.Builder builder = new XPopup.Builder(context);
        final BasePopupView popupView = builder.asCustom(VipTimePop.this);
        popupView.show();
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_vip_time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final TextView tvTime = findViewById(R.id.tvTime);
        final TextView tvText = findViewById(R.id.tvText);
        final View ivReturn = findViewById(R.id.ivReturn);

        // The value is divided by 86,400 (24*60*60) and rounded up, so any part of a day counts as
        // a whole day; for example, 90000 gives about 1.04 and is shown as 2 followed by the day
        // suffix.
        tvTime.setText((int)Math.ceil(VipHelper.INSTANCE.getVipTime()/24f/60f/60f) + "天");

        if (UserUtils.isLogin()) {
            tvText.setVisibility(GONE);
        } else {
            tvText.setVisibility(VISIBLE);
        }

        ivReturn.setOnClickListener(v -> dismiss());
    }
}

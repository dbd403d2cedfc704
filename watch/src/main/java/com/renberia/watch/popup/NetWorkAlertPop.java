/*
 * Builds the popup in view mode with a dark shadow, registers a dismiss callback and shows it, all
 * from the constructor. onCreate wires the two buttons, and each one requests dismissal and then
 * sets mTag. mTag is the only state shared between the button handlers and the dismiss callback,
 * which reads it when the popup closes.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;

/**
 * Full-width confirmation popup. On every dismiss the consumer receives mTag, which is true only
 * when vYes was tapped.
 */
public class NetWorkAlertPop extends CenterPopupView {

    /**
     * Starts false, so any close that does not come from vYes, such as tapping outside, reports
     * false.
     */
    private boolean mTag = false;

    public NetWorkAlertPop(Context context, Consumer<Boolean> consumer) {
        super(context);
        XPopup.Builder builder = new XPopup.Builder(context);
        BasePopupView basePopupView = builder.asCustom(this);
        builder.isViewMode(true);
        builder.shadowBgColor(ContextCompat.getColor(context, R.color.colorBlack80));
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                // A null consumer is allowed and simply gets nothing.
                if(consumer != null) consumer.accept(mTag);
            }
        });
        basePopupView.show();
    }

    protected void onCreate() {
        super.onCreate();
        View vYes = findViewById(R.id.vYes);
        View vCancel = findViewById(R.id.vCancel);

        vYes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the yes button stores "isNetEnter" as true in preferences. Cancel leaves
                // any earlier stored value untouched.
                SPUtils.getInstance().put("isNetEnter",true);
                dismiss();
                mTag = true;
            }
        });
        vCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting false here keeps the result false even if mTag was changed earlier.
                dismiss();
                mTag = false;
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // Lets the popup span the whole app width instead of a narrower default maximum.
        int maxWidth = XPopupUtils.getAppWidth(getContext());
        return maxWidth;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_net_work_alert;
    }
}

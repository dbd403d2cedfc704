/*
 * Shows a list dialog with a price and a description above two fixed pay rows, one per
 * PayManager.PayWay, each row tagged with its pay way. setPrice and setDescription store their
 * text and write it to the views at once if they exist. onCreate writes the stored values again,
 * so the setters work before or after creation. A cancelView in the layout, if present, cancels
 * the dialog.
 */
package com.renberia.app.module.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dravavio.commondialog.bean.ItemBehavior;
import com.dravavio.commondialog.dialog.base.BaseListDialog;
import com.dravavio.pay.PayManager;
import com.renberia.app.R;

import java.util.Arrays;

/**
 * Asks how to pay an order: the price and goods, and one row per pay way (Alipay, WeChat).
 */
public class ChoosePaymentDialog extends BaseListDialog<ChoosePaymentDialog> {

    /**
     * Kept so onCreate can apply it when the setter ran before the views existed.
     */
    private CharSequence price;

    private CharSequence description;

    public ChoosePaymentDialog(Context context) {
        super(context);
        setCustomView(R.layout.layout_pay_choose, R.layout.layout_pay_choose_item);
        // Two rows in fixed order, ALI first and then WX. Arrays.asList gives a fixed-size list.
        setItemList(Arrays.asList(new PayTypeEntity(PayManager.PayWay.ALI, "支付宝支付"),
                new PayTypeEntity(PayManager.PayWay.WX, "微信支付")));
    }

    public ChoosePaymentDialog setPrice(CharSequence price) {
        this.price = price;
        showText(R.id.pay_choose_price, price);
        return this;
    }

    public ChoosePaymentDialog setDescription(CharSequence description) {
        this.description = description;
        showText(R.id.pay_choose_workname, description);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showText(R.id.pay_choose_price, price);
        showText(R.id.pay_choose_workname, description);
        // Layouts without a cancelView are allowed; the click listener is then skipped.
        View cancelView = getRootView().findViewById(R.id.cancelView);
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> cancel());
        }
    }

    /**
     * Does nothing while getRootView is null or the layout lacks the id. The stored field is then
     * applied later by onCreate.
     */
    private void showText(int id, CharSequence text) {
        if (getRootView() == null) {
            return;
        }
        TextView textView = getRootView().findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static class PayTypeEntity implements ItemBehavior {
        private final PayManager.PayWay payWay;

        private final String title;

        public PayTypeEntity(PayManager.PayWay payWay, String title) {
            this.payWay = payWay;
            this.title = title;
        }

        public PayManager.PayWay getPayWay() {
            return payWay;
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        /**
         * The list tag is the pay way itself, the same value getPayWay returns.
         */
        @Override
        public Object getTag() {
            return payWay;
        }
    }
}

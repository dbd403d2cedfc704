/*
 * Shows a bottom sheet with a price and a one-column list of payment method codes, so the user can
 * pick one and confirm. The constructor shows the sheet at once. onCreate fills mList from
 * PayConfigHelper flags and binds it through a CommonAdapter whose rows draw each code's name,
 * icon and optional tip. The adapter and the confirm button share mSelPosition, the index of the
 * chosen row, which starts at the first entry. Confirm passes the chosen code to the callback and
 * closes the sheet, while cancel closes it without calling the callback.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.renberia.watch.R;
import com.renberia.watch.helper.PayConfigHelper;
import com.renberia.watch.wight.SmoothCheckBox;

import java.util.ArrayList;

public class PayBottomPopup extends BottomPopupView {

    /**
     * Index into mList of the highlighted row. Row clicks write it, and both row binding and
     * confirm read it.
     */
    private int mSelPosition = 0;
    /**
     * Payment codes in display order. The list is filled once in onCreate and is not changed
     * afterwards.
     */
    private final ArrayList<Integer> mList = new ArrayList<>();
    private final String mPrice;
    /**
     * Receives the chosen code. It may be null, in which case confirm only closes the sheet.
     */
    private final Consumer<Integer> mCallback;

    public PayBottomPopup(@NonNull Context context, String price, Consumer<Integer> callback) {
        super(context);
        this.mPrice = price;
        this.mCallback = callback;
        // Shows the sheet from the constructor, so callers only need to create it.
        new XPopup.Builder(context)
                .asCustom(this).show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvPrice = findViewById(R.id.tvPrice);
        View vCancel = findViewById(R.id.vCancel);
        View vEnter = findViewById(R.id.vEnter);
        tvPrice.setText(mPrice);

        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the sheet without calling the callback.
                dismiss();
            }
        });

        // The order of these checks sets the row order and the default choice: 5, then 4, then 3,
        // each only when its config flag is set. With none enabled the list is empty, and
        // confirm closes the sheet without calling the callback.
        if (PayConfigHelper.INSTANCE.isHuaweiPay()) {
            mList.add(5);
        }
        if (PayConfigHelper.INSTANCE.isYunshanfu()) {
            mList.add(4);
        }
        if (PayConfigHelper.INSTANCE.isTonglian()) {
            mList.add(3);
        }
        RecyclerView vRecycler = findViewById(R.id.vRecycler);
        ((DefaultItemAnimator) vRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // A vertical grid with one span lays the rows out as a plain single-column list.
        vRecycler.setLayoutManager(new GridLayoutManager(vRecycler.getContext(), 1, RecyclerView.VERTICAL, false));
        vRecycler.setAdapter(new CommonAdapter<Integer>(mList) {
            // Holds the previously selected position between the click and the notifyItemChanged
            // call.
            private int temp = -1;

            @Override
            protected Object getItemView(int viewTypeInt) {
                return R.layout.item_pay_pop;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, Integer integer, int positionInt) {
                View vPay = holder.getView(R.id.vPay);
                ImageView ivPay =  holder.getView(R.id.ivPay);
                ImageView ivIcon =  holder.getView(R.id.ivIcon);
                ImageView ivPayTag =  holder.getView(R.id.ivPayTag);
                TextView tvPayName =  holder.getView(R.id.tvPayName);
                TextView tvTip = holder.getView(R.id.tvTip);
                SmoothCheckBox cbPay = holder.getView(R.id.cbPay);
                // The checkbox only mirrors the selection, and taps on the row decide it.
                cbPay.setClickable(false);
                cbPay.setEnabled(false);
                // Each branch sets every visibility because holders are reused. Leaving one out
                // would keep the state of whatever code the row showed before.
                switch (integer) {
                    case 1:
                        tvPayName.setText("微信支付");
                        ivPay.setImageResource(R.mipmap.img_vip_weixin);
                        ivPayTag.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.GONE);
                        ivPay.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvPayName.setText("支付宝支付");
                        ivPay.setImageResource(R.mipmap.img_vip_zhifubao);
                        ivPayTag.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.GONE);
                        ivPay.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.GONE);
                        break;
                    case 3:
                        tvPayName.setText("微信支付");
                        ivPay.setImageResource(R.mipmap.img_vip_weixin);
                        ivPayTag.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.GONE);
                        ivPay.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.GONE);
                        break;
                    // Code 4 shows ivIcon and the tag in place of ivPay. INVISIBLE keeps ivPay's
                    // space so the row layout does not shift. The tip appears only when the
                    // configured bonus text is non-empty.
                    case 4:
                        tvPayName.setText("银联");
                        ivPay.setImageResource(R.mipmap.img_vip_yunshan);
                        ivPayTag.setVisibility(View.VISIBLE);
                        ivIcon.setVisibility(View.VISIBLE);
                        ivPay.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(PayConfigHelper.INSTANCE.getYunshanfubonus())) {
                            tvTip.setVisibility(View.GONE);
                        } else {
                            tvTip.setVisibility(View.VISIBLE);
                            tvTip.setText(PayConfigHelper.INSTANCE.getYunshanfubonus());
                        }
                        break;
                    case 5:
                        tvPayName.setText("华为支付");
                        ivPay.setImageResource(R.mipmap.img_vip_huawei);
                        ivPayTag.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.GONE);
                        ivPay.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.GONE);
                        break;
                    default:
                        ivPayTag.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.GONE);
                        ivPay.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.GONE);
                        break;
                }
                // Row state is derived from mSelPosition on every bind, which lets
                // notifyItemChanged clear the old row.
                if (holder.getLayoutPosition() == mSelPosition) {
                    vPay.setBackgroundResource(R.drawable.bg_line_pay_select2);
                    cbPay.setChecked(true);
                } else {
                    cbPay.setChecked(false);
                    vPay.setBackgroundResource(0);
                }
                // Marks the tapped row directly with the animated check, then rebinds only the old
                // row. Example: with row 0 selected, tapping row 2 sets temp to 0 and mSelPosition
                // to 2. Row 0 then rebinds, no longer matches, and loses its background and check.
                // Tapping the already selected row rebinds that same row, which stays selected.
                vPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vPay.setBackgroundResource(R.drawable.bg_line_pay_select2);
                        cbPay.setChecked(true, true);
                        temp = mSelPosition;
                        mSelPosition = holder.getLayoutPosition();
                        notifyItemChanged(temp);
                    }
                });
            }
        });
        vEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList.isEmpty()) {
                    dismiss();
                    return;
                }
                // mSelPosition is 0 unless a row was tapped, and after a tap it is that row's
                // layout position. It therefore picks the code the user sees highlighted.
                Integer integer = mList.get(mSelPosition);
                if (mCallback != null) {
                    mCallback.accept(integer);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_select;
    }
}

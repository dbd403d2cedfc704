/*
 * Shows a dialog for choosing how many flowers to send. The minus and plus icons change the count
 * kept in tvSendFlowerNumber. Each flower costs scale vitality, and the total may not exceed
 * score. Both values are read only in onCreate, so setVitalityScore and setScale must be called
 * before the dialog is created. When the total would exceed score, the listener's onLowVitality is
 * called if one is set; otherwise a toast is shown.
 */
package com.renberia.app.module.vitality.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.base.BaseNormalDialog;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.app.help.FontsHelp;

/**
 * 赠送花朵的对话框
 */

public class FlowerSendDialog extends BaseNormalDialog {

    private View root;

    private TextView tvVitalityScore;
    private TextView tvVitalityScale;
    private TextView tvSendFlowerNumber;
    private ImageView ivCutDown;
    private ImageView ivAdd;
    /**
     * Vitality the user holds, compared against count × scale.
     */
    private int score;
    /**
     * Vitality cost of a single flower.
     */
    private int scale;
    private OnFlowerSendListener mOnFlowerSendListener;

    public FlowerSendDialog(Context context) {
        super(context);

        setCustomView(R.layout.dialog_send_flower);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Views are looked up by name through getIdentifier at runtime rather than through
        // generated ids.
        root = getView(getContext().getResources().getIdentifier("root", "id", getContext().getPackageName()));
        tvVitalityScore = (TextView) getView(getContext().getResources().getIdentifier("tvVitalityScore", "id", getContext().getPackageName()));
        tvVitalityScale = (TextView) getView(getContext().getResources().getIdentifier("tvVitalityScale", "id", getContext().getPackageName()));
        tvSendFlowerNumber = (TextView) getView(getContext().getResources().getIdentifier("tvSendFlowerNumber", "id", getContext().getPackageName()));
        ivCutDown = (ImageView) getView(getContext().getResources().getIdentifier("ivCutDown", "id", getContext().getPackageName()));
        ivAdd = (ImageView) getView(getContext().getResources().getIdentifier("ivAdd", "id", getContext().getPackageName()));
        setPositiveText("赠送");
        setNegativeText("取消");
    }

    private void initData() {
        // A negative score leaves the layout's default score text in place.
        if (this.score >= 0) {
            tvVitalityScore.setText("" + this.score);
            FontsHelp.Companion.setSemiBoldTypeface(tvVitalityScore);
        }
        tvVitalityScale.setText(scale + "元气/支");
        FontsHelp.Companion.setSemiBoldTypeface(tvSendFlowerNumber);
    }

    private void initEvent() {
        ivCutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count cannot go below 1. When n is 2 or less, the minus icon switches to its
                // first variant, because the count is now at, or already was, 1.
                int n = getSendFlowerNumber();
                if(n <= 1){
                    ToastUtils.show("送花数量不能小于1");
                }else {
                    tvSendFlowerNumber.setText("" + (n - 1));
                }
                if(n <= 2){
                    ivCutDown.setImageResource(R.mipmap.icon_songhua_shuliangjian1);
                }

            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-positive cost is rejected before any count change.
                if(scale <= 0){
                    ToastUtils.show("数据异常");
                    return;
                }
                int n = getSendFlowerNumber();
                n++;
                // Example: score 25, scale 10, current count 2. The next count 3 costs 30, which
                // is more than 25, so the count stays at 2 and the low-vitality path runs.
                if (n * scale > score) {
                    if (mOnFlowerSendListener != null) {
                        mOnFlowerSendListener.onLowVitality();
                    } else {
                        ToastUtils.show("对不起，您的积分不够。");
                    }
                } else {
                    tvSendFlowerNumber.setText("" + n);
                }
                // The minus icon is set to its second variant after every plus tap, even when the
                // count did not change.
                ivCutDown.setImageResource(R.mipmap.icon_songhua_shuliangjian2);
            }
        });
    }

    public boolean isEnoughVitality() {
        // Uses the displayed count, so it reflects whatever the plus and minus buttons last set.
        return getSendFlowerNumber() * scale <= this.score;
    }

    public void setOnFlowerSendListener(OnFlowerSendListener l) {
        this.mOnFlowerSendListener = l;
    }

    public void setVitalityScore(int score) {
        this.score = score;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getSendFlowerNumber() {
        // The count is parsed from the view's text. This relies on the text holding only an
        // integer, from the layout or from these handlers.
        return Integer.parseInt(tvSendFlowerNumber.getText().toString());
    }

    public interface OnFlowerSendListener {
        void onLowVitality();
    }
}

/*
 * Shows a general dialog with a title, optional content, and either a left and right button pair
 * or a single center button. Whether center text is present decides which layout is used. Each tap
 * sends the consumer a Pair of this popup and LEFT, RIGHT or CENTER. The popup never dismisses
 * itself, so the caller uses the pair's first value to close it. The constructor shows it at once.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;
import com.renberia.watch.wight.TextViewZoomAnima;

public class DefaultPop extends CenterPopupView {

    /**
     * Button codes sent as the second value of the Pair.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int CENTER = 2;

    private final String mTitle;
    private final String mContent;
    private final String mLeft;
    private final String mRight;
    private final String mCenter;
    private final Consumer<Pair<CenterPopupView,Integer>> mCallback;

    public DefaultPop(@NonNull Context context, String title, String content,
                      String msgLeft, String msgRight, String msgCenter, Consumer<Pair<CenterPopupView,Integer>> consumer
    ) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mLeft = msgLeft;
        this.mRight = msgRight;
        this.mCenter = msgCenter;
        this.mCallback = consumer;
        new XPopup.Builder(context).asCustom(this).show();
    }

    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        TextViewZoomAnima tvCenter = findViewById(R.id.tvCenter);
        TextViewZoomAnima tvLeft = findViewById(R.id.tvLeft);
        TextViewZoomAnima tvRight = findViewById(R.id.tvRight);
        tvTitle.setText(mTitle);
        if(TextUtils.isEmpty(mContent)){
            tvContent.setVisibility(GONE);
        }else {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(mContent);
        }
        // Center text picks the layout. With msgCenter null or "", the left and right buttons show
        // mLeft and mRight. With msgCenter "OK", only the center button shows, and the left and
        // right text is unused.
        if(TextUtils.isEmpty(mCenter)){
            tvCenter.setVisibility(GONE);

            tvLeft.setVisibility(VISIBLE);
            tvRight.setVisibility(VISIBLE);
            tvLeft.setText(mLeft);
            tvRight.setText(mRight);
            tvLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new Pair is built on each tap, so the consumer may keep it.
                    if(mCallback != null) mCallback.accept(new Pair<>(DefaultPop.this, LEFT));
                }
            });
            tvRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallback != null) mCallback.accept(new Pair<>(DefaultPop.this, RIGHT));
                }
            });
        }else {
            tvCenter.setVisibility(VISIBLE);

            tvLeft.setVisibility(GONE);
            tvRight.setVisibility(GONE);
            tvCenter.setText(mCenter);

            tvCenter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCallback != null) mCallback.accept(new Pair<>(DefaultPop.this, CENTER));
                }
            });
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_default;
    }
}

/*
 * Shows a two-choice centered popup and reports which side was tapped through a callback. Each tap
 * hands the callback a pair made of this popup and LEFT or RIGHT. The popup never dismisses
 * itself, so the receiver decides when to close it by using the pair's first value.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;

public class SharePop extends CenterPopupView {
    /**
     * These are sent as the pair's second value: LEFT for a tap on vLeft, RIGHT for a tap on
     * vRight.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private final Consumer<Pair<CenterPopupView, Integer>> mCallback;

    /**
     * A null callback makes both taps do nothing.
     */
    public SharePop(Context context,Consumer<Pair<CenterPopupView, Integer>> callback) {
        super(context);
        mCallback = callback;
        final XPopup.Builder builder = new XPopup.Builder(context);
        final BasePopupView popupView = builder.asCustom(SharePop.this);
        popupView.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final View vLeft = findViewById(R.id.vLeft);
        final View vRight = findViewById(R.id.vRight);
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null)
                    mCallback.accept(new Pair<>(SharePop.this,LEFT));
            }
        });
        vRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null)
                    mCallback.accept(new Pair<>(SharePop.this,RIGHT));
            }
        });
    }
}

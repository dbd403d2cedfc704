package com.renberia.watch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The pull-to-refresh list frame of the older screens, with a line at its foot that says whether
 * pulling up loads more.
 */
public class RefreshLayout extends TwinklingRefreshLayout {

    private final TextView loadMoreText;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadMoreText = new TextView(context);
        loadMoreText.setGravity(Gravity.CENTER);
        addView(loadMoreText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After the list inflated inside, so the list is the child that pulls test and move.
        bringChildToFront(loadMoreText);
    }

    public void setLoadMoreText(String text) {
        loadMoreText.setText(text);
    }
}

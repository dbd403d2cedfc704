/*
 * Builds the bar in code as three layers of a FrameLayout: a square navigation button at the
 * start, a centred vertical title block, and a row of actions at the end. The navigation button
 * and subtitle start hidden and appear only once given. The title and navigation icon may come
 * from attributes. Actions are text views added at runtime and found again by tag within the
 * action row only.
 */
package com.dravavio.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.R;

/**
 * A screen's top bar: the navigation icon at the start, the title (and a subtitle under it) in the
 * middle, text actions at the end, each found again by the tag it was added with.
 */
public class TitleBar extends FrameLayout {

    private final ImageView navigationView;

    private final TextView titleView;

    private final TextView subTitleView;

    private final LinearLayout actionLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One 48 dp size serves as the bar's minimum height, the navigation button's width and
        // height, and the title block's side margins.
        int height = dp(48);
        setMinimumHeight(height);

        navigationView = new ImageView(context);
        navigationView.setScaleType(ImageView.ScaleType.CENTER);
        navigationView.setVisibility(GONE);
        addView(navigationView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleView.setSingleLine();
        subTitleView.setVisibility(GONE);
        titleLayout.addView(titleView);
        titleLayout.addView(subTitleView);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Equal margins of one button width on both sides keep the title block clear of the
        // navigation button while leaving it centred in the bar.
        titleParams.leftMargin = titleParams.rightMargin = height;
        addView(titleLayout, titleParams);

        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The action row fills the bar's height, so each action's MATCH_PARENT height gives it a
        // touch area as tall as the bar.
        addView(actionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // The hasValue checks mean a missing attribute leaves the title empty and the navigation
        // button hidden, instead of calling the setters with empty values.
        if (a.hasValue(R.styleable.TitleBar_title)) setTitle(a.getText(R.styleable.TitleBar_title));
        if (a.hasValue(R.styleable.TitleBar_navigationIcon)) setNavigationIcon(a.getResourceId(R.styleable.TitleBar_navigationIcon, 0));
        a.recycle();
    }

    public void setNavigationIcon(int resId) {
        navigationView.setImageResource(resId);
        // A zero resource hides the button, as it also does before any icon is set.
        navigationView.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public ImageView getNavigationView() {
        return navigationView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** An empty subtitle hides its line. */
    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the subtitle
        // line.
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void addActionText(CharSequence text, String tag) {
        TextView actionView = new TextView(getContext());
        actionView.setText(text);
        // The tag is the only key getActionView uses to find this view. With a repeated tag, the
        // lookup returns the first match it meets.
        actionView.setTag(tag);
        actionView.setGravity(Gravity.CENTER);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionView.setPadding(dp(12), 0, dp(12), 0);
        actionLayout.addView(actionView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** The action added with this tag, or null. */
    public View getActionView(String tag) {
        // The search is limited to the action row, so tags on the title or navigation views never
        // match. A null tag finds nothing and returns null.
        return actionLayout.findViewWithTag(tag);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel for positive values. For example, 48 dp at density 1.75 is
        // 84 + 0.5, truncated to 84.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

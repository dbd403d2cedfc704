/*
 * Builds a horizontal settings row in code, in this order: icon, title, content text, content
 * image, arrow. Sizes are given in dp and converted by the local helper. XML attributes then fill
 * the parts. The icon and content image are hidden when no resource is given, and the arrow shows
 * unless its attribute turns it off. Afterwards, callers change only the content text or the
 * content image.
 */
package com.dravavio.widget.settingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.R;

/**
 * One row of a settings list: an optional icon, the title, and at the end the row's content as
 * text and/or an image (e.g. the avatar), then an arrow when the row opens something.
 */
public class SettingView extends LinearLayout {

    private final ImageView iconView;

    private final TextView titleView;

    private final TextView contentView;

    private final ImageView contentImageView;

    public SettingView(Context context) {
        this(context, null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));

        iconView = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.rightMargin = dp(12);
        addView(iconView, iconParams);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the title all the width the other children leave, which
        // pushes the content, image and arrow to the end of the row.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentImageView = new ImageView(context);
        contentImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imageParams = new LayoutParams(dp(40), dp(40));
        imageParams.leftMargin = dp(8);
        addView(contentImageView, imageParams);
        TextView arrowView = new TextView(context);
        arrowView.setText("\u203A");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrowView.setPadding(dp(8), 0, 0, 0);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Attributes are read only after every child exists, because the setters below write into
        // those children.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        int icon = a.getResourceId(R.styleable.SettingView_settingIcon, 0);
        titleView.setText(a.getText(R.styleable.SettingView_settingTitle));
        contentView.setText(a.getText(R.styleable.SettingView_settingContent));
        int contentImage = a.getResourceId(R.styleable.SettingView_settingContentImage, 0);
        // With no attribute given, the arrow stays visible.
        arrowView.setVisibility(a.getBoolean(R.styleable.SettingView_settingArrow, true) ? VISIBLE : GONE);
        a.recycle();
        // The icon is set only for a non-zero resource, and a zero resource hides the icon view
        // entirely.
        if (icon != 0) iconView.setImageResource(icon);
        iconView.setVisibility(icon != 0 ? VISIBLE : GONE);
        // This goes through the public setter, so a missing image attribute (0) hides the image
        // view in the same way a later call with 0 would.
        setContentImageResource(contentImage);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public TextView getContentView() {
        return contentView;
    }

    public ImageView getContentImageView() {
        // Handing out the image view also makes it visible, so a caller that loads a picture into
        // it needs no separate call to show it.
        contentImageView.setVisibility(VISIBLE);
        return contentImageView;
    }

    /** 0 hides the content image. */
    public void setContentImageResource(int resId) {
        contentImageView.setImageResource(resId);
        contentImageView.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel for positive values. For example, 10 dp at density 1.75 is
        // 17.5 + 0.5 = 18 px, and 15 dp at 2.75 is 41.25 + 0.5, truncated to 41.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

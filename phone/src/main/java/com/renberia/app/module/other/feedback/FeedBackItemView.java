/*
 * A framed row made of a title and a text field, inflated from item_setting_feedback. The title
 * text and the field's hint come from the FeedBackItemView styleable attributes. Callers read the
 * typed text back through getEditText.
 */
package com.renberia.app.module.other.feedback;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renberia.app.R;

public class FeedBackItemView extends FrameLayout {
    /**
     * When the attribute is absent, feedTitleText stays null, which shows an empty title, while
     * hintText defaults to an empty hint.
     */
    private String feedTitleText, hintText = "";
    private TextView titleView;
    private EditText feed_editView;

    public FeedBackItemView(Context context) {
        super(context);
        initAttributeSet(null);
    }

    public FeedBackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(attrs);
    }

    private void initAttributeSet(AttributeSet attrs) {
        // The attributes are read by index, so index 0 is the title and index 1 is the hint, in
        // the order the FeedBackItemView styleable declares them.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FeedBackItemView);

        if (a.hasValue(0)) {
            //标题text
            feedTitleText = a.getString(0);
        }
        if (a.hasValue(1)) {
            //输入框提示文字
            hintText = a.getString(1);
        }
        a.recycle();
        // The child is inflated only after both attributes are read, so initChildView can apply
        // them right away.
        initChildView(R.layout.item_setting_feedback);
    }

    private void initChildView(int layoutRes) {
        // The layout is inflated without a parent, then added with MATCH_PARENT in both
        // directions, so it fills this frame.
        View child = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(child, params);

        titleView = findViewById(R.id.titleView);
        feed_editView = findViewById(R.id.feed_editView);

        titleView.setText(feedTitleText);
        feed_editView.setHint(hintText);
        // The single-argument setTextSize takes scaled pixels, so this is 12sp.
        feed_editView.setTextSize(12);
    }

    /**
     * Returns whatever is typed now; an empty field gives "".
     */
    public String getEditText() {
        return feed_editView.getText().toString();
    }
}

/*
 * Lays out a centred vertical stack of image, message and button, spaced in dp, and fills the
 * parts from attributes. Each part shows only when its attribute supplies something: a non-zero
 * image resource, or non-empty text. Only the button is handed out, so callers can attach a click
 * to it or change its text.
 */
package com.dravavio.widget.universeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.R;

/**
 * The view a list shows when it has nothing to show (empty or error): an image, a line of text and
 * a positive button (e.g. retry). Parts the attributes leave out stay hidden.
 */
public class UniverseView extends LinearLayout {

    private final ImageView imageView;

    private final TextView textView;

    private final TextView positiveView;

    public UniverseView(Context context) {
        this(context, null);
    }

    public UniverseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniverseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Pixel sizes below come from this density by plain truncation, not rounding. For example,
        // 12 dp at density 1.33 is 15.96, which becomes 15 px.
        float density = getResources().getDisplayMetrics().density;

        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * density);
        addView(textView, textParams);
        positiveView = new TextView(context);
        positiveView.setGravity(Gravity.CENTER);
        positiveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding of 24 dp on the sides and 8 dp above and below gives the button a wider touch
        // target than its text alone.
        positiveView.setPadding((int) (24 * density), (int) (8 * density), (int) (24 * density), (int) (8 * density));
        LayoutParams positiveParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        positiveParams.topMargin = (int) (16 * density);
        addView(positiveView, positiveParams);

        // Attributes are read only after all three children exist, since the code below writes
        // into them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UniverseView);
        int image = a.getResourceId(R.styleable.UniverseView_universeImage, 0);
        CharSequence text = a.getText(R.styleable.UniverseView_universeText);
        CharSequence positiveText = a.getText(R.styleable.UniverseView_universePositiveText);
        a.recycle();
        // The image is set only for a non-zero resource, and a zero resource hides the image view.
        if (image != 0) imageView.setImageResource(image);
        imageView.setVisibility(image != 0 ? VISIBLE : GONE);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        positiveView.setText(positiveText);
        // Visibility is decided only here. A button hidden for lack of text stays hidden after a
        // caller sets text through getPositiveView, until the caller also makes it visible.
        positiveView.setVisibility(TextUtils.isEmpty(positiveText) ? GONE : VISIBLE);
    }

    public TextView getPositiveView() {
        return positiveView;
    }
}

/*
 * Looks up the hint block's text views once from the root; each field holds the view under its id,
 * or null when the layout lacks it.
 */
package com.renberia.watch.databinding;

import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;

/**
 * Views of the hint block with a title and a line of tips (layout view_login_hint).
 */
public abstract class ViewLoginHintBinding extends LayoutBinding {

    public final TextView tvTitle;
    public final TextView tvTips;
    public final TextView title;
    public final TextView tips;
    public final TextView titleText;
    public final TextView subtitleText;

    protected ViewLoginHintBinding(Object component, View root) {
        super(component, root);
        // Three pairs of ids are tried (tvTitle/tvTips, title/tips, titleText/subtitleText);
        // whichever the layout holds are found and the rest stay null.
        tvTitle = root.findViewById(R.id.tvTitle);
        tvTips = root.findViewById(R.id.tvTips);
        title = root.findViewById(R.id.title);
        tips = root.findViewById(R.id.tips);
        titleText = root.findViewById(R.id.titleText);
        subtitleText = root.findViewById(R.id.subtitleText);
    }
}

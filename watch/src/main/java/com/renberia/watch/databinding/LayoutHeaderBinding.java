/*
 * Collects every view a watch title bar variant may hold, from menu, back and icons to several
 * title texts and buttons, all from one root. One layout need not hold all seventeen ids, and each
 * absent one leaves its field null, so callers check a field before use.
 */
package com.renberia.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renberia.watch.R;

/**
 * Views of the title bar included at the top of the watch screens (layout layout_header).
 */
public abstract class LayoutHeaderBinding extends LayoutBinding {

    public final View menuButton;
    public final View menuLayout;
    public final View ivHeaderIcon;
    public final ImageView ivSettings;
    public final TextView tvCenterTitle;
    public final View ivRightIcon;
    public final View layoutBack;
    public final TextView tvBack;
    public final TextView tvTitle;
    public final View backButton;
    public final View rightIcon;
    public final TextView titleText;
    public final TextView title;
    public final ImageView flowerButton;
    public final ImageView volumeButton;
    public final View contentIcon;
    public final TextView tvContent;

    /**
     * When built on an include's root, as the screen bindings do, these lookups search only that
     * subtree, so equal ids elsewhere on the screen are not picked up.
     */
    protected LayoutHeaderBinding(Object component, View root) {
        super(component, root);
        menuButton = root.findViewById(R.id.menuButton);
        menuLayout = root.findViewById(R.id.menuLayout);
        ivHeaderIcon = root.findViewById(R.id.ivHeaderIcon);
        // The field ivSettings reads the id iv_story_settings; the field and id names differ, so
        // search by the id when tracing its use in layouts.
        ivSettings = root.findViewById(R.id.iv_story_settings);
        tvCenterTitle = root.findViewById(R.id.tvCenterTitle);
        ivRightIcon = root.findViewById(R.id.ivRightIcon);
        layoutBack = root.findViewById(R.id.layoutBack);
        tvBack = root.findViewById(R.id.tvBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        backButton = root.findViewById(R.id.backButton);
        rightIcon = root.findViewById(R.id.rightIcon);
        titleText = root.findViewById(R.id.titleText);
        title = root.findViewById(R.id.title);
        flowerButton = root.findViewById(R.id.flowerButton);
        volumeButton = root.findViewById(R.id.volumeButton);
        contentIcon = root.findViewById(R.id.contentIcon);
        tvContent = root.findViewById(R.id.tvContent);
    }
}

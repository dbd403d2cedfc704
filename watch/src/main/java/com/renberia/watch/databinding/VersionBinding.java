/*
 * Finds the version screen's views in the constructor and keeps them in final fields; any id the
 * layout lacks leaves its field null.
 */
package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;

/**
 * Views of the version screen (layout activity_version).
 */
public abstract class VersionBinding extends LayoutBinding {

    public final LayoutHeaderBinding titleBar;
    public final TextView tvCurrentVersion;
    public final TextView tvLatestVersion;
    public final View tvUpdateTip;
    public final View btUpdate;

    protected VersionBinding(Object component, View root) {
        super(component, root);
        View titleBarView = root.findViewById(R.id.titleBar);
        // When the title bar is present it gets its own header binding over that view; when it is
        // missing, titleBar stays null.
        titleBar = titleBarView == null ? null : new LayoutHeaderBindingImpl((DataBindingComponent) component, titleBarView);
        tvCurrentVersion = root.findViewById(R.id.tvCurrentVersion);
        tvLatestVersion = root.findViewById(R.id.tvLatestVersion);
        tvUpdateTip = root.findViewById(R.id.tvUpdateTip);
        btUpdate = root.findViewById(R.id.btUpdate);
    }
}

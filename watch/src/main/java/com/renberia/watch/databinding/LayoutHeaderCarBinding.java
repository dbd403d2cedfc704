/*
 * Collects the car title bar's back, menu, volume, title and logo views under the given root; an
 * id missing from the layout leaves its field null.
 */
package com.renberia.watch.databinding;

import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;

/**
 * Views of the title bar included at the top of the car screens (layout layout_header_car).
 */
public abstract class LayoutHeaderCarBinding extends LayoutBinding {

    public final View backButton;
    public final View menuButton;
    public final TextView titleText;
    public final View volumeButton;
    public final TextView centerTitle;
    /**
     * logo and logoView are two separate ids, and each is looked up on its own.
     */
    public final View logo;
    public final View rightIcon;
    public final View logoView;

    protected LayoutHeaderCarBinding(Object component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.backButton);
        menuButton = root.findViewById(R.id.menuButton);
        titleText = root.findViewById(R.id.titleText);
        // Unlike the watch bar, volumeButton is a plain View here, so image calls on it need a
        // cast.
        volumeButton = root.findViewById(R.id.volumeButton);
        centerTitle = root.findViewById(R.id.centerTitle);
        logo = root.findViewById(R.id.logo);
        rightIcon = root.findViewById(R.id.rightIcon);
        logoView = root.findViewById(R.id.logoView);
    }
}

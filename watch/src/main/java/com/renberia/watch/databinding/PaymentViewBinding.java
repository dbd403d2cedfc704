/*
 * Binds the in-game payment screen: plain name, description, price, pay and protocol views, plus
 * the info include. The info include gets its own nested binding on the include's root and stays
 * null when the layout lacks it. The data object is kept in mData by a subclass's setData and read
 * back by getData.
 */
package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.common.AppGetString;

/**
 * Views of the in-game (plot node) payment screen (layout activity_game_inside_payment).
 */
public abstract class PaymentViewBinding extends LayoutBinding {

    public final View rootView;
    public final ViewLoginHintBinding infoLayout;
    public final TextView workNameText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final View payButton;
    public final View protocolText;

    protected AppGetString mData;

    protected PaymentViewBinding(Object component, View root) {
        super(component, root);
        // If the root itself carries the id rootView, findViewById returns the root.
        rootView = root.findViewById(R.id.rootView);
        View infoLayoutView = root.findViewById(R.id.infoLayout);
        infoLayout = infoLayoutView == null ? null : new ViewLoginHintBindingImpl((DataBindingComponent) component, infoLayoutView);
        workNameText = root.findViewById(R.id.workNameText);
        descriptionText = root.findViewById(R.id.descriptionText);
        priceText = root.findViewById(R.id.priceText);
        payButton = root.findViewById(R.id.payButton);
        protocolText = root.findViewById(R.id.protocolText);
    }

    public abstract void setData(AppGetString data);

    public AppGetString getData() {
        return mData;
    }
}

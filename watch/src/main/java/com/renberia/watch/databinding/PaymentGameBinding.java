/*
 * Binds the skill payment screen's content container, message text, payment list and protocol
 * view. It also holds the app strings, which a subclass's setStrings stores in mStrings and
 * getStrings returns.
 */
package com.renberia.watch.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.common.AppGetString;

/**
 * Views of the skill payment screen (layout activity_payment_game).
 */
public abstract class PaymentGameBinding extends LayoutBinding {

    public final View contentLayout;
    public final TextView messageText;
    public final RecyclerView payRecycler;
    public final View protocolText;

    /**
     * Null until setStrings has been called.
     */
    protected AppGetString mStrings;

    protected PaymentGameBinding(Object component, View root) {
        super(component, root);
        contentLayout = root.findViewById(R.id.contentLayout);
        messageText = root.findViewById(R.id.messageText);
        payRecycler = root.findViewById(R.id.payRecycler);
        protocolText = root.findViewById(R.id.protocolText);
    }

    public abstract void setStrings(AppGetString strings);

    public AppGetString getStrings() {
        return mStrings;
    }
}

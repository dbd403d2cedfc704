/*
 * Binds both the watch pair and the car pair of text and button views from one layout, running all
 * four lookups, so a pair the layout lacks stays null. It also holds the app strings that a
 * subclass's setAppString stores and getAppString hands back.
 */
package com.renberia.watch.databinding;

import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.common.AppGetString;

/**
 * Views of the authorization screen, with a watch and a car variant (layout activity_authorization).
 */
public abstract class AuthorizationBinding extends LayoutBinding {

    public final TextView watchContent;
    public final TextView watchButton;
    public final TextView carContent;
    public final TextView carButton;

    /**
     * Stored by the subclass's setAppString and returned as is by getAppString; it stays null
     * until that setter has run.
     */
    protected AppGetString mAppString;

    protected AuthorizationBinding(Object component, View root) {
        super(component, root);
        watchContent = root.findViewById(R.id.watchContent);
        watchButton = root.findViewById(R.id.watchButton);
        carContent = root.findViewById(R.id.carContent);
        carButton = root.findViewById(R.id.carButton);
    }

    public abstract void setAppString(AppGetString appString);

    public AppGetString getAppString() {
        return mAppString;
    }
}

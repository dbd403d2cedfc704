package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_ranking, made by the mapper from the layout's root view.
 */
public class ActivityRankingBindingImpl extends RankingBinding {

    public ActivityRankingBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}

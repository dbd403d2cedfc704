package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout activity_ranking_car, made by the mapper from the layout's root view.
 */
public class ActivityRankingCarBindingImpl extends RankingBinding {

    public ActivityRankingCarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}

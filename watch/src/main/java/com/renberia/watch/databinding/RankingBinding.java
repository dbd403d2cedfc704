/*
 * Binds the ranking screen for either layout, with no nested bindings. Its plain lookups under the
 * root cover the menu button, title, pull-to-refresh wrapper, ranking list, retry layout and the
 * home, collection and memory buttons.
 */
package com.renberia.watch.databinding;

import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.view.FlingRecyclerView;
import com.renberia.watch.view.RefreshLayout;

/**
 * Views of the ranking screen (layouts activity_ranking and activity_ranking_car).
 * Both layouts hold these ids; a view the layout lacks is null.
 */
public abstract class RankingBinding extends LayoutBinding {

    public final View ivMenu;
    public final TextView tvRankTitle;
    public final RefreshLayout refreshLayout;
    public final FlingRecyclerView rvRanking;
    public final View layoutRetry;
    public final View tvHome;
    public final View tvCollection;
    public final View tvMemory;

    protected RankingBinding(Object component, View root) {
        super(component, root);
        ivMenu = root.findViewById(R.id.ivMenu);
        tvRankTitle = root.findViewById(R.id.tvRankTitle);
        // The RefreshLayout and FlingRecyclerView fields cast the found view, so these ids must
        // name views of those types, or construction throws ClassCastException.
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvRanking = root.findViewById(R.id.rvRanking);
        layoutRetry = root.findViewById(R.id.layoutRetry);
        tvHome = root.findViewById(R.id.tvHome);
        tvCollection = root.findViewById(R.id.tvCollection);
        tvMemory = root.findViewById(R.id.tvMemory);
    }
}

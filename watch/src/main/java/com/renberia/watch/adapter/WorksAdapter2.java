/*
 * Lists works as a ranking, each row showing its place, the work name and its hot value as text,
 * with the layout chosen per AppConfig.isCarVersion().
 */
package com.renberia.watch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.view.ItemAdapter;

/**
 * The works ranking: place, name and heat of each work.
 */
public class WorksAdapter2 extends ItemAdapter<WorksEntity> {

    public WorksAdapter2(Context context) {
        super(context);
    }

    /** The adapter to put on the list. */
    public WorksAdapter2 getAdapter() {
        return this;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return AppConfig.isCarVersion() ? R.layout.item_ranking_car : R.layout.item_ranking;
    }

    /**
     * Place is position plus one, so the first item shows "1". Ranks follow list order, so the
     * data must arrive already ordered. Numbers go through String.valueOf so that setText never
     * receives an int, which it would take as a resource id.
     */
    @Override
    protected void onBind(View root, WorksEntity item, int position) {
        ((TextView) root.findViewById(R.id.tvRankingNum)).setText(String.valueOf(position + 1));
        ((TextView) root.findViewById(R.id.tvUserName)).setText(item.getWorkName());
        ((TextView) root.findViewById(R.id.tvEnergy)).setText(String.valueOf(item.getHot()));
    }
}

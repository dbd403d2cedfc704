/*
 * Lists price options, showing each option's title and price text. A row is highlighted by setting
 * its root view selected when its position equals the stored selection. Changing the choice goes
 * through setSelectedPosition.
 */
package com.renberia.watch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.entity.GamePayEntity;
import com.renberia.watch.view.ItemAdapter;

/**
 * The price options of a skill: label and price; the chosen one shows selected.
 */
public class PayItemAdapter extends ItemAdapter<GamePayEntity> {

    /**
     * -1 means nothing is chosen, since no row position can equal it.
     */
    private int mSelectedPosition = -1;

    public PayItemAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        // Rebinds every row rather than one, because the previously selected row must also lose
        // its highlight.
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_payment_game;
    }

    @Override
    protected void onBind(View root, GamePayEntity item, int position) {
        ((TextView) root.findViewById(R.id.tvTitle)).setText(item.getTitle());
        ((TextView) root.findViewById(R.id.tvPrice)).setText(item.getPrice());
        root.setSelected(position == mSelectedPosition);
    }
}

/*
 * Shows a list of icons whose items are themselves resource ids, each set on the ivIcon image of a
 * main_navigation_item row.
 */
package com.renberia.watch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renberia.watch.R;
import com.renberia.watch.view.ItemAdapter;

/**
 * The menu entries, each an icon (a drawable or mipmap id).
 */
public class NavigationAdapter extends ItemAdapter<Integer> {

    public NavigationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.main_navigation_item;
    }

    /**
     * The Integer is unboxed for setImageResource, so a null entry in the data throws here.
     */
    @Override
    protected void onBind(View root, Integer item, int position) {
        ((ImageView) root.findViewById(R.id.ivIcon)).setImageResource(item);
    }
}

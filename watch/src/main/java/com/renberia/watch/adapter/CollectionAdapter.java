/*
 * Lists works with their cover image and name, each row carrying a delete control that reports the
 * row's work and position to a registered ItemClickListener. The row layout depends on
 * AppConfig.isCarVersion(). Both layouts must therefore define the ivWorksImg, tvWorksName and
 * ivDelete ids that onBind looks up.
 */
package com.renberia.watch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.entity.WorksEntity;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.view.ItemAdapter;

/**
 * The favourite works: cover, name and a delete button.
 */
public class CollectionAdapter extends ItemAdapter<WorksEntity> {

    /**
     * Null until setItemClickListener is called; delete taps are dropped while it stays null.
     */
    private ItemClickListener mItemClickListener;

    public CollectionAdapter(Context context) {
        super(context);
    }

    public interface ItemClickListener {
        void onDeleteClick(WorksEntity itemData, int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return AppConfig.isCarVersion() ? R.layout.item_collection_car : R.layout.item_collection;
    }

    @Override
    protected void onBind(View root, final WorksEntity item, final int position) {
        ImageUtils.loadImage(mContext, item.getImage(), (ImageView) root.findViewById(R.id.ivWorksImg));
        ((TextView) root.findViewById(R.id.tvWorksName)).setText(item.getWorkName());
        // The click handler captures item and position at bind time, so the position it reports is
        // the one the row had when it was last bound.
        root.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a listener set after the rows were bound still receives
                // their taps.
                if (mItemClickListener != null) {
                    mItemClickListener.onDeleteClick(item, position);
                }
            }
        });
    }
}

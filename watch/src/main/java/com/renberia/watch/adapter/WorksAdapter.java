/*
 * Lists works with a cover image, loaded through ImageUtils, and the work name. The car or
 * standard row layout is chosen per AppConfig.isCarVersion(). getAdapter returns the instance
 * itself, so a holder of it can pass it straight to a list.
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
 * The works on the voice home page: cover and name.
 */
public class WorksAdapter extends ItemAdapter<WorksEntity> {

    public WorksAdapter(Context context) {
        super(context);
    }

    /** The adapter to put on the list. */
    public WorksAdapter getAdapter() {
        return this;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Both layouts must define ivWorksImg and tvWorksName, since onBind looks both up
        // whichever layout was inflated.
        return AppConfig.isCarVersion() ? R.layout.item_main_car : R.layout.item_main;
    }

    @Override
    protected void onBind(View root, WorksEntity item, int position) {
        ImageUtils.loadImage(mContext, item.getImage(), (ImageView) root.findViewById(R.id.ivWorksImg));
        ((TextView) root.findViewById(R.id.tvWorksName)).setText(item.getWorkName());
    }
}

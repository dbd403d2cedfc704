/*
 * Lists works by cover image and name in item_ready_memory_car or item_ready_memory, chosen by
 * AppConfig.isCarVersion().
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
 * The works with saved progress: cover and name.
 */
public class WorksAdapter3 extends ItemAdapter<WorksEntity> {

    public WorksAdapter3(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Both layouts need the ivWorksImg and tvWorksName ids that onBind looks up.
        return AppConfig.isCarVersion() ? R.layout.item_ready_memory_car : R.layout.item_ready_memory;
    }

    @Override
    protected void onBind(View root, WorksEntity item, int position) {
        ImageUtils.loadImage(mContext, item.getImage(), (ImageView) root.findViewById(R.id.ivWorksImg));
        ((TextView) root.findViewById(R.id.tvWorksName)).setText(item.getWorkName());
    }
}

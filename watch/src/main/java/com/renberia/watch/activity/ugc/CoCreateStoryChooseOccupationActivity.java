/*
 * Shows the occupation step. It lists the options of the config's job widget in a three-column
 * grid, each cell with the option text and the job photo at the same position. Tapping a cell
 * stores the text through setJob and opens CoCreateStoryChooseLocationActivity, leaving this
 * screen on the back stack. Unlike the era and location screens, the options here come from a
 * widget rather than a labelled layout entry.
 */
package com.renberia.watch.activity.ugc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.ugc.UgcConfigBean;
import com.renberia.watch.helper.CoCreateStoryHelper;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

public class CoCreateStoryChooseOccupationActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cocreate_story_choose_occupation;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        tvTitle.setText("选择职业");

        // Without a loaded config only the title is shown, and no adapter is set.
        final UgcConfigBean ugcConfig = CoCreateStoryHelper.INSTANCE.getUGCConfig();
        if (ugcConfig == null) {
            return;
        }
        // Each option must be a String, because the adapter is typed for String items. ugcConfig
        // is final so the adapter can still read it when cells bind later.
        final List options = ugcConfig.getWidgets().getJob().getOptions();
        // Keeps one touch from being split across two cells, so only one cell reacts to a
        // multi-finger press.
        vRecycler.setMotionEventSplittingEnabled(false);
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        vRecycler.setAdapter(new CommonAdapter<String>(options) {

            @Override
            protected Object getItemView(int i) {
                return R.layout.item_cocreate_story_default;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, final String job, int position) {
                final View view = holder.getView(R.id.vParent);
                final TextView textView = holder.getTextView(R.id.tvText);
                ImageView imageView = holder.getImageView(R.id.ivIcon);

                textView.setText(job);
                try {
                    // Walks the config again for every bound cell. A missing photo at this index
                    // is caught and printed, leaving the icon unloaded.
                    String url = ugcConfig.getWidgets().getJob().getPhoto().get(position);
                    ImageUtils.loadImage(getContext(), url, imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // job is final so the listener can read it, and the stored value is the
                        // exact option string shown in the cell.
                        CoCreateStoryHelper.INSTANCE.setJob(job);
                        ActivityUtils.startActivity(CoCreateStoryChooseLocationActivity.class);
                    }
                });
            }
        });
    }
}

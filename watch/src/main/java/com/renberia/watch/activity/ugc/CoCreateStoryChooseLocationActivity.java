/*
 * Shows the location step. It fetches the UGC config once into a local, finds the layout entry
 * with a fixed label, and lays out that entry's options in a three-column vertical grid with text
 * and icon. A tap records the option via setSpaceArg and opens CoCreateStoryChooseEraActivity
 * without finishing this one, so back returns here. A missing config or label leaves only the
 * title on screen.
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

public class CoCreateStoryChooseLocationActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cocreate_story_choose_location;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        tvTitle.setText("选择地点");

        UgcConfigBean.Role role = null;
        UgcConfigBean config = CoCreateStoryHelper.INSTANCE.getUGCConfig();
        if (config == null) {
            return;
        }
        List<UgcConfigBean.Role> layout = config.getLayout();
        // The first matching label wins, and later entries with the same label are ignored.
        for (int i = 0; i < layout.size(); i++) {
            if ("地点".equals(layout.get(i).getLabel())) {
                role = layout.get(i);
                break;
            }
        }
        if (role == null) {
            return;
        }

        final List options = role.getOptions();
        // Without splitting, one touch stream stays with the first cell touched, so simultaneous
        // taps on two cells can't both fire.
        vRecycler.setMotionEventSplittingEnabled(false);
        // Uses three columns, so with 7 options the grid has rows of 3, 3 and 1 cells.
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // Needed because role is assigned in the loop and can't be captured directly by the
        // anonymous class.
        final UgcConfigBean.Role finalRole = role;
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
                    // The icon is the photo at the same index as the option. If that lookup or the
                    // load throws, the error is only printed and the cell shows text alone.
                    String url = finalRole.getPhoto().get(position);
                    ImageUtils.loadImage(getContext(), url, imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The helper keeps the choice; nothing is passed to the next activity in
                        // its intent.
                        CoCreateStoryHelper.INSTANCE.setSpaceArg(job);
                        ActivityUtils.startActivity(CoCreateStoryChooseEraActivity.class);
                    }
                });
            }
        });
    }
}

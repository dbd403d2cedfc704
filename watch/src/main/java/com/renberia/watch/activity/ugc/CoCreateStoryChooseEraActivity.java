/*
 * Shows the era step of the story-creation flow. It reads the shared UGC config from
 * CoCreateStoryHelper, picks the layout entry whose label equals a fixed string, and lists that
 * entry's options vertically with an image per row. Tapping a row stores the option text through
 * setTimeArg and opens CoCreateStoryChoosePlotActivity without finishing this screen. If the
 * config is absent or no label matches, only the title is shown.
 */
package com.renberia.watch.activity.ugc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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

public class CoCreateStoryChooseEraActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cocreate_story_choose_era;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        tvTitle.setText("选择时代");
        UgcConfigBean.Role role = null;
        if (CoCreateStoryHelper.INSTANCE.getUGCConfig() == null) {
            return;
        }
        List<UgcConfigBean.Role> layout = CoCreateStoryHelper.INSTANCE.getUGCConfig().getLayout();
        // The scan stops at the first label match, so if labels repeat only the earliest entry is
        // used.
        for (int i = 0; i < layout.size(); i++) {
            if ("朝代时期".equals(layout.get(i).getLabel())) {
                role = layout.get(i);
                break;
            }
        }
        if (role == null) {
            return;
        }

        // Each option is bound as a String, because the adapter is typed for String items.
        final List options = role.getOptions();
        // Disabling motion-event splitting keeps a second finger's touch from being routed to
        // another row, so two rows can't be pressed at the same time.
        vRecycler.setMotionEventSplittingEnabled(false);
        vRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // role is reassigned inside the loop and so isn't effectively final. This copy is what the
        // anonymous adapter can capture.
        final UgcConfigBean.Role finalRole = role;
        vRecycler.setAdapter(new CommonAdapter<String>(options) {

            @Override
            protected Object getItemView(int i) {
                return R.layout.item_roles_params;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, final String job, int position) {
                final View view = holder.getView(R.id.vParent);
                TextView textView = holder.getTextView(R.id.tvName);
                ImageView imageView = holder.getImageView(R.id.ivImage);
                textView.setText(job);
                try {
                    // Photos are matched to options by index, so option 2 shows photo 2. A shorter
                    // or null photo list throws here; the exception is printed and the row keeps
                    // its text without an image load.
                    String url = finalRole.getPhoto().get(position);
                    ImageUtils.loadImage(getContext(),url,imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The value handed to the helper is the exact option string shown in the
                        // row. No extras go into the started activity.
                        CoCreateStoryHelper.INSTANCE.setTimeArg(job);
                        ActivityUtils.startActivity(CoCreateStoryChoosePlotActivity.class);
                    }
                });
            }
        });
    }
}

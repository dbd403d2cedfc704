/*
 * Gender choice screen: after setting its title, it gives each of two tappable views a click
 * handler that writes a fixed gender string into the CoCreateStoryHelper singleton, launches the
 * personality step and finishes this screen. The setter runs before the launch, so the value is
 * stored by the time the next screen starts.
 */
package com.renberia.watch.activity.ugc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.CoCreateStoryHelper;

/**
 * Gender step. It stores "女" or "男" verbatim and moves on to the personality step.
 */
public class CoCreateStoryChooseGenderActivity extends BaseActivity {

    /**
     * None of these fields is assigned in this class, so they must be filled through
     * AutoFindViewId by the time onSupportCreate uses them, or the first setter throws
     * NullPointerException.
     */
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vGirl)
    private View vGirl;
    @AutoFindViewId(id = R.id.vBoy)
    private View vBoy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cocreate_story_choose_gender;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        tvTitle.setText("选择性别");

        vGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoCreateStoryHelper.INSTANCE.setGender("女");
                ActivityUtils.startActivity(CoCreateStoryChoosePersonalityActivity.class);
                // Finishing after launching means back from the personality step skips this
                // screen.
                finish();
            }
        });

        // This handler matches the one above except for the stored string.
        vBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoCreateStoryHelper.INSTANCE.setGender("男");
                ActivityUtils.startActivity(CoCreateStoryChoosePersonalityActivity.class);
                finish();
            }
        });
    }
}

/*
 * Opens the story-creation flow by picking a nickname. On creation it clears CoCreateStoryHelper's
 * state, fades in the content and the confirm button, and fills the nickname with a random option
 * from the config's name widget. The reset control draws again. Confirm stores the trimmed text
 * with setName, finishes this screen and starts CoCreateStoryChooseGenderActivity.
 */
package com.renberia.watch.activity.ugc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.ugc.UgcConfigBean;
import com.renberia.watch.helper.CoCreateStoryHelper;
import com.renberia.watch.utils.AnimationUtils;

import java.util.List;
import java.util.Random;

public class CoCreateStoryChooseNicknameActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vParent)
    private View vParent;
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.tvNickname)
    private TextView tvNickname;
    @AutoFindViewId(id = R.id.ivResetNickname)
    private View ivResetNickname;
    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cocreate_story_choose_nickname;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        tvTitle.setText("选择昵称");

        // Runs on every creation of this activity, ahead of setData, so the clear happens before
        // any new name is stored.
        CoCreateStoryHelper.INSTANCE.clear();

        setData();
    }

    private void setData() {
        AnimationUtils.fadeIn(vParent);
        AnimationUtils.fadeIn(vEnter);

        setName();

        ivResetNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setName();
            }
        });

        vEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever text the view holds is stored after trimming, including the fallback
                // name.
                String name = tvNickname.getText().toString().trim();
                CoCreateStoryHelper.INSTANCE.setName(name);
                // finish() comes before the launch, so pressing back on the next screen doesn't
                // return here.
                finish();
                ActivityUtils.startActivity(CoCreateStoryChooseGenderActivity.class);
            }
        });

    }

    private void setName() {
        UgcConfigBean ugcConfig = CoCreateStoryHelper.INSTANCE.getUGCConfig();
        if (ugcConfig != null) {
            List<String> options = ugcConfig.getWidgets().getName().getOptions();
            // Each call is an independent draw, so a reset can land on the same name again. With 4
            // options, nextInt(4) yields 0 to 3. The list must be non-empty, since nextInt rejects
            // a bound of 0.
            String name = options.get(new Random().nextInt(options.size()));
            tvNickname.setText(name);
            return;
        }
        // A fixed fallback name, used only when no config is loaded.
        tvNickname.setText("夏阳");
    }
}

/*
 * Collects a sex choice and an input mode (voice or mute) on one screen, logs each choice as an
 * action through UpdateManager, and hands the result to the activity whose class name arrives in
 * the "SourceActivity" extra. The voice and mute switches are kept mutually exclusive. Each
 * listener flips the other switch while that switch is disabled, so the other listener skips its
 * own work, and switchState restyles both rows. Picking a sex calls enter, which saves the
 * portrait on the server and, only on success, starts the source activity with a UserPortrait
 * under "data". The skip view calls jump, which starts that activity without one.
 */
package com.renberia.app.module.user.portrait;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.tool.utils.ViewUtils;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.bean.InputMode;
import com.renberia.app.bean.Sex;
import com.renberia.app.bean.UserPortrait;
import com.renberia.app.manager.update.UpdateManager;

import java.util.Collection;

public class UserPortraitActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_portrait;
    }

    @AutoFindViewId(id = R.id.manView)
    View manView;

    @AutoFindViewId(id = R.id.womanView)
    View womanView;

    @AutoFindViewId(id = R.id.jumpView)
    View jumpView;

    /**
     * Checked means text mode. Every sex click reads the mode from this switch alone.
     */
    @AutoFindViewId(id = R.id.muteView)
    CompoundButton muteView;

    @AutoFindViewId(id = R.id.voiceView)
    CompoundButton voiceView;

    /**
     * The empty body, with no call to super, keeps the back key from leaving this screen, so the
     * user must pick a sex or skip.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UpdateManager.updateAction("page_view", "page_name", "用户信息收集页");
        voiceView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user-driven changes pass this check. The other switch's listener disables
                // this switch before setting it, so isEnabled is false during that mirrored
                // change.
                if (buttonView.isEnabled()) {
                    switchState((ViewGroup) buttonView.getParent(), isChecked);
                    // muteView is disabled before it is set so that its own listener skips, which
                    // stops the two listeners from calling each other in a loop. It is enabled
                    // again at once so the user's own taps still work.
                    muteView.setEnabled(false);
                    muteView.setChecked(!isChecked);
                    muteView.setEnabled(true);
                    switchState((ViewGroup) muteView.getParent(), !isChecked);
                }
            }
        });
        ((ViewGroup) voiceView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceView.toggle();
            }
        });

        muteView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isEnabled()) {
                    switchState((ViewGroup) buttonView.getParent(), isChecked);
                    voiceView.setEnabled(false);
                    voiceView.setChecked(!isChecked);
                    voiceView.setEnabled(true);
                    switchState((ViewGroup) voiceView.getParent(), !isChecked);

                    // This action is logged on every user change of the mute switch, whether it
                    // turns on or off. A change made through the voice switch does not log it,
                    // because mute is disabled at that moment.
                    UpdateManager.updateAction("Switch_to_Text_Interaction");
                }
            }
        });
        ((ViewGroup) muteView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muteView.toggle();
            }
        });
        manView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (muteView.isChecked())
                    UpdateManager.updateAction("collection_page_select", "iteract_mode", "文字模式");
                else
                    UpdateManager.updateAction("collection_page_select", "iteract_mode", "语音模式");
                // Mute checked maps to InputMode.文本 and unchecked maps to InputMode.语音, matching
                // the action logged just above.
                enter(Sex.男, muteView.isChecked() ? InputMode.文本 : InputMode.语音);
                UpdateManager.updateAction("Male_User");
                UpdateManager.updateAction("collection_page_select", "sex", "男性");
            }
        });
        womanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (muteView.isChecked()) {
                    UpdateManager.updateAction("collection_page_select", "iteract_mode", "文字模式");
                } else {
                    UpdateManager.updateAction("collection_page_select", "iteract_mode", "语音模式");
                }
                enter(Sex.女, muteView.isChecked() ? InputMode.文本 : InputMode.语音);
                UpdateManager.updateAction("Female_User");
                UpdateManager.updateAction("collection_page_select", "sex", "女性");
            }
        });
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping logs both choices as ignored, and the source activity gets no portrait.
                UpdateManager.updateAction("collection_page_select", "iteract_mode", "忽略");
                UpdateManager.updateAction("collection_page_select", "sex", "忽略");
                jump();
                UpdateManager.updateAction("Unknown_Gender_User");
            }
        });

        // setChecked fires the listener only if the state actually changes, so the voice row is
        // also styled explicitly here.
        voiceView.setChecked(true);
        switchState((ViewGroup) voiceView.getParent(), true);
    }

    /**
     * Marks a row as selected or not. The row background switches between the on and off
     * drawables, and every TextView that ViewUtils.getAllSomeView finds under the row takes the
     * primary or the normal text color.
     */
    private void switchState(ViewGroup parent, boolean isChecked) {
        parent.setBackgroundResource(isChecked ? R.drawable.bg_preference_on : R.drawable.bg_preference_off);
        Collection<TextView> textViewCollection = ViewUtils.getAllSomeView(parent, TextView.class);
        for (final TextView textView : textViewCollection) {
            textView.setTextColor(ResourceUtils.getColor(isChecked ? R.color.colorPrimary : R.color.text_normal));
        }
    }

    /**
     * Returns to the source activity with a bundle that holds no "data" entry, so the receiver
     * reads null for the portrait.
     */
    private void jump() {
        Intent intent = new Intent();
        // This needs the screen to have been started with a "SourceActivity" extra naming an
        // activity class, as UserPortraitBusiness does. Without any extras, getExtras returns null
        // and this line throws.
        intent.setComponent(new ComponentName(getContext(), getIntent().getExtras().getString("SourceActivity")));
        intent.putExtras(BundleUtil.newBuilder()
                .build());
        ActivityUtils.startActivity(UserPortraitActivity.this, intent);
    }

    /**
     * Sends the input mode and sex to the server. On success it logs Text_Interaction for text
     * mode and starts the source activity with a UserPortrait holding the same two values. On
     * error it only shows a toast, so the user stays here and can pick again.
     */
    private void enter(Sex sex , InputMode inputMode) {
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateUserPortrait(inputMode, sex, null, new APICallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (InputMode.文本.equals(inputMode))
                    UpdateManager.updateAction("Text_Interaction");
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getContext(), getIntent().getExtras().getString("SourceActivity")));
                intent.putExtras(BundleUtil.newBuilder()
                        .putSerializable("data", new UserPortrait(inputMode, sex))
                        .build());
                ActivityUtils.startActivity(UserPortraitActivity.this, intent);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.show(errorInfo.getInfo());
            }
        });
    }
}

/*
 * Asks for the user's gender as the first guide step. It shows a girl and a boy option whose
 * labels and pictures come from the guide settings, may play a spoken prompt, uploads the choice
 * and then opens the age screen. onSupportCreate records progress in guideSteps, stops queued
 * speech and requests the settings. The posted setData fades the options in, starts the prompt,
 * fills both options and wires the three click listeners. The root view's tag is a Boolean gate
 * shared by the two option listeners: true on create, cleared by a tap, restored on upload
 * failure. Playback pauses when hidden and resumes in onResume.
 */
package com.renberia.watch.activity.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.GuideSettingBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

public class GenderSelectActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.vGender)
    private View vGender;

    @AutoFindViewId(id = R.id.vGirl)
    private View vGirl;

    @AutoFindViewId(id = R.id.ivGirl)
    private ImageView ivGirl;
    @AutoFindViewId(id = R.id.vBoy)
    private View vBoy;

    @AutoFindViewId(id = R.id.ivBoy)
    private ImageView ivBoy;

    @AutoFindViewId(id = R.id.vBack)
    private View vBack;
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    /**
     * Sex type codes that settings items are matched against, and the values sent as the chosen
     * gender.
     */
    public final String MAN = "MAN";
    public final String WOMAN = "WOMAN";

    @AutoFindViewId(id = R.id.tvBoy)
    private TextView tvBoy;
    @AutoFindViewId(id = R.id.tvGirl)
    private TextView tvGirl;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("进入用户搜集页面", UmengUtils.getMap("page_name", "性别选择页"));
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();

        int guideSteps = SPUtils.getInstance().getInt("guideSteps", 0);
        // guideSteps only moves forward: a stored 0 becomes 1, and any higher value from a later
        // step is kept.
        if (guideSteps < 1) {
            SPUtils.getInstance().put("guideSteps", 1);
        }

        // 这里要检查一下，当前版本是不是 小天才 的版。
        if (guideSteps < 7 && ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            vBack.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("性别");

        loadingData();

        // Arms the tap gate before the options get listeners, because those listeners are only set
        // in the posted setData and cast the tag to Boolean.
        getRootView().setTag(true);
    }

    private void loadingData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryGuideSetting(new DelayDialogCallbackHelper<GuideSettingBean>(GenderSelectActivity.this) {
                    @Override
                    public void onSuccess(GuideSettingBean guideSettingBean) {
                        super.onSuccess(guideSettingBean);
                        // Posting runs setData on the UI thread, since it changes views and starts
                        // the fade-in.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                setData(guideSettingBean);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        ToastUtils.showLong(error.getInfo());
                    }
                });

    }

    private void setData(GuideSettingBean guideSettingBean) {
        AnimationUtils.fadeIn(vGender);

        String sexChooseAudioUrl = guideSettingBean.getSexChooseAudioUrl();
        // Unlike the age screen there is no delay here. The prompt is skipped if the URL is empty
        // or the screen is already finishing.
        if (!TextUtils.isEmpty(sexChooseAudioUrl) && !isFinishing()) {
            QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(CollectionUtils.newArrayList(sexChooseAudioUrl), new OnQueueTTSPlayListener() {
                @Override
                public void onIndexTTSPlayBegin(int index, int size, String relativePath) {

                }

                @Override
                public void onQueueTTSPlayComplete() {

                }
            });
        }

        List<GuideSettingBean.SexItemsDTO> sexItems = guideSettingBean.getSexItems();
        // Items are matched by their sex type. For example, with WOMAN then MAN, tvGirl and ivGirl
        // are filled first, then tvBoy and ivBoy. Any other type changes nothing. A type that
        // never appears leaves its option showing whatever the view already held. If a type
        // appears twice, the later item wins.
        for (int i = 0; i < sexItems.size(); i++) {
            GuideSettingBean.SexItemsDTO sexItemsDTO = sexItems.get(i);
            if (sexItemsDTO.getSexType().equals(MAN)) {
                tvBoy.setText(sexItemsDTO.getSexShowedName());
                // An empty picture URL falls back to the bundled image, so an option is never left
                // without a picture by the settings.
                if (!TextUtils.isEmpty(sexItemsDTO.getSexPicUrl())) {
                    ImageUtils.loadImage(this, sexItemsDTO.getSexPicUrl(), ivBoy);
                } else {
                    ivBoy.setImageResource(R.mipmap.img_xingbie_nan);
                }

            } else if (sexItemsDTO.getSexType().equals(WOMAN)) {
                tvGirl.setText(sexItemsDTO.getSexShowedName());
                if (!TextUtils.isEmpty(sexItemsDTO.getSexPicUrl())) {
                    ImageUtils.loadImage(this, sexItemsDTO.getSexPicUrl(), ivGirl);
                } else {
                    ivGirl.setImageResource(R.mipmap.img_xingbie_nv);
                }
            }
        }

        vGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止按钮重复点击
                boolean tag = (Boolean) getRootView().getTag();
                // A false tag means an upload is in flight. Both option listeners read this same
                // tag, so after one tap neither option reacts until onError reopens it.
                if (!tag) {
                    return;
                }
                getRootView().setTag(false);
                // The event records the label as displayed, trimmed, not the sex type that is
                // uploaded.
                UmengUtils.onEvent("性别选择点击事件", UmengUtils.getMap("select", tvGirl.getText().toString().trim()));

                sendData(WOMAN, false);

            }
        });

        vBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止按钮重复点击
                boolean tag = (Boolean) getRootView().getTag();
                if (!tag) {
                    return;
                }
                getRootView().setTag(false);
                UmengUtils.onEvent("性别选择点击事件", UmengUtils.getMap("select", tvBoy.getText().toString().trim()));

                sendData(MAN, false);
            }
        });

        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip button sends an empty sex type marked as skipped. It does not read or
                // clear the tap gate.
                sendData("", true);
            }
        });
    }

    private void sendData(String sexType, boolean isSkip) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .uploadUserProfile(sexType, null, isSkip, new DelayDialogCallbackHelper<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Success always moves on to the age screen and leaves guideSteps as it
                        // is. The age screen raises it to 2 itself. Finishing removes this screen
                        // from the back stack.
                        ActivityUtils.startActivity(AgeSelectActivity.class);
                        QiWuService.getInstance().queryUserInfo(null);
                        finish();
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        ToastUtils.showLong(error.getInfo());
                        // Restoring the tag lets the user choose again after a failed upload.
                        getRootView().setTag(true);
                    }
                });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pausing while hidden, and restarting in onResume, keeps the prompt from playing behind
        // another screen.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        QiWuVoice.getInstance().getQueueTTSPlayEngine().startCurrentPlay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gender_selset;
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
    }
}

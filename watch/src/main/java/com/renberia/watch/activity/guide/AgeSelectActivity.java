/*
 * Asks for the user's age after the gender step. It shows age choices from the guide settings in a
 * one-column list, may play a spoken prompt, uploads the chosen age and then opens the home
 * screen. onSupportCreate records progress in the guideSteps preference and stops queued speech
 * before requesting the settings. setData, posted to the root view, wires the back button,
 * schedules the prompt and fills the list. The root view's tag is a Boolean gate: true on create,
 * cleared by the first item tap, restored if the upload fails. Playback pauses when the screen is
 * hidden and resumes in onResume.
 */
package com.renberia.watch.activity.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.GuideSettingBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.utils.UserUtils;

import java.util.List;

public class AgeSelectActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;

    @AutoFindViewId(id = R.id.vBack)
    private View vBack;
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("进入用户搜集页面", UmengUtils.getMap("page_name", "年龄选择页"));
        QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();

        // guideSteps only moves forward here. A stored 0 or 1 becomes 2, and a value of 2 or more
        // from a later step is kept.
        int guideSteps = SPUtils.getInstance().getInt("guideSteps", 0);
        if (guideSteps < 2) {
            SPUtils.getInstance().put("guideSteps", 2);
        }
        // 这里要检查一下，当前版本是不是 小天才 的版。
        if (guideSteps < 7 && ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            vBack.setVisibility(View.VISIBLE);
        }
        tvTitle.setText("年龄");

        loadingData();

        // Arms the tap gate that item listeners cast to Boolean. It is set before any item can
        // exist, because the list is only filled by the posted setData.
        getRootView().setTag(true);
    }

    private void loadingData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryGuideSetting(new DelayDialogCallbackHelper<GuideSettingBean>(this) {
                    @Override
                    public void onSuccess(GuideSettingBean guideSettingBean) {
                        super.onSuccess(guideSettingBean);
                        // Posting moves setData onto the UI thread, since it touches views and the
                        // adapter.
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

    private final CommonAdapter<GuideSettingBean.AgeItemsDTO> mCommonAdapter = new CommonAdapter<GuideSettingBean.AgeItemsDTO>() {
        @Override
        protected Object getItemView(int itemType) {
            return R.layout.item_age;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder viewHolder, GuideSettingBean.AgeItemsDTO ageItemsDTO, int position) {
            TextView tvText = viewHolder.getTextView(R.id.tvText);
            tvText.setText(ageItemsDTO.getAgeShowedName());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止按钮重复点击
                    boolean tag = (Boolean) getRootView().getTag();
                    // A false tag means an upload is already in flight, so further taps are
                    // ignored until onError reopens the gate or the screen finishes.
                    if (!tag) {
                        return;
                    }
                    getRootView().setTag(false);
                    UmengUtils.onEvent("click_age_collection_page",
                            UmengUtils.getMap("select", ageItemsDTO.getAgeShowedName()));

                    String userGender = UserUtils.getUserGender();
                    // 未选择性别时按跳过上报
                    boolean isSkip = TextUtils.isEmpty(userGender);

                    sendData(ageItemsDTO.getAgeType(), isSkip);
                }
            });
        }
    };

    private void setData(GuideSettingBean guideSettingBean) {

        // The back button uploads an empty age type marked as skipped. It goes through the same
        // success path, so it also leads to the home screen.
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点返回的时候， 已经是跳过了
                sendData("", true);
            }
        });

        String ageChooseAudioUrl = guideSettingBean.getAgeChooseAudioUrl();
        if (!TextUtils.isEmpty(ageChooseAudioUrl)) {
            // The prompt starts 50 ms later, and only if the screen is not already finishing by
            // then. So a screen closed in the meantime never begins playback.
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        // A single-URL queue is played. Both listener callbacks are left empty, so
                        // nothing reacts to the start or end of the prompt.
                        QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(CollectionUtils.newArrayList(ageChooseAudioUrl), new OnQueueTTSPlayListener() {
                            @Override
                            public void onIndexTTSPlayBegin(int index, int size, String relativePath) {

                            }

                            @Override
                            public void onQueueTTSPlayComplete() {

                            }
                        });
                    }
                }
            }, 50);
        }

        List<GuideSettingBean.AgeItemsDTO> ageItems = guideSettingBean.getAgeItems();
        // Disabling motion-event splitting lets only one age row receive a touch per gesture.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mCommonAdapter);

        // If the settings carry no age items, the list is simply empty and only the back button,
        // when shown, can move on.
        mCommonAdapter.setItemList(ageItems);
    }

    private void sendData(String ageType, boolean isSkip) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .uploadUserProfile(null, ageType, isSkip, new DelayDialogCallbackHelper<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Any successful upload, chosen or skipped, sets guideSteps to 4.
                        // Finishing afterwards removes this screen from the back stack behind the
                        // home screen.
                        SPUtils.getInstance().put("guideSteps", 4);
                        {
                            ActivityUtils.startActivity(HomeActivity.class);
                            // Asks the service to refresh the cached user info with no callback,
                            // so later reads such as the gender check reflect the upload.
                            QiWuService.getInstance().queryUserInfo(null);
                        }
                        finish();
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        ToastUtils.showLong(error.getInfo());
                        // Reopening the gate lets the user pick an age again after a failed
                        // upload.
                        getRootView().setTag(true);
                    }
                });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pausing here and resuming in onResume keeps the prompt from playing while another screen
        // covers this one.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        QiWuVoice.getInstance().getQueueTTSPlayEngine().startCurrentPlay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_age_select;
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
    }
}

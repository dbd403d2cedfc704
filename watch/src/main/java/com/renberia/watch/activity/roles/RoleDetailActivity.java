/*
 * Shows one role's profile, fetched by the id passed in the ROLE_ID extra, and lets the user play
 * the role's opening-line audio or continue to chat. Creation pauses the current queued TTS
 * playback and then starts the network query. The result is posted onto the root view before
 * setData fills in the views. setData also decides whether the audio button and the chat button
 * appear. The chat button sends a cardChat request and stays disabled until its callback reports
 * back, while the MediaPlayerHelper field is paused when the screen becomes invisible and released
 * when it is destroyed.
 */
package com.renberia.watch.activity.roles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.QiWuVoice;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.RolesBean;
import com.renberia.watch.helper.MediaPlayerHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.wight.ImageViewScaleAnima;

public class RoleDetailActivity extends BaseActivity {
    /**
     * Intent extra key holding the role id to load; getIntent().getExtras() must be non-null
     * because onSupportCreate reads it without a check.
     */
    public static final String ROLE_ID = "roleId";
    /**
     * Intent extra key flagging that the screen was opened as a recommendation; when it is absent,
     * Bundle.getBoolean returns false.
     */
    public static final String IS_RECOMMEND = "isRecommend";
    @AutoFindViewId(id = R.id.vParent)
    private View vParent;
    @AutoFindViewId(id = R.id.vChat)
    private View vChat;
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.tvChat)
    private TextView tvChat;
    @AutoFindViewId(id = R.id.ivImage)
    private ImageView ivImage;
    @AutoFindViewId(id =  R.id.tvPrologue)
    private TextView tvPrologue;
    @AutoFindViewId(id = R.id.ivAudio)
    private ImageViewScaleAnima ivAudio;
    @AutoFindViewId(id =  R.id.tvNickname)
    private TextView tvNickname;
    @AutoFindViewId(id =  R.id.tvTime)
    private TextView tvTime;

    /**
     * Owns the audio player for the opening line; one instance is reused across taps and released
     * in onSupportDestroy.
     */
    private final MediaPlayerHelper mMediaPlayerHelper = new MediaPlayerHelper();

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "进入名人对话简介页面"));
        // Pausing the shared TTS queue first keeps queued speech from overlapping the opening-line
        // audio on this page.
        QiWuVoice.getInstance().getQueueTTSPlayEngine().pauseCurrentPlay();
        queryRoleInfo(getIntent().getExtras().getString(ROLE_ID));
    }

    private void queryRoleInfo(String roleId) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryRoleInfo(roleId, new APICallback<RolesBean>() {
            @Override
            public void onSuccess(RolesBean data) {
                // Posting to the root view moves the UI update into the view's message queue, so
                // setData runs on the main thread whichever thread delivered the callback.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(data);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Fills the profile views from the fetched bean and fades in the content and chat containers.
     * It then wires the audio and chat buttons according to the bean's fields.
     */
    private void setData(RolesBean bean) {
        tvTitle.setText(bean.getNickname());
        ImageUtils.loadImage(ivImage.getContext(), bean.getRolePic(), ivImage);
        tvPrologue.setText(bean.getOpeningLine());
        tvNickname.setText(bean.getCreatorNickname());
        // The creation timestamp is formatted as year/month/day, for example "2023/05/01"-style
        // output with the pattern yyyy/MM/dd.
        tvTime.setText(DateUtils.timestampString(bean.getCreationTime(), "yyyy/MM/dd"));
        AnimationUtils.fadeIn(vParent);
        AnimationUtils.fadeIn(vChat);
        // The audio button appears only when an opening-line audio URL is present; otherwise it is
        // set to GONE so it neither shows nor takes layout space.
        if (!TextUtils.isEmpty(bean.getOpeningLineAudio())) {
            ivAudio.setVisibility(View.VISIBLE);
            ivAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap hands the same URL to init again; the completion callback does
                    // nothing.
                    mMediaPlayerHelper.init(bean.getOpeningLineAudio(), new MediaPlayerHelper.CallBack() {
                        @Override
                        public void onCompletion() {

                        }
                    });
                }
            });
        } else {
            ivAudio.setVisibility(View.GONE);
        }
        // Read once here and captured by the click listener below, so later changes to the intent
        // are not seen by that listener.
        boolean isRecommend = getIntent().getExtras().getBoolean(IS_RECOMMEND);
        tvChat.setText("继续");
        // Only roles whose type equals 1 offer the chat button; for any other type the button is
        // hidden entirely.
        if (bean.getType() == 1) {
            vChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opened as a recommendation, "continue" just closes this screen and returns
                    // to the caller instead of requesting a chat.
                    if (isRecommend) {
                        finish();
                    } else {
                        // The button stays disabled while the request is in flight and is
                        // re-enabled by the consumer on both success and error, so at most one
                        // cardChat call runs at a time from this button.
                        v.setEnabled(false);
                        cardChat(bean.getId(), new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                v.setEnabled(true);
                            }
                        });
                    }
                }
            });
            FastClickUtils.hookViewClick(vChat,600);
            AnimationUtils.fadeIn(vChat);
        } else {
            vChat.setVisibility(View.GONE);
        }
        AnimationUtils.fadeIn(vParent);
    }

    /**
     * Requests a chat for the given role. The consumer receives true on success and false on
     * error, and it is always invoked on the main thread through the root view. The caller only
     * uses it to re-enable the button, so the boolean itself is not checked there.
     */
    private void cardChat(String roleId, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).cardChat(roleId, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pausing when the screen goes out of view stops the opening line from playing behind
        // another screen.
        mMediaPlayerHelper.pause();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Releases the player together with the activity.
        mMediaPlayerHelper.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_roles_detail;
    }
}

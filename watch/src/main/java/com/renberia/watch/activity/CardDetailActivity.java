/*
 * Shows the detail screen for one card. onSupportCreate reads the card id from the launching
 * intent, queries the card detail, and posts setData and a fade-in onto the UI queue when the
 * query succeeds. setData fills in the texts and the image, picks the profile background from the
 * card's simple name, offers chat only at star level 4 or higher, and wires the mute toggle and
 * the share button. It then starts the profile audio through playAudioUrl. The single
 * MediaPlayerHelper is paused when the screen becomes invisible, started on resume, and destroyed
 * on teardown, after any mute set here has been undone.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.CardListBean;
import com.renberia.watch.helper.MediaPlayerHelper;
import com.renberia.watch.helper.ShareHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.AudioUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.wight.ImageViewScaleAnima;

/**
 * 卡片详情
 */
public class CardDetailActivity extends BaseActivity {

    /**
     * 卡片id
     */
    public static final String CARD_ID = "cardId";

    /**
     * 音频播放
     */
    private final MediaPlayerHelper mMediaPlayerHelper = new MediaPlayerHelper();

    @AutoFindViewId(id = R.id.vParent)
    private View vParent;

    /**
     * 卡片
     */
    @AutoFindViewId(id = R.id.ivCard)
    private ImageView ivCard;

    /**
     * 卡片背景
     */
    @AutoFindViewId(id = R.id.vProfileBg)
    private View vProfileBg;

    /**
     * 名称
     */
    @AutoFindViewId(id = R.id.tvAlias)
    private TextView tvAlias;

    /**
     * 传记
     */
    @AutoFindViewId(id = R.id.tvProfile)
    private TextView tvProfile;

    /**
     * 播放音频
     */
    @AutoFindViewId(id = R.id.cbVolume)
    private CompoundButton cbVolume;

    /**
     * 底部
     */
    @AutoFindViewId(id = R.id.vBottom)
    private View vBottom;

    /**
     * 跟名人聊天
     */
    @AutoFindViewId(id = R.id.vChat)
    private View vChat;

    /**
     * 分享
     */
    @AutoFindViewId(id = R.id.ivShare)
    private ImageViewScaleAnima ivShare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // getStringExtra yields null when the extra is absent, and that null is passed on to
        // queryCardDetail unchanged.
        String cardId = getIntent().getStringExtra(CARD_ID);
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryCardDetail(cardId, new APICallback<CardListBean.CardsDTO>() {
            @Override
            public void onSuccess(CardListBean.CardsDTO cardsDTO) {
                // Posting through vParent runs setData and the fade-in from the view's UI message
                // queue instead of inside the network callback.
                vParent.post(new Runnable() {
                    @Override
                    public void run() {
                        setData(cardsDTO);
                        AnimationUtils.fadeIn(vParent);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo error) {

            }
        });
    }

    private void setData(CardListBean.CardsDTO bean) {
        int starLevel = bean.getStarLevel();
        // Star level 4 or more shows the chat entry and the bottom bar; for example, level 3 hides
        // both vBottom and vChat.
        if (starLevel >= 4) {
            //只有4星以上可以跟名人聊天
            AnimationUtils.fadeIn(vChat);
            vBottom.setVisibility(View.VISIBLE);
            vChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view stays disabled until cardChat reports back. The consumer re-enables
                    // it on both success and error, so a second tap cannot start another request
                    // while one is pending.
                    view.setEnabled(false);
                    cardChat(bean.getRoleId(), new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            view.setEnabled(true);
                        }
                    });
                }
            });
            FastClickUtils.hookViewClick(vChat, 600);
        } else {
            vBottom.setVisibility(View.GONE);
            vChat.setVisibility(View.GONE);
        }

        // A switch on a String needs a non-null value. Any simple name other than the four listed
        // cases, for example "UR", falls to radius_card_zero.
        switch (bean.getSimpleName()) {
            case "R":
                vProfileBg.setBackgroundResource(R.drawable.radius_card_one);
                break;
            case "SSR":
                vProfileBg.setBackgroundResource(R.drawable.radius_card_two);
                break;
            case "N":
                vProfileBg.setBackgroundResource(R.drawable.radius_card_three);
                break;
            case "SR":
                vProfileBg.setBackgroundResource(R.drawable.radius_card_four);
                break;
            default:
                vProfileBg.setBackgroundResource(R.drawable.radius_card_zero);
                break;
        }

        tvAlias.setText(bean.getAlias());
        tvProfile.setText(bean.getProfile());
        // The image is loaded only when a URL is present; otherwise ivCard keeps the image the
        // layout gives it.
        if (!TextUtils.isEmpty(bean.getPicUrl())) {
            ImageUtils.loadImage(ivCard.getContext(), bean.getPicUrl(), ivCard);
        }
        // This runs before the mute listener is attached, so playback setup does not wait on the
        // toggle.
        playAudioUrl(bean);
        cbVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means muted. Only the mute action logs an analytics event; unmuting does
                // not.
                if (isChecked) {
                    UmengUtils.onEvent("人物传记简介页点击事件", UmengUtils.getMap("select", "关闭音频按键"));
                    AudioUtils.mute(CardDetailActivity.this);
                } else {
                    AudioUtils.unMute(CardDetailActivity.this);
                }
            }
        });

        // Each tap shares the card's id, name and picture URL together with the constant 2.
        ivShare.setOnClickListener(v -> ShareHelper.INSTANCE.Share(bean.getId(),2,bean.getName(),bean.getPicUrl()));
    }

    /**
     * 播放音频
     */
    private void playAudioUrl(CardListBean.CardsDTO bean) {
        // With a null bean there is nothing to play, and the toggle's visibility is left as it is.
        if (bean == null) {
            return;
        }
        String audioUrl = bean.getProfileAudioUrl();
        // With no audio URL the toggle is hidden, because there is nothing for it to mute.
        if (TextUtils.isEmpty(audioUrl)) {
            cbVolume.setVisibility(View.GONE);
        } else {
            cbVolume.setVisibility(View.VISIBLE);
            // The player is set up 200 ms later. The isFinishing check skips setup when the screen
            // has started closing during that delay.
            getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (mMediaPlayerHelper != null) {
                        mMediaPlayerHelper.init(audioUrl, new MediaPlayerHelper.CallBack() {
                            @Override
                            public void onCompletion() {
                                // The completion callback posts through cbVolume so the fade-out
                                // runs from the UI queue, which hides the toggle once the audio
                                // has finished.
                                cbVolume.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AnimationUtils.fadeOut(cbVolume);
                                    }
                                });
                            }
                        });
                    }
                }
            }, 200);
        }
    }

    /**
     * Calls the chat API with the role id and reports true on success or false on error. The
     * response string is ignored, and a null consumer is allowed.
     */
    private void cardChat(String cardRoleId, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).cardChat(cardRoleId, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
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
            public void onError(ErrorInfo error) {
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
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pausing here pairs with start in onResume, so audio stops while the screen is hidden and
        // plays again when it returns.
        mMediaPlayerHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMediaPlayerHelper.start();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // A mute left on by the toggle is undone so it does not outlast this screen, and only then
        // is the player released.
        if (cbVolume.isChecked()) {
            AudioUtils.unMute(this);
        }
        mMediaPlayerHelper.destroy();
    }
}

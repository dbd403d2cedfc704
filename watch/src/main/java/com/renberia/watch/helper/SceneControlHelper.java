/*
 * Controls the story screen's background scene and its overlay panels, all found under one root
 * view. onCreate binds the views and two players, and the other methods need it to have run first.
 * A single tap toggles the top, left and right panels, and a double tap sends a like. addDialogue
 * maps a dialogue's image id through the media map to an image or video URL. The first URL shown
 * goes into the default image view or the second player. Later URLs load into the idle view of an
 * image pair or a player pair and cross-fade with vLastView. upData arms a one-time panel hide for
 * a new work.
 */
package com.renberia.watch.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.SPUtils;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.WorkBean;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.StringUtils;
import com.renberia.watch.wight.SinglePlayer;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Desc 故事模块控制类
 */
public class SceneControlHelper implements DefaultLifecycleObserver {

    public static final int DEFAULT_MODULE = 0;//默认模块
    public static final int CARD_MODULE = 1;//卡牌模块
    public static final int FRIEND_MODULE = 1;//好友模块

    /**
     * Its Boolean tag is the panel state: true means hidden. onCreate first sets it to false, so
     * the getTag casts in this class depend on onCreate having run.
     */
    private final View mRoot;
    private SinglePlayer vSinglePlayer;
    private SinglePlayer vSinglePlayer2;
    private View tvTitle;
    private View ivVolume;
    private View vVolume;
    private View ivVip;
    private View vVip;
    private View mTop;
    private ImageView ivBackground;
    private ImageView ivBackgroundDefault;
    /**
     * first is the view shown last and second is the idle view that the next image loads into.
     * setImageAnima swaps the two after each fade.
     */
    private Pair<ImageView, ImageView> mImagePair;//用来实现透明度交换
    /**
     * Same layout as mImagePair: second is the idle player for the next video, and playVideo swaps
     * the two once the new video is prepared.
     */
    private Pair<SinglePlayer, SinglePlayer> mVideoPair;//用来实现透明度交换
    private LottieAnimationView vLottieLike;
    private Random mRandom;
    private View ivShare;
    /**
     * The background view currently visible. The next transition fades it out and, if it is a
     * player, pauses it.
     */
    private View vLastView;
    /**
     * Lets only one of the Glide callbacks, onResourceReady or setResource, start the fade for a
     * load.
     */
    private boolean isSetData;
    private int moduleType = DEFAULT_MODULE;
    private String workId = "";
    private String workName;
    private View vAnima;
    private String mLastUrl = "";
    private boolean isImageScene;//当前是否已使用自定义场景资源
    /**
     * Keys must have the form that StringUtils.questionStringId produces, because addDialogue
     * looks them up after converting the dialogue's id.
     */
    private final Map<String, String> mMediaMap = new HashMap<>();
    /**
     * Set by upData and cleared by the next addDialogue on every branch except a repeat of the
     * last URL. It hides the panels only when that dialogue resolved to a URL.
     */
    private boolean isUpData;
    private Consumer<Boolean> consumer;

    /**
     * CARD_MODULE leaves the vip panel untouched in hintView and showView. Any value other than
     * DEFAULT_MODULE skips the like request in workLike.
     */
    public void setModuleType(int moduleType, String workId) {
        this.moduleType = moduleType;
        this.workId = workId;
    }

    /**
     * Gets events only through vAnima's touch listener. A confirmed single tap toggles the panels
     * from the root tag, and a double tap likes the work.
     */
    GestureDetector gestureDetector = new GestureDetector(App.getInstance(), new GestureDetector.SimpleOnGestureListener() {
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if ((boolean) mRoot.getTag()) {
                showView();
            } else {
                hintView();
            }
            return super.onSingleTapConfirmed(e);
        }

        public boolean onDoubleTap(MotionEvent e) {
            workLike();
            return super.onDoubleTap(e);
        }

        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }
    });

    /**
     * The like animation is hidden again by the end listener added in onCreate. Only
     * DEFAULT_MODULE sends the request for workName. On success the consumer is posted to the
     * view's UI queue, and errors change nothing.
     */
    public void workLike() {
        SPUtils.getInstance().put("starGuide", true);
        vLottieLike.setVisibility(View.VISIBLE);
        vLottieLike.playAnimation();
        if (moduleType == DEFAULT_MODULE) {
            QiWuService.getInstance()
                    .getRequestAPI(WatchAPI.class)
                    .addWorkLike(workName, new APICallback<WorkBean>() {
                        @Override
                        public void onSuccess(WorkBean workBean) {
                            vLottieLike.post(new Runnable() {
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

                        }
                    });
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        mTop = mRoot.findViewById(R.id.viewTop);
        vAnima = mRoot.findViewById(R.id.vAnima);
        ivBackgroundDefault = mRoot.findViewById(R.id.ivBackgroundDefault);
        ivBackground = mRoot.findViewById(R.id.ivBackground);
        vVip = mRoot.findViewById(R.id.vVip);
        ivVip = mRoot.findViewById(R.id.ivVip);
        vVolume = mRoot.findViewById(R.id.vVolume);
        ivShare = mRoot.findViewById(R.id.ivShare);
        tvTitle = mRoot.findViewById(R.id.tvTitle);
        ivVolume = mRoot.findViewById(R.id.ivVolume);
        vLottieLike = mRoot.findViewById(R.id.vLottieLike);
        mRoot.setTag(false);

        // The player manager is set through the static PlayerFactory before either player is set
        // up.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        GSYVideoType.setShowType(4);
        vSinglePlayer = mRoot.findViewById(R.id.vSinglePlayer);
        // Each player gets its own tag and position, so the two instances are kept apart.
        vSinglePlayer.setPlayTag("vSinglePlayer");
        vSinglePlayer.setPlayPosition(0);

        vSinglePlayer2 = mRoot.findViewById(R.id.vSinglePlayer2);
        vSinglePlayer2.setPlayTag("vSinglePlayer2");
        vSinglePlayer2.setPlayPosition(1);

        vLottieLike.setAnimation("like.json");
        vLottieLike.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                vLottieLike.setVisibility(View.GONE);
            }
        });
        vAnima.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returns true to consume the DOWN event; without that, the later events of a tap
                // or double tap would not reach the detector.
                return true;
            }
        });
        mTop.setOnClickListener(view -> {
            //拦截事件 要不就会传递到父布局
        });
        mRandom = new Random();
    }

    /**
     * The tag is set before the animations start, so a tap during the slide already counts as
     * hidden. The controls are disabled in the end callbacks.
     */
    public void hintView() {
        mRoot.setTag(true);
        AnimationUtils.translateOutY(mTop, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                //视图消失比较慢 需要禁用所有事件
                tvTitle.setEnabled(false);
                ivVolume.setEnabled(false);
            }
        });
        if (moduleType != CARD_MODULE) {
            AnimationUtils.translateLeftOutX(vVip, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    ivVip.setEnabled(false);
                }
            });
        }
        AnimationUtils.translateOutX(vVolume, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                ivShare.setEnabled(false);
            }
        });
    }

    /**
     * Controls are enabled before sliding in, so they respond as soon as they appear.
     */
    public void showView() {
        tvTitle.setEnabled(true);
        ivVolume.setEnabled(true);
        AnimationUtils.translateInY(mTop);
        if (moduleType != CARD_MODULE) {
            ivVip.setEnabled(true);
            AnimationUtils.translateLeftInX(vVip);
        }
        ivShare.setEnabled(true);
        AnimationUtils.translateInX(vVolume);
        mRoot.setTag(false);
    }

    /**
     * Hides the panels instantly without changing the root tag, so isShow keeps its previous
     * answer.
     */
    public void reset() {
        mTop.setVisibility(View.GONE);
        vVip.setVisibility(View.GONE);
        vVolume.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return !(boolean) mRoot.getTag();
    }

    /**
     * Example: the first id maps to ".../a.mp4" while no pairs exist, so vSinglePlayer2 plays it
     * and sets the pairs once prepared. A later ".../b.jpg" then loads into ivBackground and fades
     * out vSinglePlayer2.
     */
    public void addDialogue(Dialogue dialogue) {
        String pxaImage = dialogue.getDialogImgUrl();
        //是否有自定义资源
        if (!TextUtils.isEmpty(pxaImage)) {
            pxaImage = StringUtils.questionStringId(pxaImage);
            //检查是否有缓存
            String url = mMediaMap.get(pxaImage);
            //检查url是否为空
            if (!TextUtils.isEmpty(url)) {
                //检查url是否等于暂存
                if (mLastUrl.equals(url)) {
                    // A repeated URL returns early, so repeated lines don't restart a fade.
                    // isUpData stays set in this case.
                    return;
                }
                //检查是否已设置过背景
                if ((Boolean) ivBackgroundDefault.getTag() != null && mImagePair != null) {
                    //检查url是否为图片
                    if (isImageUrl(url)) {
                        setImageAnima(url, vLastView, mImagePair.second);
                    }
                    //检查url是否为视频
                    else if (isVideoUrl(url)) {
                        playVideo(url, vLastView, mVideoPair.second);
                    }
                } else {
                    //检查url是否为图片
                    if (isImageUrl(url)) {
                        ImageUtils.loadImage(ivBackgroundDefault.getContext(), url, ivBackgroundDefault);
                        AnimationUtils.fadeIn(ivBackgroundDefault, 350);
                        ivBackgroundDefault.setTag(true);
                        //将他们交换缓存 下次就不用调整View状态
                        mImagePair = Pair.create(ivBackgroundDefault, ivBackground);
                        // In the image case both pairs are set at once, so the next video goes to
                        // vSinglePlayer.
                        mVideoPair = Pair.create(vSinglePlayer2, vSinglePlayer);
                        vLastView = ivBackgroundDefault;
                    }
                    //检查url是否为视频
                    else if (isVideoUrl(url)) {
                        // For video the pairs are assigned only in onPrepared, so a dialogue that
                        // arrives before preparation still takes this first-time branch.
                        vSinglePlayer2.setUp(url, false, "");
                        vSinglePlayer2.setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                AnimationUtils.fadeIn(vSinglePlayer2, 350);
                                ivBackgroundDefault.setTag(true);
                                //将他们交换缓存 下次就不用调整View状态
                                mImagePair = Pair.create(ivBackgroundDefault, ivBackground);
                                mVideoPair = Pair.create(vSinglePlayer2, vSinglePlayer);
                            }
                        });
                        vSinglePlayer2.startPlayLogic();
                        vLastView = vSinglePlayer2;
                    }
                }
                //缓存所有设置记录
                mLastUrl = url;
                // Recorded even when the URL matched neither extension and no view changed.
                isImageScene = true;
                // Hides the panels once, after the first resolved scene of a work.
                if (isUpData) {
                    isUpData = false;
                    hintView();
                }
            } else {
                if (isUpData) {
                    isUpData = false;
                }
            }
        } else {
            if (isUpData) {
                isUpData = false;
            }
        }
    }

    /**
     * Replaces the whole map rather than merging, so ids from the previous map no longer resolve.
     */
    public void addMediaMap(Map<String, String> map) {
        mMediaMap.clear();
        mMediaMap.putAll(map);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Both players are released here because the owner is finishing.
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (vSinglePlayer2 != null) {
            vSinglePlayer2.release();
            vSinglePlayer2.destroy();
        }
        if (vSinglePlayer != null) {
            vSinglePlayer.release();
            vSinglePlayer.destroy();
        }
    }

    /**
     * Clearing isImageScene lets setBackgroundDefault replace the background again for the new
     * work.
     */
    public void upData(String workName) {
        this.workName = workName;
        isUpData = true;
        isImageScene = false;
    }

    /**
     * Posted to the view's queue so it runs on the UI thread. It is skipped while a scene resource
     * is showing, and resource 0 clears the other image view.
     */
    public void setBackgroundDefault(String imgRes) {
        if (ivBackgroundDefault != null) {
            ivBackgroundDefault.post(new Runnable() {
                @Override
                public void run() {
                    //已有场景资源时不更换默认背景
                    if (!isImageScene) {
                        ivBackground.setImageResource(0);
                        ivBackgroundDefault.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(App.getInstance(), imgRes, ivBackgroundDefault);
                        // Marks a background as shown. addDialogue still takes its first-time
                        // path until a scene has set up the view pairs, then cross-fades.
                        ivBackgroundDefault.setTag(true);
                    }
                }
            });
        }
    }

    /**
     * Glide loads into a target only to learn when the drawable is ready. setData then loads the
     * same id into the view with ImageUtils, fades it in over 500 ms while the last view fades
     * out, and swaps the image pair.
     */
    public void setImageAnima(final String imgId, View lastView, final ImageView ivLoading) {
        isSetData = true;
        Glide.with(App.getInstance()).load(imgId).into(new ImageViewTarget<Drawable>(ivLoading) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (isSetData) {
                    isSetData = false;
                    setData(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            protected void setResource(@Nullable Drawable resource) {
                if (isSetData) {
                    isSetData = false;
                    setData(resource);
                }
            }

            private void setData(@Nullable Drawable resource) {
                ivLoading.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageUtils.loadImage(ivLoading.getContext(), imgId, ivLoading);
                        AnimationUtils.fadeIn(ivLoading, 500);
                        AnimationUtils.fadeOut(lastView, 500, null);
                        if (lastView instanceof SinglePlayer) {
                            ((SinglePlayer) lastView).onVideoPause();
                        }
                        // After the swap, the next image goes into the view that was just faded
                        // out.
                        mImagePair = Pair.create(mImagePair.second, mImagePair.first);
                        vLastView = ivLoading;
                    }
                });
            }
        });

    }

    /**
     * The outgoing player is paused first. The cross-fade and player swap wait for onPrepared, and
     * the image pair is not touched here.
     */
    private void playVideo(String url, View lastView, SinglePlayer vPlayerLoading) {
        if (lastView instanceof SinglePlayer) {
            ((SinglePlayer) lastView).onVideoPause();
        }
        vPlayerLoading.setUp(url, false, "");
        vPlayerLoading.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                AnimationUtils.fadeOut(lastView, 500, null);
                AnimationUtils.fadeIn(vPlayerLoading, 500);
                //交换两个播放器，下次使用另一个加载
                mVideoPair = Pair.create(mVideoPair.second, mVideoPair.first);
                vLastView = vPlayerLoading;
            }
        });
        vPlayerLoading.startPlayLogic();
    }

    /**
     * Tests only the text after the last '/', lowercased. "h/p/Bg.JPG" gives "bg.jpg", which
     * matches; "a.jpg?x=1" does not match because of the query. With no '/', lastIndexOf gives -1
     * and the whole string is tested.
     */
    public boolean isImageUrl(String url) {
        int index = url.lastIndexOf('/');
        String file = url.substring(index + 1);
        String lowerCaseFile = file.toLowerCase();
        return lowerCaseFile.matches(".*\\.(jpg|png|jpeg|webp|gif|bmp|ico|svg)$");
    }

    /**
     * Same file-part test as isImageUrl, with video extensions.
     */
    public boolean isVideoUrl(String url) {
        int index = url.lastIndexOf('/');
        String file = url.substring(index + 1);
        String lowerCaseFile = file.toLowerCase();
        return lowerCaseFile.matches(".*\\.(mp4|mov|wmv|flv|avi)$");
    }

    /**
     * The lifecycle brings a newly added observer up to the owner's current state, so onCreate
     * runs here if the owner is already created.
     */
    public SceneControlHelper(LifecycleOwner mLifecycleOwner, View mRoot) {
        this.mRoot = mRoot;
        mLifecycleOwner.getLifecycle().addObserver(this);
    }

}

/*
 * Drives the chat screen's title bar. Its views are bound through @AutoFindViewId. It toggles like
 * and favorite states with local counters, switches among default, scene and immersive chat
 * models, and cross-fades the background image. Model changes go through setChatModel, which moves
 * the old model into preChatModel. The immersive button only computes the next model, reports it
 * to the OnModelChangeListener and saves it under the "ChatModel" preference; initData reads that
 * preference back on a background thread and applies it on the UI thread. Background URLs pass
 * through loadImg, which debounces them by 100 ms on the main handler before setImageTask hands
 * them to Glide.
 */
package com.renberia.app.module.story.chat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseUI;
import com.renberia.app.base.BaseViewHolder;
import com.renberia.app.bean.InputMode;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.app.utils.ImageUtils;
import com.renberia.app.utils.ScreenUtil;

public class ChatTitleUI extends BaseUI {

    @AutoFindViewId(id = R.id.immerseBack)
    View immerseBack;

    @AutoFindViewId(id = R.id.llTitle)
    View llTitle;
    @AutoFindViewId(id = R.id.ivWorkIcon)
    CircleImageView ivWorkIcon;
    @AutoFindViewId(id = R.id.ivWorkName)
    TextView ivWorkName;
    @AutoFindViewId(id = R.id.ivChatImmerse)
    ImageView ivChatImmerse;
    @AutoFindViewId(id = R.id.ivChatBackground)
    ImageView ivChatBackground;
    @AutoFindViewId(id = R.id.back)
    ImageView back;
    @AutoFindViewId(id = R.id.llChatButtonRoot)
    View llChatButtonRoot;
    @AutoFindViewId(id = R.id.tvDanmu)
    TextView tvDanmu;
    @AutoFindViewId(id = R.id.tvFavorite)
    TextView tvFavorite;
    @AutoFindViewId(id = R.id.ivFavorite)
    ImageView ivFavorite;
    @AutoFindViewId(id = R.id.tvLike)
    TextView tvLike;
    @AutoFindViewId(id = R.id.ivLike)
    ImageView ivLike;

    @AutoFindViewId(id = R.id.ivShare)
    View ivShare;
    @AutoFindViewId(id = R.id.ivWealIcon)
    ImageView ivWealIcon;

    public ChatTitleUI(View view) {
        super(view);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Reading the preference runs on BackgroundWorkThread, and the result is applied through
        // getRootView().post because setChatModel touches views.
        BackgroundWorkThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String setModel = SPUtils.getInstance().getString("ChatModel");
                // With nothing saved, mChatModel stays null and the views keep their layout state.
                if (TextUtils.isEmpty(setModel)) {
                    return;
                }
                if (ChatModel.ModelScene.toString().equals(setModel)) {
                    mChatModel = ChatModel.ModelScene;
                } else if (ChatModel.ModelImmerse.toString().equals(setModel)) {
                    return;
                } else {
                    // Any other non-empty saved text falls back to the default model.
                    mChatModel = ChatModel.ModelDefault;
                }
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // A saved immersive model is not restored, so only scene or default is
                        // applied to the views here.
                        if (mChatModel != ChatModel.ModelImmerse) {
                            setChatModel(mChatModel);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initEvent() {
        // Like and favorite clicks do nothing until a title listener is set. The flag flips first
        // so the listener receives the new state, then the counter moves by one: a count of 5
        // while unliked becomes liked with 6 shown, and a second click returns to 5.
        ivLike.setOnClickListener(view -> {
            if (mOnTitleClickListener != null) {
                setLove(!isLove);
                mOnTitleClickListener.onLike(isLove);
                setLoveNumber(isLove ? loveNumber + 1 : loveNumber - 1);
            }
        });

        // Same toggle as like, against isCollect and collectNumber.
        ivFavorite.setOnClickListener(view -> {
            if (mOnTitleClickListener != null) {
                setCollect(!isCollect);
                mOnTitleClickListener.onCollect(isCollect);
                setCollectNumber(isCollect ? collectNumber + 1 : collectNumber - 1);
            }
        });
        ivShare.setOnClickListener(view -> {
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onShare();
            }
        });
        ivWealIcon.setOnClickListener(view -> {
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onWeal();
            }
        });
    }

    public void resetInit() {
    }

    private OnTitleClickListener mOnTitleClickListener;

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.mOnTitleClickListener = onTitleClickListener;
    }

    /**
     * The normal back arrow and the immersive back view share one handler.
     */
    public void setOnBackListener(View.OnClickListener onClickListener) {
        back.setOnClickListener(onClickListener);
        immerseBack.setOnClickListener(onClickListener);
    }

    public void setWorksOnClickListener(View.OnClickListener onClickListener) {
        ivWorkIcon.setOnClickListener(onClickListener);
        ivWorkName.setOnClickListener(onClickListener);
    }

    /**
     * Only swaps the icon between two images; the icon stays visible and clickable either way.
     */
    public void setWealVisible(boolean isVisible) {
        if (isVisible) {
            ivWealIcon.setImageResource(R.mipmap.btn_fulizhongxin);
        } else {
            ivWealIcon.setImageResource(R.mipmap.btn_fulizhongxin2);
        }
    }

    /**
     * Positive counts show as digits, while zero or a negative count shows the fixed text label.
     * Nothing happens if the view was not bound.
     */
    public void setDanMuNumer(int count) {
        if (tvDanmu != null) {
            if (count > 0) {
                tvDanmu.setText(count + "");
            } else {
                tvDanmu.setText("弹幕");
            }

        }
    }

    private int loveNumber;

    /**
     * The count is stored even when tvLike is missing, because the like toggle computes the next
     * count from loveNumber. At zero or below the label replaces the number, so liking from 0
     * shows 1 and unliking shows the label again.
     */
    public void setLoveNumber(int count) {
        loveNumber = count;
        if (tvLike != null) {
            if (loveNumber > 0) {
                tvLike.setText(count + "");
            } else {
                tvLike.setText("喜欢");
            }
        }
    }

    private int collectNumber;

    /**
     * Mirrors setLoveNumber for the favorite counter.
     */
    public void setCollectNumber(int count) {
        collectNumber = count;
        if (tvFavorite != null) {
            if (collectNumber > 0) {
                tvFavorite.setText(collectNumber + "");
            } else {
                tvFavorite.setText("收藏");
            }
        }
    }

    boolean isCollect;

    /**
     * Sets only the state and the pressed or normal icon. No listener is notified, so callers can
     * restore a stored state without reporting a click.
     */
    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
        if (isCollect) {
            ivFavorite.setImageResource(R.mipmap.btn_collect_press);
        } else {
            ivFavorite.setImageResource(R.mipmap.btn_collect);
        }
    }

    boolean isLove;

    public void setLove(boolean isLove) {
        this.isLove = isLove;
        if (isLove) {
            ivLike.setImageResource(R.mipmap.btn_like_press);
        } else {
            ivLike.setImageResource(R.mipmap.btn_like);
        }
    }

    public void setSendFlowerListener(View.OnClickListener onClickListener) {
    }

    public void setFlowerNumber(String number) {
    }

    /**
     * Receives the model chosen by the immersive button; the click itself does not call
     * setChatModel.
     */
    public interface OnModelChangeListener {
        void onChangeModel(ChatModel model);
    }

    public interface OnTitleClickListener {
        void onLike(boolean isLike);

        void onCollect(boolean isCollect);

        void onShare();

        void onWeal();
    }

    /**
     * Binds four views of the chat button row by id; setVisibility shows or hides the row's root
     * view at once.
     */
    public static class ChatButtonViewHolder extends BaseViewHolder {

        @AutoFindViewId(id = R.id.llSendFlow)
        View llSendFlow;
        @AutoFindViewId(id = R.id.flower_number_tv)
        TextView flower_number_tv;
        @AutoFindViewId(id = R.id.ivChatImmerse)
        ImageView ivChatImmerse;
        @AutoFindViewId(id = R.id.ivChatModel)
        ImageView ivChatModel;

        public ChatButtonViewHolder(View itemView) {
            super(itemView);
        }

        public void setVisibility(int visibility) {
            rootView.setVisibility(visibility);
        }
    }

    /**
     * Because mChatModel only changes in setChatModel, the next model is computed from the current
     * and previous ones. Outside immersive mode a tap always goes to immersive. Inside it, a tap
     * returns to preChatModel, or to scene when that was also immersive or is null. For example,
     * default followed by setChatModel(immerse) leaves preChatModel as default, so the next tap
     * yields default.
     */
    public void setOnModelChangeListener(OnModelChangeListener onModelChangeListener) {
        // Toggles immersive mode and remembers the chosen model
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatModel model;
                if (mChatModel != ChatModel.ModelImmerse) {
                    model = ChatModel.ModelImmerse;
                    LogUtils.i("对话页_用户点击进入沉浸模式");
                    UpdateManager.updateAction("Immersion_Mode_Enter");
                    // The mute flag picks the analytics call that also tags the input mode as
                    // text.
                    if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.对话页_用户点击进入沉浸模式);
                    } else {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.对话页_用户点击进入沉浸模式);
                    }
                    UpdateManager.updateAction("click_chat_page_play_mode", "switch", "切换至沉浸模式");
                    UpdateManager.updateAction("page_view", "page_name", "对话页-沉浸模式");

                } else if (preChatModel == ChatModel.ModelImmerse) {
                    model = ChatModel.ModelScene;
                } else {
                    model = preChatModel;
                    LogUtils.i("对话页_用户点击退出沉浸模式");
                    UpdateManager.updateAction("Immersion_Mode_Exit");
                    if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(InputMode.文本, BuriedPointData.对话页_用户点击退出沉浸模式);
                    } else {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.对话页_用户点击退出沉浸模式);
                    }
                    UpdateManager.updateAction("click_chat_page_play_mode", "switch", "切换至一般对话页模式");
                }
                // preChatModel is null after the very first setChatModel, because mChatModel
                // starts as null; scene is used then.
                if (model == null) {
                    model = ChatModel.ModelScene;
                }
                // The listener is dereferenced on every tap, so it must be non-null. The chosen
                // model is persisted by its enum name so initData can match it on restore.
                onModelChangeListener.onChangeModel(model);
                SPUtils.getInstance().put("ChatModel", model.toString());
            }
        };
        ivChatImmerse.setOnClickListener(onClickListener);
    }

    public void setTitleData(StoryInfo info) {
        // Icon and name reload only when the work name changes. The background is then reset to
        // the bundled image, which also gives setImageTask a drawable to fade from.
        if (!ivWorkName.getText().toString().equals(info.getWorkName())) {
            ivWorkName.setText(info.getWorkName());
            ImageLoader.loadImage(ivWorkIcon.getContext(), info.getImage(), R.mipmap.pic_story_default, ivWorkIcon);
            ivChatBackground.setImageResource(R.mipmap.img_duihua_bg_kai);
        }
        // Clearing isFirst makes the next loadImg report whether the new work has a background
        // image.
        isFirst = false;
    }

    private String url; //当前的url
    /**
     * False between setTitleData and the first following loadImg; only that call updates hasImg
     * and notifies OnImageStateListener.
     */
    private boolean isFirst;

    public void setChatBackground(String url) {
        loadImg(url);
    }

    private boolean hasImg;

    public boolean hasBackgroundImage() {
        return hasImg;
    }

    private OnImageStateListener mOnImageStateListener;

    public void setOnImageStateListener(OnImageStateListener onImageStateListener) {
        mOnImageStateListener = onImageStateListener;
    }

    public interface OnImageStateListener {
        void onHasImage();

        void onHasNoImage();
    }

    /**
     * Last URL handed to Glide; a repeat of it is not reloaded.
     */
    private String preUrl;

    private void loadImg(String url) {
        LogUtils.i("glide", "url:" + url);
        this.url = url;
        // Only the first call after setTitleData reports whether an image exists; later calls just
        // load.
        if (!TextUtils.isEmpty(url) && !isFirst) {
            hasImg = true;
            if (mOnImageStateListener != null) {
                mOnImageStateListener.onHasImage();
            }
        } else if (TextUtils.isEmpty(url) && !isFirst) {
            hasImg = false;
            if (mOnImageStateListener != null) {
                mOnImageStateListener.onHasNoImage();
            }
        }
        // In immersive mode an empty first URL falls back to the last URL saved for this work,
        // keyed by the displayed work name plus a suffix.
        if (!isFirst && TextUtils.isEmpty(url) && mChatModel == ChatModel.ModelImmerse) {
            this.url = SPUtils.getInstance().getString(ivWorkName.getText() + "image_lastUrl");
        }
        // Removing the pending task before reposting debounces rapid calls: three URLs within 100
        // ms load only the last one.
        ThreadUtils.getMainHandler().removeCallbacks(setImageTask);
        ThreadUtils.getMainHandler().postDelayed(setImageTask, 100);

        isFirst = true;
        // Saves the caller's URL, not the fallback, so an empty value never overwrites the stored
        // one.
        if (!TextUtils.isEmpty(url)) {
            SPUtils.getInstance().put(ivWorkName.getText() + "image_lastUrl", url);
        }

    }

    private final Runnable setImageTask = new Runnable() {
        @Override
        public void run() {
            try {
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder(AppConfigManager.getInstance().getBackImageChangeTime()).setCrossFadeEnabled(true).build();
                // Skipped when the URL is empty, when it equals preUrl, or when the view has no
                // drawable yet to use as a placeholder.
                if (!TextUtils.isEmpty(url) && ivChatBackground != null && ivChatBackground.getDrawable() != null && !url.equals(preUrl)) {
                    Context context = ivChatBackground.getContext();
                    // The current image is copied at screen size and used as the placeholder, so
                    // the cross-fade, timed by the configured change duration, starts from what is
                    // on screen.
                    Drawable drawableOld = ImageUtils.Companion.copyDrawable(ivChatBackground.getDrawable(), ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
                    Glide.with(ivChatBackground.getContext()).load(url).placeholder(drawableOld).transition(DrawableTransitionOptions.withCrossFade(factory)).centerCrop().dontAnimate().into(ivChatBackground);

                    preUrl = url;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private ChatModel mChatModel;
    /**
     * Starts as default while mChatModel starts as null; the toggle reads it to decide where
     * leaving immersive mode returns.
     */
    private ChatModel preChatModel = ChatModel.ModelDefault;

    /**
     * Null is ignored. Each call shifts the current model into preChatModel even when the same
     * model is set again, so setting scene twice makes scene the return target.
     */
    public void setChatModel(ChatModel chatModel) {
        if (chatModel == null)
            return;
        preChatModel = mChatModel;
        mChatModel = chatModel;
        setTitleModel(mChatModel);
        if (chatModel == ChatModel.ModelDefault) {
            closeImmerse();
            back.setImageResource(R.mipmap.icon_back);
            // Default mode dims the background to the configured transparency. Scene and immersive
            // modes show it fully opaque with the alternate back icon.
            ivChatBackground.setAlpha(AppConfigManager.getInstance().getImageBackgroundTransparency());
        } else if (chatModel == ChatModel.ModelScene) {
            closeImmerse();
            back.setImageResource(R.mipmap.icon_back_while);
            ivChatBackground.setAlpha(1.0f);
        } else if (chatModel == ChatModel.ModelImmerse) {
            // setTitleModel has no branch for immersive, so openImmerse hides the work name
            // itself.
            openImmerse();
        }
    }

    /**
     * Public so callers can reset the immersive visuals without changing mChatModel.
     */
    public void closeImmerse() {
        getTitleView().setVisibility(View.VISIBLE);
        immerseBack.setVisibility(View.GONE);
        ivChatImmerse.setImageResource(R.mipmap.icon_duihua_chenjin_1);
    }

    private void openImmerse() {
        ivChatImmerse.setImageResource(R.mipmap.icon_duihua_chenjin_2);
        ivChatBackground.setAlpha(1.0f);
        back.setImageResource(R.mipmap.icon_back_while);
        ivWorkName.setVisibility(View.GONE);
    }


    private void setTitleModel(ChatModel chatModel) {
        if (chatModel == ChatModel.ModelDefault) {
            ivWorkName.setVisibility(View.VISIBLE);
        } else if (chatModel == ChatModel.ModelScene) {
            ivWorkName.setVisibility(View.GONE);
        }
    }

    public View getTitleView() {
        return llTitle;
    }

    public ChatModel getChatModel() {
        return mChatModel;
    }

    public boolean isImmerse() {
        return mChatModel == ChatModel.ModelImmerse;
    }

    public ChatModel getPreChatModel() {
        return preChatModel;
    }
}

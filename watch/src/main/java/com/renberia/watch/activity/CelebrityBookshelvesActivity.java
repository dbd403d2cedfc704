/*
 * Shows a pager of card pools from the server and lets the user spend reading vouchers to draw
 * cards by pressing vEnter. onSupportCreate requests the voucher count and pools, and setData
 * fills the pager and installs the touch listener on vEnter. A press sends queryCardTake for the
 * pool on the current page. Each success lowers the local count, plays the card's Lottie animation
 * inside topViewGroup and, while the finger stays down, schedules another draw 1.5 s later.
 * Releasing or cancelling bumps mTouchGeneration, which stops pending repeats, and re-arms both
 * vEnter's tag and the one-time reward toast flag kept in topViewGroup's tag.
 */
package com.renberia.watch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.api.ShareEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.CardListBean;
import com.renberia.watch.bean.CardTakeInfoBean;
import com.renberia.watch.manager.XtcShareManager;
import com.renberia.watch.popup.DefaultImgPop;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.LottieUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

public class CelebrityBookshelvesActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.viewPager2)
    private ViewPager2 viewPager2;
    @AutoFindViewId(id = R.id.tvRedNum)
    private TextView tvRedNum;
    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;
    @AutoFindViewId(id = R.id.vImage)
    private View vImage;
    @AutoFindViewId(id = R.id.ivShare)
    private View ivShare;
    @AutoFindViewId(id = R.id.vCardParent)
    private View vCardParent;
    @AutoFindViewId(id = R.id.topViewGroup)
    private ViewGroup topViewGroup;
    @AutoFindViewId(id = R.id.ivImage)
    private ImageView ivImage;
    /**
     * Local voucher count. It is set from the server in setData and then lowered by one per
     * successful draw without being re-read. It decides whether a press draws or shows the
     * empty-voucher popup, and whether a repeat is scheduled.
     */
    private int mNum;
    /**
     * True from ACTION_DOWN until ACTION_UP/CANCEL on vEnter. Both the success handler and the
     * delayed repeat check it before drawing again.
     */
    private boolean isTouchButton;
    /**
     * Raised on each UP/CANCEL on vEnter. A repeat draw only continues while it still matches the
     * value seen when its request was sent.
     */
    private int mTouchGeneration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_celebrity_bookshelves;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "名人书店页"));
        queryCardTakeInfo();
        // Arms the reward toast before any draw can finish. showLottieAnima casts this tag to
        // boolean, so it must never be null when an animation ends.
        topViewGroup.setTag(true);

        // Sharing is offered only when the isXtcChannel resource flag is true; otherwise the
        // button is hidden.
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            AnimationUtils.fadeIn(ivShare);
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success the share text and image go to the share manager with this
                    // activity as context. Errors are not surfaced.
                    QiWuService.getInstance().getRequestAPI(WatchAPI.class).shareCard(new APICallback<ShareEntity>() {
                        @Override
                        public void onSuccess(ShareEntity data) {
                            String image = data.getImage();
                            String shareText = data.getShareText();
                            XtcShareManager.newInstance().shareSelect(CelebrityBookshelvesActivity.this, shareText, image);

                            // The pop text is stored in the button's tag only when it is present
                            // and non-empty; otherwise any earlier tag is left in place.
                            if (data.getPop() != null && !TextUtils.isEmpty(data.getPop().getText()))
                                ivShare.setTag(data.getPop().getText());
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {

                        }
                    });
                }
            });
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the voucher count and the card pools. setData is posted onto the root view's queue
     * so that all view updates run on the UI thread.
     */
    private void queryCardTakeInfo() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryCardTakeInfo(new APICallback<CardTakeInfoBean>() {
            @Override
            public void onSuccess(CardTakeInfoBean cardTakeInfoBean) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        setData(cardTakeInfoBean);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    private void setData(CardTakeInfoBean cardTakeInfoBean) {
        // The count comes only from this response, so the draw logic starts from the server's
        // value.
        mNum = cardTakeInfoBean.getRead();
        tvRedNum.setText("阅读券:" + mNum);
        List<CardTakeInfoBean.CardPoolsDTO> cardPools = cardTakeInfoBean.getCardPools();

        // The touch listener indexes this same cardPools list by viewPager2.getCurrentItem(), so
        // each page position maps to the pool drawn from.
        viewPager2.setAdapter(new CommonAdapter<CardTakeInfoBean.CardPoolsDTO>(cardPools) {
            @Override
            protected Object getItemView(int type) {
                return R.layout.item_viewpager;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, CardTakeInfoBean.CardPoolsDTO itemData, int position) {
                ImageView ivImage = holder.getView(R.id.ivImage);
                TextView tvText = holder.getView(R.id.tvText);
                tvText.setText(itemData.getChineseName());
                ImageUtils.loadImage(ivImage.getContext(), itemData.getSimplePicUrl(), ivImage);
            }
        });

        AnimationUtils.fadeIn(vCardParent);
        // The tag is the per-press latch. DOWN sets it false after acting and UP/CANCEL sets it
        // back to true, so a press starts at most one draw chain.
        vEnter.setTag(true);
        vEnter.setOnClickListener(null);
        vEnter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouchButton = true;
                        // Keeps the pager from taking over the gesture as a swipe while the button
                        // is held, so the touch sequence ends with UP rather than being cut short.
                        vEnter.getParent().requestDisallowInterceptTouchEvent(true);   //当触摸时，该View让它的父类不对其拦截
                        boolean open = (boolean) vEnter.getTag();
                        // A DOWN acts only when the latch is armed and isFastClick(300) returns
                        // false. Otherwise the press does nothing beyond marking the button as
                        // touched.
                        if (open && !isFastClick(300)) {
                            vEnter.setTag(false);
                            // With vouchers left, the pool on the current page is drawn from, and
                            // any card picture still shown from an earlier draw is hidden first.
                            if (mNum > 0) {
                                CardTakeInfoBean.CardPoolsDTO item = cardPools.get(viewPager2.getCurrentItem());
                                vImage.setVisibility(View.GONE);
                                queryCardTake(item.getId());
                            } else {
                                vImage.setVisibility(View.GONE);
                                if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                                    new DefaultImgPop(CelebrityBookshelvesActivity.this, "你的阅读券为0", "体验作品获得更多阅读券", R.mipmap.img_red_banner_vip, new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) {
                                            ActivityUtils.startActivity(HomeActivity.class);
                                        }
                                    });
                                } else {
                                    new DefaultImgPop(getContext(), "获取阅读券", "成为VIP获取大量阅读券", R.mipmap.img_home_banner_vip, new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) {
                                            ActivityCallbackUtils.payVip(null);
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isTouchButton = false;
                        // Bumping the generation invalidates any delayed repeat or in-flight
                        // success scheduled during this press, even if a new press starts before
                        // they run.
                        mTouchGeneration++;
                        vEnter.getParent().requestDisallowInterceptTouchEvent(false);
                        vEnter.setTag(true);
                        // Re-arms the reward toast, so the next press can show it once again.
                        topViewGroup.setTag(true);
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still receives it.
                return false;
            }
        });
    }

    /**
     * Draws one card from cardId. The generation is captured at send time and later compared with
     * mTouchGeneration. Example: mNum=3 with the finger held gives draws that leave 2, 1 and 0,
     * and no repeat follows 0. The 1500 ms gap is counted from each response, not from each
     * request.
     */
    private void queryCardTake(int cardId) {
        final int generation = mTouchGeneration;
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryCardTake(cardId, new APICallback<CardListBean>() {
            @Override
            public void onSuccess(CardListBean cardTakeBean) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Lowered locally by one per successful response, even when the response
                        // carries no cards.
                        mNum--;
                        tvRedNum.setText("阅读券:" + mNum);
                        List<CardListBean.CardsDTO> cards = cardTakeBean.getCards();
                        // Only the first card is animated. An empty list still costs the voucher
                        // and can still schedule a repeat.
                        if (!cards.isEmpty()) {
                            CardListBean.CardsDTO cardTakeBean = cards.get(0);
                            showLottieAnima(cardTakeBean);
                        }
                        // The same conditions are checked again inside the delayed runnable,
                        // because the finger may lift or the activity may finish during the 1.5 s
                        // wait.
                        if (mNum > 0 && isTouchButton && generation == mTouchGeneration && !isFinishing()) {
                            tvRedNum.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing() && isTouchButton && generation == mTouchGeneration) {
                                        // Hides the previous card result before the next draw, as
                                        // the DOWN handler does.
                                        vImage.setVisibility(View.GONE);
                                        queryCardTake(cardId);
                                    }
                                }
                            }, 1500);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Shows a loading dialog and loads the card's animation from its URL into a fresh full-size
     * LottieAnimationView. When the composition arrives the dialog is dismissed and the animation
     * plays once, ending on the card picture. If the composition is null, the picture is shown at
     * once.
     */
    private void showLottieAnima(CardListBean.CardsDTO cardTakeBean) {
        LoadingDialog loadingDialog = new LoadingDialog(topViewGroup.getContext());
        loadingDialog.setCustomView(R.layout.dialog_loading);
        loadingDialog.show();
        // Clearing topViewGroup drops any animation still playing from an earlier draw, so rapid
        // repeat draws show only the latest one.
        topViewGroup.removeAllViews();
        LottieAnimationView lottieAnimationView = new LottieAnimationView(topViewGroup.getContext());
        topViewGroup.addView(lottieAnimationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LottieUtils.fromUrl(topViewGroup, cardTakeBean.getAnimationUrl(), new Consumer<LottieComposition>() {
            @Override
            public void accept(LottieComposition lottieComposition) {
                loadingDialog.dismiss();
                if (lottieComposition != null) {
                    lottieAnimationView.setComposition(lottieComposition);
                    lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            //移除动画的监听
                            lottieAnimationView.removeAnimatorListener(this);
                            // Stops the view and then removes it, leaving topViewGroup empty until
                            // the next draw.
                            lottieAnimationView.cancelAnimation();
                            topViewGroup.removeAllViews();
                            AnimationUtils.fadeIn(vImage);
                            ImageUtils.loadImage(ivImage.getContext(), cardTakeBean.getPicUrl(), ivImage);

                            // Tapping the card picture opens CardDetailActivity with the card id
                            // under "cardId". Tapping elsewhere on vImage only hides the result.
                            ivImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    vImage.setVisibility(View.GONE);
                                    ActivityUtils.startActivity(BundleUtil.newBuilder()
                                            .putString("cardId", cardTakeBean.getId())
                                            .build(), CardDetailActivity.class);
                                }
                            });

                            vImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    vImage.setVisibility(View.GONE);
                                }
                            });

                            // The toast shows for the first animation that finishes per press,
                            // then the flag is cleared. When repeat draws run while held, later
                            // cards show no toast until UP/CANCEL re-arms it.
                            if ((boolean) topViewGroup.getTag()) {
                                ToastUtils.show("恭喜获得" + cardTakeBean.getRewardScore() + "阅读点");
                                topViewGroup.setTag(false);
                            }
                        }
                    });
                    lottieAnimationView.playAnimation();
                } else {
                    lottieAnimationView.cancelAnimation();
                    topViewGroup.removeAllViews();
                    AnimationUtils.fadeIn(vImage);
                    ImageUtils.loadImage(ivImage.getContext(), cardTakeBean.getPicUrl(), ivImage);

                    ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vImage.setVisibility(View.GONE);
                            ActivityUtils.startActivity(BundleUtil.newBuilder()
                                    .putString("cardId", cardTakeBean.getId())
                                    .build(), CardDetailActivity.class);
                        }
                    });

                    vImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vImage.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
    }
}

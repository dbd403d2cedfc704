/*
 * Runs the top area of the home screen: a vertical ViewPager2 of recommended works fetched one at
 * a time, a title offering to continue a story, and history and VIP entries. start() sets the
 * adapter and calls nextData() for the first recommendation and queryHistoryStory() for the title.
 * updateRecommendData() appends each recommendation on the UI thread; the first one also binds the
 * left and right buttons and a page callback that fetches more when the last page is selected. The
 * buttons move pages through setCurrentItem(), which disables both buttons until the animation
 * ends and then rebinds them.
 */
package com.renberia.watch.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.storyapi.StoryListItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.HistoryStoryActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.RecommendBean;
import com.renberia.watch.helper.NewGuideHelper;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.DensityUtil;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ViewTopHelper implements DefaultLifecycleObserver, Serializable {


    /**
     * Root of the top area; its post() queues list and view updates from network callbacks onto
     * the UI thread.
     */
    private final View mView;

    private final View ivVip;
    private final TextView tvTitle;
    private final View ivHistory;

    private final ViewPager2 vPager;
    private final TextView tvRecommendTitle;
    private final ImageView ivLeftPlay;
    private final ImageView ivRightPlay;
    /**
     * Server state token, sent with every recommend and like request and replaced only by a
     * non-null recommend response in nextData().
     */
    private String mState = "";

    /**
     * Recommendations in page order, so a pager position is also an index here; the shown code
     * only appends, and the adapter is handed this same list after each append.
     */
    private final ArrayList<RecommendBean> mList = new ArrayList<>();
    private final HomeActivity mHomeActivity;
    /**
     * While true, page selection does not prefetch and each non-null recommendation shows the
     * guide cover; cleared once the guide item is opened.
     */
    private boolean isGuide = false;

    /**
     * Every page uses the same layout, and both the play icon and the image open the chat for that
     * work with its default image.
     */
    private final CommonAdapter<RecommendBean> mCommonAdapter = new CommonAdapter<RecommendBean>() {
        @Override
        protected Object getItemView(int position) {
            return R.layout.item_home_viewpger;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, final RecommendBean recommendBean, int position) {
            View ivPlay = holder.getView(R.id.ivPlay);
            ImageView ivImage = holder.getImageView(R.id.ivImage);
            final String defaultImg = recommendBean.getWork().getWorkImg().getDefaultImg();
            ImageUtils.loadImage(ivImage.getContext(), defaultImg, ivImage);
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCallbackUtils.startChatActivity(recommendBean.getWork().getWorkName(), defaultImg);
                }
            });
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCallbackUtils.startChatActivity(recommendBean.getWork().getWorkName(), defaultImg);
                }
            });
        }
    };
    /**
     * Read once at construction; field initializers run before the constructor body, so the check
     * below sees it. Writing 5 later does not change this field, which is why isGuide is cleared
     * directly.
     */
    private final int guideSteps = SPUtils.getInstance().getInt("guideSteps", 0);

    /**
     * Registers for the activity's lifecycle and finds all child views in the given view, which
     * must contain these ids; nothing is loaded until start().
     */
    public ViewTopHelper(HomeActivity homeActivity, View view) {
        if (guideSteps == 4) {
            isGuide = true;
        }
        mHomeActivity = homeActivity;
        mHomeActivity.getLifecycle().addObserver(this);
        mView = view;
        ivVip = view.findViewById(R.id.ivVip);
        tvTitle = view.findViewById(R.id.tvTitle);
        ivHistory = view.findViewById(R.id.ivHistory);
        vPager = view.findViewById(R.id.vPager);
        tvRecommendTitle = view.findViewById(R.id.tvRecommendTitle);
        ivLeftPlay = view.findViewById(R.id.ivLeftPlay);
        ivRightPlay = view.findViewById(R.id.ivRightPlay);
        initListener();
    }

    /**
     * 查询历史听过的故事
     */
    public void queryHistoryStory() {
        // A locally stored story name wins; the network is asked only when none is stored.
        String historyStory = SPUtils.getInstance().getString("historyStory");
        if (!TextUtils.isEmpty(historyStory)) {
            tvTitle.setText("继续《" + historyStory + "》");
            tvTitle.setSelected(true);
        } else {
            QiWuService.getInstance().getRequestAPI(StoryAPI.class)
                    .queryHistoryStory(5, 1, new APICallback<StoryList>() {
                        @Override
                        public void onSuccess(final StoryList storyList) {
                            // Posting to tvTitle applies the result on the view's UI thread.
                            tvTitle.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (storyList != null && storyList.getWorks() != null) {
                                        // Drops entries named "成为VIP" so they are never offered as
                                        // a story to continue; removing through the iterator keeps
                                        // the loop valid while the list shrinks in place.
                                        Iterator<StoryListItem> iterator = storyList.getWorks().iterator();
                                        while (iterator.hasNext()) {
                                            StoryListItem next = iterator.next();
                                            if ("成为VIP".equals(next.getWorkName())) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                    if (storyList != null && storyList.getWorks() != null && !storyList.getWorks().isEmpty()) {
                                        StoryListItem storyListItem = storyList.getWorks().get(0);
                                        tvTitle.setText("继续《" + storyListItem.getWorkName() + "》");
                                        tvTitle.setSelected(true);
                                    } else {
                                        // With nothing left to show, the current text is reused,
                                        // e.g. "继续《X》" becomes "为你推荐《X》"; an empty title stays
                                        // untouched.
                                        String trim = tvTitle.getText().toString().trim();
                                        if (!TextUtils.isEmpty(trim)) {
                                            if (trim.contains("继续")) {
                                                tvTitle.setText(trim.replace("继续", "为你推荐"));
                                            }
                                            tvTitle.setSelected(true);
                                        }
                                    }
                                }
                            });
                        }

                        // Errors are ignored, so the title keeps whatever it showed.
                        @Override
                        public void onError(ErrorInfo error) {

                        }
                    });
        }
    }

    /**
     * A title click passes the whole trimmed title text, prefix included, as the name, together
     * with the stored history image URL; an empty title does nothing.
     */
    private void initListener() {
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = tvTitle.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    UmengUtils.onEvent("首页功能键点击事件", UmengUtils.getMap(" function_name", "继续体验作品"));
                    ActivityCallbackUtils.startChatActivity(trim, SPUtils.getInstance().getString("historyStoryUrl"));
                }
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(HistoryStoryActivity.class);
            }
        });
    }

    /**
     * The guard checks only the list, so a call made before the first recommendation arrives
     * repeats the setup and both requests; once an item exists the call does nothing.
     */
    public void start() {
        if (mList.isEmpty()) {
            vPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            vPager.setAdapter(mCommonAdapter);
            nextData();
            queryHistoryStory();
            ViewUtils.onlyClickView(ivVip, new Consumer<View>() {
                @Override
                public void accept(View view) {
                    // The view's tag becomes true whenever payVip reports back, whatever Boolean
                    // it passes.
                    ActivityCallbackUtils.payVip(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            view.setTag(true);
                        }
                    });
                }
            });
        }
    }

    /**
     * Rebinds the "previous" button; the recommendBean argument is only carried through to the
     * next rebinding. A click logs a dislike for the current work, disables both buttons, animates
     * one page back, then re-enables and rebinds both.
     */
    private void leftPlay(RecommendBean recommendBean) {
        ivLeftPlay.setEnabled(true);
        ivLeftPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning here, before the buttons are disabled, keeps both usable on the first
                // page.
                if (vPager.getCurrentItem() == 0) return;
                UmengUtils.onEvent("click_main_recommended_story", " story_name_action", mList.get(vPager.getCurrentItem()).getWork().getWorkName() + "_点踩");
                ivLeftPlay.setEnabled(false);
                ivRightPlay.setEnabled(false);
                setCurrentItem(1, vPager, vPager.getCurrentItem() - 1, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        rightPlay(recommendBean);
                        leftPlay(recommendBean);
                    }
                });
            }
        });
    }

    /**
     * Rebinds the "next" button. On the last page it reports a like and waits for the server to
     * supply the next work; otherwise it animates one page forward. Either way both buttons stay
     * disabled until the step finishes.
     */
    private void rightPlay(RecommendBean recommendBean) {
        ivRightPlay.setEnabled(true);
        ivRightPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivLeftPlay.setEnabled(false);
                ivRightPlay.setEnabled(false);
                // With 3 items, position 2 sends the like request while position 1 simply moves to
                // page 2.
                if (vPager.getCurrentItem() == mList.size() - 1) {
                    QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                            .reportLikeWork("1,0", mState, "HOME_PAGE", mList.get(vPager.getCurrentItem()).getWork().getWorkId(), true,
                                    mList.get(vPager.getCurrentItem()).getWork().getWorkType(),
                                    new APICallback<RecommendBean>() {
                                        @Override
                                        public void onSuccess(RecommendBean recommendBean) {
                                            // The new item is appended and scrolled to; if the
                                            // response is null the posted step returns before any
                                            // rebinding, so both buttons stay disabled.
                                            updateRecommendData(recommendBean, true);
                                        }

                                        @Override
                                        public void onError(ErrorInfo error) {
                                            // Re-enables the buttons with the outer recommendBean,
                                            // since no new item came back.
                                            mView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    rightPlay(recommendBean);
                                                    leftPlay(recommendBean);
                                                }
                                            });
                                        }
                                    });
                } else {
                    setCurrentItem(0, vPager, vPager.getCurrentItem() + 1, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            rightPlay(recommendBean);
                            leftPlay(recommendBean);
                        }
                    });
                }
            }
        });
    }

    /**
     * Only the list change and view updates are posted; the guide cover and setScroll(true) below
     * run at once on the calling thread, before the posted part.
     */
    private void updateRecommendData(final RecommendBean recommendBean, boolean scrollEnabled) {
        mView.post(new Runnable() {
            @Override
            public void run() {
                // A null recommendation appends nothing, yet setScroll(true) below still runs.
                if (recommendBean == null) return;
                mList.add(recommendBean);
                mCommonAdapter.setItemList((mList));
                String showResources = recommendBean.getWork().getWorkName();
                // The list only grows, so size 1 is reached once and the page callback is
                // registered only once per helper.
                if (mList.size() == 1) {
                    tvRecommendTitle.setText(showResources);
                    rightPlay(recommendBean);
                    leftPlay(recommendBean);
                    vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(final int position) {
                            super.onPageSelected(position);

                            //新手引导点击新手的作品，不去请求数据
                            if (!isGuide) {
                                // Selecting the last page prefetches: with 2 items, selecting
                                // position 1 calls nextData(), which appends item 2 without
                                // scrolling.
                                if (position == mList.size() - 1) {
                                    nextData();
                                }
                            }

                            if (mList.isEmpty()) return;
                            AnimationUtils.updateTextWithAnimation(tvRecommendTitle, new Consumer<Class<Void>>() {
                                @Override
                                public void accept(Class<Void> voidClass) {
                                    // Position is a list index because pages and list entries
                                    // share one order.
                                    tvRecommendTitle.setText(mList.get(position).getWork().getWorkName());
                                }
                            });
                        }
                    });
                } else {
                    // Items from nextData() are only appended; items returned after a like are
                    // appended and scrolled to.
                    if (scrollEnabled) {
                        setCurrentItem(0, vPager, vPager.getCurrentItem() + 1, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                rightPlay(recommendBean);
                                leftPlay(recommendBean);
                            }
                        });
                    }
                }
            }
        });

        //当前是新手引导
        if (isGuide && recommendBean != null) {
            // Shown for every non-null recommendation while isGuide holds; confirming opens that
            // work, stores guide step 5, clears isGuide so prefetching resumes, and requests the
            // next item.
            new NewGuideHelper(ActivityUtils.getTopActivity(), vPager).showGuideCoverOne(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    UmengUtils.onEvent("新手推荐作品", UmengUtils.getMap("page_name", "进入新手引导作品"));
                    recommendBean.getWork().setTypes("1,0");
                    //新手引导作品
                    ActivityCallbackUtils.startChatActivity(recommendBean.getWork().getWorkName(), recommendBean.getWork().getWorkImg().getDefaultImg());
                    //新手引导完成
                    SPUtils.getInstance().put("guideSteps", 5);
                    isGuide = false;
                    nextData();
                }
            });
        }

        // Called on every path, including a null recommendation; nextData() calls it as well when
        // its request fails.
        mHomeActivity.setScroll(true);
    }

    /**
     * Asks for one recommendation with the current state token; success records the new token
     * before the item is added, and failure only posts setScroll(true).
     */
    public void nextData() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryRecommend("1,0", mState, "HOME_PAGE", new APICallback<RecommendBean>() {
                    @Override
                    public void onSuccess(RecommendBean recommendBean) {
                        if (recommendBean != null) {
                            mState = recommendBean.getState();
                        }
                        updateRecommendData(recommendBean, false);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        mView.post(new Runnable() {
                            @Override
                            public void run() {
                                mHomeActivity.setScroll(true);
                            }
                        });
                    }
                });
    }

    /**
     * Last animated value seen by the drag listener; reset at the start of each setCurrentItem()
     * call so each frame drags only by the change since the previous frame.
     */
    private int previousValue;

    /**
     * 设置ViewPager2当前页面，并执行滑动动画
     *
     * @param direction  平移方向  0：上  1：下
     */
    public void setCurrentItem(int direction, final ViewPager2 vPager, int item, final Consumer<Boolean> callable) {
        // Fakes a drag of pager height times page difference, then bounces the pager. With a
        // height of 400 px, moving from page 2 to 3 animates 0 to 400 and drags by -delta each
        // frame, moving forward; moving to page 1 animates 0 to -400 and moves back.
        previousValue = 0;
        int currentItem = vPager.getCurrentItem();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, vPager.getHeight() * (item - currentItem));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // fakeDragBy takes incremental offsets, so only the delta since the last frame is
                // applied.
                int currentValue = (int) animation.getAnimatedValue();
                float currentPxOffset = (float) (currentValue - previousValue);
                vPager.fakeDragBy(-currentPxOffset);
                previousValue = currentValue;
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // Fake drag calls act only between beginFakeDrag and endFakeDrag, so the drag
                // brackets the animation's start and end.
                vPager.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                vPager.endFakeDrag();
            }
        });

        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(250);

        // CycleInterpolator(1) runs one sine period, so the pager moves 10 dp one way (up for 0,
        // down for 1), then the same distance the other way, and ends back at 0.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(vPager, View.TRANSLATION_Y, 0, DensityUtil.dpToPx(direction == 0 ? -10 : 10));
        translationAnimator.setDuration(400);
        translationAnimator.setInterpolator(new CycleInterpolator(1));

        AnimatorSet animatorSet = new AnimatorSet();
        // The bounce starts only after the drag has ended, so it plays on the new page.
        animatorSet.playSequentially(valueAnimator, translationAnimator);
        animatorSet.start();
        // Added after start() but still notified, because the set ends on a later frame; the
        // callback always receives true.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                callable.accept(true);
            }
        });
    }
}

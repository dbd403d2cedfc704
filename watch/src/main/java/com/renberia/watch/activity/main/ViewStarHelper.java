/*
 * Shows recommended works one at a time in a horizontal ViewPager2, with a title and like and
 * dislike buttons. nextData asks the service for a recommendation and sends the state token from
 * the previous answer. updateRecommendData adds each result to the adapter list on the view's
 * thread. The first result appears at once, and each later one slides in through setCurrentItem
 * before the old item is dropped and the buttons are rebound. Liking, disliking or tapping the
 * image reports to the same service, and each successful answer passes through updateRecommendData
 * as the next item.
 */
package com.renberia.watch.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.SPUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.WorksInfoActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.bean.RecommendBean;
import com.renberia.watch.bean.RecommendationBean;
import com.renberia.watch.bean.radio.RadioPlayParameter;
import com.renberia.watch.helper.NewGuideHelper;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Registers itself with the host activity's lifecycle in the constructor, and looks up the pager,
 * buttons and title once from the view passed in.
 */
public class ViewStarHelper implements DefaultLifecycleObserver, Serializable {

    private final HomeActivity mHomeActivity;

    private final ViewPager2 viewPager;
    private final ImageView ivLike;
    private final ImageView ivDisLike;
    private final TextView viewPagerTitle;

    private final View mView;

    /**
     * State token sent with every query and report. It starts empty, and only nextData replaces
     * it, using getState() from a non-null answer.
     */
    private String mState = "";

    /**
     * Backing list for the pager. With one answer at a time it holds one entry while idle and two
     * while a new item slides in, because the old head is removed only when the slide ends.
     */
    private final ArrayList<RecommendBean> mList = new ArrayList<>();

    /**
     * Every page uses the same layout, and each page shows its work's default image.
     */
    private final CommonAdapter<RecommendBean> mCommonAdapter = new CommonAdapter<RecommendBean>() {
        @Override
        protected Object getItemView(int i) {
            return R.layout.item_viewpger_double_image;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder view, RecommendBean recommendBean, int i) {

            View vImageParent = view.getView(R.id.vImageParent);
            ImageView ivImage = view.getImageView(R.id.ivImage);
            ImageUtils.loadImage(ivImage.getContext(), recommendBean.getWork().getWorkImg().getDefaultImg(), ivImage);
            // Tapping the image counts as a like: it sets the work's types, opens the chat for the
            // work and reports a like, and the answer becomes the next item. Errors are ignored
            // here, unlike on the like and dislike buttons.
            vImageParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendationBean work = recommendBean.getWork();
                    UmengUtils.onEvent("click_main_recommended_story", " story_name_action", work.getWorkName() +"_打开");
                    work.setTypes("1,0");
                    //直接跳到指定作品
                    ActivityCallbackUtils.startChatActivity(recommendBean.getWork().getWorkName(), "");
                    QiWuService.getInstance().getRequestAPI(WatchAPI.class).reportLikeWork("1,0", mState,"HOME_PAGE", recommendBean.getWork().getWorkId(), true, recommendBean.getWork().getWorkType(), new APICallback<RecommendBean>() {
                        @Override
                        public void onSuccess(RecommendBean recommendBean) {
                            updateRecommendData(recommendBean);
                        }
                        @Override
                        public void onError(ErrorInfo errorInfo) {
                        }
                    });

                }
            });
        }
    };

    /**
     * Last animated offset in setCurrentItem, so each frame drags only by the difference. It is a
     * single field shared by all calls and is reset at the start of each call.
     */
    private int previousValue;

    /**
     * start must be called after construction to attach the adapter and load the first item.
     */
    public ViewStarHelper(HomeActivity homeActivity, View view) {
        mHomeActivity = homeActivity;
        mHomeActivity.getLifecycle().addObserver(this);
        mView = view;

        viewPager = view.findViewById(R.id.viewPager);
        ivLike = view.findViewById(R.id.ivLike);
        ivDisLike = view.findViewById(R.id.ivDislike);
        viewPagerTitle = view.findViewById(R.id.viewPagerTitle);

        initListener();
    }


    private void initListener() {
        // The callback only defers to the base class, so page changes have no extra effect here.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    /**
     * Clearing the list means the next answer takes the size-one branch in updateRecommendData and
     * is shown without a slide.
     */
    public void start() {
        mList.clear();
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(mCommonAdapter);
        // Pages at or before position 1 shrink with distance from the centre but never below 70%.
        // Position 0 gives 1.0, 0.2 gives 0.8, and -0.5 gives max(0.7, 0.5) = 0.7. Pages past 1
        // keep whatever scale they last had.
        viewPager.setPageTransformer((page, position) -> {
            if(position <= 1f) {
                float scaleFactor = Math.max(0.7f, 1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        });

        nextData();
    }

    /**
     * Puts the like button back to its normal image and enabled state for the item now shown. It
     * replaces the previous click listener, so a tap always refers to this item.
     */
    private void updateLikeBtn(RecommendBean recommendBean) {
        ivLike.setImageResource(R.mipmap.btn_home_zan_1);
        ivLike.setEnabled(true);
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onEvent("click_main_recommended_story", " story_name_action", recommendBean.getWork().getWorkName() +"_点赞");

                // A successful answer is added as the next item, and that rebinds both buttons. An
                // error restores them on the view's thread.
                QiWuService.getInstance().getRequestAPI(WatchAPI.class).reportLikeWork("1,0", mState,"HOME_PAGE", recommendBean.getWork().getWorkId(), true, recommendBean.getWork().getWorkType(), new APICallback<RecommendBean>() {
                    @Override
                    public void onSuccess(RecommendBean recommendBean) {
                        updateRecommendData(recommendBean);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        mView.post(new Runnable() {
                            @Override
                            public void run() {
                                ivLike.setImageResource(R.mipmap.btn_home_zan_1);
                                ivLike.setEnabled(true);
                                ivDisLike.setEnabled(true);
                            }
                        });
                    }
                });
                ivLike.setImageResource(R.mipmap.btn_home_zan_2);
                // Like disables both buttons until the next item rebinds them.
                ivLike.setEnabled(false);
                ivDisLike.setEnabled(false);
                // After the report, type 4 opens WorksInfoActivity with a RadioPlayParameter built
                // from the work's id, name, image, intro and labels and marked as a
                // recommendation. Type 1 opens the chat, and any other type only reports.
                RecommendationBean work = recommendBean.getWork();
                if (work != null) {
                    switch (work.getWorkType()) {
                        case 4:
                            RadioPlayParameter playParameter = new RadioPlayParameter(recommendBean.getWork().getWorkId(), recommendBean.getWork().getWorkName(), recommendBean.getWork().getWorkImg().getDefaultImg());
                            playParameter.setIntro(recommendBean.getWork().getWorkAttr().getIntro());
                            playParameter.setLabels(recommendBean.getWork().getWorkAttr().getLabels());
                            playParameter.setRecommend(true);
                            playParameter.setRecommendationBean(recommendBean.getWork());
                            ActivityUtils.startActivity(BundleUtil.newBuilder().putSerializable("radioPlayParameter", playParameter).build(), WorksInfoActivity.class);
                            break;
                        case 1:
                            ActivityCallbackUtils.startChatActivity(recommendBean.getWork().getWorkName(), "");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Works like updateLikeBtn but reports false instead of true and opens nothing. It disables
     * both buttons as soon as it is tapped.
     */
    private void updateDislikeBtn(RecommendBean recommendBean) {
        ivDisLike.setImageResource(R.mipmap.btn_home_cai_1);
        ivDisLike.setEnabled(true);
        ivDisLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivDisLike.setImageResource(R.mipmap.btn_home_cai_2);
                UmengUtils.onEvent("click_main_recommended_story", " story_name_action", recommendBean.getWork().getWorkName() +"_点踩");
                ivDisLike.setEnabled(false);
                ivLike.setEnabled(false);

                QiWuService.getInstance().getRequestAPI(WatchAPI.class).reportLikeWork("1,0", mState,"HOME_PAGE", recommendBean.getWork().getWorkId(), false, recommendBean.getWork().getWorkType(), new APICallback<RecommendBean>() {
                    @Override
                    public void onSuccess(RecommendBean recommendBean) {
                        updateRecommendData(recommendBean);
                    }
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // On failure, the dislike image and both buttons are restored on the
                        // view's thread so the user can try again.
                        mView.post(new Runnable() {
                            @Override
                            public void run() {
                                ivDisLike.setImageResource(R.mipmap.btn_home_cai_1);
                                ivDisLike.setEnabled(true);
                                ivLike.setEnabled(true);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Every list and view change is posted to mView so it runs on that view's thread. A null
     * answer changes nothing inside the posted block.
     */
    private void updateRecommendData(RecommendBean recommendBean){
        mView.post(new Runnable() {
            @Override
            public void run() {
                if (recommendBean == null) {
                    return;
                }

                mList.add(recommendBean);
                mCommonAdapter.setItemList(mList);
                String workName = recommendBean.getWork().getWorkName();
                // With a single item nothing needs to slide, so the title and buttons are bound
                // directly.
                if (mList.size() == 1) {
                    viewPagerTitle.setText(workName);
                    updateLikeBtn(recommendBean);
                    updateDislikeBtn(recommendBean);
                } else {
                    // A later item is placed after the current one, and the pager is dragged one
                    // page forward over 800 ms. The old head is removed only when the drag ends,
                    // so the visible page stays in the list during the animation. For example, [A,
                    // B] at page 0 slides to page 1 and then becomes [B].
                    setCurrentItem(viewPager, viewPager.getCurrentItem() + 1, 800, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) {
                            mList.remove(0);
                            mCommonAdapter.setItemList(mList);
                            viewPagerTitle.setText(workName);
                            updateLikeBtn(recommendBean);
                            updateDislikeBtn(recommendBean);
                        }
                    });
                }
            }
        });

        // Runs outside the posted block for any non-null answer while the stored step is 4. The
        // guide cover therefore appears again on each new item until its consumer stores step 5.
        if (SPUtils.getInstance().getInt("guideSteps", 0) == 4 && recommendBean != null) {
            NewGuideHelper newGuideHelper = new NewGuideHelper(ActivityUtils.getTopActivity(), viewPager);
            // Accepting the guide opens the chat for this work with its image, moves the step on,
            // and reports a like whose answer is added like any other.
            newGuideHelper.showGuideCoverOne(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    UmengUtils.onEvent("新手推荐作品", UmengUtils.getMap("page_name", "进入新手引导作品"));
                    RecommendationBean work = recommendBean.getWork();
                    work.setTypes("1,0");
                    //直接跳到指定作品
                    ActivityCallbackUtils.startChatActivity(recommendBean.getWork().getWorkName(), work.getWorkImg().getDefaultImg());
                    SPUtils.getInstance().put("guideSteps", 5);
                    QiWuService.getInstance().getRequestAPI(WatchAPI.class).reportLikeWork("1,0", mState,"HOME_PAGE", recommendBean.getWork().getWorkId(), true, recommendBean.getWork().getWorkType(), new APICallback<RecommendBean>() {
                        @Override
                        public void onSuccess(RecommendBean recommendBean) {
                            updateRecommendData(recommendBean);
                        }
                        @Override
                        public void onError(ErrorInfo errorInfo) {
                        }
                    });
                }
            });
        }
        // Called directly rather than posted, and even when the answer was null. The error path of
        // nextData makes the same call, so both outcomes of a query end with setScroll(true).
        mHomeActivity.setScroll(true);
    }

    public void nextData() {

        // The stored state goes out with the request, and the answer's own state is saved before
        // the answer is shown, so the next query carries it forward.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryRecommend("1,0", mState,"HOME_PAGE", new APICallback<RecommendBean>() {
            @Override
            public void onSuccess(RecommendBean recommendBean) {
                if (recommendBean != null) {
                    mState = recommendBean.getState();
                }
                updateRecommendData(recommendBean);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        mHomeActivity.setScroll(true);

                    }
                });
            }
        });
    }


    //用模拟拖拽动画滑动到指定页，结束后回调
    public void setCurrentItem(ViewPager2 vp2, int desPagePos, long duration, Consumer<Boolean> function1) {
        // Drives the pager with a fake drag on a ValueAnimator, so the duration and easing are set
        // here. The offset is reset because the animated values start from 0.
        previousValue = 0;
        int currPagePos = vp2.getCurrentItem();
        int pageDistance = desPagePos - currPagePos;
        // The total distance is the pager width times the page difference. A 400 px pager moving
        // from page 0 to 1 needs 400 px, and moving from page 2 to 0 needs -800 px.
        int totalDragDistance = vp2.getWidth() * pageDistance;
        ValueAnimator animator = ValueAnimator.ofInt(0, totalDragDistance);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currValue = (int) animation.getAnimatedValue();
                // Each frame drags only by the change since the last frame, so values 0, 120 and
                // 400 give drags of -120 and -280. The sign is flipped because, in a left-to-right
                // pager, negative offsets move toward later pages like a finger moving left.
                float currPxToDrag = (currValue - previousValue);
                vp2.fakeDragBy(-currPxToDrag);
                previousValue = currValue;
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // fakeDragBy only works between beginFakeDrag and endFakeDrag, so the drag is
                // opened when the animation starts.
                vp2.beginFakeDrag();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ending the drag lets the pager settle on the page the drag reached, and the
                // callback then always receives true.
                vp2.endFakeDrag();
                function1.accept(true);
            }
        });

        // The interpolator eases the slide in and out over the given duration.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
    }
}

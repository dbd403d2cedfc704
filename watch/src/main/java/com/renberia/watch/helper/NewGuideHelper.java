/*
 * Shows one-off guide overlays over an activity through GuideUtils, each keyed by one of the
 * string constants. Every show method passes a key, the host view, a highlight shape, a click
 * handler and a layout. The click handler dismisses the overlay by that same key, disables the
 * clicked view so a repeat tap does nothing further, and reports true to the caller's consumer.
 * The virtual-presenter guide differs: it highlights two views with different shapes and defers
 * its display until the host view's queued work has run.
 */
package com.renberia.watch.helper;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.util.Consumer;

import com.dravavio.tool.utils.ScreenUtils;
import com.renberia.watch.R;
import com.renberia.watch.utils.GuideUtils;

public class NewGuideHelper {
    private final String TAG = NewGuideHelper.class.getSimpleName();
    /**
     * Each key is passed both to show and to dismiss, so a show method and its click handler must
     * use the same constant.
     */
    public static final String GUIDE_KEY_ONE = "1";
    public static final String GUIDE_KEY_TWO = "2";
    public static final String GUIDE_KEY_THREE = "3";
    public static final String GUIDE_KEY_FOUR = "4";
    public static final String GUIDE_KEY_FIVE = "5";
    /**
     * 故事书接龙 闯关上线引导
     */
    public static final String GUIDE_KEY_SIX = "6";
    /**
     * 虚拟人对话引导
     */
    public static final String GUIDE_KEY_VIRTUAL = "7";

    /**
     * 抽屉创作中引导
     */
    public static final String GUIDE_KEY_B = "8";

    /**
     * Both fields are fixed at construction and shared by every show method; the view is the
     * anchor passed to GuideUtils.show.
     */
    private final Activity mActivity;
    //依赖的主view
    private final View mView;

    public NewGuideHelper(Activity activity, View mainView) {
        mActivity = activity;
        mView = mainView;
    }

    /**
     * 故事片段展开半幕
     */
    public void showGuideCoverOne(Consumer<Boolean> consumer) {
        GuideUtils.show(
                GUIDE_KEY_ONE,
                mActivity,
                mView,
                new GuideUtils.ShapeArgument(
                        GuideUtils.ShapeArgument.SHAPE_TYPE_RECT,
                        ScreenUtils.dp2px(16)
                        , ScreenUtils.dp2px(3)),
                v -> {
                    GuideUtils.dismiss(GUIDE_KEY_ONE);
                    // Disabling the tapped view keeps a second tap from dismissing again and
                    // calling the consumer twice.
                    v.setEnabled(false);
                    if (consumer != null) {
                        consumer.accept(true);
                    }
                }, R.layout.guide_one, view -> {
                });
    }

    /**
     * 故事接龙 控制台引导
     */
    public void showGuideSlide(Consumer<Boolean> consumer) {
        GuideUtils.show(GUIDE_KEY_THREE, mActivity, mView,
                new GuideUtils.ShapeArgument(GuideUtils.ShapeArgument.SHAPE_TYPE_RECT, 0, 0)
                , view -> {
                    if (consumer != null) {
                        consumer.accept(true);
                    }
                    GuideUtils.dismiss(GUIDE_KEY_THREE);
                    view.setEnabled(false);
                }, R.layout.guide_three, view -> {
                });
    }

    /**
     * 故事接龙 五个黑点
     */
    public void showGuideStar(Consumer<Boolean> consumer) {
        GuideUtils.show(GUIDE_KEY_FOUR, mActivity, mView,
                new GuideUtils.ShapeArgument(GuideUtils.ShapeArgument.SHAPE_TYPE_RECT, 0, 0)
                , view -> {
                    if (consumer != null) {
                        consumer.accept(true);
                    }
                    GuideUtils.dismiss(GUIDE_KEY_FOUR);
                    view.setEnabled(false);
                }, R.layout.guide_four, view -> {
                });
    }

    /**
     * 虚拟人播报中
     */
    public void showVirtualCover(Pair<LinearLayout, LinearLayout> pairList, Consumer<Boolean> consumer) {
        if (pairList != null) {
            //页面未加载完成：通过post方法在将runnable投递到消息队列的尾部
            mView.post(new Runnable() {
                @Override
                public void run() {
                    GuideUtils.showDifferShaper(
                            GUIDE_KEY_VIRTUAL,
                            mActivity,
                            pairList.first, pairList.second,
                            new GuideUtils.ShapeArgument(
                                    GuideUtils.ShapeArgument.SHAPE_TYPE_RECT,
                                    ScreenUtils.dp2px(15)
                                    , 0),
                            new GuideUtils.ShapeArgument(
                                    GuideUtils.ShapeArgument.SHAPE_TYPE_CIRCLE,
                                    ScreenUtils.dp2px(0)
                                    , ScreenUtils.dp2px(5)),
                            view -> {
                                // The two click handlers are identical, so tapping either
                                // highlighted view ends the guide and reports true.
                                view.setEnabled(false);
                                GuideUtils.dismiss(GUIDE_KEY_VIRTUAL);
                                consumer.accept(true);
                            },
                            view -> {
                                view.setEnabled(false);
                                GuideUtils.dismiss(GUIDE_KEY_VIRTUAL);
                                consumer.accept(true);
                            },
                            R.layout.guide_virtual,
                            view -> {
                            }, false);
                }
            });
        }
    }

    /**
     * 抽屉 创作中
     */
    public void showGuideInWork(Consumer<Boolean> consumer) {
        GuideUtils.show(
                GUIDE_KEY_B,
                mActivity,
                mView,
                new GuideUtils.ShapeArgument(
                        GuideUtils.ShapeArgument.SHAPE_TYPE_RECT,
                        ScreenUtils.dp2px(45),
                        ScreenUtils.dp2px(5)
                ),
                view -> {
                    GuideUtils.dismiss(GUIDE_KEY_B);
                    view.setEnabled(false);
                    if (consumer != null) {
                        consumer.accept(true);
                    }
                },
                R.layout.guide_broadcast,
                view -> {
                });
    }
}

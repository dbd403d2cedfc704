/*
 * Shows one story's details: it reads a work name from its arguments, asks StoryAPI for that
 * story's info, and once the reply arrives fills the name, author, date, introduction, cover,
 * favourite icon and a wrapping list of labels. All text except the date goes through
 * DictionaryManager.translate. The start button passes the work name to the listener returned by
 * getParentBehavior. The favourite button flips the story's favourite state on the server and
 * changes the local flag and icon only after that call succeeds. The inner RecycleViewDivider
 * paints a thin bar beside each label.
 */
package com.renberia.app.module.story.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.ratioview.RatioImageView;
import com.dravavio.widget.titlebar.TitleBar;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.story.OnStartStoryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事信息 Fragment
 */
public class StoryDetailFaragment extends BaseFragment {

    /**
     * Same literal that onSupportCreate reads, so callers must put the work name under this key.
     */
    public static final String KEY_DATA = "WorkName";

    @AutoFindViewId(id = R.id.detailBack)
    ImageView detailBack;
    @AutoFindViewId(id = R.id.detail_work_icon)
    RatioImageView detail_work_icon;
    @AutoFindViewId(id = R.id.detail_work_name)
    TextView detail_work_name;
    @AutoFindViewId(id = R.id.favorite_btn)
    ImageView favorite_btn;
    @AutoFindViewId(id = R.id.author_name)
    TextView author_name;
    @AutoFindViewId(id = R.id.detail_time)
    TextView detail_time;
    @AutoFindViewId(id = R.id.detail_des)
    TextView detail_des;
    @AutoFindViewId(id = R.id.detail_start)
    TextView detail_start;
    @AutoFindViewId(id = R.id.tipRecyclerView)
    RecyclerView tipRecyclerView;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // Arguments must be present and hold the work name. It is captured as final so the start
        // listener and the query share one value.
        final String workName = getArguments().getString("WorkName");

        detail_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing itself; the enclosing OnStartStoryListener, such as
                // StoryDetailActivity, decides what starting means.
                getParentBehavior(OnStartStoryListener.class).onStartStory(workName);
            }
        });

        // Info is requested once per creation. Until the reply arrives, the views keep their
        // layout defaults and the favourite button has no listener.
        QiWuService.getInstance().getRequestAPI(StoryAPI.class)
                .queryStoryInfo(workName, new APICallback<StoryInfo>() {
                    @Override
                    public void onSuccess(final StoryInfo storyInfo) {
                        // Posting to the root view runs the refresh on that view's UI thread, so
                        // refreshStoryInfo can touch views whatever thread the callback uses.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                refreshStoryInfo(storyInfo);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.show(errorInfo.getInfo());
                    }
                });

        detailBack.setOnClickListener((v) -> back());

    }

    /**
     * Fills the views from one StoryInfo. The same object is kept by the favourite listener and
     * updated in place, so it holds the only local favourite state.
     */
    private void refreshStoryInfo(final StoryInfo storyInfo) {
        DictionaryManager.getInstance().translate(storyInfo.getWorkName(), detail_work_name);
        DictionaryManager.getInstance().translate(storyInfo.getAuthorName(), author_name);
        // The apply time must be a decimal string of epoch milliseconds, or parseLong throws. It
        // is shown as year-month-day in the device's default time zone.
        detail_time.setText(TimeUtils.millis2String(Long.parseLong(storyInfo.getApplyTime()), "yyyy-MM-dd"));
        // The localized brief-introduction label is joined with ": %s", and the intro goes in the
        // argument array that fills that placeholder.
        DictionaryManager.getInstance()
                .translate(ResourceUtils.getString(R.string.qiwu_brief_introduction) + ":" + " %s",
                        new String[]{storyInfo.getIntro()},
                        detail_des);
        ImageLoader.loadImage(getContext(), storyInfo.getImage(), R.mipmap.pic_story_default, detail_work_icon);
        if (storyInfo.isFavorite()) {
            favorite_btn.setImageResource(R.mipmap.favourite);
        } else {
            favorite_btn.setImageResource(R.mipmap.no_favourite);
        }
        favorite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the flag at tap time, so after a successful toggle the
                // next tap sends the opposite request: a favourite story gets
                // deleteFavouriteStory, any other story gets addFavouriteStory.
                if (storyInfo.isFavorite()) {
                    QiWuService.getInstance().getRequestAPI(StoryAPI.class)
                            .deleteFavouriteStory(storyInfo.getWorkName(), new APICallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    // Flag and icon change together on the button's UI thread,
                                    // only after the server confirms. On error both stay as they
                                    // were and a toast shows the message.
                                    favorite_btn.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            storyInfo.setFavorite(false);
                                            favorite_btn.setImageResource(R.mipmap.no_favourite);
                                        }
                                    });
                                }

                                @Override
                                public void onError(ErrorInfo errorInfo) {
                                    ToastUtils.show(errorInfo.getInfo());
                                }
                            });
                } else {
                    QiWuService.getInstance().getRequestAPI(StoryAPI.class)
                            .addFavouriteStory(storyInfo.getWorkName(), new APICallback<Void>() {
                                @Override
                                public void onSuccess(Void data) {
                                    favorite_btn.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            storyInfo.setFavorite(true);
                                            favorite_btn.setImageResource(R.mipmap.favourite);
                                        }
                                    });
                                }

                                @Override
                                public void onError(ErrorInfo errorInfo) {
                                    ToastUtils.show(errorInfo.getInfo());
                                }
                            });
                }
            }
        });

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext()) {
            @Override
            public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
                super.onItemsMoved(recyclerView, from, to, itemCount);
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        };
        // ROW with WRAP places labels left to right and starts a new row when the next label no
        // longer fits the width.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        // Built in VERTICAL mode, the divider paints a 2-pixel bar in the given color at each
        // label's right edge, and its offsets also reserve 2 pixels below each label.
        tipRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, Color.parseColor("#B0B0B0")));
        tipRecyclerView.setLayoutManager(layoutManager);

        // A missing label list becomes an empty one, so the adapter shows no labels instead of
        // receiving null.
        List<String> labels = storyInfo.getLabels();
        if (labels == null) {
            labels = new ArrayList<>();
        }
        tipRecyclerView.setAdapter(new CommonAdapter<String>(labels) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_detail_story_labels;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder viewHolder, String data, int position) {
                TextView tipText = viewHolder.getTextView(R.id.detail_tag_label);
                // Positions 0, 1 and 2 get the first color and every later label the second. With
                // five labels, the first three use the first color and the last two use the
                // second.
                if (position < 3) {
                    tipText.setTextColor(Color.parseColor("#004F83"));
                } else {
                    tipText.setTextColor(Color.parseColor("#B0B0B0"));
                }

                DictionaryManager.getInstance()
                        .translate(data, tipText);

            }
        });
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorQiWuSdkPrimary));
        titleBar.setNavigationIcon(R.mipmap.ic_white_back);
        // The navigation view closes this fragment through back(), the same action detailBack
        // performs.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryDetailFaragment.this.back();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_story_detail;
    }

    /**
     * Paints a separator for each visible child. In VERTICAL mode it is a bar along the child's
     * right edge; in HORIZONTAL mode it is a line under the child across the list's padded width.
     */
    private class RecycleViewDivider extends RecyclerView.ItemDecoration {

        private Paint mPaint;
        private Drawable mDivider;
        /**
         * Separator thickness in pixels, which is also the bottom gap getItemOffsets reserves for
         * every item.
         */
        private int mDividerWidth = 2;

        private final int[] ATTRS = new int[]{
                android.R.attr.listDivider
        };

        public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;

        public static final int VERTICAL = LinearLayoutManager.VERTICAL;

        private int mOrientation;

        /**
         * Only the two LinearLayoutManager orientations are accepted; any other value throws
         * IllegalArgumentException. The theme's list divider drawable is loaded here, and the
         * other constructors call this one first, so they keep that drawable unless they replace
         * it.
         */
        public RecycleViewDivider(Context context, int orientation) {
            if (orientation != HORIZONTAL && orientation != VERTICAL) {
                throw new IllegalArgumentException();
            }
            mOrientation = orientation;
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();
        }

        /**
         * Replaces the theme drawable with the given resource and takes the thickness from that
         * drawable's intrinsic height.
         */
        public RecycleViewDivider(Context context, int orientation, int drawableId) {
            this(context, orientation);
            mDivider = ContextCompat.getDrawable(context, drawableId);
            mDividerWidth = mDivider.getIntrinsicHeight();
        }

        /**
         * 自定义分割线
         *
         * @param context
         * @param orientation 列表方向
         * @param dividerWidth 分割线宽度
         * @param dividerColor 分割线颜色
         */
        public RecycleViewDivider(Context context, int orientation, int dividerWidth, int dividerColor) {
            // Keeps the theme drawable and adds a filled anti-aliased paint, so onDraw can paint
            // both over the same rectangle.
            this(context, orientation);
            mDividerWidth = dividerWidth;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(dividerColor);
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The gap always goes at the bottom, whatever the orientation, while VERTICAL mode
            // draws its bar at the right edge.
            outRect.set(0, 0, 0, mDividerWidth);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            if (mOrientation == VERTICAL) {
                //绘制垂直方向的
                drawVertical(c, parent);
            } else {
                //绘制水平方向的
                drawHorizontal(c, parent);
            }
        }

        private void drawHorizontal(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each line starts just below the child's bottom margin. For a child bottom of
                // 120, a 4-pixel margin and a width of 2, the line covers y 124 to 126.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDividerWidth;
                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }

            }
        }

        private void drawVertical(Canvas c, RecyclerView parent) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar sits just outside the right margin and is shortened by half the bottom
                // margin at each end. For top 100, bottom 140, right 200, bottomMargin 8,
                // rightMargin 4 and width 2, it spans x 204–206 and y 104–136.
                final int bottom = child.getBottom() - params.bottomMargin / 2;
                final int top = child.getTop() + params.bottomMargin / 2;
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDividerWidth;

                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
    }

}

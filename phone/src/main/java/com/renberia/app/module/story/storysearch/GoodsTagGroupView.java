/*
 * Lays out tag item views in a FlexboxLayout and limits its height to whole rows, with optional
 * expand and collapse controls. setData reuses existing item views by position, inflates any extra
 * ones, and lets a TagListener bind each one. After layout, a posted task counts rows by comparing
 * the Y of neighbouring children, then calls showExpandView to pick the height. nowLien,
 * nowIsExpand and ItemList are shared state between those steps and the click handlers. A child
 * tagged 999 is an inline collapse button that is kept last among the children.
 */
package com.renberia.app.module.story.storysearch;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravavio.tool.utils.ScreenUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.renberia.app.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GoodsTagGroupView<T> extends LinearLayout {

    private LinearLayout ll_tags;
    private FlexboxLayout flexLayout;
    private LinearLayout checkbox_layout;

    private int verticalSpace;//竖直方向间距
    private int horizontalSpace;//水平方向间距
    private int itemLayoutId = 0;
    private int lineHeight;//行高
    private int maxLine;//最大显示行数
    /**
     * Number of laid-out rows. It is recounted after each setData and reset to 1 by Clear.
     */
    private int nowLien = 1;//当前行数
    private boolean nowIsExpand = false;//当是是否为展开状态
    private boolean isSupportZoom = false;//是否支持伸缩按钮

    /**
     * Item views in data order, kept so later setData calls can rebind them instead of inflating
     * new ones. The 999 button is never in this list.
     */
    private List<View> ItemList;
    /**
     * Holds the last list passed to setData.
     */
    public List<T> tagBeanList;

    public void setLineHeight(int height) {
        this.lineHeight = height;
    }

    private void setVerticalSpace(int vSpace) {
        verticalSpace = vSpace;
    }

    private void setHorizontalSpace(int vSpace) {
        horizontalSpace = vSpace;
    }

    public GoodsTagGroupView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Sets the defaults first so each styled attribute falls back to them. Only this constructor
     * reads attributes; the one-argument constructor leaves the sizes, maxLine and itemLayoutId at
     * their field values.
     */
    public GoodsTagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalSpace(ScreenUtils.dp2px(10));//竖直方向间距
        setHorizontalSpace(ScreenUtils.dp2px(20));
        setLineHeight(ScreenUtils.dp2px(34));
        itemLayoutId = R.layout.item_search_label;

        // The getters use raw indices into the GoodsTagGroupView styleable, and maxLine falls back
        // to 1. recycle must follow these reads.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GoodsTagGroupView);
        setVerticalSpace((int) typedArray.getDimension(5, verticalSpace));
        setHorizontalSpace((int) typedArray.getDimension(0, horizontalSpace));
        setLineHeight((int) typedArray.getDimension(3, lineHeight));
        maxLine = typedArray.getInt(4, 1);
        itemLayoutId = typedArray.getResourceId(2, R.layout.item_search_label);
        isSupportZoom = typedArray.getBoolean(1, false);

        typedArray.recycle();
        initView(context);
    }

    private TagListener listener;

    private void initView(Context context) {
        ItemList = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.goods_tag_group_view, this, true);
        ll_tags = view.findViewById(R.id.ll_tags);
        flexLayout = view.findViewById(R.id.flexLayout);
        checkbox_layout = view.findViewById(R.id.checkbox_layout);

        // The params object is changed in place, so the view starts one row tall.
        LayoutParams layoutParams = (LayoutParams) flexLayout.getLayoutParams();
        layoutParams.height = lineHeight;
        // The toggle flips the expand state and applies the matching height.
        checkbox_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                nowIsExpand = !nowIsExpand;
                showExpandView(nowIsExpand);
            }
        });
    }

    public void setToggleListener(TagListener tagListener) {
        this.listener = tagListener;
    }

    //清空所有的item项
    public void Clear() {
        // Returns the view to a single collapsed row and drops every item view, so the next
        // setData inflates everything again.
        nowLien = 1;
        LayoutParams layoutParams = (LayoutParams) flexLayout.getLayoutParams();
        layoutParams.height = lineHeight;
        nowIsExpand = false;
        ItemList.clear();
        if (flexLayout.getChildCount() > 0) {
            flexLayout.removeAllViews();
        }
    }

    //设置数据
    public void setData(List<T> datas) {
        tagBeanList = datas;
        // Clears only when there are more views than new items; for example, five views and three
        // items clears all five and inflates three. Otherwise views are rebound by index, and any
        // views beyond the new size stay in place.
        if (ItemList.size() - datas.size() > 0) {
            Clear();
        }

        //有数据就必须隐藏掉按钮
        checkbox_layout.setVisibility(GONE);
        for (int i = 0; i < datas.size(); i++) {
            View addview = null;
            if (ItemList.size() >= i + 1) {
                addview = ItemList.get(i);
                if (listener != null)
                    listener.SetItemInfo((ViewGroup) addview, i);
            } else {
                addview = (LinearLayout) LayoutInflater.from(getContext()).inflate(itemLayoutId, null);
                // Tag 1 marks an ordinary item. The 999 checks call equals on each child's tag, so
                // every child needs a non-null tag.
                addview.setTag(1);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = verticalSpace;//设置竖直方向间距
                layoutParams.rightMargin = horizontalSpace;
                if (listener != null)
                    listener.SetItemInfo((ViewGroup) addview, i);
                AddItem(addview, layoutParams);
            }
        }

        // Posting waits for layout, because the Y positions read below are only valid after the
        // children have been placed.
        flexLayout.post(new Runnable() {
            @Override
            public void run() {
                if (flexLayout.getChildCount() > 0) {
                    nowLien = 1;
                    // Counts a new row at each Y change between neighbours; Y values 0, 0, 44, 44,
                    // 88 give 3 rows.
                    for (int i = 1; i < flexLayout.getChildCount(); i++) {
                        if (flexLayout.getChildAt(i - 1).getY() != flexLayout.getChildAt(i).getY()) {
                            nowLien++;
                        }
                    }

                    if (isSupportZoom) {
                        //判断当前行数要不要显示展开按钮
                        if (nowLien > 1) {
                            showExpandView(nowIsExpand);
                        } else {
                            checkbox_layout.setVisibility(GONE);
                        }
                    } else {
                        // Without zoom support, the view is treated as always expanded and the
                        // toggle stays hidden.
                        checkbox_layout.setVisibility(GONE);
                        showExpandView(true);
                    }
                }
            }
        });
    }

    //添加Item
    public void AddItem(View addview, FlexboxLayout.LayoutParams layoutParams) {
        ItemList.add(addview);

        if (flexLayout.getChildCount() > 0) {
            // A new item goes just before a trailing 999 button, so the button stays last.
            if (flexLayout.getChildAt(flexLayout.getChildCount() - 1).getTag().equals(999)) {//判断最后一个位置上是否是查看更多
                flexLayout.addView(addview, flexLayout.getChildCount() - 1, layoutParams);
            } else {
                flexLayout.addView(addview, layoutParams);
            }
        } else {
            flexLayout.addView(addview, layoutParams);
        }
    }

    //展开收起按钮事件
    private void showExpandView(boolean isExpand) {

        int currentHeight = 0;
        ViewGroup.LayoutParams layoutParams = flexLayout.getLayoutParams();
        if (isExpand) {
            // When rows exceed maxLine, the height is capped at maxLine rows. For example, a
            // maxLine of 2 with 34dp rows gives 68dp for 3 or more rows. Any inline 999 button is
            // removed here.
            if (nowLien > maxLine) {
                currentHeight = lineHeight * maxLine;
                ImageView imageView = checkbox_layout.findViewById(R.id.image_view);
                imageView.setImageResource(R.mipmap.up_icon);
                if (isSupportZoom)
                    checkbox_layout.setVisibility(VISIBLE);
                if (flexLayout.getChildAt(flexLayout.getChildCount() - 1).getTag().equals(999)) {//判断最后一个位置上是否是查看更多
                    flexLayout.removeViewAt(flexLayout.getChildCount() - 1);
                }
            } else {
                // When every row fits, the height grows to cover all rows and the toggle is
                // hidden. With zoom support, a 999 collapse button is appended once, unless one is
                // already last.
                currentHeight = nowLien * lineHeight;
                checkbox_layout.setVisibility(GONE);
                if (isSupportZoom) {
                    if (!flexLayout.getChildAt(flexLayout.getChildCount() - 1).getTag().equals(999)) {//判断最后一个位置上是否是查看更多
                        LinearLayout addview = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_search_image, null);
                        addview.setTag(999);
                        ImageView imageView = addview.findViewById(R.id.image_view);
                        imageView.setImageResource(R.mipmap.up_icon);

                        FlexboxLayout.LayoutParams layoutParams1 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams1.topMargin = ScreenUtils.dp2px(10);//设置竖直方向间距
                        flexLayout.addView(addview, layoutParams1);

                        addview.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The button removes itself before toggling, so collapsing leaves
                                // no stale button behind.
                                flexLayout.removeView(addview);
                                nowIsExpand = !nowIsExpand;
                                showExpandView(nowIsExpand);
                            }
                        });
                    }
                }
            }
        } else {
            // Collapsed means exactly one row high, with the toggle shown using the down icon.
            checkbox_layout.setVisibility(VISIBLE);
            currentHeight = lineHeight;
            ImageView imageView = checkbox_layout.findViewById(R.id.image_view);
            imageView.setImageResource(R.mipmap.down_icon);
        }

        // Params are applied only when the height changes, which avoids an extra layout pass.
        if (layoutParams.height != currentHeight) {
            layoutParams.height = currentHeight;
            flexLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called for every position in setData, for both reused and newly inflated views, to fill the
     * item container.
     */
    public interface TagListener {
        void SetItemInfo(ViewGroup container, int position);
    }
}

/*
 * Shows a collapsing-header screen over a one-column list of 200 rows, with a pull-to-refresh and
 * load-more view around it. onSupportCreate switches the state layout to content and fills the
 * list. initListener wires two things: an app bar offset listener that swaps between a title view
 * and a number view at the two ends of the collapse, and refresh and load-more callbacks that end
 * at once.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 作品结束页
 */
public class WorkEndingActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;
    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.appBarLayout)
    private AppBarLayout appBarLayout;
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.vNum)
    private View vNum;
    @AutoFindViewId(id = R.id.vExplain)
    private View vExplain;
    @AutoFindViewId(id = R.id.tvNum)
    private TextView tvNum;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Shows the content state, named by a string resource used as the state tag, so the list
        // is visible rather than another state of the layout.
        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));

        // Builds the strings "0" to "199"; their count sets how many rows the adapter creates.
        List<String> stringList = new ArrayList<>();
        for (int k = 0; k < 200; k++) {
            stringList.add(k + "");
        }

        // Disabling motion event splitting keeps a multi-finger touch from being dispatched to two
        // rows at once.
        recyclerView.setMotionEventSplittingEnabled(false);
        // A grid with span count 1 and vertical orientation lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        CommonAdapter commonAdapter = new CommonAdapter<String>(stringList) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_nationa_achievement_ranking;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, String o, int posi) {

            }
        };
        recyclerView.setAdapter(commonAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when fully expanded down to -maxScroll when fully
                // collapsed. With a range of 300, offset 0 gives currentScroll 300 and percentage
                // 0, and offset -300 gives currentScroll 0 and percentage 1. Offset -150 gives
                // 0.5, so neither branch runs and visibility stays as last set.
                int maxScroll = appBarLayout.getTotalScrollRange();
                int currentScroll = maxScroll + verticalOffset;
                float percentage = 1 - (float) currentScroll / (float) maxScroll;
                // Only the exact end values act: fully expanded fades the title in and hides the
                // number view, and fully collapsed does the reverse.
                if (percentage == 0f) {//展开状态
                    AnimationUtils.fadeIn(tvTitle);
                    vNum.setVisibility(View.GONE);
                } else if (percentage == 1f) {//折叠状态
                    tvTitle.setVisibility(View.GONE);
                    AnimationUtils.fadeIn(vNum);
                }
            }
        });

        // Both callbacks close their indicator immediately without requesting any data.
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refreshLoadView.completeRefresh();
            }

            @Override
            public void onLoadmore() {
                refreshLoadView.completeLoadmore();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_ending;
    }
}

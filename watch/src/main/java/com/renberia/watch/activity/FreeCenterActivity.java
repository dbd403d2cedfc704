/*
 * Shows a one-column list of banners and buttons fetched once from the server when the screen
 * opens, each leading to a page, a work or a web link. The request callback passes a non-empty
 * button list to setData() through a post on the root view, so the adapter is built on the UI
 * thread. An empty result or an error leaves the list with no adapter.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.explore.ExploreBean;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.ActivityTransferHelper;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

public class FreeCenterActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.rv)
    private RecyclerView rv;

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "免费专区页"));

        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryExploreButtons(new APICallback<ExploreBean>() {
            @Override
            public void onSuccess(ExploreBean result) {
                // Only a non-null result with at least one button reaches setData(); otherwise
                // nothing is shown.
                if (result != null && result.getButtons() != null && !result.getButtons().isEmpty()) {
                    List<ExploreBean.ButtonsDTO> buttons = result.getButtons();
                    getRootView().post(new Runnable() {
                        @Override
                        public void run() {
                            setData(buttons);
                        }
                    });
                }
            }

            // Errors are ignored, leaving the screen blank.
            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }

    /**
     * Sets up the layout manager and an adapter over the given list; it is called once per
     * successful load, with the same item layout for every row.
     */
    private void setData(List<ExploreBean.ButtonsDTO> mList) {
        rv.setMotionEventSplittingEnabled(false);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        rv.setAdapter(new CommonAdapter<ExploreBean.ButtonsDTO>(mList) {
            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_explore_banner;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, ExploreBean.ButtonsDTO item, int position) {
                View vBanner = holder.getView(R.id.vBanner);
                View vButton = holder.getView(R.id.vButton);
                ImageView ivBanner = holder.getView(R.id.ivBanner);
                ImageView ivButton = holder.getView(R.id.ivButton);

                // A newType of 1 shows the banner half of the item with the first picture URL; any
                // other value shows the button half with the second URL.
                if (item.getNewType() == 1) {
                    // banner
                    AnimationUtils.fadeIn(vBanner);
                    vButton.setVisibility(View.GONE);
                    ImageUtils.loadImage(ivBanner.getContext(), item.getNewPicUrl1(), ivBanner);
                } else {
                    // button
                    vBanner.setVisibility(View.GONE);
                    AnimationUtils.fadeIn(vButton);
                    ImageUtils.loadImage(ivButton.getContext(), item.getNewPicUrl2(), ivButton);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.itemView.setEnabled(false);
                        // Each dynamic type opens a different destination: PAGE by page id, WORK
                        // by work name, LINK by web URL and title; any other value does nothing.
                        switch (item.getDynamicType()) {
                            case "PAGE":
                                ActivityTransferHelper.toPage(item.getPageId());
                                break;
                            case "WORK":
                                ActivityTransferHelper.toWork(item.getWorkName());
                                break;
                            case "LINK":
                                ActivityTransferHelper.toLink(item.getH5Url(), item.getNewTitle());
                                break;
                        }
                        holder.itemView.setEnabled(true);
                    }
                });
                FastClickUtils.hookViewClick(holder.itemView, 2000);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_center;
    }

    @Override
    protected void initListener() {
        super.initListener();

    }
}

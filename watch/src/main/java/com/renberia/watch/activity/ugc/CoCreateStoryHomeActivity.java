/*
 * Shows a one-column list of co-created stories fetched through queryUserUGCStory ten at a time,
 * and a button to start a new story. refresh loads page 1 and replaces the list, switching between
 * the empty view and the list container; loadMore requests the next page and appends it. mPage is
 * shared by both and holds the last page counted as fully loaded. Each network callback posts its
 * work through vRefreshLoad so view changes run on its message queue, then calls an optional
 * consumer that ends the spinner. createWork either opens the nickname screen directly or first
 * confirms the reading-voucher cost.
 */
package com.renberia.watch.activity.ugc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.UserUGCBean;
import com.renberia.watch.helper.ReadHelper;
import com.renberia.watch.popup.DefaultPop;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

/**
 * 共创故事首页
 */
public class CoCreateStoryHomeActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vEmpty)
    private View vEmpty;
    @AutoFindViewId(id = R.id.vCoordinator)
    private View vCoordinator;
    @AutoFindViewId(id = R.id.vRefreshLoad)
    private RefreshLoadView vRefreshLoad;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;
    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;

    /**
     * Last page counted as loaded: refresh resets it to 1, and loadMore raises it only when a full
     * page arrives, so the next request always asks for mPage + 1.
     */
    private int mPage = 1;
    /**
     * Page length sent with every request; a response with fewer records than this is treated as
     * the last page.
     */
    private final int PAGE_SIZE = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cocreate_story_home;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reloads page 1 whenever the activity receives a new intent, so the list shows current
        // data.
        refresh(null);
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("首页功能键点击事件", UmengUtils.getMap(" function_name", "共创故事"));
        // Stops one touch sequence from being split across two rows, so two items cannot be tapped
        // at the same moment.
        vRecycler.setMotionEventSplittingEnabled(false);
        // A grid with a span count of 1 lays the items out as a plain vertical list.
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        // The adapter must be attached before refresh runs, because refresh reads it back through
        // vRecycler.getAdapter().
        vRecycler.setAdapter(mCommonAdapter);
        refresh(null);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh is switched off here, so the load-more gesture is the listener's main
        // trigger.
        vRefreshLoad.setRefreshEnabled(false);
        vRefreshLoad.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // The consumer ends the refresh animation after both success and error.
                CoCreateStoryHomeActivity.this.refresh(new Consumer<Class<Void>>() {
                    @Override
                    public void accept(Class<Void> aClass) {
                        vRefreshLoad.completeRefresh();
                    }
                });

            }

            @Override
            public void onLoadmore() {
                CoCreateStoryHomeActivity.this.loadMore(new Consumer<Class<Void>>() {
                    @Override
                    public void accept(Class<Void> aClass) {
                        vRefreshLoad.completeLoadmore();
                    }
                });
            }
        });
        vEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createWork();
            }
        });
    }

    private void refresh(Consumer<Class<Void>> consumer) {
        // Load-more is re-enabled first because an earlier short or empty page may have switched
        // it off.
        vRefreshLoad.setLoadmoreEnabled(true);
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryUserUGCStory(1, PAGE_SIZE, new APICallback<UserUGCBean>() {
            @Override
            public void onSuccess(UserUGCBean userUGCBean) {
                vRefreshLoad.post(new Runnable() {
                    @Override
                    public void run() {
                        // mPage is reset only on success; after an error the old page count and
                        // list stay as they were.
                        mPage = 1;
                        List<UserUGCBean.RecordsDTO> records = userUGCBean.getRecords();
                        // An empty first page shows the empty view, hides the list and disables
                        // load-more.
                        if (records.isEmpty()) {
                            AnimationUtils.fadeIn(vEmpty);
                            vCoordinator.setVisibility(View.GONE);
                            vRefreshLoad.setLoadmoreEnabled(false);
                        } else {
                            if (vCoordinator.getVisibility() == View.GONE) {
                                AnimationUtils.fadeIn(vCoordinator);
                            }
                            // With 7 records, 10 > 7, so load-more is disabled; with 10 records it
                            // stays on and the next loadMore asks for page 2.
                            if (PAGE_SIZE > records.size()) {
                                vRefreshLoad.setLoadmoreEnabled(false);
                            }
                            vEmpty.setVisibility(View.GONE);
                            // setItemList replaces the adapter's whole list instead of appending
                            // to it.
                            RecyclerView.Adapter adapter = vRecycler.getAdapter();
                            ((CommonAdapter) adapter).setItemList(records);
                        }
                        if (consumer != null) {
                            // Void.TYPE carries no data; the call only signals that the request
                            // has finished.
                            consumer.accept(Void.TYPE);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                vRefreshLoad.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server's error text is shown and the list is left untouched.
                        ToastUtils.showLong(errorInfo.getInfo());
                        if (consumer != null) {
                            consumer.accept(Void.TYPE);
                        }
                    }
                });
            }
        });
    }

    private void loadMore(Consumer<Class<Void>> consumer) {
        // Example: with mPage = 1, page 2 returning 10 records sets mPage to 2; returning 4 keeps
        // mPage at 1 and disables load-more, and those 4 rows are still appended.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryUserUGCStory(mPage + 1, PAGE_SIZE, new APICallback<UserUGCBean>() {
            @Override
            public void onSuccess(UserUGCBean userUGCBean) {
                vRefreshLoad.post(new Runnable() {
                    @Override
                    public void run() {
                        List<UserUGCBean.RecordsDTO> records = userUGCBean.getRecords();
                        if (PAGE_SIZE <= records.size()) {
                            mPage++;
                        } else {
                            vRefreshLoad.setLoadmoreEnabled(false);
                        }
                        RecyclerView.Adapter adapter = vRecycler.getAdapter();
                        ((CommonAdapter) adapter).addItemList(records);
                        if (consumer != null) {
                            consumer.accept(Void.TYPE);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                vRefreshLoad.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(errorInfo.getInfo());
                        if (consumer != null) {
                            consumer.accept(Void.TYPE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds each story record to item_cocreate_story_home; getItemView returns that layout
     * resource id.
     */
    private final CommonAdapter<UserUGCBean.RecordsDTO> mCommonAdapter = new CommonAdapter<UserUGCBean.RecordsDTO>() {

        @Override
        protected Object getItemView(int i) {
            return R.layout.item_cocreate_story_home;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder commonViewHolder, UserUGCBean.RecordsDTO recordsDTO, int i) {
            View vRoot = commonViewHolder.getView(R.id.vRoot);
            View vParent = commonViewHolder.getView(R.id.vParent);
            ImageView ivImage = (ImageView) commonViewHolder.getView(R.id.ivImage);
            TextView tvName = (TextView) commonViewHolder.getView(R.id.tvName);
            TextView tvTime = (TextView) commonViewHolder.getView(R.id.tvTime);
            // Only the last row gets the drawable background and the other rows get a flat colour;
            // in a list of 3 items, index 2 gets the drawable.
            if (i == mCommonAdapter.getItemList().size() - 1) {
                vRoot.setBackgroundResource(R.drawable.bg_sigin_bottom_12);
            } else {
                vRoot.setBackgroundColor(Color.parseColor("#E9E7FA"));
            }
            ImageUtils.loadImage(ivImage.getContext(), recordsDTO.getImage(), ivImage);
            tvTime.setText(DateUtils.timestampString(recordsDTO.getCreateTime(), "yyyy-MM-dd"));
            // Records with status 1 show a placeholder label instead of the work title, and
            // tapping them only shows a wait message.
            if (recordsDTO.getStatus() == 1) {
                tvName.setText("创作中");
            } else {
                tvName.setText(recordsDTO.getWork());
            }
            vParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recordsDTO.getStatus() == 1) {
                        ToastUtils.showLong("剧本创作需要几分钟哦，请稍等");
                    } else {
                        // Any other status opens the detail screen with the record's workId and
                        // isCreate set to true.
                        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("workId", recordsDTO.getWorkId()).putBoolean("isCreate", true).build(), CoCreateStoryDetailActivity.class);
                    }
                }
            });
        }
    };

    @Override
    public void onResume() {
        // Nothing is reloaded here; the list is refreshed in onSupportCreate and onNewIntent.
        super.onResume();
    }

    private void createWork() {
        // An empty list opens the nickname screen at once and marks this as the first story, with
        // no voucher prompt.
        if (mCommonAdapter.getItemList().size() == 0) {
            //第一次创建故事,选取昵称
            ActivityUtils.startActivity(CoCreateStoryChooseNicknameActivity.class);
            ReadHelper.INSTANCE.setFirstCreateStory(true);
        } else {
            ReadHelper.INSTANCE.setFirstCreateStory(false);
            // While the stored flag is false (SPUtils returns false when the key is absent), a
            // dialog first shows the voucher cost read from ReadHelper.
            if (!SPUtils.getInstance().getBoolean("firstCoCreateStory")) {
                String title = "需要使用" + ReadHelper.INSTANCE.getCoCreateStoryRead() + "张阅读券";
                String content = "创建故事每次需要消耗" + ReadHelper.INSTANCE.getCoCreateStoryRead() + "张阅读券";
                new DefaultPop(getContext(), title, content, "取消", "确定", "", new Consumer<Pair<CenterPopupView, Integer>>() {
                    @Override
                    public void accept(Pair<CenterPopupView, Integer> integerPair) {
                        CenterPopupView first = integerPair.first;
                        int second = integerPair.second;
                        // Button index 0 only closes the dialog; index 1 closes it, opens the
                        // nickname screen and finishes this activity; any other value is ignored.
                        switch (second) {
                            case 0:
                                //取消
                                first.dismiss();
                                break;
                            case 1:
                                //确认
                                first.dismiss();
                                ActivityUtils.startActivity(CoCreateStoryChooseNicknameActivity.class);
                                finish();
                                break;
                        }
                    }
                });
                // Returning here keeps the direct start below from running while the dialog is
                // still open.
                return;
            }
            // Reached only when the stored flag is true, so the nickname screen opens without a
            // confirmation.
            ActivityUtils.startActivity(CoCreateStoryChooseNicknameActivity.class);
        }
    }
}

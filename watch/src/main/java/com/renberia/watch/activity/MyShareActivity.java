/*
 * Shows the user's own shares as a paged list of date groups, each holding a two-column grid of
 * share cards with a like counter and a tap action that depends on the share's source type. The
 * first page loads in onSupportCreate and fades the root in; later pull actions go through the
 * RefreshLoadView listener, whose callbacks stop its indicator. mPage is shared by refresh and
 * loadMore and records the last page that returned items. Every network callback is posted to the
 * root view so list and view changes run on the UI thread, and the outer adapter is the single
 * source the nested grids are rebuilt from.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.renberia.watch.R;
import com.renberia.watch.activity.chat.ChatActivity;
import com.renberia.watch.activity.ranking.AreaRankingActivity;
import com.renberia.watch.activity.ranking.NationalRankingActivity;
import com.renberia.watch.activity.ranking.SchoolRankingActivity;
import com.renberia.watch.activity.ranking.StudyRankingActivity;
import com.renberia.watch.activity.ugc.CoCreateStoryDetailActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.SchoolInfoBean;
import com.renberia.watch.bean.radio.RadioPlayParameter;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.ImageUtils;

import java.util.List;

/***
 * Description: 我的分享
 */
public class MyShareActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.vRoot)
    private View vRoot;
    @AutoFindViewId(id = R.id.vRefresh)
    private RefreshLoadView vRefresh;
    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;
    /**
     * Last page that returned items; loadMore asks for mPage + 1 and refresh sets it back to 1 on
     * success.
     */
    private int mPage = 1;
    private final int PAGE_SIZE = 20;
    /**
     * Outer adapter with one row per date group; each bind builds a fresh inner grid adapter from
     * that group's shares, so refreshing this adapter also redraws every card.
     */
    private final CommonAdapter<SchoolInfoBean.SchoolSharesDTO> mCommonAdapter = new CommonAdapter<SchoolInfoBean.SchoolSharesDTO>() {
        @Override
        protected Object getItemView(int i) {
            return R.layout.item_share_school_date;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder commonViewHolder, SchoolInfoBean.SchoolSharesDTO schoolSharesDTO, int i) {
            TextView tvDate = commonViewHolder.getView(R.id.tvDate);
            RecyclerView recyclerView = commonViewHolder.getView(R.id.recyclerView);
            tvDate.setText(DateUtils.getFormatTime(schoolSharesDTO.getDate()));
            List<SchoolInfoBean.SchoolSharesDTO.SharesDTO> shares = schoolSharesDTO.getShares();
            // Disabling split touches lets only one card in the grid take a touch at a time, so
            // two cards cannot be tapped together.
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new CommonAdapter<SchoolInfoBean.SchoolSharesDTO.SharesDTO>(shares) {
                @Override
                protected Object getItemView(int i) {
                    return R.layout.item_share_school;
                }

                @Override
                protected void onItemViewConvert(CommonViewHolder commonViewHolder, SchoolInfoBean.SchoolSharesDTO.SharesDTO sharesDTO, int i) {
                    View vParent = commonViewHolder.getView(R.id.vParent);
                    View vImage = commonViewHolder.getView(R.id.vImage);
                    ImageView ivImage = commonViewHolder.getView(R.id.ivImage);
                    ImageView ivCardImage = commonViewHolder.getView(R.id.ivCardImage);
                    ImageView ivTips = commonViewHolder.getView(R.id.ivTips);
                    ImageView ivVip = commonViewHolder.getView(R.id.ivVip);
                    View vLike = commonViewHolder.getView(R.id.vLike);
                    ImageView ivLike = commonViewHolder.getView(R.id.ivLike);
                    TextView tvLike = commonViewHolder.getView(R.id.tvLike);
                    // vipType 1 shows the VIP badge, 2 the SVIP badge, and any other value hides
                    // the badge so a recycled view keeps no stale icon.
                    if (sharesDTO.getVipType() == 1) {
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.mipmap.icon_vip);
                    } else if (sharesDTO.getVipType() == 2) {
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.mipmap.icon_svip);
                    } else {
                        ivVip.setVisibility(View.GONE);
                    }
                    tvLike.setText(String.valueOf(sharesDTO.getLikeTotal()));
                    if (sharesDTO.isLike()) {
                        ivLike.setImageResource(R.mipmap.icon_like);
                    } else {
                        ivLike.setImageResource(R.mipmap.icon_un_like);
                    }
                    // Tapping like only sends a request when the share is not yet liked; a second
                    // tap on a liked card does nothing and there is no unlike.
                    vLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!sharesDTO.isLike()) {
                                addShareLike(sharesDTO.getId(), new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isSuccess) {
                                        // On success the DTO is updated in place, for example
                                        // likeTotal 4 becomes 5 and the icon turns to liked; on
                                        // failure nothing changes.
                                        if (isSuccess) {
                                            sharesDTO.setLike(true);
                                            sharesDTO.setLikeTotal(sharesDTO.getLikeTotal() + 1);
                                            // The outer adapter is refreshed because the inner
                                            // adapters are rebuilt on bind from the same share
                                            // lists, so the changed DTO is picked up there.
                                            mCommonAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    TextView tvName = commonViewHolder.getView(R.id.tvName);
                    TextView tvWorkName = commonViewHolder.getView(R.id.tvWorkName);
                    // Source type 2 shows the image in the card-style view and hides the work
                    // title; every other type uses the framed image with the title under it.
                    if (sharesDTO.getSourceType() == 2) {
                        vImage.setVisibility(View.GONE);
                        ivCardImage.setVisibility(View.VISIBLE);
                        //卡片类型
                        ImageUtils.loadImage(ivCardImage.getContext(), sharesDTO.getSourcePic(), ivCardImage);
                        tvWorkName.setVisibility(View.GONE);
                    } else {
                        vImage.setVisibility(View.VISIBLE);
                        ivCardImage.setVisibility(View.GONE);
                        ImageUtils.loadImage(ivImage.getContext(), sharesDTO.getSourcePic(), ivImage);
                        tvWorkName.setVisibility(View.VISIBLE);
                        tvWorkName.setText(sharesDTO.getSourceTitle());
                    }
                    tvName.setText(sharesDTO.getCreatorNickname());
                    String tipUrl = sharesDTO.getTipUrl();
                    // The tip badge is shown only for a non-empty tip URL, and hidden otherwise so
                    // a reused row does not keep an old badge.
                    if (!TextUtils.isEmpty(tipUrl)) {
                        ivTips.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(ivTips.getContext(), tipUrl, ivTips);
                    } else {
                        ivTips.setVisibility(View.GONE);
                    }
                    vParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The source type picks the destination: 1 opens chat by work name, 2
                            // card detail by source id, 5, 6, 7 and 10 the ranking screens, and 8
                            // the story detail by source id. Types not listed here do nothing when
                            // tapped.
                            switch (sharesDTO.getSourceType()) {
                                case 1:
                                    //聊天角色
                                    ActivityUtils.startActivity(BundleUtil.newBuilder().putString("workName", sharesDTO.getSourceTitle()).build(), ChatActivity.class);
                                    break;
                                case 2:
                                    //卡片类型
                                    ActivityUtils.startActivity(BundleUtil.newBuilder().putString("cardId", sharesDTO.getSourceId()).build(), CardDetailActivity.class);
                                    break;
                                case 4:
                                    //电台
                                    new RadioPlayParameter(sharesDTO.getSourceId(), sharesDTO.getSourceTitle(), sharesDTO.getSourcePic());
                                    break;
                                case 5:
                                    //全国榜单
                                    ActivityUtils.startActivity(NationalRankingActivity.class);
                                    break;
                                case 6:
                                    ActivityUtils.startActivity(AreaRankingActivity.class);
                                    break;
                                case 7:
                                    ActivityUtils.startActivity(SchoolRankingActivity.class);
                                    break;
                                case 8:
                                    //共创故事
                                    ActivityUtils.startActivity(BundleUtil.newBuilder().putString("workId", sharesDTO.getSourceId()).build(), CoCreateStoryDetailActivity.class);
                                    break;
                                case 9:
                                    //趣味新闻
                                    ActivityUtils.startActivity(BundleUtil.newBuilder().putString("workId", sharesDTO.getId()).build(), ReadFunNewsActivity.class);
                                    break;
                                case 10:
                                    //学习榜单
                                    ActivityUtils.startActivity(StudyRankingActivity.class);
                                    break;
                            }
                        }
                    });
                }
            });
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        refresh(null);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Refresh is turned off on the view, yet the refresh callback stays wired, and each
        // callback hands the view its complete call once the request ends.
        vRefresh.setRefreshEnabled(false);
        vRefresh.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Consumer<Class<Void>>() {
                    @Override
                    public void accept(Class<Void> unused) {
                        vRefresh.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<Class<Void>>() {
                    @Override
                    public void accept(Class<Void> unused) {
                        vRefresh.completeLoadmore();
                    }
                });
            }
        });
    }

    /**
     * Reloads the list from the server; a null consumer marks the first load. Load more is turned
     * back on first, so a list that hit its end can page again after a refresh.
     */
    private void refresh(Consumer<Class<Void>> consumer) {
        vRefresh.setLoadmoreEnabled(true);
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).querySchoolInfo(mPage, PAGE_SIZE, "2", new APICallback<SchoolInfoBean>() {
            @Override
            public void onSuccess(SchoolInfoBean o) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // mPage is reset before setData replaces the items, so the next loadMore
                        // asks for page 2.
                        mPage = 1;
                        setData(o);
                        if (consumer == null) {
                            AnimationUtils.fadeIn(vRoot);
                        } else {
                            // Void.TYPE is just a marker value; the consumer only signals that the
                            // request has finished.
                            consumer.accept(Void.TYPE);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(Void.TYPE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Appends the next page. With mPage 1 it asks for page 2; a non-empty result raises mPage to
     * 2, while an empty one keeps mPage at 1 and turns load more off until the next refresh.
     */
    private void loadMore(Consumer<Class<Void>> consumer) {
        int page = mPage + 1;
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).querySchoolInfo(page, PAGE_SIZE, "2", new APICallback<SchoolInfoBean>() {
            @Override
            public void onSuccess(SchoolInfoBean o) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        List<SchoolInfoBean.SchoolSharesDTO> myShares = o.getMyShares();
                        if (myShares.isEmpty()) {
                            vRefresh.setLoadmoreEnabled(false);
                        } else {
                            mPage++;
                        }
                        // Items are added even when the list is empty, which leaves the adapter
                        // unchanged.
                        mCommonAdapter.addItemList(myShares);
                        if (consumer != null) {
                            consumer.accept(Void.TYPE);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(Void.TYPE);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

    /**
     * Replaces all items and sets a one-column layout and the adapter again on each refresh, so
     * each date group takes the full width.
     */
    private void setData(SchoolInfoBean bean) {
        List<SchoolInfoBean.SchoolSharesDTO> myShares = bean.getMyShares();
        mCommonAdapter.setItemList(myShares);
        vRecycler.setMotionEventSplittingEnabled(false);
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        vRecycler.setAdapter(mCommonAdapter);
    }

    /**
     * Reports the outcome to the consumer on the UI thread, true when the server call succeeds and
     * false on any error; the response body is not read.
     */
    private void addShareLike(String shareId, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).addShareLike(shareId, new APICallback<String>() {
            @Override
            public void onSuccess(String data) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(true);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (consumer != null) {
                            consumer.accept(false);
                        }
                    }
                });
            }
        });
    }
}

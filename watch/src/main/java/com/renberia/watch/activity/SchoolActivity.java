/*
 * Shows the reading-campus feed for the user's joined school. The screen has a header with the
 * school title, a hot-shares grid and shortcut buttons, followed by a paged list in which each row
 * is a date heading over a two-column grid of shares. refresh asks the service for page 1 and
 * hands the result to setData, which rebuilds the header, the wrapper adapter and the list from
 * scratch; loadMore asks for the page after mPage and appends it to mCommonAdapter. Every network
 * callback is posted to the root view, so adapters and views are only changed on the UI thread.
 * Liking a share calls addShareLike and, on success, updates the share object in place and redraws
 * without reloading from the server.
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
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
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
import com.renberia.watch.holder.HeaderAndFooterWrapper;
import com.renberia.watch.popup.ShareMenuPop;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.DateUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 书香校园页面
 */
public class SchoolActivity extends BaseActivity {

    /**
     * Reload request flag: when true, the next onResume clears it and calls refresh(null), so the
     * feed is rebuilt and the root fades in again as on first open.
     */
    public static boolean isUpData;

    @AutoFindViewId(id = R.id.vRoot)
    private View vRoot;

    @AutoFindViewId(id = R.id.vEnter)
    private View vEnter;

    @AutoFindViewId(id = R.id.vRecycler)
    private RecyclerView vRecycler;

    @AutoFindViewId(id = R.id.vRefresh)
    private RefreshLoadView vRefresh;

    /**
     * Number of the last page whose data is shown; refresh resets it to 1, and loadMore moves it
     * forward only when the next page comes back non-empty.
     */
    private int mPage = 1;

    /**
     * Page size sent with both the refresh query and the load-more query.
     */
    private final int PAGE_SIZE = 20;

    /**
     * Header wrapper around mCommonAdapter that is attached to vRecycler. setData replaces it with
     * a new instance on each call, so code that redraws the list reads this field at call time and
     * always reaches the wrapper currently attached.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Outer list adapter with one item per date group. The same instance is kept across refreshes:
     * setData resets its item list and loadMore appends to it.
     */
    private final CommonAdapter<SchoolInfoBean.SchoolSharesDTO> mCommonAdapter = new CommonAdapter<SchoolInfoBean.SchoolSharesDTO>() {
        @Override
        protected Object getItemView(int position) {
            return R.layout.item_share_school_date;
        }

        @Override
        protected void onItemViewConvert(CommonViewHolder holder, SchoolInfoBean.SchoolSharesDTO schoolSharesDTO, int position) {
            TextView tvDate = holder.getView(R.id.tvDate);
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            tvDate.setText(DateUtils.getFormatTime(schoolSharesDTO.getDate()));
            List<SchoolInfoBean.SchoolSharesDTO.SharesDTO> shares = schoolSharesDTO.getShares();
            // Turning off motion-event splitting keeps a second finger from pressing another cell
            // of the nested grid while one cell is already being touched.
            recyclerView.setMotionEventSplittingEnabled(false);
            // A fresh two-column layout manager and adapter are created on every bind, so a
            // recycled row never keeps the grid of the group it showed before.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            CommonAdapter<SchoolInfoBean.SchoolSharesDTO.SharesDTO> adapter = new CommonAdapter<SchoolInfoBean.SchoolSharesDTO.SharesDTO>(shares) {
                @Override
                protected Object getItemView(int position) {
                    return R.layout.item_share_school;
                }

                @Override
                protected void onItemViewConvert(CommonViewHolder holder, SchoolInfoBean.SchoolSharesDTO.SharesDTO sharesDTO, int position) {
                    // Each cell of the nested grid wires its own like and open handlers around the
                    // share object it is bound to.
                    View parent = holder.getView(R.id.vParent);
                    View vImage = holder.getView(R.id.vImage);
                    ImageView ivImage = holder.getView(R.id.ivImage);
                    ImageView ivCardImage = holder.getView(R.id.ivCardImage);
                    ImageView ivTips = holder.getView(R.id.ivTips);
                    ImageView ivVip = holder.getView(R.id.ivVip);
                    View vLike = holder.getView(R.id.vLike);
                    ImageView ivLike = holder.getView(R.id.ivLike);
                    TextView tvLike = holder.getView(R.id.tvLike);

                    // vipType 1 shows the VIP badge, 2 shows the SVIP badge, and any other value
                    // hides it; the else branch is needed because cell views are reused.
                    if (sharesDTO.getVipType() == 1) {
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.mipmap.icon_vip);
                    } else if (sharesDTO.getVipType() == 2) {
                        ivVip.setVisibility(View.VISIBLE);
                        ivVip.setImageResource(R.mipmap.icon_svip);
                    } else {
                        ivVip.setVisibility(View.GONE);
                    }
                    // The count and heart icon are read straight from the share object, so
                    // changing that object and then redrawing is enough to show a new like.
                    tvLike.setText(String.valueOf(sharesDTO.getLikeTotal()));
                    if (sharesDTO.isLike()) {
                        ivLike.setImageResource(R.mipmap.icon_like);
                    } else {
                        ivLike.setImageResource(R.mipmap.icon_un_like);
                    }
                    // Liking is one-way: a share already marked liked ignores the tap, and there
                    // is no unlike call. On success the object is changed in place and the current
                    // wrapper is redrawn. For example, a share with likeTotal 4 then shows 5 and
                    // the filled heart. On failure nothing changes.
                    vLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!sharesDTO.isLike()) {
                                addShareLike(sharesDTO.getId(), new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean result) {
                                        if (result) {
                                            sharesDTO.setLike(true);
                                            sharesDTO.setLikeTotal(sharesDTO.getLikeTotal() + 1);
                                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    TextView tvName = holder.getView(R.id.tvName);
                    TextView tvWorkName = holder.getView(R.id.tvWorkName);
                    // sourceType 2 shows the card image and hides the title; every other type
                    // shows the framed image together with the source title.
                    if (sharesDTO.getSourceType() == 2) {
                        vImage.setVisibility(View.GONE);
                        ivCardImage.setVisibility(View.VISIBLE);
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
                    // The tip badge is shown only for a non-empty URL, and it is hidden otherwise
                    // so a reused cell does not keep another share's badge.
                    if (!TextUtils.isEmpty(tipUrl)) {
                        ivTips.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(ivTips.getContext(), tipUrl, ivTips);
                    } else {
                        ivTips.setVisibility(View.GONE);
                    }

                    parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the screen that matches the share's sourceType; values with no
                            // case, such as 3 or 4, do nothing on tap. Types 1, 2, 8 and 9 pass
                            // one string extra, while the ranking types open their screen with no
                            // extras.
                            switch (sharesDTO.getSourceType()) {
                                case 1://音频书籍
                                    ActivityUtils.startActivity(
                                            BundleUtil.newBuilder().putString("workName", sharesDTO.getSourceTitle()).build(),
                                            ChatActivity.class);
                                    break;
                                case 2://卡牌
                                    ActivityUtils.startActivity(
                                            BundleUtil.newBuilder().putString("cardId", sharesDTO.getSourceId()).build(),
                                            CardDetailActivity.class);
                                    break;
                                case 5: //全国阅读榜
                                    ActivityUtils.startActivity(NationalRankingActivity.class);
                                    break;
                                case 6://区域阅读榜
                                    ActivityUtils.startActivity(AreaRankingActivity.class);
                                    break;
                                case 7: //书香校园
                                    ActivityUtils.startActivity(SchoolRankingActivity.class);
                                    break;
                                case 8://原创作品
                                    ActivityUtils.startActivity(
                                            BundleUtil.newBuilder().putString("workId", sharesDTO.getSourceId()).build(),
                                            CoCreateStoryDetailActivity.class);
                                    break;
                                case 9://知否热文
                                    ActivityUtils.startActivity(
                                            BundleUtil.newBuilder().putString("workId", sharesDTO.getId()).build(),
                                            ReadFunNewsActivity.class);
                                    break;
                                case 10: //个人阅读时长
                                    ActivityUtils.startActivity(StudyRankingActivity.class);
                                    break;
                            }
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        }
    };

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        // After the page-view event, page 1 is loaded with a null callback. That tells refresh
        // this is the first load, so the root should fade in on success.
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "进入书香校园"));
        refresh(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before refreshing makes each request cause exactly one reload.
        if(isUpData){
            isUpData = false;
            refresh(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The pull-down gesture is disabled here, while load-more starts enabled and is switched
        // on and off by refresh and loadMore.
        vRefresh.setRefreshEnabled(false);
        vRefresh.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Each callback only ends the view's spinner. refresh and loadMore invoke it on
                // both success and failure, so the indicator stops in either case.
                refresh(new Consumer<Class<Void>>() {
                    @Override
                    public void accept(Class<Void> aClass) {
                        vRefresh.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<Class<Void>>() {
                    @Override
                    public void accept(Class<Void> aClass) {
                        vRefresh.completeLoadmore();
                    }
                });
            }
        });
    }

    /**
     * Reloads the first page and rebuilds the screen. consumer also acts as a mode switch: null
     * means the first load, which fades in vRoot on success. A non-null value is the refresh
     * callback, invoked once the result has been handled.
     */
    private void refresh(Consumer<Class<Void>> consumer) {
        // Load-more is re-enabled here because an earlier empty page may have turned it off, and
        // paging starts over from page 1.
        vRefresh.setLoadmoreEnabled(true);
        // a refresh always reloads from the first page
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).querySchoolInfo(1, PAGE_SIZE, "1", new APICallback<SchoolInfoBean>() {
            @Override
            public void onSuccess(SchoolInfoBean schoolInfoBean) {
                // The service result is handled through post, so views and adapters are changed on
                // the UI thread.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // mPage is reset only on success, so a failed refresh keeps the paging
                        // position of the list that is still shown.
                        mPage = 1;
                        setData(schoolInfoBean);
                        if (consumer == null) {
                            AnimationUtils.fadeIn(vRoot);
                        } else {
                            consumer.accept(void.class);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo error) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only these two service codes clear the screen. Each rebuilds it through
                        // setData(null), which leaves the header with the default title and an
                        // empty list, and each shows a toast. Any other error leaves the current
                        // content in place.
                        if ("50114".equals(error.getSourceCode())) {
                            ToastUtils.show("你还未加入校园，快加入校园吧");
                            setData(null);
                        } else if ("50115".equals(error.getSourceCode())) {
                            setData(null);
                            ToastUtils.show("数据未同步");
                        }
                        if (consumer != null) {
                            consumer.accept(void.class);
                        }
                    }
                });
            }
        });
    }

    private void loadMore(Consumer<Class<Void>> consumer) {
        // Asks for the page after the last one shown without changing mPage yet, so after a failed
        // request the next attempt retries the same page.
        int page = mPage + 1;
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).querySchoolInfo(page, PAGE_SIZE, "1", new APICallback<SchoolInfoBean>() {
            @Override
            public void onSuccess(SchoolInfoBean schoolInfoBean) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        List<SchoolInfoBean.SchoolSharesDTO> schoolShares = schoolInfoBean.getSchoolShares();
                        // An empty page ends paging by turning load-more off and leaves mPage as
                        // it is; a non-empty page advances it. For example, with mPage 1 the query
                        // asks for page 2; if three groups come back, mPage becomes 2. If page 3
                        // then comes back empty, load-more is switched off and mPage stays 2.
                        if (schoolShares.isEmpty()) {
                            vRefresh.setLoadmoreEnabled(false);
                        } else {
                            ++mPage;
                        }
                        // New groups go into the adapter that the current wrapper holds. The
                        // wrapper is the one notified, because it is the adapter attached to
                        // vRecycler.
                        mCommonAdapter.addItemList(schoolShares);
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                        if (consumer != null) {
                            consumer.accept(void.class);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // On error only the spinner is stopped; the list and mPage stay unchanged.
                        if (consumer != null) {
                            consumer.accept(void.class);
                        }
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the whole list for a fresh page-1 result. It first installs a new layout manager,
     * header view and wrapper, and empties mCommonAdapter, so nothing from an earlier call
     * survives. A null bean, or one whose user has not joined a school, stops after that with the
     * default title and no share-menu entry.
     */
    private void setData(SchoolInfoBean schoolInfoBean) {
        vRecycler.setMotionEventSplittingEnabled(false);
        vRecycler.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper();
        View headerView = View.inflate(this, R.layout.header_school, null);
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        View vContent = headerView.findViewById(R.id.vContent);
        View vStudentRanking = headerView.findViewById(R.id.vStudentRanking);
        View vMyShare = headerView.findViewById(R.id.vMyShare);
        View vMessage = headerView.findViewById(R.id.vMessage);
        TextView tvMessage = headerView.findViewById(R.id.tvMessage);

        View vTopShare = headerView.findViewById(R.id.vTopShare);
        TextView tvHotTile = headerView.findViewById(R.id.tvHotTile);
        RecyclerView vRecyclerTop = headerView.findViewById(R.id.vRecyclerTop);

        tvTitle.setSelected(true);
        mHeaderAndFooterWrapper.addHeaderView(headerView);
        // The list is emptied before the wrapper is attached, so only the header shows until
        // shares are set below.
        mCommonAdapter.setItemList(new ArrayList<>());
        mHeaderAndFooterWrapper.setInnerAdapter(mCommonAdapter);
        vRecycler.setAdapter(mHeaderAndFooterWrapper);

        if (schoolInfoBean == null || !schoolInfoBean.getHasJoinSchool()) {
            tvTitle.setText("我的学校");
            return;
        }
        List<SchoolInfoBean.SchoolSharesDTO> schoolShares = schoolInfoBean.getSchoolShares();
        // An empty school name falls back to the same default title used when no school is joined.
        if (TextUtils.isEmpty(schoolInfoBean.getJoinedSchoolInfo().getName())) {
            tvTitle.setText("我的学校");
        } else {
            tvTitle.setText(schoolInfoBean.getJoinedSchoolInfo().getName());
        }
        // The content section, top shares, message dot and shortcut buttons are only set up when
        // there is at least one date group. With none, the header shows just the title and the
        // share entry below.
        if (schoolShares != null && !schoolShares.isEmpty()) {
            mCommonAdapter.setItemList(schoolShares);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            AnimationUtils.fadeIn(vContent);

            // The top-shares grid is hidden when its list is null or empty; otherwise it gets its
            // own two-column adapter built over topShares.
            List<SchoolInfoBean.SchoolSharesDTO.SharesDTO> topShares = schoolInfoBean.getTopShares();
            if (topShares == null || topShares.isEmpty()) {
                vTopShare.setVisibility(View.GONE);
            } else {
                vTopShare.setVisibility(View.VISIBLE);
                tvHotTile.setText(schoolInfoBean.getTopTitleShare());
                vRecyclerTop.setMotionEventSplittingEnabled(false);
                vRecyclerTop.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));

                CommonAdapter<SchoolInfoBean.SchoolSharesDTO.SharesDTO> adapter = new CommonAdapter<SchoolInfoBean.SchoolSharesDTO.SharesDTO>(topShares) {
                    @Override
                    protected Object getItemView(int position) {
                        return R.layout.item_share_school;
                    }

                    @Override
                    protected void onItemViewConvert(CommonViewHolder holder, SchoolInfoBean.SchoolSharesDTO.SharesDTO sharesDTO, int position) {
                        View parent = holder.getView(R.id.vParent);
                        View vImage = holder.getView(R.id.vImage);
                        ImageView ivImage = holder.getView(R.id.ivImage);
                        ImageView ivCardImage = holder.getView(R.id.ivCardImage);
                        ImageView ivTips = holder.getView(R.id.ivTips);
                        ImageView ivVip = holder.getView(R.id.ivVip);
                        View vLike = holder.getView(R.id.vLike);

                        if (sharesDTO.getVipType() == 1) {
                            ivVip.setVisibility(View.VISIBLE);
                            ivVip.setImageResource(R.mipmap.icon_vip);
                        } else if (sharesDTO.getVipType() == 2) {
                            ivVip.setVisibility(View.VISIBLE);
                            ivVip.setImageResource(R.mipmap.icon_svip);
                        } else {
                            ivVip.setVisibility(View.GONE);
                        }

                        // Top-share cells hide the like button, and this adapter does not fill in
                        // a like count or heart icon.
                        vLike.setVisibility(View.GONE);
                        vLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!sharesDTO.isLike()) {
                                    addShareLike(sharesDTO.getId(), new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean result) {
                                            if (result) {
                                                sharesDTO.setLike(true);
                                                sharesDTO.setLikeTotal(sharesDTO.getLikeTotal() + 1);
                                                notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        TextView tvName = holder.getView(R.id.tvName);
                        TextView tvWorkName = holder.getView(R.id.tvWorkName);
                        if (sharesDTO.getSourceType() == 2) {
                            vImage.setVisibility(View.GONE);
                            ivCardImage.setVisibility(View.VISIBLE);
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
                        if (!TextUtils.isEmpty(tipUrl)) {
                            ivTips.setVisibility(View.VISIBLE);
                            ImageUtils.loadImage(ivTips.getContext(), tipUrl, ivTips);
                        } else {
                            ivTips.setVisibility(View.GONE);
                        }

                        parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (sharesDTO.getSourceType()) {
                                    case 1://音频书籍
                                        ActivityUtils.startActivity(
                                                BundleUtil.newBuilder().putString("workName", sharesDTO.getSourceTitle()).build(),
                                                ChatActivity.class);
                                        break;
                                    case 2://卡牌
                                        ActivityUtils.startActivity(
                                                BundleUtil.newBuilder().putString("cardId", sharesDTO.getSourceId()).build(),
                                                CardDetailActivity.class);
                                        break;
                                    case 5: //全国阅读榜
                                        ActivityUtils.startActivity(NationalRankingActivity.class);
                                        break;
                                    case 6://区域阅读榜
                                        ActivityUtils.startActivity(AreaRankingActivity.class);
                                        break;
                                    case 7: //书香校园
                                        ActivityUtils.startActivity(SchoolRankingActivity.class);
                                        break;
                                    case 8://原创作品
                                        ActivityUtils.startActivity(
                                                BundleUtil.newBuilder().putString("workId", sharesDTO.getSourceId()).build(),
                                                CoCreateStoryDetailActivity.class);
                                        break;
                                    case 9://知否热文
                                        ActivityUtils.startActivity(
                                                BundleUtil.newBuilder().putString("workId", sharesDTO.getId()).build(),
                                                ReadFunNewsActivity.class);
                                        break;
                                    case 10: //个人阅读时长
                                        ActivityUtils.startActivity(StudyRankingActivity.class);
                                        break;
                                }
                            }
                        });
                    }
                };
                vRecyclerTop.setAdapter(adapter);
            }

            // The message dot follows isLikeNotification on each rebuild; tapping vMessage also
            // hides it locally before the message screen opens.
            if(schoolInfoBean.isLikeNotification()) {
                tvMessage.setVisibility(View.VISIBLE);
            }else {
                tvMessage.setVisibility(View.GONE);
            }
            // Visibility is driven by the isXtcChannel boolean resource, read again on each
            // rebuild.
            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)){//该渠道不显示学生阅读时长
                vStudentRanking.setVisibility(View.GONE);
            }else {
                vStudentRanking.setVisibility(View.VISIBLE);
            }
            vStudentRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(StudyRankingActivity.class);
                }
            });
            vMyShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(MyShareActivity.class);
                }
            });
            vMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvMessage.setVisibility(View.GONE);
                    ActivityUtils.startActivity(ShareMessageActivity.class);
                }
            });
        }

        // Reached for every joined school, even one with no shares: the share entry fades in, and
        // each tap creates a new ShareMenuPop for this activity.
        AnimationUtils.fadeIn(vEnter);
        vEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareMenuPop(SchoolActivity.this);
            }
        });
    }

    /**
     * Sends a like for shareId and reports the outcome on the UI thread: true on success, whatever
     * the response body, and false on any error. A null consumer is allowed; the result is then
     * dropped.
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
            public void onError(ErrorInfo error) {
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

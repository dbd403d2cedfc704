/*
 * Lists the user's cards in a two-column grid with pull-to-refresh and load-more paging. Every
 * onResume calls refresh. refresh requests page 1, resets mPage and the no-more-data flag,
 * replaces the adapter's list, switches the StateLayout between the empty and content states, and
 * updates the total counts. loadMore requests page mPage + 1 and appends the results, and mPage
 * advances only when a full page of PAGE_SIZE items arrives. Each grid cell shows ownership,
 * colour saturation and a chat badge. A tap opens the role detail, the card detail, or a prompt to
 * go to the bookshelf, depending on the item's personType and quantity. The network callbacks post
 * their UI work to the root view.
 */
package com.renberia.watch.activity;

import android.os.Build;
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
import com.blankj.utilcode.util.CollectionUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;
import com.renberia.watch.activity.main.RecyclerScrollView;
import com.renberia.watch.activity.roles.RoleDetailActivity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.bean.CardListBean;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.popup.DefaultPop;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.utils.SaturationViewUtils;
import com.renberia.watch.utils.UmengUtils;

import java.util.List;

/**
 * 卡片
 */
public class CardMarkActivity extends BaseActivity {

    /***
     * 页数
     */
    private int mPage = 1;

    /***
     * 页数长度
     */
    private final int PAGE_SIZE = 10;

    /**
     * 标题
     */
    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    /**
     * 状态布局
     */
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;

    /**
     * 刷新加载组件
     */
    @AutoFindViewId(id = R.id.refreshLoadView)
    private RefreshLoadView refreshLoadView;

    /**
     * 列表
     */
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerScrollView recyclerView;

    /**
     * 卡片总额
     */
    @AutoFindViewId(id = R.id.vTotal)
    private View vTotal;

    /**
     * 卡片总额
     */
    @AutoFindViewId(id = R.id.tvTotal)
    private TextView tvTotal;

    /**
     * 卡片总张
     */
    @AutoFindViewId(id = R.id.tvQuantities)
    private TextView tvQuantities;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_mark;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("查看页面",UmengUtils.getMap("page_name", "名人传记页"));
        tvTitle.setText("我的传记");
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and totals are reloaded every time the screen comes back to the front, for
        // example after returning from CardDetailActivity. Passing null means no completion
        // callback is needed.
        refresh(null);
    }

    private void initView() {
        stateLayout.showView("");
        recyclerView.addRefreshLoadView(refreshLoadView);
        // Turning off motion event splitting keeps a multi-finger touch from reaching two cells at
        // once, so two cards cannot be opened together.
        recyclerView.setMotionEventSplittingEnabled(false);
        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));

        recyclerView.setAdapter(new CommonAdapter<CardListBean.CardsDTO>() {

            @Override
            protected Object getItemView(int viewType) {
                return R.layout.item_card;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, CardListBean.CardsDTO item, int position) {
                View vCardParent = holder.getView(R.id.vCardParent);
                ImageView ivCard = holder.getView(R.id.ivCard);
                View vCover = holder.getView(R.id.vCover);
                ImageView ivNew = holder.getView(R.id.ivNew);
                View vCardNum = holder.getView(R.id.vCardNum);
                TextView tvCardNum = holder.getView(R.id.tvCardNum);
                TextView tvMe= holder.getView(R.id.tvMe);
                View vChat= holder.getView(R.id.vChat);
                ivNew.setVisibility(item.isNewRecord() ? View.VISIBLE : View.GONE);
                // An owned card shows its count; for example, quantity 3 shows "x3". Quantity 0
                // hides the count.
                if (item.getQuantity() > 0) {
                    vCardNum.setVisibility(View.VISIBLE);
                    tvCardNum.setText("x" + item.getQuantity());
                }else{
                    vCardNum.setVisibility(View.GONE);
                }

                // personType 1 is always shown in full colour. Other types are in full colour when
                // owned (quantity > 0) and greyed out with saturation 0 when not. Below Lollipop
                // the vCover overlay is shown or hidden instead.
                if(item.getPersonType()==1){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        SaturationViewUtils.getInstance().saturationView(ivCard, 1.0f);
                    } else {
                        vCover.setVisibility(View.GONE);
                    }
                }else{
                    if (item.getQuantity() > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            SaturationViewUtils.getInstance().saturationView(ivCard, 1.0f);
                        } else {
                            vCover.setVisibility(View.GONE);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            SaturationViewUtils.getInstance().saturationView(ivCard, 0.0f);
                        } else {
                            vCover.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // For personType 1 the "me" label is shown, chat follows the role's type (1 shows
                // it), and the image comes from the role's rolePic2. For other types chat needs
                // both star level 4 or more and ownership. For example, star level 5 with quantity
                // 0 shows no chat, and the image comes from picUrl.
                if(item.getPersonType()==1){
                    tvMe.setVisibility(View.VISIBLE);
                    if(item.getRoles().getType()==1){
                        vChat.setVisibility(View.VISIBLE);
                    }else{
                        vChat.setVisibility(View.GONE);
                    }
                    ImageUtils.loadImage(ivCard.getContext(), item.getRoles().getRolePic2(), ivCard);
                }else{
                    tvMe.setVisibility(View.GONE);
                    if(item.getStarLevel()>=4&&item.getQuantity()>0){
                        vChat.setVisibility(View.VISIBLE);
                    }else{
                        vChat.setVisibility(View.GONE);
                    }
                    ImageUtils.loadImage(ivCard.getContext(), item.getPicUrl(), ivCard);
                }


                vCardParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // personType 1 opens RoleDetailActivity with the role id. Other items go
                        // to the card detail when owned, or show the not-owned prompt.
                        if(item.getPersonType()==1){
                            ActivityUtils.startActivity(BundleUtil.newBuilder()
                                            .putString("roleId", item.getRoles().getId())
                                            .build(),
                                    RoleDetailActivity.class);
                        }else{
                            if (item.getQuantity() > 0) {
                                UmengUtils.onEvent("人物传记页面点击事件",UmengUtils.getMap("select", "已拥有人物传记-"+item.getName()));
                                ActivityUtils.startActivity(BundleUtil.newBuilder().putString(CardDetailActivity.CARD_ID, item.getId()).build(), CardDetailActivity.class);
                                // The visit is uploaded only for new records. The badge is hidden
                                // on this view directly while item.isNewRecord() is left
                                // unchanged. The refresh on resume then replaces the list with the
                                // server's data.
                                if (item.isNewRecord()) {
                                    uploadCardVisit(item.getId());
                                    ivNew.setVisibility(View.GONE);
                                }
                            } else {
                                UmengUtils.onEvent("人物传记页面点击事件",UmengUtils.getMap("select", "未拥有人物传记-"+item.getName()));
                                new DefaultPop(getContext(), "还未获得该传记噢",
                                        "去名人书店阅读传记获得更多传记吧",
                                        "关闭",
                                        "去阅读",
                                        "",
                                        new Consumer<Pair<CenterPopupView, Integer>>() {
                                            @Override
                                            public void accept(Pair<CenterPopupView, Integer> pair) {
                                                CenterPopupView v = pair.first;
                                                int n = pair.second;
                                                // Button index 0 only dismisses. Index 1 opens
                                                // CelebrityBookshelvesActivity and then dismisses.
                                                // Any other value does nothing.
                                                switch (n) {
                                                    case 0:
                                                        v.dismiss();
                                                        break;
                                                    case 1:
                                                        ActivityUtils.startActivity(CelebrityBookshelvesActivity.class);
                                                        v.dismiss();
                                                        break;
                                                }
                                            }
                                        });
                            }
                        }

                    }
                });
            }
        });
        // refresh and loadMore call their completion callbacks on both success and error (with
        // null on error), so the refresh or load-more indicator is always completed.
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Consumer<CardListBean>() {
                    @Override
                    public void accept(CardListBean cardListBean) {
                        refreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<CardListBean>() {
                    @Override
                    public void accept(CardListBean cardListBean) {
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });

        // Retry from the state layout reloads page 1. After the reload finishes, with either
        // result, the given click listener is set back on the view.
        setUniverseView(stateLayout, new UniverseViewCallback() {
            @Override
            public void accept(View view, View.OnClickListener onClickListener) {
                refresh(new Consumer<CardListBean>() {
                    @Override
                    public void accept(CardListBean cardListBean) {
                        view.setOnClickListener(onClickListener);
                    }
                });
            }
        });
    }

    /**
     * 列表刷新
     *
     * @param completeCallback 刷新完成回调
     */
    private void refresh(Consumer<CardListBean> completeCallback) {
        // super.onSuccess and super.onError of DelayDialogCallbackHelper run before the posted UI
        // work in each branch.
        QiWuService.getInstance().
                getRequestAPI(WatchAPI.class)
                .queryCardList(1, new DelayDialogCallbackHelper<CardListBean>(this) {
                    @Override
                    public void onSuccess(CardListBean cardListBean) {
                        super.onSuccess(cardListBean);
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // A successful refresh restarts paging. mPage goes back to 1 and
                                // the no-more-data flag is cleared, so load-more works again after
                                // an earlier end of list.
                                mPage = 1;
                                refreshLoadView.setNoMoreData(false);
                                List<CardListBean.CardsDTO> cards = cardListBean.getCards();
                                // A null or empty card list shows the empty state; anything else
                                // shows the content state.
                                if (CollectionUtils.isEmpty(cards)) {
                                    stateLayout.showView(ResourceUtils.getString(R.string.state_tag_empty));
                                } else {
                                    stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                                }
                                ((CommonAdapter) recyclerView.getAdapter()).setItemList(cards);
                                // The completion callback runs before the totals are updated, so
                                // the refresh indicator ends as soon as the list is replaced.
                                if (completeCallback != null) {
                                    completeCallback.accept(cardListBean);
                                }
                                AnimationUtils.fadeIn(vTotal);
                                // The counts are turned into strings by concatenation before they
                                // are set on the text views.
                                tvTotal.setText(cardListBean.getTotal() + "");
                                tvQuantities.setText(cardListBean.getTotalQuantities() + "");
                            }
                        });


                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showLong(errorInfo.getInfo());
                                // The error state replaces the list only when there is nothing to
                                // show. Items already loaded stay visible, and only the toast
                                // reports the failure.
                                if (((CommonAdapter) recyclerView.getAdapter()).getItemList().isEmpty()) {
                                    stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                                }
                                if (completeCallback != null) {
                                    completeCallback.accept(null);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 加载更多列表数据
     *
     * @param completeCallback 刷新完成回调
     */
    private void loadMore(Consumer<CardListBean> completeCallback) {
        // The next page is derived from mPage but not stored yet. For example, with mPage 1 the
        // request is for page 2. If 10 items come back, mPage becomes 2. If 4 come back, those 4
        // are still appended, no-more-data is set, and mPage stays 1.
        int page = mPage + 1;
        QiWuService.getInstance().
                getRequestAPI(WatchAPI.class)
                .queryCardList(page, new APICallback<CardListBean>() {

                    @Override
                    public void onSuccess(CardListBean cardListBean) {
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                List<CardListBean.CardsDTO> cards = cardListBean.getCards();
                                if (PAGE_SIZE <= cards.size()) {
                                    mPage++;
                                } else {
                                    refreshLoadView.setNoMoreData(true);
                                }
                                ((CommonAdapter) recyclerView.getAdapter()).addItemList(cards);
                                if (completeCallback != null) {
                                    completeCallback.accept(cardListBean);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // An error leaves mPage unchanged, so the next load-more asks for the same
                        // page again.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showLong(errorInfo.getInfo());
                                if (completeCallback != null) {
                                    completeCallback.accept(null);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 上传卡片访问事件
     *
     * @param cardId 卡片id
     */
    private void uploadCardVisit(String cardId) {
        // Sent with a null callback, so the result of the upload is not checked here.
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).uploadCardVisit(cardId, null);
    }
}

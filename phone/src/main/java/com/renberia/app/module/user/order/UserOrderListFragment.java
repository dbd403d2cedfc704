/*
 * Shows one paged list of the user's orders, chosen by the first label in the arguments bundle,
 * and lets unpaid orders be paid from their row. onInitParam stores the labels. onSupportCreate
 * builds the adapter and wires pull-to-refresh and retry. Each time the fragment becomes visible,
 * refresh asks the order API for the first ten rows, and loadMore later asks for the next ten
 * after the last row's id. Each unpaid row runs a one-second countdown tied to its item view
 * through the view tag, and when it runs out the list is reloaded. Network callbacks hop back to
 * the UI thread before touching views.
 */
package com.renberia.app.module.user.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.storyapi.order.OrderInfo;
import com.dravavio.storyapi.order.OrderListItem;
import com.dravavio.tool.json.JsonConverter;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.refreshloadview.RefreshLoadView;
import com.dravavio.widget.refreshloadview.RefreshLoadViewBehavior;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.pay.PayBusiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class UserOrderListFragment extends BaseFragment {

    public static final String Tag = "UserOrderListFragment";
    /**
     * Bundle key for a String array; only its first element is read, and it selects which order
     * query refresh and loadMore call.
     */
    public static final String KEY_LABELS = "Labels";

    @AutoFindViewId(id = R.id.refreshLoadView) private RefreshLoadView refreshLoadView;
    @AutoFindViewId(id = R.id.orderRecyclerView) private RecyclerView orderRecyclerView;
    @AutoFindViewId(id = R.id.stateLayout) private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.emptyDataLayout) private View emptyDataLayout;
    @AutoFindViewId(id = R.id.errorView) private UniverseView errorView;
    private CommonAdapter<OrderListItem> mAdapter;
    /**
     * Filled in onInitParam; refresh and loadMore call get(0), so at least one label must be
     * present before the fragment becomes visible, or they throw.
     */
    private List<String> labels;

    @Override
    public void onInitParam(Bundle params) {
        super.onInitParam(params);
        if (params.containsKey(KEY_LABELS)) {
            // Arrays.asList gives a fixed-size list backed by the array, which is enough here
            // since labels is only read.
            labels = Arrays.asList(params.getStringArray(KEY_LABELS));
        } else {
            labels = new ArrayList<>();
        }
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row binder for order items; rows are recycled, so every bind must reset anything an
        // earlier order may have set on the same views.
        mAdapter = new CommonAdapter<OrderListItem>() {

            @Override
            protected void onItemViewCreated(CommonViewHolder holder) {
                super.onItemViewCreated(holder);
            }

            @Override
            protected Object getItemView(int position) {
                return R.layout.item_user_order;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, OrderListItem data, int position) {
                LogUtils.d("获取订单信息 " + JsonConverter.toJson(data));
                holder.getView(R.id.cardView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("OrderId", data.getOrderId()).build(), UserOrderDetailActivity.class);
                    }
                });
                holder.getTextView(R.id.work_name).setText(data.getContent());
                // A seat type of "0" is labelled as plot-point payment; any other value, including
                // unknown ones, shows skill payment.
                if (data.getSeatType().equals("0")) {
                    holder.getTextView(R.id.work_pay_type).setText("剧情点付费");
                } else {
                    holder.getTextView(R.id.work_pay_type).setText("技能付费");
                }
                View layout = holder.getView(R.id.order_payLayout);
                // Hidden first so a recycled row that showed an unpaid order does not keep its pay
                // button; only state 0 turns it back on.
                layout.setVisibility(View.GONE);
                // State 0 is awaiting payment, 3 completed and 8 cancelled; other states set no
                // status text here.
                if (data.getState() == 0) {
                    holder.getTextView(R.id.order_state).setText("待支付");
                    holder.getTextView(R.id.order_state).setTextColor(getResources().getColor(R.color.red));
                    // Seconds left until the term: getTerm is compared with the current time in
                    // whole epoch seconds, so a term 90 s from now gives 90, and the countdown
                    // shows 1分钟30秒.
                    final int endTime = (int) Math.ceil(data.getTerm() - System.currentTimeMillis() / 1000);
                    // Restarting on itemView cancels the countdown left on this view by the order
                    // it showed before, so two unpaid-order timers never write to the same
                    // end_time text.
                    reStartTimer(holder.itemView, endTime, new OnRemainingTimeListener() {
                        @Override
                        public void onRemainingTime(int time) {
                            holder.getTextView(R.id.end_time).setText("剩余支付时间: " + millisToStringShort(time));
                        }

                        @Override
                        public void onTimeEnd() {
                            // On expiry the list is reloaded from the first page so the expired
                            // order's new state is fetched; the empty layout follows the result,
                            // and null (an error) hides it.
                            refresh( list -> {
                                if(list != null && list.size() == 0) {
                                    emptyDataLayout.setVisibility(View.VISIBLE);
                                }else {
                                    emptyDataLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                    layout.setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.wait_pay_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Full order info is fetched first because the pay call needs the
                            // skill name, order id and amount from this response.
                            QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryOrderInfo(data.getOrderId(), new APICallback<OrderInfo>() {
                                @Override
                                public void onSuccess(OrderInfo orderInfo) {
                                    // Posted to the root view so PayBusiness.pay runs on the main
                                    // thread; the context is cast to Activity, so the fragment
                                    // must be attached to one.
                                    getRootView().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            PayBusiness.pay((Activity)getContext(), orderInfo.getSkillName(), orderInfo.getOrderId(), orderInfo.getAmount(), new PayBusiness.OnPayResultListener(){

                                                @Override
                                                public void onSuccess() {
                                                    ToastUtils.show("支付成功");
                                                }

                                                @Override
                                                public void onCancel() {
                                                    ToastUtils.show("取消支付");
                                                }

                                                @Override
                                                public void onError(String err, String e) {
                                                    ToastUtils.show("支付失败");
                                                    LogUtils.e("支付失败信息："+ err + "，失败码：" + e);
                                                }

                                                @Override
                                                public void onTimeOut() {

                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void onError(ErrorInfo info) {
                                    ToastUtils.show("网络请求失败，请稍后再试");
                                    // Error views are changed on the UI thread because the
                                    // callback may arrive on another thread; the toast is shown
                                    // before the hop.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            errorView.setVisibility(View.VISIBLE);
                                            emptyDataLayout.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                    LogUtils.e("支付失败信息："+ info.getInfo() + "，失败码：" + info.getCode());
                                }
                            });
                        }
                    });
                } else if (data.getState() == 3) {
                    holder.getTextView(R.id.order_state).setText("已完成");
                    holder.getTextView(R.id.order_state).setTextColor(getResources().getColor(R.color.gray));
                }else if (data.getState() == 8) {
                    holder.getTextView(R.id.order_state).setText("已取消");
                    holder.getTextView(R.id.order_state).setTextColor(getResources().getColor(R.color.gray));
                }
                holder.getTextView(R.id.work_order_id).setText("订单号: " + data.getOrderId());
                holder.getTextView(R.id.work_order_time).setText("订单时间: " + data.getCreateTime());
                holder.getTextView(R.id.order_price).setText(String.valueOf(data.getTotal()));
            }
        };
        orderRecyclerView.setAdapter(mAdapter);

        // Pull-down reloads the first page and pull-up appends the next; each passes a consumer
        // that ends the matching spinner once the data is applied.
        refreshLoadView.setOnRefreshLoadListener(new RefreshLoadViewBehavior.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                refresh(new Consumer<List<OrderListItem>>() {
                    @Override
                    public void accept(List<OrderListItem> orderListEntities) {
                        refreshLoadView.completeRefresh();
                    }
                });
            }

            @Override
            public void onLoadmore() {
                loadMore(new Consumer<List<OrderListItem>>() {
                    @Override
                    public void accept(List<OrderListItem> orderListEntities) {
                        refreshLoadView.completeLoadmore();
                    }
                });
            }
        });
        // Starts on the content state; refresh later switches between content and error using the
        // same string tags.
        stateLayout.showView(getResources().getString(R.string.state_tag_content));

        // Tapping the error view retries from the first page and sets the empty layout from the
        // result.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(new Consumer<List<OrderListItem>>() {
                    @Override
                    public void accept(List<OrderListItem> orderListEntities) {
                        if(orderListEntities != null && orderListEntities.size() == 0) {
                            emptyDataLayout.setVisibility(View.VISIBLE);
                        }else {
                            emptyDataLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        // Hidden at start; only a failed pay-info request makes it visible.
        errorView.setVisibility(View.INVISIBLE);

    }

    /**
     * Loads the first page (null cursor, ten items) of the list chosen by labels.get(0) and
     * replaces the adapter's items. completeCallback gets the list on success and null on error,
     * on the UI thread. It is skipped when stateLayout is null, i.e. when the views are gone. A
     * first label other than the three handled sends no request, and the callback never runs.
     */
    private void refresh(Consumer<List<OrderListItem>> completeCallback) {

        APICallback<List<OrderListItem>> callback = new APICallback<List<OrderListItem>>() {
            @Override
            public void onSuccess(List<OrderListItem> orderListEntities) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (stateLayout != null) {
                            stateLayout.showView(getResources().getString(R.string.state_tag_content));
                            ((CommonAdapter<OrderListItem>)orderRecyclerView.getAdapter()).setItemList(orderListEntities);
                            completeCallback.accept(orderListEntities);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (stateLayout != null) {
                            stateLayout.showView(getResources().getString(R.string.state_tag_error));
                            completeCallback.accept(null);
                        }
                    }
                });
            }

        };

        switch (labels.get(0)) {
            case "Unpaid":
                QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryUnpaidOrderList(null, 10, callback);
                break;
            case "CompleteOrder":
                // The CompleteOrder label is served by queryOverdueOrderList.
                QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryOverdueOrderList(null, 10, callback);
                break;
            case "AllOrder":
                QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryAllOrderList(null, 10, callback);
                break;
        }
    }

    /**
     * Appends the next page after the last shown row, using that row's id as the cursor and the
     * same label switch as refresh. With an empty list nothing is requested, since there is no
     * cursor, and completeCallback is not called. onError is empty, so a failed request does not
     * call it either.
     */
    private void loadMore(Consumer<List<OrderListItem>> completeCallback) {
        if (orderRecyclerView.getAdapter().getItemCount() > 0) {
            APICallback<List<OrderListItem>> callback = new APICallback<List<OrderListItem>>() {
                @Override
                public void onSuccess(List<OrderListItem> orderListEntities) {
                    LogUtils.d("添加数据列表" + orderListEntities.size());
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((CommonAdapter<OrderListItem>)orderRecyclerView.getAdapter()).addItemList(orderListEntities);
                            completeCallback.accept(orderListEntities);
                        }
                    });
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                }

            };
            // The cursor is getId of the last item, not the getOrderId used elsewhere in the row.
            String id = ((CommonAdapter<OrderListItem>) orderRecyclerView.getAdapter()).getItemList().get(((CommonAdapter<OrderListItem>) orderRecyclerView.getAdapter()).getItemList().size() - 1).getId();
            switch (labels.get(0)) {
                case "Unpaid":
                    QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryUnpaidOrderList(id, 10, callback);
                    break;
                case "CompleteOrder":
                    QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryOverdueOrderList(id, 10, callback);
                    break;
                case "AllOrder":
                    QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryAllOrderList(id, 10, callback);
                    break;
            }
        }
    }

    /**
     * Removes whatever Runnable is tagged on the view before posting a new chain of ticks 1000 ms
     * apart.
     */
    private void reStartTimer(View view, int time, OnRemainingTimeListener onTimeListener) {
        view.removeCallbacks((Runnable) view.getTag());
        int postDelayTime = 1000;
        postFutureTime(view, time, postDelayTime, onTimeListener);
    }


    /**
     * Each tick is a fresh Runnable stored in the view tag before it is posted. A tick only acts
     * while it is still the tagged one, so once reStartTimer tags a newer chain, the old one stops
     * at its next tick. The AtomicReference lets the anonymous Runnable compare itself with the
     * tag.
     */
    private void postFutureTime(View view, int time, int postDelayTime, OnRemainingTimeListener onTimeListener) {

        AtomicReference<Runnable> runnable = new AtomicReference<>();
        runnable.set(new Runnable() {
            @Override
            public void run() {
                // Only the runnable currently tagged on the view keeps counting
                if (runnable.get().equals(view.getTag())) {
                    // time is in seconds, the delay in milliseconds
                    int futureTime = time - postDelayTime / 1000;
                    // Example: time 3 posts ticks that report 3 and then 2, and the third tick
                    // computes 0 and calls onTimeEnd. Any time of 1 or less ends at the first
                    // tick, one second after the start.
                    if (futureTime > 0) {
                        onTimeListener.onRemainingTime(time);
                        postFutureTime(view, futureTime, postDelayTime, onTimeListener);
                    } else {
                        onTimeListener.onTimeEnd();
                    }
                }

            }
        });

        view.setTag(runnable.get());
        view.postDelayed(runnable.get(), postDelayTime);
    }

    /**
     * Formats a count of seconds as hours, minutes and seconds, leaving out a zero hour or minute
     * part but always writing seconds: 3725 gives 1小时2分钟5秒, 3605 gives 1小时5秒 and 45 gives 45秒.
     */
    private String millisToStringShort(long second) {
        StringBuilder text = new StringBuilder();
        if (text.length() > 0) {
            text.delete(0, text.length() - 1);
        }
        long hour = second / 3600;
        if (hour > 0) {
            text.append(hour).append("小时");
            second %= 3600;
        }
        long minute = second / 60;
        if (minute > 0) {
            text.append(minute).append("分钟");
            second %= 60;
        }
        text.append(second).append("秒");
        return text.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_order_list;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads the first page each time the fragment becomes visible, so returning from order
        // detail or payment shows current states; a null result (error) hides the empty layout.
        refresh(new Consumer<List<OrderListItem>>() {
            @Override
            public void accept(List<OrderListItem> orderListEntities) {
                if (orderListEntities != null && orderListEntities.isEmpty() && orderListEntities.size() == 0) {
                    emptyDataLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Countdown callbacks: onRemainingTime is called once per tick with the seconds left, and
     * onTimeEnd once when the count reaches zero.
     */
    interface OnRemainingTimeListener {
        void onRemainingTime(int time);

        void onTimeEnd();
    }


}

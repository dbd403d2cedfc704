/*
 * Shows the details of one order and lets the user pay it while it is unpaid. The order id comes
 * from the fragment arguments. Each time the fragment becomes visible, or the error view is
 * tapped, refresh queries the order. On the UI thread it then fills the fields, chooses a state
 * display, and starts a second query for the story named by the order's skill to get its intro and
 * image. The pay button and the copy-id button are given new listeners on every refresh, so they
 * always act on the most recently loaded order.
 */
package com.renberia.app.module.user.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.storyapi.order.OrderInfo;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.titlebar.TitleBar;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.module.pay.PayBusiness;

public class UserOrderDesFragment extends BaseFragment {
    public static final String Tag = "UserOrderDesFragment";
    /**
     * Argument key under which callers pass the order id.
     */
    public static final String KEY_ORDER_ID = "OrderId";
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;
    @AutoFindViewId(id = R.id.errorView)
    private UniverseView errorView;

    @AutoFindViewId(id = R.id.pay_work_icon)
    private ImageView pay_work_icon;
    @AutoFindViewId(id = R.id.pay_work_name)
    TextView pay_work_name;
    @AutoFindViewId(id = R.id.pay_work_des)
    TextView pay_work_des;
    @AutoFindViewId(id = R.id.pay_work_price)
    TextView pay_work_price;

    @AutoFindViewId(id = R.id.pay_state_icon)
    private ImageView pay_state_icon;
    @AutoFindViewId(id = R.id.pay_state_text)
    private TextView pay_state_text;

    @AutoFindViewId(id = R.id.order_id)
    TextView order_id;
    @AutoFindViewId(id = R.id.copy_order)
    TextView copy_order;
    @AutoFindViewId(id = R.id.order_create_time)
    TextView order_create_time;
    @AutoFindViewId(id = R.id.order_pay_time_des)
    TextView order_pay_time_des;
    @AutoFindViewId(id = R.id.order_pay_time)
    TextView order_pay_time;
    @AutoFindViewId(id = R.id.pay_price)
    TextView pay_price;
    @AutoFindViewId(id = R.id.order_pay_count_down_time_des)
    TextView order_pay_count_down_time_des;
    @AutoFindViewId(id = R.id.order_pay_count_down_time)
    TextView order_pay_count_down_time;
    @AutoFindViewId(id = R.id.wait_pay_btn)
    TextView wait_pay_btn;
    private String orderId;

    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        if(arguments.containsKey(KEY_ORDER_ID)){
            orderId = arguments.getString(KEY_ORDER_ID);
        }else{
            orderId = "";
        }
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle("订单详情");
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        getTitleBar();
        // The content view is shown at once, before any data arrives, so the fields appear empty
        // until refresh fills them.
        stateLayout.showView(getResources().getString(R.string.state_tag_content));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    private void refresh(){
        // The outer callback's OrderInfo is captured by every listener set below, which is why
        // each refresh replaces those listeners.
        QiWuService.getInstance().getRequestAPI(OrderAPI.class).queryOrderInfo(orderId, new APICallback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo price) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pay_work_name.setText(price.getSkillName());
                        // Every optional row starts hidden, and the state branch below reveals
                        // only the ones that fit, so values left over from an earlier refresh
                        // cannot remain.
                        order_pay_time_des.setVisibility(View.GONE);
                        order_pay_time.setVisibility(View.GONE);
                        order_pay_count_down_time_des.setVisibility(View.GONE);
                        order_pay_count_down_time.setVisibility(View.GONE);
                        wait_pay_btn.setVisibility(View.GONE);
                        // 0: unpaid, 3: completed, 8: closed
                        if (price.getState() != 0){
                            if (price.getState() == 3){
                                pay_state_text.setText("交易成功");
                                pay_state_icon.setImageResource(R.mipmap.success_pay);
                                order_pay_time_des.setVisibility(View.VISIBLE);
                                order_pay_time.setVisibility(View.VISIBLE);
                            }else  if (price.getState() == 8){
                                pay_state_text.setText("交易关闭");
                                pay_state_icon.setImageResource(R.mipmap.error_pay);
                                order_pay_time_des.setVisibility(View.VISIBLE);
                                order_pay_time.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pay_state_text.setText("待支付");
                            wait_pay_btn.setVisibility(View.VISIBLE);
                        }
                        // The story lookup is keyed by the skill name, the same value shown as the
                        // work name.
                        QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryStoryInfo(price.getSkillName(), new APICallback<StoryInfo>() {
                            @Override
                            public void onSuccess(StoryInfo storyInfo) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The story reply may arrive after the fragment's views or
                                        // context are gone, so the view is checked before writing
                                        // and the context before loading the image.
                                        if(pay_work_icon != null){
                                            pay_work_des.setText(storyInfo.getIntro());
                                            if(getContext() != null){
                                                ImageLoader.loadImage(getContext(),storyInfo.getImage(),R.mipmap.pic_story_default,pay_work_icon);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {

                            }
                        });
                        wait_pay_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The context is cast to Activity because the pay flow needs one.
                                // A pay result only shows a toast; the order display changes only
                                // on the next refresh.
                                PayBusiness.pay((Activity) getContext(),
                                        price.getSkillName(),
                                        price.getOrderId(),
                                        price.getAmount(),
                                        new PayBusiness.OnPayResultListener() {
                                            @Override
                                            public void onSuccess() {
                                                ToastUtils.show("支付成功");
                                            }
                                            @Override
                                            public void onCancel() {
                                                ToastUtils.show("取消支付");
                                            }
                                            @Override
                                            public void onError(String msg, String code) {
                                                ToastUtils.show("支付失败");
                                                LogUtils.e("支付失败信息："+msg+"，失败码："+code);
                                            }
                                            @Override
                                            public void onTimeOut() {
                                            }
                                        });
                            }
                        });
                        // The same amount fills both the work price and the paid price, and the
                        // update time is used as the pay time.
                        pay_work_price.setText(String.valueOf(price.getAmount()));
                        order_id.setText(price.getOrderId());
                        order_create_time.setText(price.getCreateTime());
                        order_pay_time.setText(price.getUpdateTime());
                        pay_work_price.setText(String.valueOf(price.getAmount()));
                        pay_price.setText(String.valueOf(price.getAmount()));
                        // Copies the order id as plain text to the system clipboard, then shows
                        // the "operation succeeded" string filled with the "copy" label.
                        copy_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("orderInfo_id", price.getOrderId());
// 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.show(String.format(ResourceUtils.getString(R.string.qiwu_operate_success), ResourceUtils.getString(R.string.qiwu_copy)));
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // A failed order query only shows a toast and writes a log; the fields keep their
                // previous contents.
                ToastUtils.show("网络请求失败，请稍后再试");
                LogUtils.e("支付失败信息："+errorInfo.getInfo()+"，失败码："+errorInfo.getCode());
            }
        });
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_orde_des;
    }
}

/*
 * Wires the header, the "more" link, the error retry and a list adapter, then calls refreshAll,
 * which fetches the score first and the card list only after it arrives. Network replies come back
 * through APICallback, and each reply hands its view changes to a view's post queue before
 * touching the screen. The redeem button trusts the score text in tvVitalityScore rather than a
 * stored number, so every score refresh also decides which later redemptions are allowed. A
 * redemption sends tracking events at click time and again on success, and then re-reads the
 * score. onSupportVisible re-reads the score whenever the page comes back into view.
 */
package com.renberia.app.module.vitality.exchangevitality;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.vitalityapi.VitalityApi;
import com.dravavio.vitalityapi.VitalityExchange;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.activity.BaseActivity;
import com.renberia.app.help.FontsHelp;
import com.renberia.app.manager.UserInfoManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.vitality.adoptvitality.AdoptVitalityActivity;
import com.renberia.app.utils.SoundPoolUtils;

import java.util.List;

/**
 * Shows the user's vitality score and a list of VIP day cards that can be bought with it.
 */
public class ExchangeVitalityActivity extends BaseActivity {
    /**
     * Tag passed to LogUtils for the exchange list and redemption logs.
     */
    private static final String TAG = "ExchangeVitalityActivity";
    /**
     * These fields are used in onSupportCreate without being looked up there, so they must already
     * point at their views when it runs.
     */
    @AutoFindViewId(id = R.id.stateLayout)
    private StateLayout stateLayout;

    /**
     * The number in this view is the only score the page keeps; the redeem click parses it back
     * instead of holding a separate field.
     */
    @AutoFindViewId(id = R.id.tvVitalityScore)
    private TextView tvVitalityScore;

    /**
     * Holds the CommonAdapter created in onSupportCreate, which refreshList later casts back to
     * feed new cards.
     */
    @AutoFindViewId(id = R.id.recyclerView)
    private RecyclerView recyclerView;

    /**
     * Tapping it opens AdoptVitalityActivity.
     */
    @AutoFindViewId(id = R.id.moreView)
    private View moreView;

    /**
     * 刷新活力值
     */
    private void refreshVitalityScore(int score) {
        // String.valueOf writes bare digits, so a score of 250 becomes "250", which the redeem
        // click can read back with Integer.parseInt.
        tvVitalityScore.setText(String.valueOf(score));
        // The typeface is applied again on every refresh, so each path that writes the score also
        // sets its font.
        FontsHelp.Companion.setSemiBoldTypeface(tvVitalityScore);
    }

    /**
     * 刷新列表
     */
    private void refreshList(List<VitalityExchange.Data> dataList) {
        // The cast relies on the CommonAdapter set in onSupportCreate, which is set before
        // refreshAll first runs.
        CommonAdapter<VitalityExchange.Data> vitalityExchangeDataCommonAdapter = (CommonAdapter<VitalityExchange.Data>) recyclerView.getAdapter();
        vitalityExchangeDataCommonAdapter.setItemList(dataList);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain stateLayout, tvVitalityScore, recyclerView, moreView and back,
        // since each is used by id below.
        return R.layout.activity_exchange_vitality;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        //页面浏览埋点
        UpdateManager.updateAction("task_page_view", "page_name", "元气兑换页");

        // This is true only when restored state carries "isImmerse" as true. On a fresh start it
        // is false, so the Immersion_Mode events are not sent.
        boolean isImmerse = false;
        if (savedInstanceState != null) {

            // A missing key also gives false, so only a restored state with "isImmerse" set to
            // true turns the immersion events on.
            isImmerse = savedInstanceState.getBoolean("isImmerse", false);
        }

        //返回
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through the base class back(). Requests still running do not stop, and
                // their callbacks post to this page's views.
                back();
            }
        });

        /**
         * 去更多
         */
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming back from that page makes onSupportVisible fetch the score again.
                ActivityUtils.startActivity(AdoptVitalityActivity.class);
            }
        });


        //错误状态刷新数据
        View errorView = stateLayout.findViewWithTag(ResourceUtils.getString(R.string.state_tag_error));
        // The error view found by this tag must be a UniverseView, or the cast fails.
        UniverseView universeView = (UniverseView) errorView;
        // The retry reruns the whole chain, score first and then the list, not the list alone.
        universeView.getPositiveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshAll();
            }
        });

        // Cards stack in one vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A final copy, so the anonymous click listeners below can capture it.
        boolean finalIsImmerse = isImmerse;
        recyclerView.setAdapter(new CommonAdapter<VitalityExchange.Data>() {
            @Override
            protected Object getItemView(int viewType) {
                // Each card view must contain tvTaskTile, tvTaskContent and btDoTask, which
                // onItemViewConvert looks up.
                return R.layout.item_exechange_vitality;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, VitalityExchange.Data vip, int position) {
                // The day count fills the %s, so a 7-day card reads "VIP体验 7 日卡".
                holder.getTextView(R.id.tvTaskTile).setText(String.format("VIP体验 %s 日卡", vip.getDays()));
                // The price appears as bare digits, the same form as the header score.
                holder.getTextView(R.id.tvTaskContent).setText(vip.getScore() + "");
                // A new listener is set on each bind, so a reused holder always acts on the card
                // now bound to it and not on an earlier one.
                holder.getView(R.id.btDoTask).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The score shown on screen decides the check below, so the text must hold
                        // a plain integer. It is the last value any refresh wrote.
                        int totalScore = Integer.parseInt(tvVitalityScore.getText().toString());
                        // Sent on every tap, before the score check, so refused taps are counted
                        // too.
                        UpdateManager.updateAction("Bonus_Redeem_VIP");
                        // Maps card days to event suffixes: 1→_1, 3→_2, 7→_3, 30→_4. Any other day
                        // count only sends Bonus_Redeem_VIP.
                        switch (vip.getDays()) {
                            case 1:
                                UpdateManager.updateAction("Bonus_Click_Redeem_VIP_1");
                                // The immersion event is sent in addition to the Bonus event, not
                                // instead of it.
                                if (finalIsImmerse){
                                    UpdateManager.updateAction("Immersion_Mode_Click_Redeem_VIP_1");
                                }
                                break;
                            case 3:
                                UpdateManager.updateAction("Bonus_Click_Redeem_VIP_2");
                                if (finalIsImmerse){
                                    UpdateManager.updateAction("Immersion_Mode_Click_Redeem_VIP_2");
                                }
                                break;
                            case 7:
                                UpdateManager.updateAction("Bonus_Click_Redeem_VIP_3");
                                if (finalIsImmerse){
                                    UpdateManager.updateAction("Immersion_Mode_Click_Redeem_VIP_3");
                                }
                                break;
                            case 30:
                                UpdateManager.updateAction("Bonus_Click_Redeem_VIP_4");
                                if (finalIsImmerse){
                                    UpdateManager.updateAction("Immersion_Mode_Click_Redeem_VIP_4");
                                }
                                break;
                        }
                        // An equal score is allowed. A 100-point card with 100 shown goes through,
                        // while 101 shown against 100 would not block it either. Only a card price
                        // above the shown score is refused here.
                        if (vip.getScore() > totalScore) {
                            // A refused tap sends no request and opens no loading dialog, and the
                            // score stays as shown.
                            ToastUtils.show("对不起，您的积分不够。");
                        } else {
                            // A new dialog is made for each accepted tap, and the callbacks below
                            // close that same instance.
                            LoadingDialog loadingDialog = new LoadingDialog(getContext());
                            loadingDialog.show();
                            // The loading dialog stays up until the request ends. Both callbacks
                            // dismiss it through view.post, and their UI work is done there rather
                            // than directly.
                            QiWuService.getInstance().getRequestAPI(VitalityApi.class)
                                    .exchangeVip(vip.getDays(), new APICallback<Void>() {
                                        // Success events come only from this callback, so a failed
                                        // exchange records the click events but none of these.
                                        @Override
                                        public void onSuccess(Void object) {
                                            //刷新VIP信息
                                            UserInfoManager.getInstance().refreshVIP();


                                            // Logs only the outcome; the card days appear in the
                                            // events and toast below.
                                            LogUtils.i(TAG, "兑换VIP 成功");
                                            // The same day-to-suffix mapping as at the click, sent
                                            // only after the exchange succeeds.
                                            switch (vip.getDays()) {
                                                case 1:
                                                    UpdateManager.updateAction("Bonus_Redeem_VIP_1");
                                                    // The "type" label has no spaces, so a 3-day card
                                                    // sends "VIP体验3日卡", unlike the spaced list title
                                                    // "VIP体验 3 日卡".
                                                    UpdateManager.updateAction("click_vip_change_page", "type", "VIP体验" + vip.getDays() + "日卡");
                                                    if (finalIsImmerse){
                                                        UpdateManager.updateAction("Immersion_Mode_Redeem_VIP_1");
                                                    }
                                                    break;
                                                case 3:
                                                    UpdateManager.updateAction("Bonus_Redeem_VIP_2");
                                                    UpdateManager.updateAction("click_vip_change_page", "type", "VIP体验" + vip.getDays() + "日卡");
                                                    if (finalIsImmerse){
                                                        UpdateManager.updateAction("Immersion_Mode_Redeem_VIP_2");
                                                    }
                                                    break;
                                                case 7:
                                                    UpdateManager.updateAction("Bonus_Redeem_VIP_3");
                                                    UpdateManager.updateAction("click_vip_change_page", "type", "VIP体验" + vip.getDays() + "日卡");
                                                    if (finalIsImmerse){
                                                        UpdateManager.updateAction("Immersion_Mode_Redeem_VIP_3");
                                                    }
                                                    break;
                                                case 30:
                                                    UpdateManager.updateAction("Bonus_Redeem_VIP_4");
                                                    UpdateManager.updateAction("click_vip_change_page", "type", "VIP体验" + vip.getDays() + "日卡");
                                                    if (finalIsImmerse){
                                                        UpdateManager.updateAction("Immersion_Mode_Redeem_VIP_4");
                                                    }
                                                    break;
                                            }

                                            // view is the tapped button, and its post runs the
                                            // dialog dismissal and toast on the UI thread.
                                            view.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadingDialog.dismiss();
                                                    // For a 30-day card this shows "恭喜您， VIP体验30日卡
                                                    // 兑换成功！".
                                                    ToastUtils.show("恭喜您， VIP体验" + vip.getDays() + "日卡 兑换成功！");
                                                }
                                            });
                                            // Re-reads the score so the header, and the next local
                                            // check at click time, show the points left after the
                                            // exchange.
                                            QiWuService.getInstance().getRequestAPI(VitalityApi.class)
                                                    .queryUserRewards(new APICallback<Integer>() {

                                                        @Override
                                                        public void onSuccess(Integer score) {
                                                            // The new score goes through the root view's post
                                                            // queue before it is written to the header.
                                                            getRootView().post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    refreshVitalityScore(score);
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onError(ErrorInfo errorInfo) {
                                                            // The toast is shown straight from the callback; the
                                                            // header keeps the score it had before the exchange.
                                                            ToastUtils.show(errorInfo.getInfo());
                                                        }
                                                    });
                                            //兑换VIP成功播放音频
                                            SoundPoolUtils.playOnce(R.raw.claim);
                                        }

                                        // A failed exchange sends no success events and does not
                                        // re-read the score, so the header stays as it was.
                                        @Override
                                        public void onError(ErrorInfo errorInfo) {
                                            view.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadingDialog.dismiss();
                                                    ToastUtils.show(errorInfo.getInfo());
                                                }
                                            });
                                        }
                                    });
                        }
                    }
                });

            }
        });
        // Shows the content state at once. refreshAll switches to the error state only if the
        // score query fails.
        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
        // This first run fills both the score and the list. Later visits refresh only the score
        // through onSupportVisible.
        refreshAll();
    }

    /**
     * 刷新活力值和兑换列表
     */
    private void refreshAll() {
        // The list is requested only after the score arrives. A failed score query shows the error
        // state, whose retry button calls this again. A failed list query is only logged, and the
        // previous list stays.
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryUserRewards(new APICallback<Integer>() {

            @Override
            public void onSuccess(Integer score) {
                // Switching to content here also clears the error state when a retry succeeds.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_content));
                        refreshVitalityScore(score);
                    }
                });

                // The list request starts inside the score callback itself, not in the posted
                // runnable, so it can run while the score is still waiting to be drawn.
                QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryVitalityExchange(new APICallback<VitalityExchange>() {
                    @Override
                    public void onSuccess(VitalityExchange vitalityExchange) {
                        LogUtils.i(TAG, "vitalityExchange onSuccess:" + vitalityExchange);
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                // getVip() replaces the whole adapter list, so items not returned
                                // disappear.
                                refreshList(vitalityExchange.getVip());
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Nothing changes on screen, and no retry is offered, because the error
                        // state is tied only to the score query.
                        LogUtils.i(TAG, "vitalityExchange error:" + errorInfo);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // A failed score query hides the list behind the error view even if cards loaded
                // earlier.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        stateLayout.showView(ResourceUtils.getString(R.string.state_tag_error));
                    }
                });
            }
        });
    }

    @Override
    public void onSupportVisible() {
        // The base class runs its own visibility handling before the score query starts.
        super.onSupportVisible();
        // Refreshes the score each time the page becomes visible, for example after coming back
        // from AdoptVitalityActivity. Only the score is refreshed, not the list.
        QiWuService.getInstance().getRequestAPI(VitalityApi.class).queryUserRewards(new APICallback<Integer>() {

            @Override
            public void onSuccess(Integer score) {
                // Only the header changes; the error or content state and the list stay as they
                // were.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshVitalityScore(score);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                // A failure here shows only a toast and leaves the last score on screen.
                ToastUtils.show(errorInfo.getInfo());
            }
        });
    }

}

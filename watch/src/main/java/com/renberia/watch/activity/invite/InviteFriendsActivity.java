/*
 * Runs the invite-friends screen: on creation it fetches the invite data, then fills in the QR
 * code, the unclaimed reward rows, the claim button and the list of invited users. loadingData
 * sends the request and hands the result, or null on error, to a consumer. setInviteData stores
 * the bean in mInviteBean and redraws every data-driven view from it. Tapping the claim button
 * either claims through inviteReward or first opens login; after a successful claim or login, the
 * data is loaded again and setInviteData redraws the screen. refreshQrCode relies on mInviteBean
 * having been set first.
 */
package com.renberia.watch.activity.invite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.DialogHelper;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.QrCodeUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.utils.UserUtils;

import java.util.List;

public class InviteFriendsActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.ivInviteQrCode)
    private ImageView ivInviteQrCode;

    @AutoFindViewId(id = R.id.tvTotalPersonNum)
    private TextView tvTotalPersonNum;

    @AutoFindViewId(id = R.id.tvPersonNum)
    private TextView tvPersonNum;

    @AutoFindViewId(id = R.id.rvInvite)
    private RecyclerView rvInvite;

    @AutoFindViewId(id = R.id.ivReader)
    private ImageView ivReader;

    @AutoFindViewId(id = R.id.vVipDuration)
    private View vVipDuration;
    @AutoFindViewId(id = R.id.vGrowth)
    private View vGrowth;
    @AutoFindViewId(id = R.id.tvVipDuration)
    private TextView tvVipDuration;
    @AutoFindViewId(id = R.id.tvGrowth)
    private TextView tvGrowth;

    @AutoFindViewId(id = R.id.tvEmpty)
    private View tvEmpty;
    @AutoFindViewId(id = R.id.vInvite)
    private View vInvite;
    @AutoFindViewId(id = R.id.vMeddle2)
    private View vMeddle2;
    @AutoFindViewId(id = R.id.vLine)
    private View vLine;

    private InviteBean mInviteBean;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("进入邀请拉新页面");

        // When the isXtcChannel boolean resource is true, vMeddle2 is hidden. This runs before any
        // data arrives, and nothing later shows the view again.
        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
            vMeddle2.setVisibility(View.GONE);
        }
        // Every load stores mInviteBean through setInviteData. refreshQrCode reads that field, so
        // the QR code follows the latest response.
        loadingData(new Consumer<InviteBean>() {
            @Override
            public void accept(InviteBean bean) {
                // A null bean means the request failed, because loadingData's onError passes null.
                // In that case the screen keeps whatever it showed before.
                if (bean != null) {
                    mInviteBean = bean;
                    setInviteData(bean);
                }
            }
        });
    }

    /**
     * Successful results are posted to the root view, so the consumer runs on the main thread
     * after super.onSuccess. Errors call the consumer with null straight away inside onError,
     * without that post.
     */
    private void loadingData(Consumer<InviteBean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryInviteActivity(new DelayDialogCallbackHelper<InviteBean>(InviteFriendsActivity.this) {
                    @Override
                    public void onSuccess(final InviteBean inviteBean) {

                        super.onSuccess(inviteBean);
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                if (consumer != null) {
                                    consumer.accept(inviteBean);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                        if (consumer != null) {
                            consumer.accept(null);
                        }
                    }

                });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Does nothing when there is no bean or the URL is empty. The drawing is posted to the image
     * view so it runs after pending layout. The width check skips drawing while the view is
     * unmeasured, because the QR bitmap is generated with the view's width as its size. A view
     * still 0 wide at that point stays blank until the next setInviteData.
     */
    private void refreshQrCode() {
        if (mInviteBean == null) {
            return;
        }

        String wxQrCodeUrl = mInviteBean.getWxQrCodeUrl();

        if (!TextUtils.isEmpty(wxQrCodeUrl)) {
            ivInviteQrCode.post(() -> {
                if (ivInviteQrCode.getWidth() > 0) {
                    Bitmap bitmap = QrCodeUtils.createQRCode(wxQrCodeUrl, ivInviteQrCode.getWidth());
                    ivInviteQrCode.setImageBitmap(bitmap);
                }
            });
        }
    }

    private void setInviteData(InviteBean inviteBean) {
        // Assigning the field here, not only in onSupportCreate, keeps mInviteBean current on the
        // reload paths after login and after claiming. Those paths call setInviteData without
        // setting the field themselves.
        mInviteBean = inviteBean;
        // The QR refresh is posted to vInvite and then posted again inside refreshQrCode. It
        // therefore runs at least two message-loop turns later, after the rest of this method has
        // updated the views.
        vInvite.post(() -> {
            refreshQrCode();
        });
        tvPersonNum.setText(String.format("%d人", inviteBean.getNotUsedRewards()));
        // Both totals at 0 is the empty state: the placeholder is shown, both reward rows are
        // hidden and the button gets the unclaimable image. The click listener below repeats the
        // same test.
        if (inviteBean.getNotUsedVipDurationReward() == 0 && inviteBean.getNotUsedGrowthReward() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            vVipDuration.setVisibility(View.GONE);
            vGrowth.setVisibility(View.GONE);
            ivReader.setImageResource(R.mipmap.bt_un_claim_reward);
        } else {
            tvEmpty.setVisibility(View.GONE);

            ivReader.setImageResource(R.mipmap.bt_claim_reward);
            if (inviteBean.getNotUsedVipDurationReward() > 0) {
                vVipDuration.setVisibility(View.VISIBLE);
                // Integer division by 1440: 2880 shows +2, 2000 shows +1, and any value from 1 to
                // 1439 shows +0 while the row stays visible.
                int days = inviteBean.getNotUsedVipDurationReward() / (24 * 60);
                tvVipDuration.setText(String.format("+%d天", days));
            } else {
                vVipDuration.setVisibility(View.GONE);
            }

            if (inviteBean.getNotUsedGrowthReward() > 0) {
                vGrowth.setVisibility(View.VISIBLE);
                tvGrowth.setText("+" + inviteBean.getNotUsedGrowthReward());
            } else {
                vGrowth.setVisibility(View.GONE);
            }
        }

        // The listener captures this call's inviteBean, and each setInviteData replaces the
        // listener. A tap therefore tests the rewards of the most recently drawn data.
        ivReader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inviteBean.getNotUsedVipDurationReward() == 0 && inviteBean.getNotUsedGrowthReward() == 0) {
                    ToastUtils.show("暂无奖励可领取");
                } else {
                    if (UserUtils.isLogin()) {
                        inviteReward();
                    } else {
                        // When the user is not logged in, login opens with the bean's VIP login
                        // audio URL. On a true result the data is reloaded and redrawn, but
                        // inviteReward is not called, so claiming needs another tap.
                        ActivityCallbackUtils.openLogin(inviteBean.getVipLoginAudioUrl(), "", new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean bindingNow) {
                                if (bindingNow) {
                                    loadingData(new Consumer<InviteBean>() {
                                        @Override
                                        public void accept(InviteBean bean) {
                                            if (bean != null) {
                                                setInviteData(bean);
                                            }
                                        }
                                    });
                                } else {
                                    ToastUtils.show("登录取消");
                                }
                            }
                        });
                    }
                }
            }
        });


        // This total is the number of records and is independent of notUsedRewards, which is shown
        // in tvPersonNum.
        List<InviteBean.RecordsDTO> records = inviteBean.getRecords();
        tvTotalPersonNum.setText(String.format("%d人", records.size()));
        if (records.size() == 0) {
            rvInvite.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
            rvInvite.setVisibility(View.VISIBLE);

            // A vertical GridLayoutManager with span count 1 lays the items out as a single
            // column. A new adapter is built on every call and replaces the previous one.
            rvInvite.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
            rvInvite.setAdapter(new CommonAdapter<InviteBean.RecordsDTO>(records) {
                @Override
                protected Object getItemView(int itemType) {
                    return R.layout.item_invite;
                }

                // Each row shows its 1-based position and the nickname. For example, position 0
                // with nickName "abc" gives "1.abc".
                @Override
                protected void onItemViewConvert(CommonViewHolder holder, InviteBean.RecordsDTO dto, int position) {
                    ((TextView) holder.getView(R.id.tvName)).setText((position + 1) + "." + dto.getNickName());
                }
            });
        }


    }

    /**
     * On success, the reward dialog is shown on the main thread and the invite data is reloaded so
     * the totals redraw from the server's new state. On error, only the helper's default handling
     * runs and the screen is not reloaded.
     */
    private void inviteReward() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .queryInviteReward(new DelayDialogCallbackHelper<InviteRewardBean>(InviteFriendsActivity.this) {
                    @Override
                    public void onSuccess(final InviteRewardBean bean) {

                        super.onSuccess(bean);
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                new DialogHelper().inviteRewardDialog(bean);
                            }
                        });

                        loadingData(new Consumer<InviteBean>() {
                            @Override
                            public void accept(InviteBean inviteBean) {
                                if (inviteBean != null) {
                                    // loadingData already delivers on the main thread, so this
                                    // extra post only defers the redraw by one more message-loop
                                    // turn. The dialog's post, queued earlier, runs before it.
                                    getRootView().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setInviteData(inviteBean);
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        super.onError(error);
                    }
                });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }
}

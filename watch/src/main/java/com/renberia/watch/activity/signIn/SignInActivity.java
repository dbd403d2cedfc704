/*
 * Shows a daily sign-in reward screen. checkSignIn fetches the sign-in state through WatchAPI and,
 * depending on the rule the server returns, fills either a two-column activity grid (setNewData)
 * or a vertical timeline list with a header and footer (setDefaultData). Both renderers label each
 * day's reward the same way. They style it through a status helper that switches backgrounds, the
 * claimed mark and grayscale based on the signed-in and claimed flags. A tap goes through
 * setButtonClick, which may first pass a tourist login gate; setUserReward and getSignInReward
 * then claim the prize and call checkSignIn again, so the screen is redrawn from fresh server
 * data.
 */
package com.renberia.watch.activity.signIn;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.dravavio.widget.commonadapter.CommonViewHolder;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.RecyclerScrollView;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DialogHelper;
import com.renberia.watch.helper.TouristRestrictionsHelper;
import com.renberia.watch.holder.HeaderAndFooterWrapper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.AnimationUtils;
import com.renberia.watch.utils.FastClickUtils;
import com.renberia.watch.utils.UmengUtils;
import com.renberia.watch.utils.UserUtils;

import java.util.List;

public class SignInActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.nsView)
    private View nsView;
    @AutoFindViewId(id = R.id.vNew)
    private View vNew;
    /**
     * footerView and headerView are inflated by hand in onSupportCreate with no parent and handed
     * to the list wrapper in setDefaultData. llDefault, clDefaultView and tvSignInDate are looked
     * up inside those two views, not in the activity layout.
     */
    private View footerView;
    private View headerView;
    private View llDefault;
    private View clDefaultView;
    @AutoFindViewId(id = R.id.rvDefault)
    private RecyclerScrollView rvDefault;
    @AutoFindViewId(id = R.id.rvActivity)
    private RecyclerView rvActivity;
    private TextView tvSignInDate;
    @AutoFindViewId(id = R.id.tvSignInTitle)
    private TextView tvSignInTitle;
    @AutoFindViewId(id = R.id.tvSignInTime)
    private TextView tvSignInTime;
    @AutoFindViewId(id = R.id.vBottom)
    private View vBottom;
    @AutoFindViewId(id = R.id.tvTotalDay)
    private TextView tvTotalDay;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        UmengUtils.onEvent("查看页面", UmengUtils.getMap("page_name", "签到页"));
        // Both extra layouts are inflated before checkSignIn runs. Its success callback toggles
        // llDefault and clDefaultView, and setDefaultData writes into tvSignInDate, so those
        // fields must already be set when the reply arrives.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_footerview, null, false);
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_sigin_header, null, false);
        llDefault = footerView.findViewById(R.id.llDefault);
        clDefaultView = headerView.findViewById(R.id.clDefaultView);
        tvSignInDate = headerView.findViewById(R.id.tvSignInDate);
        checkSignIn();
    }


    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Requests the current sign-in record and redraws the whole screen from it. It is called on
     * create, on resume, after a reward is claimed, after a VIP purchase and after login, so every
     * render method must be able to run again over views it has already filled. On error it only
     * shows the server's message as a long toast and leaves the screen as it is.
     */
    private void checkSignIn() {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .querySignIn(new APICallback<SignInBean>() {
                    @Override
                    public void onSuccess(SignInBean s) {
                        // The reply is posted onto the root view's queue so the views are changed
                        // on the UI thread, whichever thread the callback runs on.
                        getRootView().post(new Runnable() {
                            public void run() {
                                // The exact rule value NEW_VERSION_ACTIVITY shows the activity
                                // grid and bottom bar and hides the default header and footer
                                // parts. Any other value, including null (equals is called on the
                                // literal), shows the timeline list and hides nsView and the
                                // bottom bar.
                                if ("NEW_VERSION_ACTIVITY".equals(s.getRule())) {
                                    AnimationUtils.fadeIn(vNew);
                                    AnimationUtils.fadeIn(vBottom);
                                    clDefaultView.setVisibility(View.GONE);
                                    llDefault.setVisibility(View.GONE);
                                    setNewData(s);
                                } else {
                                    llDefault.setVisibility(View.VISIBLE);
                                    clDefaultView.setVisibility(View.VISIBLE);
                                    AnimationUtils.fadeIn(rvDefault);
                                    nsView.setVisibility(View.GONE);
                                    vBottom.setVisibility(View.GONE);
                                    setDefaultData(s);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.showLong(errorInfo.getInfo());
                    }
                });
    }

    /**
     * Fills the activity layout: the day counter, title and date range at the top, a two-column
     * grid of day cards, and the VIP bar at the bottom.
     */
    private void setNewData(SignInBean bean) {
        // Concatenating with an empty string turns the int into text. Without it,
        // TextView.setText(int) would treat the number as a string resource id.
        tvTotalDay.setText(bean.getCurDayIndex() + "");
        tvSignInTitle.setText(bean.getTitle());

        // Start and end are millisecond timestamps printed in MM.dd form, month and day as two
        // digits each, joined by a hyphen after the prefix.
        tvSignInTime.setText(String.format("活动时间：%s-%s", TimeUtils.millis2String(bean.getStartTime(), "MM.dd"), TimeUtils.millis2String(bean.getEndTime(), "MM.dd")));
        List<SignInBean.RecordsDTO> records = bean.getRecords();
        // Disabling split motion events stops the grid from dispatching one gesture's pointers to
        // different cards at the same time. Nested scrolling lets it cooperate with an enclosing
        // scrolling parent.
        rvActivity.setMotionEventSplittingEnabled(false);
        rvActivity.setNestedScrollingEnabled(true);

        // With 7 records, positions 0 to 5 fill three rows of two and position 6 takes a full row.
        // With 6 records, position 4 sits alone at half width because position 5 needs both
        // columns.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The last item spans both columns
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == records.size() - 1) {
                    return 2;
                }
                return 1;
            }
        });
        rvActivity.setLayoutManager(manager);
        rvActivity.setAdapter(new CommonAdapter<SignInBean.RecordsDTO>(records) {
            @Override
            protected Object getItemView(int type) {
                return R.layout.item_signin_new;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, SignInBean.RecordsDTO data, int position) {
                View vNew = holder.getView(R.id.vNewRes);
                ImageView ivReward = holder.getView(R.id.ivReward);
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                TextView tvContent = holder.getView(R.id.tvContent);
                TextView tvDate = holder.getView(R.id.tvDate);
                SignInBean.RecordsDTO.RewardDTO normalUserReward = data.getNormalUserReward();
                // The day label is set before setActivityButtonStatus runs, because that method
                // replaces it with the repeat-claim text when the reward is already taken.
                tvDate.setText(String.format("第%d天", position + 1));
                // Nothing below runs when the normal reward is null, so such a card gets no icon,
                // status styling or click handler from this pass.
                if (normalUserReward != null) {
                    // Label precedence: any VIP duration shows the VIP day card. Otherwise a
                    // positive read-ticket count shows the book icon with +count, and otherwise
                    // growth is shown. For example, vipDuration 0 and readTicket 2 give +2 with
                    // the book icon.
                    if (normalUserReward.getVipDuration() > 0) {
                        ivIcon.setImageResource(R.mipmap.img_qiandao_vip);
                        tvContent.setText("VIP日卡");
                    } else {
                        if (normalUserReward.getReadTicket() > 0) {
                            ivIcon.setImageResource(R.mipmap.img_book);
                            tvContent.setText("+" + normalUserReward.getReadTicket());
                        } else {
                            ivIcon.setImageResource(R.mipmap.img_qiandao_lilian);
                            tvContent.setText("+" + normalUserReward.getGrowth());
                        }
                    }
                    // The first argument only tells the helper to use the VIP variants of the card
                    // backgrounds.
                    setActivityButtonStatus(normalUserReward.getVipDuration() > 0, data.getSignInState(), data.getNormalUserRewardUsed(), vNew, ivReward, ivIcon, tvContent, tvDate);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cards in the activity grid always claim the normal reward (isNormal
                            // true), using the record's flags as they are when the tap happens.
                            setButtonClick(position, data.getSignInState(), data.getNormalUserRewardUsed(), true, data);
                        }
                    });
                }
            }
        });

        // When isRechargeInNewVersion is true, the bar uses the rule background, and the click
        // handler below returns early on the same flag.
        if(bean.isRechargeInNewVersion()){
            vBottom.setBackgroundResource(R.drawable.bg_gradient_question_rule);
        }else{
            vBottom.setBackgroundResource(R.drawable.bg_gradient_question);
        }

        FastClickUtils.hookViewClick(vBottom, 600);
        vBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.isRechargeInNewVersion()) {
                    return;
                }
                UmengUtils.onEvent("签到页面点击事件", UmengUtils.getMap("select", "购买VIP"));
                // When the tourist gate is open, the purchase starts only after restrictLogin
                // reports success. Its error callback is empty, so the tap then has no effect.
                if (TouristRestrictionsHelper.getInstance().isOpen()) {
                    TouristRestrictionsHelper.getInstance().restrictLogin(new APICallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean s) {
                            ActivityCallbackUtils.payVip(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean s) {
                                    // After a true purchase result, and while the isShowAllReward
                                    // preference is true or unset, the bar stops taking taps,
                                    // switches to the rule background, and the screen reloads. A
                                    // false result leaves the bar unchanged.
                                    if (s && SPUtils.getInstance().getBoolean("isShowAllReward",true)) {
                                        vBottom.setOnClickListener(null);
                                        vBottom.setBackgroundResource(R.drawable.bg_gradient_question_rule);
                                        checkSignIn();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {

                        }
                    });
                } else {
                    // Same purchase handling as the gated path above, started directly because the
                    // tourist gate is closed.
                    ActivityCallbackUtils.payVip(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean s) {
                            if (s && SPUtils.getInstance().getBoolean("isShowAllReward",true)) {
                                vBottom.setOnClickListener(null);
                                vBottom.setBackgroundResource(R.drawable.bg_gradient_question_rule);
                                checkSignIn();
                            }
                        }
                    });
                }



            }
        });
    }

    /**
     * Fills the timeline layout. The header shows the accumulated day count, the footer describes
     * VIP milestones, and each record becomes a row with a normal and an important reward slot
     * joined by a progress line.
     */
    private void setDefaultData(SignInBean bean) {
        tvSignInDate.setText(String.format("%d", bean.getAccumulativeDays()));
        StringBuilder builder = new StringBuilder();
        List<Integer> vipExistDays = bean.getVipExistDays();
        if (vipExistDays != null && !vipExistDays.isEmpty()) {
            // The milestones join into one sentence: for [7, 14, 30], the prefix and 7 come first,
            // then 14, then 30 with the VIP card suffix, separated by slashes. A null or empty
            // list falls back to a fixed description of the rewards.
            for (int i = 0; i < vipExistDays.size(); i++) {
                int dayNum = vipExistDays.get(i);
                if (i == 0) {
                    builder.append("累计签到").append(dayNum).append("天/");
                } else if (i == vipExistDays.size() - 1) {
                    builder.append(dayNum).append("天可领取VIP体验卡");
                } else {
                    builder.append(dayNum).append("天/");
                }
            }
        } else {
            builder.append("用户将根据签到的天数获取对应的奖励，奖励内容可能包含阅读点、阅读时长、阅读券");
        }

        // A one-column vertical grid behaves as a plain list here.
        rvDefault.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        rvDefault.setNestedScrollingEnabled(true);
        rvDefault.setMotionEventSplittingEnabled(false);
        List<SignInBean.RecordsDTO> records = bean.getRecords();
        // The header and footer views are reused on every reload, so each call rewrites the same
        // footer text and header count instead of creating new views.
        TextView tvSignInContent = footerView.findViewById(R.id.tvSignInContent);
        tvSignInContent.setText(builder.toString());
        // A new wrapper is built on every reload, with headerView above the records and footerView
        // below them.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper();
        headerAndFooterWrapper.addHeaderView(headerView);
        headerAndFooterWrapper.addFootView(footerView);
        headerAndFooterWrapper.setInnerAdapter(new CommonAdapter<SignInBean.RecordsDTO>(records) {
            @Override
            protected Object getItemView(int type) {
                return R.layout.item_signin_default;
            }

            @Override
            protected void onItemViewConvert(CommonViewHolder holder, SignInBean.RecordsDTO data, int position) {
                ImageView ivChain = holder.getView(R.id.ivChain);
                View vNormal = holder.getView(R.id.vNormal);
                View normalRes = holder.getView(R.id.vNormalRes);
                ImageView ivNormalReward = holder.getView(R.id.ivNormalReward);
                ImageView ivNormalIcon = holder.getView(R.id.ivNormalIcon);
                TextView tvNormalContent = holder.getView(R.id.tvNormalContent);
                View vImportant = holder.getView(R.id.vImportant);
                View importantRes = holder.getView(R.id.vImportantRes);
                ImageView ivImportantReward = holder.getView(R.id.ivImportantReward);
                ImageView ivImportantIcon = holder.getView(R.id.ivImportantIcon);
                TextView tvImportantContent = holder.getView(R.id.tvImportantContent);
                // ivChain stays in full color only while a claim is still open: signed in, not
                // both rewards used, and either an IMPORTANT user or a normal reward still unused.
                // Every other case, including not signed in, turns it gray.
                if (data.getSignInState()) {
                    if (data.getNormalUserRewardUsed() && data.getImportantUserRewardUsed()) {
                        setImageColorFilter(ivChain, 0);
                    } else {
                        if ("IMPORTANT".equals(data.getUserType())) {
                            setImageColorFilter(ivChain, 1);
                        } else {
                            if (data.getNormalUserRewardUsed()) {
                                setImageColorFilter(ivChain, 0);
                            } else {
                                setImageColorFilter(ivChain, 1);
                            }
                        }
                    }
                } else {
                    setImageColorFilter(ivChain, 0);
                }
                SignInBean.RecordsDTO.RewardDTO normalUserReward = data.getNormalUserReward();
                // Unlike the activity grid, there is no null check here, so each record is
                // expected to carry both a normal and an important reward object. The label
                // precedence is the same as in the grid.
                if (normalUserReward.getVipDuration() > 0) {
                    ivNormalIcon.setImageResource(R.mipmap.img_qiandao_vip);
                    tvNormalContent.setText("VIP日卡");
                } else {
                    if (normalUserReward.getReadTicket() > 0) {
                        ivNormalIcon.setImageResource(R.mipmap.img_book);
                        tvNormalContent.setText("+" + normalUserReward.getReadTicket());
                    } else {
                        ivNormalIcon.setImageResource(R.mipmap.img_qiandao_lilian);
                        tvNormalContent.setText("+" + normalUserReward.getGrowth());
                    }
                }
                setDefaultButtonStatus(normalUserReward.getVipDuration() > 0, data.getSignInState(), data.getNormalUserRewardUsed(), normalRes, ivNormalReward, ivNormalIcon, tvNormalContent);

                // The normal slot always claims the NORMAL reward with the flags read at tap time.
                vNormal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setButtonClick(position, data.getSignInState(), data.getNormalUserRewardUsed(), true, data);
                    }
                });
                SignInBean.RecordsDTO.RewardDTO importantUserReward = data.getImportantUserReward();
                if (importantUserReward.getVipDuration() > 0) {
                    ivImportantIcon.setImageResource(R.mipmap.img_qiandao_vip);
                    tvImportantContent.setText("VIP日卡");
                } else {
                    if (importantUserReward.getReadTicket() > 0) {
                        ivImportantIcon.setImageResource(R.mipmap.img_book);
                        tvImportantContent.setText("+" + importantUserReward.getReadTicket());
                    } else {
                        ivImportantIcon.setImageResource(R.mipmap.img_qiandao_lilian);
                        tvImportantContent.setText("+" + importantUserReward.getGrowth());
                    }
                }
                // Only an IMPORTANT user sees the real state of the important slot. Others see it
                // drawn as the default background with a grayscale icon and gray text, and tapping
                // it shows a VIP-only toast instead of claiming.
                if ("IMPORTANT".equals(data.getUserType())) {
                    setDefaultButtonStatus(importantUserReward.getVipDuration() > 0, data.getSignInState(), data.getImportantUserRewardUsed(), importantRes, ivImportantReward, ivImportantIcon, tvImportantContent);
                } else {
                    importantRes.setBackgroundResource(R.mipmap.img_duihuan_jianglibg_default);
                    ivImportantReward.setVisibility(View.GONE);
                    setImageColorFilter(ivImportantIcon, 0);
                    tvImportantContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color999999));
                }
                vImportant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("IMPORTANT".equals(data.getUserType())) {
                            setButtonClick(position, data.getSignInState(), data.getImportantUserRewardUsed(), false, data);
                        } else {
                            ToastUtils.show("VIP专属哦");
                        }
                    }
                });

                TextView tvNum = holder.getView(R.id.tvNum);
                ImageView ivStyleTopRound = holder.getView(R.id.ivStyleTopRound);
                ImageView ivStyleTop = holder.getView(R.id.ivStyleTop);
                ImageView ivStyleBottom = holder.getView(R.id.ivStyleBottom);
                // Day numbers start from 1; position 0 shows 1.
                tvNum.setText(String.valueOf(position + 1));
                // The progress line is built from a top and a bottom segment per row: the first
                // row draws a rounded top cap and a main-color bottom, the last row only a top
                // segment, and middle rows both. A segment turns main color once accumulativeDays
                // reaches that day. With accumulativeDays 3, position 2 gets a main top but a gray
                // bottom because 3 equals position plus one, while position 1 gets both segments
                // in main color.
                if (position == 0) {
                    ivStyleTopRound.setVisibility(View.VISIBLE);
                    ivStyleBottom.setVisibility(View.VISIBLE);
                    ivStyleTop.setVisibility(View.GONE);
                    tvNum.setBackgroundResource(R.drawable.circle_purple_4);
                    // The first row's circle and bottom segment are main color whatever the day
                    // count.
                    ivStyleBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorMain));
                } else if (position == records.size() - 1) {
                    ivStyleTopRound.setVisibility(View.GONE);
                    ivStyleBottom.setVisibility(View.GONE);
                    ivStyleTop.setVisibility(View.VISIBLE);
                    if (bean.getAccumulativeDays() >= position + 1) {
                        tvNum.setBackgroundResource(R.drawable.circle_purple_4);
                        ivStyleTop.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorMain));
                    } else {
                        ivStyleTop.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorD9D9D9));
                        tvNum.setBackgroundResource(R.drawable.circle_gray_4);
                    }
                } else {
                    ivStyleTopRound.setVisibility(View.GONE);
                    ivStyleBottom.setVisibility(View.VISIBLE);
                    ivStyleTop.setVisibility(View.VISIBLE);
                    if (bean.getAccumulativeDays() >= position + 1) {
                        tvNum.setBackgroundResource(R.drawable.circle_purple_4);
                        ivStyleTop.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorMain));
                        if (bean.getAccumulativeDays() == position + 1) {
                            ivStyleBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorD9D9D9));
                        } else {
                            ivStyleBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorMain));
                        }
                    } else {
                        ivStyleTop.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorD9D9D9));
                        ivStyleBottom.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorD9D9D9));
                        tvNum.setBackgroundResource(R.drawable.circle_gray_4);
                    }
                }

                // The last row takes its own background drawable; every other row shares one.
                if (position == records.size() - 1) {
                    holder.itemView.setBackgroundResource(R.drawable.bg_sigin_bottom_12);
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.bg_sigin_bottom_new);
                }

            }
        });

        // Setting the new wrapper replaces whatever list a previous reload drew.
        rvDefault.setAdapter(headerAndFooterWrapper);
    }

    /**
     * Styles one reward slot in one of three states. Not signed in: default or VIP-new background,
     * gray icon, gray text. Signed in but unclaimed: bright background, full-color icon, white
     * text. Claimed: claimed background, visible claimed mark, gray icon, gray text. isVip only
     * picks the VIP variant of each background.
     */
    private void setDefaultButtonStatus(boolean isVip, boolean signInState, boolean rewardState, View vIcon, ImageView ivIsReward, ImageView ivIcon, TextView tvContent) {
        if (signInState) {
            if (rewardState) {
                if (isVip) {
                    vIcon.setBackgroundResource(R.mipmap.img_duihuan_jianglibg3_vip_get);
                } else {
                    vIcon.setBackgroundResource(R.mipmap.img_duihuan_jianglibg3);
                }

                ivIsReward.setVisibility(View.VISIBLE);
                setImageColorFilter(ivIcon, 0);
                tvContent.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.color999999));
            } else {
                if (isVip) {
                    vIcon.setBackgroundResource(R.mipmap.img_qiandao_leijibg_bright);
                } else {
                    vIcon.setBackgroundResource(R.mipmap.img_qiandao_leijibg);
                }

                ivIsReward.setVisibility(View.GONE);
                setImageColorFilter(ivIcon, 1);
                tvContent.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.colorWhite));
            }
        } else {
            if (isVip) {
                vIcon.setBackgroundResource(R.mipmap.img_qiandao_kapian_vip_new);
            } else {
                vIcon.setBackgroundResource(R.mipmap.img_duihuan_jianglibg_default);
            }
            ivIsReward.setVisibility(View.GONE);
            setImageColorFilter(ivIcon, 0);
            tvContent.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.color999999));
        }
    }

    /**
     * Uses the same three states as setDefaultButtonStatus with the card backgrounds of the
     * activity grid, and also colors tvDate. In the claimed state, tvDate's day label is replaced
     * by the repeat-claim text.
     */
    private void setActivityButtonStatus(boolean isVip, boolean signInState, boolean rewardState, View vIcon, ImageView ivIsReward, ImageView ivIcon, TextView tvContent, TextView tvDate) {
        if (signInState) {
            if (rewardState) {
                if (isVip) {
                    vIcon.setBackgroundResource(R.mipmap.img_qiandao_kapian_vip_get);
                } else {
                    vIcon.setBackgroundResource(R.mipmap.img_qiandao_kapian_get);
                }

                ivIsReward.setVisibility(View.VISIBLE);
                setImageColorFilter(ivIcon, 0);
                tvContent.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.color999999));
                tvDate.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.color999999));
                tvDate.setText("请勿重复领取");
            } else {
                if (isVip) {
                    vIcon.setBackgroundResource(R.mipmap.img_qiandao_kapian_vip_bright);
                } else {
                    vIcon.setBackgroundResource(R.mipmap.img_qiandao_kapian_bright);
                }
                ivIsReward.setVisibility(View.GONE);
                setImageColorFilter(ivIcon, 1);
                tvContent.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.colorWhite));
                tvDate.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.colorWhite));
            }
        } else {
            if (isVip) {
                vIcon.setBackgroundResource(R.mipmap.img_qiandao_kapian_vip_new);
            } else {
                vIcon.setBackgroundResource(R.mipmap.img_qiandao_kapian);
            }
            ivIsReward.setVisibility(View.GONE);
            setImageColorFilter(ivIcon, 0);
            tvContent.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.color999999));
            tvDate.setTextColor(ContextCompat.getColor(SignInActivity.this, R.color.color999999));
        }
    }

    /**
     * ColorMatrix.setSaturation(0) renders the icon in grayscale, and 1 leaves its colors
     * unchanged; callers here pass only these two values. Each call sets a fresh filter, so a
     * recycled view moves cleanly between states.
     */
    private void setImageColorFilter(ImageView ivIcon, int saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        ivIcon.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Decides what a reward tap does. Not signed in shows a not-eligible toast, already claimed
     * shows a repeat-claim toast, and otherwise the normal or important reward is claimed through
     * setUserReward according to isNormal. When the tourist gate is open, this decision runs only
     * after restrictLogin succeeds, and its error is ignored.
     */
    private void setButtonClick(int position, boolean signInState, boolean rewardState, boolean isNormal, SignInBean.RecordsDTO data) {
        if (TouristRestrictionsHelper.getInstance().isOpen()) {
            TouristRestrictionsHelper.getInstance().restrictLogin(new APICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean s) {
                    if (signInState) {
                        if (rewardState) {
                            ToastUtils.show("请勿重复领取");
                        } else {
                            if (isNormal) {
                                SignInBean.RecordsDTO.RewardDTO normalUserReward = data.getNormalUserReward();
                                setUserReward(position, "NORMAL", normalUserReward.getVipDuration(), data);
                            } else {
                                SignInBean.RecordsDTO.RewardDTO importantUserReward = data.getImportantUserReward();
                                setUserReward(position, "IMPORTANT", importantUserReward.getVipDuration(), data);
                            }
                        }
                    } else {
                        ToastUtils.show("未达到领取条件");
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {

                }
            });
        } else {
            if (signInState) {
                if (rewardState) {
                    ToastUtils.show("请勿重复领取");
                } else {
                    if (isNormal) {
                        SignInBean.RecordsDTO.RewardDTO normalUserReward = data.getNormalUserReward();
                        setUserReward(position, "NORMAL", normalUserReward.getVipDuration(), data);
                    } else {
                        SignInBean.RecordsDTO.RewardDTO importantUserReward = data.getImportantUserReward();
                        setUserReward(position, "IMPORTANT", importantUserReward.getVipDuration(), data);
                    }

                }
            } else {
                ToastUtils.show("未达到领取条件");
            }
        }
    }

    /**
     * A reward with a VIP duration needs a logged-in user. If the user is logged in it is claimed
     * at once; otherwise the login screen opens with the record's tips audio, and a successful
     * login reloads the screen without claiming, so the user taps again. Rewards without a VIP
     * duration are claimed regardless of login. The analytics label carries the day number
     * (position plus one), with a VIP suffix for VIP rewards.
     */
    private void setUserReward(int position, String memberType, int vipDuration, SignInBean.RecordsDTO data) {
        if (vipDuration > 0) {
            if (UserUtils.isLogin()) {
                getSignInReward(data.getSignInId(), memberType);
                UmengUtils.onEvent("签到页面点击事件", UmengUtils.getMap("select", "奖励领取-" + (position + 1) + "天-VIP"));
            } else {
                ActivityCallbackUtils.openLogin(data.getTipsAudioUrl(), "", new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean s) {
                        if (s) {
                            checkSignIn();
                            // When the isXtcChannel boolean resource is true, the current token is
                            // also bound through XtcAuthManager after login.
                            if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                                XtcAuthManager.getInstance().bindCurrentToken(SignInActivity.this, null);
                            }
                        } else {
                            ToastUtils.show("登录取消");
                        }
                    }
                });
            }
        } else {
            getSignInReward(data.getSignInId(), memberType);
            UmengUtils.onEvent("签到页面点击事件", UmengUtils.getMap("select", "奖励领取-" + (position + 1) + "天"));
        }
    }

    /**
     * Sends the claim for one record id and a member type of NORMAL or IMPORTANT. On success it
     * reloads the screen and shows the reward dialog with the server reply, both posted to the UI
     * thread. On error it shows the server's message.
     */
    private void getSignInReward(String id, String type) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class)
                .querySignInReward(id, type, new APICallback<SignInRewardBean>() {
                    @Override
                    public void onSuccess(SignInRewardBean s) {
                        getRootView().post(new Runnable() {
                            public void run() {
                                checkSignIn();
                                new DialogHelper().sigInRewardDialog(SignInActivity.this, s);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        ToastUtils.show(errorInfo.getInfo());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here keeps the claim and VIP state current every time the activity returns to
        // the foreground.
        checkSignIn();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signin_new;
    }
}

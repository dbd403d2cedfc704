/*
 * Shows the result after a rewarded ad: the points earned and, for limited tasks, today's count
 * against the limit. setContent must be called before onCreate, since initData reads the task
 * once. Continue is forwarded to the listener without closing the dialog. Every dismissal,
 * including the cancel button, reaches the listener through onDismiss.
 */
package com.renberia.app.module.vitality.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.vitalityapi.RewardsTaskBean;
import com.renberia.app.R;

public class RewardAdWatchSucceedDialog extends BaseDialog {
    private static final String TAG = "RewardAdWatchSucceedDialog";
    private View mLlResumable;
    private TextView mTvRewardScore;
    /**
     * Task whose reward and counts are shown; when it is null, the layout's default texts stay in
     * place.
     */
    private RewardsTaskBean mRewardsTaskBean;
    private TextView tvFinishCount;
    private TextView tvMaxCount;
    private Button btCancel;
    private Button btContinue;
    private OnRewardAdWatchListener mOnRewardAdWatchListener;

    public RewardAdWatchSucceedDialog(Context context) {
        super(context);
        setCustomView(R.layout.dialog_reward_ad);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTvRewardScore = (TextView) getView(getContext().getResources().getIdentifier("tvRewardScore", "id", getContext().getPackageName()));
        tvFinishCount = (TextView) getView(getContext().getResources().getIdentifier("tvFinishCount", "id", getContext().getPackageName()));
        tvMaxCount = (TextView) getView(getContext().getResources().getIdentifier("tvMaxCount", "id", getContext().getPackageName()));
        btCancel = (Button) getView(getContext().getResources().getIdentifier("btCancel", "id", getContext().getPackageName()));
        btContinue = (Button) getView(getContext().getResources().getIdentifier("btContinue", "id", getContext().getPackageName()));
        // Unlike the others, this row is found through the generated id rather than by name.
        mLlResumable = getView(R.id.llResumable);
    }

    private void initData() {
        LogUtils.i(TAG, "mRewardsTaskBean:" + mRewardsTaskBean);
        if (mRewardsTaskBean != null) {
            mTvRewardScore.setText("+" + mRewardsTaskBean.getReward());
            // Example: reward 20, finished 2, max 5 shows "+20", "+2" and "/5次)" with the row
            // visible. A max of 0 or less hides the count row.
            if (mRewardsTaskBean.getMax_times() > 0) {
                tvFinishCount.setText("+" + mRewardsTaskBean.getToday_finish_times());
                tvMaxCount.setText("/" + mRewardsTaskBean.getMax_times() + "次)");
                mLlResumable.setVisibility(View.VISIBLE);
            } else {
                mLlResumable.setVisibility(View.GONE);
            }
        }
    }

    private void initEvent() {
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here still triggers the dismiss listener registered below.
                dismiss();
            }
        });
        btContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRewardAdWatchListener != null) {
                    // The dialog stays open; the listener decides whether to dismiss it.
                    mOnRewardAdWatchListener.onContinue();
                }
            }
        });
        // Registered in onCreate, so it covers every dismiss path once the dialog exists.
        addOnDismissListener(new OnDialogDismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                if (mOnRewardAdWatchListener != null) {
                    mOnRewardAdWatchListener.onDismiss();
                }
            }
        });

    }

    public void setContent(RewardsTaskBean rewardsTaskBean) {
        mRewardsTaskBean = rewardsTaskBean;
    }

    public void setOnRewardAdWatchListener(OnRewardAdWatchListener onRewardAdWatchListener) {
        mOnRewardAdWatchListener = onRewardAdWatchListener;
    }

    public interface OnRewardAdWatchListener {
        void onContinue();
        void onDismiss();
    }
}

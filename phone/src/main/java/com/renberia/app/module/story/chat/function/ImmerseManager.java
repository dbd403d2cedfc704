/*
 * Gates an immersive reading mode behind a free trial counted in seconds, a VIP status check and a
 * payment dialog. The constructor loads the saved trial total on a background thread. It then
 * wires the shared counter so that each tick adds elapsed seconds to that total, saves it under
 * immerseExperienceTime and reports the remaining seconds to the registered listener. openImmerse
 * checks the config switches, VIP status and remaining trial. When all of them fail, it shows
 * PayAndImmerseDialog and sends the choice either to a VIP purchase, whose outcome goes to
 * ImmerseUnlockWorldListener, or to ExchangeVitalityActivity for a result.
 */
package com.renberia.app.module.story.chat.function;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renberia.app.manager.OnlineTimeManager;
import com.renberia.app.manager.UserInfoManager;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.pay.PayBusiness;
import com.renberia.app.module.story.chat.control.KeyboardManager;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.app.module.vitality.exchangevitality.ExchangeVitalityActivity;

@Deprecated
public class ImmerseManager {

    private static final String TAG = "ImmerseManager";

    public OnlineTimeManager.OnlineTimeCount onlineTimeCount = new OnlineTimeManager.OnlineTimeCount();
    private boolean isImmerse = false;
    private OnImmerseExperienceTime mOnImmerseExperienceTime;
    /**
     * Trial length is read once from config at construction and compared with mCurrentTime, which
     * counts seconds, so it is treated as seconds.
     */
    private final int mImmerseTasteTime;
    private int lastImmerseExperienceTime;
    /**
     * Written by the background load task and by ticks, and read by hasExperienceTime.
     */
    private volatile int mCurrentTime;
    public static final int IMMERSE_REQUEST_CODE = 10;

    public ImmerseManager() {
        mImmerseTasteTime = AppConfigManager.getInstance().getImmerseTasteTime();
        onlineTimeCount.setDelay(1);
        BackgroundWorkThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                lastImmerseExperienceTime = SPUtils.getInstance().getInt("immerseExperienceTime", 0);
                mCurrentTime = lastImmerseExperienceTime;
            }
        });
        onlineTimeCount.setOnlineTimeListener(new OnlineTimeManager.OnlineTimeCount.OnlineTimeListener() {
            @Override
            public void onTime(int minute, int second) {
                // Elapsed time is added to the total loaded at construction, not to the previous
                // tick; e.g. loaded 120 and onTime(1, 30) give 210, and with a trial of 300 the
                // listener receives 90.
                mCurrentTime = minute * 60 + second + lastImmerseExperienceTime;
                LogUtils.i(TAG, "当前沉浸体验时长:" + mCurrentTime + " 体验总时长:" + mImmerseTasteTime);
                // Saved on every tick before the trial check, so the tick that ends the trial is
                // stored too; the check below goes through hasExperienceTime(false), which also
                // calls startTime on the counter while time remains.
                SPUtils.getInstance().put("immerseExperienceTime", mCurrentTime);
                //判断是否有体验权限
                if (!hasExperienceTime(false)) {
                    //取消监听时间
                    onlineTimeCount.stop();
                    return;
                }
                if (mOnImmerseExperienceTime != null) {
                    //通知更新剩余时间
                    mOnImmerseExperienceTime.onImmerseExperienceTime(mImmerseTasteTime - mCurrentTime);
                }
            }
        });
    }

    /**
     * 设置沉浸模式体验监听
     */
    public void setOnImmerseExperienceTime(OnImmerseExperienceTime mOnImmerseExperienceTime) {
        this.mOnImmerseExperienceTime = mOnImmerseExperienceTime;
    }

    public boolean openImmerse(Activity activity, boolean isNotify, KeyboardManager mKeyboardManager, ImmerseUnlockWorldListener immerseUnlockWorldListener) {
        if (!AppConfigManager.getInstance().isOpenImmerse()) return false;
        SPUtils.getInstance().getInt("");
        // Order matters: hasExperienceTime, which starts the counter and fires onStartExperience
        // when isNotify is true, runs only when the mode is not configured as unlimited and the
        // user is not VIP; those users get true without the trial counter running.
        if (!AppConfigManager.getInstance().isImmerseUnlimited() && !UserInfoManager.getInstance().isVIP() && !hasExperienceTime(isNotify)) {
            LogUtils.i(TAG, "openImmerse  需要开通vip");
            //弹出vip开通界面
            if (mKeyboardManager.isOpenKeyboard()) KeyboardUtils.hideSoftInput(activity);
            // The dialog's VIP button reads isImmerse only when tapped, and the flag is set false
            // right after the dialog is shown.
            showVIPHint(activity, immerseUnlockWorldListener);
            isImmerse = false;
            return false;
        }
        isImmerse = true;
        return true;
    }

    /**
     * Sets the flag with no config, VIP or trial check and without starting the trial counter.
     */
    public boolean openImmerseNoRestrictLimit(){
        isImmerse = true;
        return true;
    }

    /**
     * 关闭沉浸模式
     */
    public void closeImmerse() {
        //关闭计时
        onlineTimeCount.stop();
    }

    private void showVIPHint(Activity activity, ImmerseUnlockWorldListener immerseUnlockWorldListener) {
        PayAndImmerseDialog payAndVitalityDialog = new PayAndImmerseDialog(activity);
        payAndVitalityDialog.setOnPayAndVitalityListener(new PayAndImmerseDialog.OnPayAndVitalityListener() {
            @Override
            public void onVip() {
                payAndVitalityDialog.dismiss();
                if (isImmerse) {
                    UpdateManager.updateAction("Immersion_Mode_Click_VIP");
                }
                PayBusiness.vipPay(activity, new PayBusiness.OnPayResultListener() {
                    @Override
                    public void onTimeOut() {

                    }

                    @Override
                    public void onSuccess() {
                        // Success, cancel and error go to the listener given to openImmerse; a
                        // timeout reports nothing.
                        immerseUnlockWorldListener.onUnlockImmerseSucceed();
                    }

                    @Override
                    public void onCancel() {
                        immerseUnlockWorldListener.onUnlockImmerseFail();
                    }

                    @Override
                    public void onError(String code, String message) {
                        immerseUnlockWorldListener.onUnlockImmerseFail();
                    }
                },isImmerse);
            }

            @Override
            public void onVitality(int vitalityBalance) {
                payAndVitalityDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isImmerse", true);
                // The caller's activity receives the outcome through its result callback under
                // IMMERSE_REQUEST_CODE; the balance passed by the dialog is not used.
                ActivityUtils.startActivityForResult(activity, ExchangeVitalityActivity.class, IMMERSE_REQUEST_CODE, bundle);
            }
        });
        payAndVitalityDialog.show();
    }

    /**
     * 是否还在体验沉浸式时间内
     */
    private boolean hasExperienceTime(boolean isNotify) {
        LogUtils.i("UITest hasExperienceTime");
        // Equal still counts as inside the trial: with a trial of 300, a total of 300 passes with
        // 0 remaining and 301 fails.
        if (mCurrentTime <= mImmerseTasteTime) {
            onlineTimeCount.startTime();
            if (isNotify) mOnImmerseExperienceTime.onStartExperience(mImmerseTasteTime - mCurrentTime);
            return true;
        }
        return false;
    }

    /**
     * Both callbacks carry remaining trial seconds: onStartExperience from a notifying check,
     * onImmerseExperienceTime on each tick while time remains.
     */
    public interface OnImmerseExperienceTime {
        /**
         * 开始进入沉浸模式体验
         */
        void onStartExperience(int remainTime);

        /**
         * 返回剩余体验时间
         */
        void onImmerseExperienceTime(int remainTime);
    }

    public interface ImmerseUnlockWorldListener{
        void onUnlockImmerseSucceed();

        void onUnlockImmerseFail();
    }

}

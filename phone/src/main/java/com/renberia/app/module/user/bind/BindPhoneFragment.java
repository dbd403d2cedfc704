/*
 * Collects a phone number and an SMS code, sends the code, and binds the phone through
 * QiWuService. Edits to either field toggle its clear icon and the bind button's enabled state,
 * and sending a code starts a sixty-second countdown on the send button. A bind success refreshes
 * user info, while error source code 30039 falls back to logging in by phone with the same input.
 * Either success path calls onBindSuccess on the host's OnBindListener, and one loading dialog is
 * carried through the chained requests until the step that ends the chain dismisses it.
 */
package com.renberia.app.module.user.bind;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.manager.update.UpdateManager;

/**
 * 绑定手机号界面
 */
public class BindPhoneFragment extends BaseFragment {

    @AutoFindViewId(id = R.id.sendCodeView)
    private TextView sendCodeView;
    @AutoFindViewId(id = R.id.bindView)
    private View bindView;
    @AutoFindViewId(id = R.id.inputCodeViewClose)
    private View inputCodeViewClose;
    @AutoFindViewId(id = R.id.inputCodeView)
    private EditText inputCodeView;
    @AutoFindViewId(id = R.id.inputPhoneView)
    private EditText inputPhoneView;
    @AutoFindViewId(id = R.id.inputPhoneViewClose)
    private View inputPhoneViewClose;

    /**
     * Current resend countdown: null until the first code is sent, replaced on each start and
     * cancelled on destroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Reports a page view event for this screen when the fragment is created.
        UpdateManager.updateAction("page_view", "page_name", "手机绑定页");
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation shows its own toast on failure, so no request is sent for an empty or
                // malformed number.
                if (phoneValidInputCheck()) {
                    getCaptchaRequest();
                }
            }
        });
        bindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the full phone and code checks here, since the button's enabled state only
                // checks lengths.
                if (loginVerified()) {
                    bindRequest();
                }
            }
        });

        inputCodeViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text to null also fires the watcher below, so the bind button is
                // re-evaluated.
                BindPhoneFragment.this.inputCodeView.setText(null);
                BindPhoneFragment.this.inputCodeViewClose.setVisibility(View.GONE);
            }
        });
        inputPhoneViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindPhoneFragment.this.inputPhoneView.setText(null);
                BindPhoneFragment.this.inputPhoneViewClose.setVisibility(View.GONE);
            }
        });

        // 初始化按钮状态
        setLoginViewEnabled(false);
        // The close icon appears once characters are inserted. Deleting text never hides it; only
        // the close icon's own click does.
        inputCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int count) {
                if (count > 0 && BindPhoneFragment.this.inputCodeViewClose.getVisibility() == View.GONE) {
                    BindPhoneFragment.this.inputCodeViewClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated after every edit so the bind button tracks both fields.
                BindPhoneFragment.this.checkChangeLoginViewStatus();
            }
        });
        inputPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int count) {
                // Same show-only logic as the code field, applied to the phone field.
                if (count > 0 && BindPhoneFragment.this.inputPhoneViewClose.getVisibility() == View.GONE) {
                    BindPhoneFragment.this.inputPhoneViewClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                BindPhoneFragment.this.checkChangeLoginViewStatus();
            }
        });
    }

    /**
     * 检查登录按钮状态
     */
    private void checkChangeLoginViewStatus() {
        // Enables at a phone length of at least 2 and a code length of at least 4. For example,
        // phone "13" with code "1234" enables the button, while code "123" keeps it disabled.
        if (inputPhoneView.getText().length() > 1 && inputCodeView.getText().length() >= 4) {
            setLoginViewEnabled(true);
        } else {
            setLoginViewEnabled(false);
        }
    }

    /**
     * 设置绑定按钮是否可用
     *
     * @param enabled 是否可用
     */
    private void setLoginViewEnabled(boolean enabled) {

        // On API levels below 23 this method does nothing, so the button's enabled state is never
        // changed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bindView.setEnabled(enabled);
            if (enabled) {
                bindView.setForeground(null);
            } else {
                // A semi-transparent overlay dims the disabled button instead of changing its
                // background.
                bindView.setForeground(new ColorDrawable(Color.parseColor("#90FFFFFF")));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_bindphone;
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Cancelling here stops ticks from writing into the view after the fragment is destroyed.
        stopCountDownTimer();
    }

    /**
     * 启动倒计时器
     */
    private void startCountDownTimer() {
        // Cancels any earlier countdown so two timers never update the button at once.
        stopCountDownTimer();
        // Sixty seconds in total with a tick each second; onFinish restores the send button.
        countDownTimer = new CountDownTimer(60000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                formatSendCodeView(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                enableRetrySend();
            }
        };
        countDownTimer.start();
    }

    /**
     * 启用重试按钮
     */
    private void enableRetrySend() {
        sendCodeView.setText(ResourceUtils.getString(R.string.qiwu_send_verification_code));
        sendCodeView.setEnabled(true);
    }

    /**
     * 禁用重试按钮
     */
    private void disableRetrySend() {
        sendCodeView.setText("...");
        sendCodeView.setEnabled(false);
    }

    /**
     * 格式化重试按钮的倒计时显示
     *
     * @param millisUntilFinished 毫秒数
     */
    private void formatSendCodeView(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms remaining shows as 59.
        sendCodeView
                .setText(String.format(
                        ResourceUtils.getString(R.string.qiwu_re_send),
                        millisUntilFinished / 1000
                ));
    }

    /**
     * 停止计时器
     */
    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 获取验证码
     */
    private void getCaptchaRequest() {
        // Disabled before the request so repeated taps cannot send again. It is re-enabled on
        // error or when the countdown finishes.
        disableRetrySend();
        QiWuService.getInstance().sendSmsCaptcha(inputPhoneView.getText().toString(), null, new APICallback<Void>() {
            // The dialog is built and shown when this callback object is constructed, which
            // happens before sendSmsCaptcha is invoked.
            LoadingDialog dialog = new LoadingDialog(BindPhoneFragment.this.getContext())
                    .setLoadingText("Loading...");

            {
                dialog.show();
            }

            @Override
            public void onSuccess(Void result) {
                dialog.dismiss();
                ToastUtils.show(String.format(
                        ResourceUtils.getString(R.string.qiwu_operate_success),
                        ResourceUtils.getString(R.string.qiwu_send_verification_code)
                ));
                // Posting to the root view runs the timer start on that view's UI thread, whatever
                // thread delivered the callback.
                BindPhoneFragment.this.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        startCountDownTimer();
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                dialog.dismiss();
                ToastUtils.show(errorInfo.getInfo());
                // On failure the send button is restored right away, without a countdown.
                BindPhoneFragment.this.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        enableRetrySend();
                    }
                });
            }
        });
    }

    private void bindRequest() {
        // Binds the entered phone with the entered code. The loading dialog is shown when the
        // callback is constructed, and on success it is handed on to the next request instead of
        // being dismissed.
        QiWuService.getInstance().bindPhone(inputPhoneView.getText().toString(), inputCodeView.getText().toString(),
                new APICallback<Void>() {

                    LoadingDialog dialog = new LoadingDialog(BindPhoneFragment.this.getContext())
                            .setLoadingText("绑定中...");

                    {
                        dialog.show();
                    }


                    @Override
                    public void onSuccess(Void voidResult) {
                        // The dialog stays open through the user-info query, which dismisses it.
                        updateUserInfo(dialog);
                        // 绑定成功后清除sn
                        QiWuService.getInstance().clearSn();

                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        LogUtils.i("bindRequestFlow", "onError:" + errorInfo);
                        // Only error source code 30039 switches to logging in with the same phone
                        // and code. Any other error closes the dialog and shows the error text.
                        if ("30039".equals(errorInfo.getSourceCode())) {
                            loginPhone(dialog);
                        } else {
                            dialog.dismiss();
                            ToastUtils.show(errorInfo.getInfo());
                        }
                    }
                });
    }

    /**
     * Logs in with the current phone and code. The passed dialog is dismissed in a posted UI task
     * whether login succeeds or fails, and a success is reported to the host's OnBindListener just
     * like a bind.
     */
    private void loginPhone(LoadingDialog dialog) {
        QiWuService.getInstance().loginByPhone
                (inputPhoneView.getText().toString(),
                        inputCodeView.getText().toString(),
                        new APICallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {

                                ToastUtils.show(String.format(
                                        ResourceUtils.getString(R.string.qiwu_operate_success),
                                        ResourceUtils.getString(R.string.qiwu_login)
                                ));
                                BindPhoneFragment.this.getRootView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        getParentBehavior(OnBindListener.class).onBindSuccess();
                                    }
                                });
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                ToastUtils.show(errorInfo.getInfo());
                                BindPhoneFragment.this.getRootView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
    }

    /**
     * Queries user info after a bind. On success it dismisses the dialog, shows a success toast
     * and posts onBindSuccess to the host; on failure it dismisses the dialog and shows the error
     * text.
     */
    public void updateUserInfo(LoadingDialog dialog) {
        QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                dialog.dismiss();
                ToastUtils.show(String.format(
                        ResourceUtils.getString(R.string.qiwu_operate_success),
                        ResourceUtils.getString(R.string.qiwu_operate)
                ));
                BindPhoneFragment.this.getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // An exception from the listener lookup or the callback is caught and
                        // printed rather than thrown out of the posted task.
                        try {
                            getParentBehavior(OnBindListener.class).onBindSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                dialog.dismiss();
                ToastUtils.show(errorInfo.getInfo());
            }
        });
    }

    private boolean loginVerified() {
        // Short-circuits: when the phone check fails the code is not checked, so only one toast
        // shows.
        return phoneValidInputCheck() && codeValidInputCheck();
    }

    private boolean phoneValidInputCheck() {
        // Checks use trimmed text, so a number made only of spaces counts as empty.
        final String phone = inputPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_input_phone));
            return false;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_input_valid_phone));
            return false;
        }
        return true;
    }

    private boolean codeValidInputCheck() {
        final String code = inputCodeView.getText().toString().trim();
        // Only emptiness is checked here; the minimum length of 4 applies solely to the button
        // state.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_input_verification_code));
            return false;
        }
        return true;
    }

    /**
     * Implemented by the host, as BindPhoneActivity does, and looked up through getParentBehavior
     * when a bind or phone login succeeds.
     */
    public interface OnBindListener {
        void onBindSuccess();
    }
}

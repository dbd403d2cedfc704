/*
 * Phone-number and SMS-code login screen. Sending a code validates the phone number, disables the
 * send button and starts a 60-second resend countdown after success. The login button is enabled
 * and dimmed from the lengths of the two inputs. A full check runs on tap: phone, code, then
 * agreement. After it passes, the agreement is recorded with `LoginManager` and the login request
 * is sent. Success is reported to a parent implementing `LoginStateListener`, and the countdown is
 * cancelled on destroy.
 */
package com.renberia.app.module.user;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.base.BaseFragment;

public class LoginFragment extends BaseFragment {

    private TextView agreementTextView;

    private CheckBox agreementView;

    private EditText inputPhoneView;
    private EditText inputCodeView;
    private TextView sendCodeView;
    /**
     * Resend countdown; stays null until the first successful code send, and is cancelled before
     * each restart and when the fragment is destroyed.
     */
    private CountDownTimer countDownTimer;
    private View loginView;

    /**
     * Parent-side contract for the login result and the two agreement links.
     */
    public interface LoginStateListener {
        void onLoginSuccess();
        void onStartPrivacyAgreement();
        void onStartUserAgreement();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Pads the title bar below the status bar; tapping anywhere on it navigates back.
        BarUtils.addPaddingTopEqualStatusBarHeight(findViewById(R.id.titleLayout));
        findViewById(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Only the phone number is validated here; requesting a code does not require the
        // agreement checkbox.
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneValidInputCheck()) {
                    getCaptchaRequest();
                }
            }
        });
        // The agreement is recorded only after all three checks in loginVerified pass, and before
        // the request is sent.
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginVerified()) {
                    LoginManager.Companion.getInstance().agreementPrivacy(true);
                    loginRequest();
                }
            }
        });

        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(new SpanUtils()
                .append("我已阅读并同意")
                .append("《用户协议》").setForegroundColor(ResourceUtils.getColor(R.color.colorPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getParentBehavior(LoginStateListener.class).onStartUserAgreement();
                    }
                })
                .append("与")
                .append("《隐私协议》").setForegroundColor(ResourceUtils.getColor(R.color.colorPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i("隐私协议被点击");
                        getParentBehavior(LoginStateListener.class).onStartPrivacyAgreement();
                    }
                }).create());

        // The button starts disabled; the text watchers below re-enable it once both fields are
        // long enough.
        setLoginViewEnabled(false);

        // Both fields share the same check, so an edit to either one re-evaluates the button
        // state.
        inputCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkChangeLoginViewStatus();
            }
        });

        inputPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkChangeLoginViewStatus();
            }
        });
    }

    /**
     * A quick length gate, looser than loginVerified: phone "13" with code "1234" enables the
     * button, and the real format checks still run on tap.
     */
    private void checkChangeLoginViewStatus() {
        if (inputPhoneView.getText().length() > 1 && inputCodeView.getText().length() >= 4) {
            setLoginViewEnabled(true);
        } else {
            setLoginViewEnabled(false);
        }
    }

    /**
     * View.setForeground needs API 23, so below that level the button's enabled state and look are
     * left unchanged and only loginVerified guards the tap.
     */
    private void setLoginViewEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= 23) {
            loginView.setEnabled(enabled);
            if (enabled) {
                loginView.setForeground(null);
            } else {
                // A translucent white overlay dims the button while it is disabled; clearing it to
                // null restores the normal look.
                loginView.setForeground(new ColorDrawable(Color.parseColor("#90FFFFFF")));
            }
        }
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Cancelling here stops onTick and onFinish from writing to the send-code view after the
        // fragment is gone.
        stopCountDownTimer();
    }

    private void startCountDownTimer() {
        // Cancelling any earlier timer first means two countdowns can never alternate writes to
        // the same text.
        stopCountDownTimer();
        // Runs 60 seconds with one-second ticks; onFinish restores the send button.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                formatSendCodeView(l);
            }

            @Override
            public void onFinish() {
                enableRetrySend();
            }
        };
        countDownTimer.start();
    }

    /**
     * Used both when the countdown finishes and when the send request fails.
     */
    private void enableRetrySend() {
        sendCodeView.setText("发送验证码");
        sendCodeView.setEnabled(true);
    }

    /**
     * Disabled before the request goes out, so repeated taps cannot send several code requests.
     */
    private void disableRetrySend() {
        sendCodeView.setText("...");
        sendCodeView.setEnabled(false);
    }

    /**
     * Whole seconds by integer division: 59,400 ms remaining shows 59.
     */
    private void formatSendCodeView(long millisUntilFinished) {
        sendCodeView.setText(String.format("%s秒后重发", millisUntilFinished / 1000));
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void dispatchLoginSuccess() {
        if (getParentBehavior(LoginStateListener.class) != null) {
            getParentBehavior(LoginStateListener.class).onLoginSuccess();
        }
    }

    /**
     * The loading dialog is created and shown in the callback's initializer, which runs while the
     * argument is built, that is before smsCaptcha is called.
     */
    private void getCaptchaRequest() {
        disableRetrySend();
        QiWuService.getInstance().smsCaptcha(inputPhoneView.getText().toString(), new APICallback<Void>() {

            final LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("Loading...");

            {
                dialog.show();
            }

            @Override
            public void onSuccess(Void aVoid) {
                dialog.dismiss();
                ToastUtils.show("验证码发送成功");
                // The timer is created and started on the main thread so its ticks update the view
                // there.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startCountDownTimer();
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuservice.ErrorInfo error) {
                dialog.dismiss();
                ToastUtils.show(error.getInfo());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a failed send the button comes back at once, with no countdown.
                        enableRetrySend();
                    }
                });
            }
        });
    }

    /**
     * Sends the untrimmed field texts; on error it only toasts, keeping both inputs so the user
     * can retry.
     */
    private void loginRequest() {
        QiWuService.getInstance().login(inputPhoneView.getText().toString(), inputCodeView.getText().toString(), new APICallback<Void>() {

            final LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("登录中...");


            {
                dialog.show();
            }

            @Override
            public void onSuccess(Void aVoid) {
                dialog.dismiss();
                ToastUtils.show("登录成功");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchLoginSuccess();
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuservice.ErrorInfo error) {
                dialog.dismiss();
                ToastUtils.show(error.getInfo());
            }
        });
    }

    /**
     * Short-circuits, so only the first failing check shows its toast.
     */
    private boolean loginVerified() {
        return phoneValidInputCheck() && codeValidInputCheck() && checkAgreement();
    }

    private boolean phoneValidInputCheck() {
        String str = inputPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtils.show("手机号不能为空");
            return false;
        }

        // Runs the library's simple mobile-number pattern on the trimmed text; anything not
        // matching is rejected with a toast.
        if (!RegexUtils.isMobileSimple(str)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private boolean codeValidInputCheck() {
        String str = inputCodeView.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtils.show("验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Same check and message as the entry screen; unchecked boxes block login but not code
     * sending.
     */
    private boolean checkAgreement() {
        if (!agreementView.isChecked()) {
            ToastUtils.show("请勾选页面下方的“我已阅读并同意《用户隐私协议》与《用户协议》”");
            return false;
        } else {
            return true;
        }
    }

}

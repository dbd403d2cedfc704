/*
 * Runs a phone-number login screen with an SMS verification code, an optional invite code and a
 * guest login, all gated by an agreement checkbox. Sending a code disables the send button and
 * calls QiWuService; on success a 60-second countdown runs before a resend is allowed. Both login
 * paths call QiWuService and then loadMainData, which observes LoginManager's load result and
 * reports success to the parent LoginStateListener. While data loads, a 15-second delayed task
 * shows a weak-network dialog; the load observer cancels it, and the dialog either finishes the
 * screen or retries through the progress dialog.
 */
package com.renberia.app.module.user.login;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.manager.newguide.NewGuideManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.vitality.dialog.ConfirmAndCancelDialog;
import com.renberia.app.utils.SPQueryFirstUtil;
import com.renberia.lib.Global;
import com.renberia.lib.livedata.StateData;

public class LoginFragment extends BaseFragment {
    private static final String TAG = "LoginFragment";
    @AutoFindViewId(id = R.id.titleLayout)
    View titleLayout;

    @AutoFindViewId(id = R.id.ivBack)
    ImageView ivBack;
    @Override
    public int getLayoutId() {
        return R.layout.layout_login_new;
    }

    @AutoFindViewId(id = R.id.inputPhoneView)
    EditText inputPhoneView;

    @AutoFindViewId(id = R.id.inputCodeView)
    EditText inputCodeView;

    @AutoFindViewId(id = R.id.inputInviteCode)
    EditText inputInviteCode;

    @AutoFindViewId(id = R.id.sendCodeView)
    TextView sendCodeView;

    @AutoFindViewId(id = R.id.loginView)
    View loginView;

    @AutoFindViewId(id = R.id.agreementTextView)
    TextView agreementTextView;

    @AutoFindViewId(id = R.id.agreementView)
    CheckBox agreementView;

    @AutoFindViewId(id = R.id.tvGuestLogin)
    TextView tvGuestLogin;

    /**
     * Weak-network prompt shown by showWeakNetHint; its buttons either finish the screen or reload
     * and re-arm the 15-second timeout.
     */
    private ConfirmAndCancelDialog mConfirmAndCancelDialog;

    /**
     * Holds the current resend countdown; startCountDownTimer cancels any previous one first, so
     * at most one updates sendCodeView.
     */
    private CountDownTimer countDownTimer;
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Without a bundle, passAgree stays false and canBack stays true; with a bundle, a missing
        // key reads as false, so a bundle lacking "back" hides the back button.
        NewGuideManager.Companion.getInstance().clear();
        boolean passAgree = false;
        boolean canBack = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            passAgree = bundle.getBoolean("同意");
            canBack = bundle.getBoolean("back");
        }

        BarUtils.addPaddingTopEqualStatusBarHeight(titleLayout);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        if (!canBack) {
            // INVISIBLE rather than GONE keeps the button's space in the title bar.
            ivBack.setVisibility(View.INVISIBLE);
        }

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneValidInputCheck()) {
                    getCaptchaRequest();
                }
            }
        });

        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginVerified()) {
                    loginRequest();
                }
            }
        });

        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Builds the agreement text so each protocol name is a coloured clickable span that asks
        // the parent LoginStateListener, if any, to open that agreement; the movement method set
        // above is what makes these spans respond to taps.
        CharSequence spannableString = new SpanUtils()
                .append(ResourceUtils.getString(R.string.qiwu_i_agree))
                .setForegroundColor(ResourceUtils.getColor(R.color.text_sub_weak))
                .append(String.format("《%s》", ResourceUtils.getString(R.string.qiwu_user_protocol)))
                .setForegroundColor(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getParentBehavior(LoginStateListener.class) != null) {
                            getParentBehavior(LoginStateListener.class).onStartUserAgreement();
                        }
                    }
                })
                .append(ResourceUtils.getString(R.string.qiwu_and))
                .setForegroundColor(ResourceUtils.getColor(R.color.text_sub_weak))
                .append(String.format("《%s》", ResourceUtils.getString(R.string.qiwu_private_protocol)))
                .setForegroundColor(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getParentBehavior(LoginStateListener.class) != null) {
                            getParentBehavior(LoginStateListener.class).onStartPrivacyAgreement();
                        }
                    }
                })
                .create();

        agreementTextView.setText(spannableString);


        // The login button starts disabled and is re-evaluated on every text change in the phone
        // or code field.
        setLoginViewEnabled(false);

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
        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the box's new state to LoginManager on each user click.
                LoginManager.Companion.getInstance().agreementPrivacy(agreementView.isChecked());
                //  设置是否点击了同意隐私协议
                LogUtils.i("AGREEMENT_COMPLIANCE 改变，UMConfigure.init:");
            }
        });
        // Setting the state in code does not fire the click listener above, so LoginManager is
        // only told about later user clicks.
        agreementView.setChecked(passAgree);
        tvGuestLogin.setOnClickListener(view -> sendGuestLoginRequest());

        // Cancelable is off so the progress dialog stays up until login ends or fails; its
        // load-progress callback re-shows it and reruns loadMainData as the retry path.
        mDialog = new LoadProgressDialog(getContext());
        mDialog.setCancelable(false);
        mDialog.setOnLoadProgressListener(() -> {
            mDialog.show();
            loadMainData();
        });

        mConfirmAndCancelDialog = new ConfirmAndCancelDialog(getContext())
                .setContent("当前网络不稳定，是否继续等待？")
                .setNegativeText("取消")
                .setPositiveText("等待");
        mConfirmAndCancelDialog.setNegativeListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                mConfirmAndCancelDialog.dismiss();
                // Cancel closes the screen rather than just the prompt.
                finish();
            }
        });
        mConfirmAndCancelDialog.setPositiveListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                mConfirmAndCancelDialog.dismiss();
                if (mDialog != null) {
                    mDialog.reload();
                }
                if (isVisible()) {
                    // Waiting reloads the progress dialog and, if the fragment is still visible,
                    // re-arms the same 15-second weak-network task.
                    getRootView().postDelayed(showWeakNetHintTask, 15000);
                }
            }
        });
        LoginManager.Companion.getInstance().initObserve(this);

    }

    private void checkChangeLoginViewStatus() {
        // Only a light length check: a phone of more than one character and a code of at least
        // four enable the button, e.g. "13" with "1234" enables it, "13" with "123" does not; full
        // validation happens on click.
        if (inputPhoneView.getText().length() > 1 && inputCodeView.getText().length() >= 4) {
            setLoginViewEnabled(true);
        } else {
            setLoginViewEnabled(false);
        }
    }

    private void setLoginViewEnabled(boolean isEnable) {
        // View.setForeground needs API 23, so below that this method does nothing and the button
        // keeps whatever enabled state it had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.loginView.setEnabled(isEnable);
            if (isEnable) {
                this.loginView.setForeground(null);
            } else {
                // A translucent white overlay makes the disabled button look faded.
                loginView.setForeground(new ColorDrawable(Color.parseColor("#90FFFFFF")));
            }
        }


    }


    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Cancels the countdown so its ticks stop updating sendCodeView after the fragment is
        // gone.
        stopCountDownTimer();
    }

    private void startCountDownTimer() {
        stopCountDownTimer();
        // Counts 60 s in 1 s steps, relabelling the send button each tick and re-enabling it when
        // finished.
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

    private void enableRetrySend() {
        sendCodeView.setText(ResourceUtils.getString(R.string.qiwu_send_verification_code));
        sendCodeView.setEnabled(true);
    }

    private void disableRetrySend() {
        sendCodeView.setText("...");
        sendCodeView.setEnabled(false);
    }

    private void formatSendCodeView(long time) {
        // Integer division truncates, so 59,500 ms remaining shows as 59 seconds.
        long second = time / 1000;
        sendCodeView.setText(String.format(ResourceUtils.getString(R.string.qiwu_re_send), second));
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            // Only cancels; the field keeps the stopped timer, which is harmless because start
            // always cancels before replacing it.
            countDownTimer.cancel();
        }
    }

    private void getCaptchaRequest() {
        // Disabling before the request blocks repeated taps while the request is pending.
        disableRetrySend();
        QiWuService.getInstance().sendSmsCaptcha(inputPhoneView.getText().toString(), null, new APICallback<Void>() {
            final LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("Loading...");

            {
                // The instance initializer shows the loading dialog as soon as the callback object
                // is built, which is before sendSmsCaptcha is called.
                dialog.show();
            }

            @Override
            public void onSuccess(Void data) {
                dialog.dismiss();
                ToastUtils.show(
                        String.format(
                                ResourceUtils.getString(R.string.qiwu_operate_success),
                                ResourceUtils.getString(R.string.qiwu_send_verification_code)
                        ));
                // View.post runs the timer start on the UI thread whatever thread delivers the
                // callback.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        startCountDownTimer();
                    }
                });
            }

            @Override
            public void onError(ErrorInfo info) {
                dialog.dismiss();
                ToastUtils.show(info.getInfo());
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the button is restored at once instead of counting down.
                        enableRetrySend();
                    }
                });
            }
        });
    }

    /**
     * Progress dialog shared by both login paths and the data load; it is shown at login start and
     * dismissed on login errors or in onDestroy.
     */
    LoadProgressDialog mDialog;

    private void loginRequest() {
        // On success the dialog stays up, since loadMainData continues behind it.
        mDialog.show();
        LogUtils.i(TAG, "inputInviteCode.getText().toString():" + inputInviteCode.getText().toString());
        //验证登录信息是否合法
        QiWuService.getInstance().loginByPhone(inputPhoneView.getText().toString(), inputCodeView.getText().toString(), inputInviteCode.getText().toString(), new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                UpdateManager.updateAction("Phone_Login_Success");
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.新ID激活_手机注册);
                // The invite-code event is reported only when the field was non-empty.
                if(!TextUtils.isEmpty(inputInviteCode.getText().toString())) {
                    UpdateManager.updateActionAndQiWu("fillin_other_login_page", "select", "邀请码填写");
                }
                UpdateManager.updateActionAndQiWu("click_other_login_page", "select", "手机号验证码登录");
                loadMainData();
            }

            @Override
            public void onError(ErrorInfo info) {
                //提示登录失败
                ToastUtils.show(info.getInfo());
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                });

            }
        });
    }

    private void sendGuestLoginRequest() {
        if (!checkAgreement()) {
            return;
        }
        UpdateManager.updateActionAndQiWu("click_other_login_page", "select", "游客登陆");
        // Shown via post so the dialog appears on the UI thread; guest login skips phone and code
        // checks but still requires the agreement box.
        getRootView().post(() -> mDialog.show());
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                LogUtils.i(TAG, "登录成功");
                UpdateManager.updateAction("Guest_Login_Success");
                UpdateManager.updateAction("activate_user", "type", "游客");
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.新ID激活_游客登录);
                loadMainData();
                // Closes any one-key login page held by OneKeyLoginHelper once guest login
                // succeeds.
                OneKeyLoginHelper.close();

            }

            @Override
            public void onError(ErrorInfo info) {
                //提示登录失败
                ToastUtils.show(info.getInfo());
                getRootView().post(() -> {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                });
            }
        });

    }

    private void loadMainData() {
        // Arms the weak-network prompt for 15 s; any state delivered by the observer below cancels
        // it.
        getRootView().postDelayed(showWeakNetHintTask, 15000);
        // Posted because LiveData.observe must be called on the main thread.
        getRootView().post(() -> {
            long dataT = System.currentTimeMillis();
            // dataT is captured before observing so total covers the whole load.
            LoginManager.Companion.getInstance().loadMainData(LoginFragment.this).observe(LoginFragment.this, new Observer<StateData<Boolean>>() {
                @Override
                public void onChanged(StateData<Boolean> stateData) {
                    getRootView().removeCallbacks(showWeakNetHintTask);
                    hidWeakNetHint();

                    long total = System.currentTimeMillis() - dataT;
                    LogUtils.i("LoginManager", "登录耗时:" + total);
                    // Success needs both a true result and a current user id; anything else puts
                    // the progress dialog into its error state, whose retry callback reruns this
                    // method.
                    if (Boolean.TRUE.equals(stateData.getData()) && QiWuService.getInstance().getCurrentUserId() != null) {
                        getParentBehavior(LoginStateListener.class).onLoginSuccess();
                        // Only when queryIsFirst returns false is the flag stored and the
                        // Initial_Login_Phone action reported.
                        if (!SPQueryFirstUtil.queryIsFirst("Initial_Login_Phone")) {
                            SPUtils.getInstance().put("Initial_Login_Phone", true);
                            UpdateManager.updateAction("Initial_Login_Phone");
                        }
                    } else {
                        LogUtils.i(TAG, "数据加载失败");
                        mDialog.setLoadingError();
                        ToastUtils.show("数据加载失败");
                    }
                }
            });
        });

    }

    /**
     * A single shared Runnable, so removeCallbacks can cancel exactly what postDelayed scheduled.
     */
    final Runnable showWeakNetHintTask = () -> showWeakNetHint();

    private void showWeakNetHint() {
        // A null context means the fragment is detached, so the dialog is not shown.
        if (getContext() == null) {
            return;
        }
        Global.getMainThreadHandler().post(() -> {
            mConfirmAndCancelDialog.show();
        });
    }

    private void hidWeakNetHint() {
        if (mConfirmAndCancelDialog != null && mConfirmAndCancelDialog.isShowing()) {
            mConfirmAndCancelDialog.dismiss();
        }
    }

    private boolean loginVerified() {
        // Short-circuits left to right, so only the first failing check shows its toast.
        return phoneValidInputCheck() && codeValidInputCheck() && checkAgreement();
    }

    /**
     * 检查手机号是否合法
     */
    private boolean phoneValidInputCheck() {
        String inputPhone = inputPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(inputPhone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_input_phone));
            return false;
        } else if (!RegexUtils.isMobileSimple(inputPhone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_input_valid_phone));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查验证码是否合法
     */
    private boolean codeValidInputCheck() {
        String inputCode = inputCodeView.getText().toString().trim();
        // Only emptiness of the trimmed code is checked here; the four-character minimum lives
        // only in checkChangeLoginViewStatus.
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_input_verification_code));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查是否同意隐私条约
     */
    private boolean checkAgreement() {
        if (!agreementView.isChecked()) {
            // Nests two formats: the agreement phrase built from both protocol names is placed
            // into the page message.
            ToastUtils.show(String.format(ResourceUtils.getString(R.string.qiwu_checked_page_content),
                    String.format(ResourceUtils.getString(R.string.qiwu_agree_protocol), ResourceUtils.getString(R.string.qiwu_user_protocol), ResourceUtils.getString(R.string.qiwu_private_protocol))));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from staying attached after the fragment is
        // destroyed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Implemented by a parent found through getParentBehavior; the two agreement calls come from
     * the text spans and onLoginSuccess comes after a successful data load.
     */
    public interface LoginStateListener {
        void onStartUserAgreement();

        void onStartPrivacyAgreement();

        void onLoginSuccess();
    }

}

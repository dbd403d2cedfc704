/*
 * Entry login screen with two routes, a guest login and a hand-off to a second login screen, plus
 * an agreement checkbox with links. The guest route runs only once the checkbox is ticked. It
 * chains two service calls, activation and then guest login, behind one loading dialog. Results,
 * agreement-link taps and the second route all go to a parent implementing
 * `LoginEntranceStateListener`. Outcomes are dispatched on the UI thread.
 */
package com.renberia.app.module.user;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.base.BaseFragment;

public class LoginEntranceFragment extends BaseFragment {

    private TextView firstTypeLoginView;

    private TextView secondTypeLoginView;

    /**
     * Shows the agreement sentence, whose two bracketed titles are clickable spans.
     */
    private TextView agreementTextView;

    /**
     * Must be checked before the guest login request is sent; the second login route does not look
     * at it.
     */
    private CheckBox agreementView;

    /**
     * Parent-side contract: the three start methods are navigation requests, and the last two
     * report the guest login outcome.
     */
    public interface LoginEntranceStateListener {
        void onStartPrivacyAgreement();
        void onStartUserAgreement();
        void onStartSecondTypeLogin();
        void onFirstTypeLoginSuc();
        void onFirstTypeLoginFailed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_login_entrance;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        firstTypeLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is recorded through agreementPrivacy only after the checkbox is
                // confirmed, and before any network request.
                if (checkAgreement()) {
                    LoginManager.Companion.getInstance().agreementPrivacy(true);
                    sendGuestLoginRequest();
                }
            }
        });

        // This route only delegates to the parent and checks neither the agreement nor any input.
        secondTypeLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentBehavior(LoginEntranceStateListener.class).onStartSecondTypeLogin();
            }
        });

        // LinkMovementMethod is what lets the ClickableSpans set below receive taps; without it
        // the agreement titles would be colored but not clickable.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(new SpanUtils()
                .append("我已阅读并同意")
                .append("《用户协议》").setForegroundColor(ResourceUtils.getColor(R.color.colorPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getParentBehavior(LoginEntranceStateListener.class).onStartUserAgreement();
                    }
                })
                .append("与")
                .append("《隐私协议》").setForegroundColor(ResourceUtils.getColor(R.color.colorPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.colorPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i("隐私协议被点击");
                        getParentBehavior(LoginEntranceStateListener.class).onStartPrivacyAgreement();
                    }
                }).create());
    }

    /**
     * Does nothing when no parent implements the listener, so a late response after detaching is
     * dropped.
     */
    private void dispatchFirstTypeLoginSuc() {
        if (getParentBehavior(LoginEntranceStateListener.class) != null) {
            getParentBehavior(LoginEntranceStateListener.class).onFirstTypeLoginSuc();
        }
    }

    private void dispatchFirstTypeLoginFailed() {
        if (getParentBehavior(LoginEntranceStateListener.class) != null) {
            getParentBehavior(LoginEntranceStateListener.class).onFirstTypeLoginFailed();
        }
    }

    /**
     * Shows one loading dialog for both calls; guestLogin is only sent after active succeeds, so a
     * failed activation never attempts the guest login. Each path dismisses the dialog exactly
     * once before reporting.
     */
    private void sendGuestLoginRequest() {
        final LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("登录中...");
        dialog.show();
        QiWuService.getInstance().active(new APICallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                QiWuService.getInstance().guestLogin(new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        dialog.dismiss();
                        // The dialog is dismissed first, then the parent is notified on the UI
                        // thread so it can change screens.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dispatchFirstTypeLoginSuc();
                            }
                        });
                    }

                    @Override
                    public void onError(com.dravavio.qiwuservice.ErrorInfo error) {
                        dialog.dismiss();
                        ToastUtils.show(error.getInfo());
                        // Only the NeedAccountLogin code reports a failure to the parent; any
                        // other error just shows its toast and leaves the user on this screen to
                        // try again.
                        if ("NeedAccountLogin".equals(error.getCode())) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dispatchFirstTypeLoginFailed();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuservice.ErrorInfo error) {
                // Activation errors are handled like guest-login errors: toast, and a parent
                // failure report only for NeedAccountLogin.
                LogUtils.d("激活失败");
                dialog.dismiss();
                ToastUtils.show(error.getInfo());
                if ("NeedAccountLogin".equals(error.getCode())) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dispatchFirstTypeLoginFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a reminder toast and returns false while the box is unchecked.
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

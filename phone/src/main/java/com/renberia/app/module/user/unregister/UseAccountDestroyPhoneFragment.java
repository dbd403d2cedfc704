/*
 * Confirms account deletion with a phone number and an SMS code. The phone field is prefilled and
 * locked when the service reports a phone for the user. The confirm view stays disabled until the
 * phone text is longer than one character and the code has at least four. Tapping it checks both
 * fields and calls deactivate. On success, a dialog that cannot be cancelled offers an OK button
 * that restarts the app at LaunchActivity in a cleared task. Sending a code locks the send view
 * behind a 60-second countdown, or restores the view at once on error.
 */
package com.renberia.app.module.user.unregister;

import android.content.Intent;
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
import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.LaunchActivity;

public class UseAccountDestroyPhoneFragment extends BaseFragment {

    @AutoFindViewId(id = R.id.inputPhoneView)
    EditText inputPhoneView;

    @AutoFindViewId(id = R.id.inputCodeView)
    EditText inputCodeView;

    @AutoFindViewId(id = R.id.sendCodeView)
    TextView sendCodeView;

    @AutoFindViewId(id = R.id.EnterView)
    View EnterView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_account_destroy_phone;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // The confirm view starts disabled. The phone text is set before the watchers below are
        // added, so prefilling it does not re-evaluate the button.
        setLoginViewEnabled(false);
        if (QiWuService.getInstance().getUserInfo().getUserPhone() != null) {
            inputPhoneView.setText(QiWuService.getInstance().getUserInfo().getUserPhone());
            inputPhoneView.setEnabled(false);
        }

        EnterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks short-circuit, so the code is checked only after the phone passes,
                // and at most one toast shows.
                if (!phoneValidInputCheck() || !codeValidInputCheck()) {
                    return;
                }

                loginRequest();
            }
        });

        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting a code needs only a valid phone, not a code.
                if (!phoneValidInputCheck())
                    return;
                getCaptchaRequest();
            }
        });

        inputCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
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
     * Only lengths are checked here; the phone format is checked on tap. For example, phone "13"
     * with code "1234" enables the view, while code "123" disables it.
     */
    private void checkChangeLoginViewStatus() {
        if (inputPhoneView.getText().length() > 1 && inputCodeView.getText().length() >= 4)
            setLoginViewEnabled(true);
        else
            setLoginViewEnabled(false);
    }

    private void loginRequest() {
        QiWuService.getInstance().deactivate(inputPhoneView.getText().toString(), inputCodeView.getText().toString(), new APICallback<Void>() {
            // The dialog is a field of the anonymous callback and is shown in its instance
            // initializer. The callback is built while the call's arguments are evaluated, so the
            // dialog appears before the request is sent.
            final LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("Loading...");

            {
                dialog.show();
            }

            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.show(ResourceUtils.getString(R.string.qiwu_unregister_success));
                // Posting to the root view runs the dialog work on the UI thread, whatever thread
                // the callback arrives on.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        new NormalDialog(getContext())
                                .setCustomView(R.layout.layout_user_account_destroy_success)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setTitle(ResourceUtils.getString(R.string.qiwu_unregister_success))
                                .setContent(ResourceUtils.getString(R.string.qiwu_unregister_completion))
                                .setPositiveText(ResourceUtils.getString(R.string.qiwu_ok))
                                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(BaseDialog dialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(ActivityUtils.getTopActivity(),LaunchActivity.class);
                                        // NEW_TASK together with CLEAR_TASK drops the task's
                                        // existing activities, so LaunchActivity becomes the only
                                        // screen and there is no way back.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        ActivityUtils.startActivity(intent);
                                        UpdateManager.updateAction("Enter_Startup_Page");

                                    }
                                })
                                .show();
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.show(errorInfo.getInfo());
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    private void setLoginViewEnabled(boolean enabled) {
        // View.setForeground needs API 23. On older versions this method does nothing, so the
        // confirm view keeps its layout state whatever the input.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            EnterView.setEnabled(enabled);
            if (enabled)
                EnterView.setForeground(null);
            else
                EnterView.setForeground(new ColorDrawable(Color.parseColor("#90FFFFFF")));
        }
    }

    private void getCaptchaRequest() {
        // The send view is disabled before the request, so repeated taps cannot send another
        // request while one is pending.
        sendCodeView.setText("...");
        sendCodeView.setEnabled(false);
        QiWuService.getInstance().sendSmsCaptcha(inputPhoneView.getText().toString(), null, new APICallback<Void>() {
            final LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("Loading...");

            {
                dialog.show();
            }
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.show(String.format(ResourceUtils.getString(R.string.qiwu_operate_success), ResourceUtils.getString(R.string.qiwu_send_verification_code)));
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        startCountDownTimer();
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.show(errorInfo.getInfo());
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        sendCodeView.setText(ResourceUtils.getString(R.string.qiwu_send_verification_code));
                        sendCodeView.setEnabled(true);
                    }
                });
            }
        });
    }

    private CountDownTimer countDownTimer;

    private void startCountDownTimer() {
        // Any earlier timer is cancelled first, so two timers never write the label at once.
        stopCountDownTimer();
        // The timer runs for 60000 ms with 1000 ms ticks. Each tick shows the remaining whole
        // seconds, for example 59999 ms left shows 59. onFinish restores the label and re-enables
        // the view.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setText(String.format(ResourceUtils.getString(R.string.qiwu_re_send), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                sendCodeView.setText(ResourceUtils.getString(R.string.qiwu_send_verification_code));
                sendCodeView.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * onSupportDestroy calls this so the timer stops writing to views after the fragment is gone.
     * The method is safe to call before any timer exists.
     */
    public void stopCountDownTimer() {
        if (null != countDownTimer)
            countDownTimer.cancel();
    }

    /**
     * The trimmed text must be non-empty and pass RegexUtils.isMobileSimple. Each failure shows
     * its own toast and returns false.
     */
    private boolean phoneValidInputCheck() {
        String phone = inputPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_input_phone));
            return false;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_input_valid_phone));
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked here; the four-character minimum comes from
     * checkChangeLoginViewStatus, which keeps the confirm view disabled until then.
     */
    private boolean codeValidInputCheck() {
        String phone = inputCodeView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_input_verification_code));
            return false;
        }
        return true;
    }

    /**
     * Returns true when the trimmed field equals the phone the service reports for the user. It
     * returns false when that phone is null, since equals(null) is false.
     */
    private boolean isCurrentLoginPhone(){
        if (inputPhoneView.getText().toString().trim().equals(QiWuService.getInstance().getUserInfo().getUserPhone()))
            return  true;
        return  false;
    }


    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        stopCountDownTimer();
    }
}

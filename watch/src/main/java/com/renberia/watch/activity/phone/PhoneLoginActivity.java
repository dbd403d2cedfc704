package com.renberia.watch.activity.phone;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.main.HomeActivity;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;

/**
 * Sign-in with a phone number and the code the backend texts to it; a signed-in user goes home.
 */
public class PhoneLoginActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.etPhone)
    private EditText etPhone;

    @AutoFindViewId(id = R.id.tvSendCode)
    private View tvSendCode;

    @AutoFindViewId(id = R.id.etCode)
    private EditText etCode;

    @AutoFindViewId(id = R.id.tvLogin)
    private View tvLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QiWuService.getInstance().smsCaptcha(etPhone.getText().toString().trim(),
                        new DelayDialogCallbackHelper<Void>(PhoneLoginActivity.this) {
                            @Override
                            public void onSuccess(Void data) {
                                super.onSuccess(data);
                                ToastUtils.show(ResourceUtils.getString(R.string.sms_send_success));
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                super.onError(errorInfo);
                                ToastUtils.show(ResourceUtils.getString(R.string.sms_send_failed));
                            }
                        });
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QiWuService.getInstance().loginByPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim(),
                        new DelayDialogCallbackHelper<Void>(PhoneLoginActivity.this) {
                            @Override
                            public void onSuccess(Void data) {
                                super.onSuccess(data);
                                ActivityUtils.startActivity(HomeActivity.class);
                                finish();
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                super.onError(errorInfo);
                                ToastUtils.show(errorInfo.getInfo());
                            }
                        });
            }
        });
    }
}

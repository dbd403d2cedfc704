/*
 * Settings-style screen that shows the app version and a channel-dependent contact entry. For a
 * logged-in user it also offers logout. Logout shows a loading popup and calls the service logout.
 * On success it refreshes VIP info before dismissing the popup, hiding the exit button and, on the
 * Xtc channel, rebinding the current token.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;
import com.renberia.watch.helper.VipHelper;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.popup.LoadingPopup;
import com.renberia.watch.utils.UserUtils;
import com.renberia.watch.utils.ViewUtils;

public class AboutActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.tvVersion)
    private TextView tvVersion;

    @AutoFindViewId(id = R.id.tvCallUs)
    private TextView tvCallUs;

    @AutoFindViewId(id = R.id.tvExit)
    private TextView tvExit;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        tvVersion.setText("当前版本：" + AppUtils.getAppVersionName());

        // The channel flag is a boolean resource and only selects the label; both labels open the
        // same contact screen.
        if (ResourceUtils.getBoolean(R.bool.isHwChannel)) {
            tvCallUs.setText("举报与投诉");
        } else {
            tvCallUs.setText("联系我们");
        }
        tvCallUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(ContactingUsActivity.class);
            }
        });

        // The exit button is made visible only here; a logged-out user keeps the layout's default
        // visibility.
        if (UserUtils.isLogin()) {
            tvExit.setVisibility(View.VISIBLE);
            ViewUtils.onlyClickView(tvExit, new Consumer<View>() {
                @Override
                public void accept(View view) {
                    logout(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // The tag is set to true only after a successful logout. On error the
                            // consumer receives false and the tag is untouched.
                            view.setTag(true);
                        }
                    });
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * On error the popup is dismissed through a post to the root view, because the callback thread
     * is not guaranteed to be the UI thread.
     */
    private void logout(Consumer<Boolean> consumer) {
        LoadingPopup loadingPopup = new LoadingPopup(this);
        loadingPopup.show();
        QiWuService.getInstance().logout(new DelayDialogCallbackHelper<Void>(this) {

            @Override
            public void onSuccess(Void aVoid) {
                super.onSuccess(aVoid);
                resetToken(loadingPopup, consumer);
            }

            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                if (null != consumer) {
                    consumer.accept(false);
                }
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The VIP query result is ignored: success is reported and the UI is reset whatever it
     * returns. The token rebind is passed a null callback, so its outcome is not observed here.
     */
    private void resetToken(LoadingPopup loadingPopup, Consumer<Boolean> consumer) {
        VipHelper.INSTANCE.queryVipInfo(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                if (null != consumer) {
                    consumer.accept(true);
                }
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        loadingPopup.dismiss();
                        tvExit.setVisibility(View.GONE);
                        ToastUtils.show("退出成功");
                    }
                });

                if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                    XtcAuthManager.getInstance().bindCurrentToken(AboutActivity.this, null);
                }
            }
        });
    }

}

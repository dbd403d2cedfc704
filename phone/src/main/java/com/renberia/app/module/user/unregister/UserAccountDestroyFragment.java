/*
 * Shows the account-cancellation screen. On creation it requests the cancel configuration from the
 * server and fills the title, tips, statement, check-tip and agreement-link views with
 * dictionary-translated text. Tapping the agreement link passes control to a parent that
 * implements AccountCancelListener. The confirm button first requires the agreement checkbox, then
 * asks the server to deactivate the account, and on success opens UseAccountDestroyPhoneFragment.
 */
package com.renberia.app.module.user.unregister;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.DictionaryManager;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.app.bean.AccountCancelConfig;

public class UserAccountDestroyFragment extends BaseFragment {
    /**
     * Checkbox the user must tick before the confirm action does anything; checkAgreement reads
     * it.
     */
    @AutoFindViewId(id = R.id.agreementView)
    private CheckBox agreementView;
    /**
     * Agreement link text. Clicking it notifies the parent listener, and the text it currently
     * shows is inserted into the toast that appears when the box is unticked.
     */
    @AutoFindViewId(id = R.id.agreementTextView_)
    private TextView agreementTextView_;
    @AutoFindViewId(id = R.id.loginView)
    private TextView loginView;
    @AutoFindViewId(id = R.id.title)
    private TextView title;
    @AutoFindViewId(id = R.id.tips)
    private TextView tips;
    @AutoFindViewId(id = R.id.statement_0)
    private TextView statement_0;
    @AutoFindViewId(id = R.id.statement_1)
    private TextView statement_1;
    @AutoFindViewId(id = R.id.checkTips)
    private TextView checkTips;
    @Override
    public int getLayoutId() {
        return R.layout.layout_user_account_destroy;
    }
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // The config request is sent on each creation. The confirm listener below is attached
        // whatever the outcome, so a failed load leaves the layout's default texts but a working
        // button.
        QiWuService.getInstance().getRequestAPI(MobileAPI.class)
            .queryAccountCancelConfig(new APICallback<AccountCancelConfig>() {
                @Override
                public void onSuccess(AccountCancelConfig resp) {
                    final AccountCancelConfig.AccountCancel accountCancel = resp.getAccountCancel();
                    if (accountCancel != null) {
                        // Posting to the root view queues the view updates on the UI thread,
                        // whichever thread delivered this callback.
                        getRootView().post(new Runnable() {
                            @Override
                            public void run() {
                                DictionaryManager.getInstance().translate(accountCancel.getTitle(), title);
                                DictionaryManager.getInstance().translate(accountCancel.getTips(), tips);
                                // Statement and notice are dereferenced without a null check, so a
                                // config that carries accountCancel must also carry both of these.
                                DictionaryManager.getInstance().translate(accountCancel.getStatement().getTitle(), statement_0);
                                DictionaryManager.getInstance().translate(accountCancel.getStatement().getDes(), statement_1);
                                DictionaryManager.getInstance().translate(accountCancel.getCheckTips(), checkTips);
                                DictionaryManager.getInstance().translate(accountCancel.getNotice().getTitle(), agreementTextView_);
                                // The agreement link only gets its click listener after the config
                                // has loaded; before that a tap on it does nothing here.
                                agreementTextView_.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // If no ancestor implements AccountCancelListener, the tap
                                        // is ignored.
                                        if (getParentBehavior(AccountCancelListener.class) != null) {
                                            getParentBehavior(AccountCancelListener.class).onStartUserCancelAgreement();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Reached when the response has no accountCancel section. A fixed
                        // load-failure toast is shown and no views are filled.
                        ToastUtils.show("内容加载失败，请稍后再试");
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    ToastUtils.show(errorInfo.getInfo());
                }
            });
        loginView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Nothing is sent to the server unless the checkbox is ticked; otherwise
                // checkAgreement shows its own toast.
                if (checkAgreement()) {
                    QiWuService.getInstance().queryDeactivate(new APICallback<Void>() {
                        @Override
                        public void onSuccess(Void resp) {
                            // Only a successful deactivate response moves on to
                            // UseAccountDestroyPhoneFragment. An error only shows the server's
                            // message, and the user stays on this screen.
                            startFragment(null, UseAccountDestroyPhoneFragment.class.getName(), null);
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            ToastUtils.show(errorInfo.getInfo());
                        }
                    });
                }
            }
        });
    }

    /**
     * Implemented by a parent to open the cancellation agreement when the link text is tapped.
     */
    public interface AccountCancelListener {
        void onStartUserCancelAgreement();
    }
    private boolean checkAgreement() {
        if (!agreementView.isChecked()) {
            // The resource string is a format pattern that receives the agreement link's current
            // text, so the toast names whatever agreement title was loaded.
            ToastUtils.show(String.format(ResourceUtils.getString(R.string.qiwu_checked_page_content),agreementTextView_.getText()));
            return false;
        }
        return true;
    }
}

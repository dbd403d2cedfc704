/*
 * Runs the login entry screen, where a user agrees to the terms and then signs in as a guest or
 * goes on to phone login. A guest tap first checks the agreement box, then shows the blocking
 * progress dialog and sends the guest login request. On success, loadMainData watches
 * LoginManager's load result and tells the host via LoginEntranceStateListener. A 15-second timer
 * raises a weak-network prompt unless the first load result cancels it. The progress dialog's
 * reload action loops back into loadMainData, so that dialog and the timer runnable are shared by
 * every attempt.
 */
package com.renberia.app.module.user.login;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.LogUtils;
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

public class LoginEntranceFragment extends BaseFragment {
    private static final String TAG = "LoginEntranceFragment";
    private static final String POSITIVE_AGREEMENT = "PositiveAgreement";
    /**
     * Shared progress dialog: shown by the guest request and by each reload, marked as failed when
     * loading fails, and dismissed in onStop or after a request error.
     */
    LoadProgressDialog mDialog;
    /**
     * Rebuilt each time the weak-network timer fires; the field lets its button listeners dismiss
     * the instance that is showing.
     */
    private ConfirmAndCancelDialog mConfirmAndCancelDialog;

    @AutoFindViewId(id = R.id.firstTypeLoginView)
    TextView firstTypeLoginView;
    @AutoFindViewId(id = R.id.secondTypeLoginView)
    TextView secondTypeLoginView;
    @AutoFindViewId(id = R.id.agreementTextView)
    TextView agreementTextView;
    @AutoFindViewId(id = R.id.agreementView)
    CheckBox agreementView;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Page-view and entry analytics are sent only when LoginManager reports isAgreementMemory.
        if (LoginManager.Companion.getInstance().isAgreementMemory()) {
            UpdateManager.updateAction("page_view", "page_name", "手机登录页");
        }
        NewGuideManager.Companion.getInstance().clear();
        mDialog = new LoadProgressDialog(getContext());
        mDialog.setCancelable(false);
        // The dialog's reload callback shows the dialog again and reruns loadMainData, which
        // starts a fresh 15-second weak-network timer.
        mDialog.setOnLoadProgressListener(() -> {
            if(mDialog == null) return;
            mDialog.show();
            loadMainData();
        });
        firstTypeLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the checkbox ticked, nothing is sent or reported; checkAgreement has
                // already shown the reason as a toast.
                if(!checkAgreement()) return;
                sendGuestLoginRequest();
                UpdateManager.updateAction("Guest_Login");
                UpdateManager.updateAction("click_launch_page", "select", "游客登录");
                // The first-guest-login flag is written and its event reported only when
                // queryIsFirst returns false for that key.
                if(!SPQueryFirstUtil.queryIsFirst("Initial_Login_Guest")) {
                    SPUtils.getInstance().put("Initial_Login_Guest", true);
                    UpdateManager.updateAction("Initial_Login_Guest");
                }
            }
        });

        secondTypeLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone login is handed to the host on every tap, but its analytics go out only
                // once privacy agreement has been recorded.
                getParentBehavior(LoginEntranceStateListener.class).onStartPhoneLogin();
                if(LoginManager.Companion.getInstance().isAgreementPrivacy()) {
                    UpdateManager.updateAction("Phone_Login");
                    UpdateManager.updateAction("click_launch_page", "select", "手机登录");
                }
            }
        });

        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is copied into LoginManager on each click, so the manager's
                // agreement flag follows the box both ways.
                LoginManager.Companion.getInstance().agreementPrivacy(agreementView.isChecked());
                LogUtils.i("AGREEMENT_COMPLIANCE 改变，UMConfigure.init:");
            }
        });

        // LinkMovementMethod is needed for the click spans below to receive taps; without it the
        // protocol names render coloured but do nothing.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds the agreement sentence with two coloured, tappable protocol titles; each span
        // forwards to the host listener to open that document.
        agreementTextView.setText(new SpanUtils().append(ResourceUtils.getString(R.string.qiwu_i_agree))
                .append(String.format("《%s》", ResourceUtils.getString(R.string.qiwu_user_protocol)))
                .setForegroundColor(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getParentBehavior(LoginEntranceStateListener.class) != null) {
                            getParentBehavior(LoginEntranceStateListener.class).onStartUserAgreement();
                        }
                    }
                })
                .append(ResourceUtils.getString(R.string.qiwu_and))
                .append(String.format("《%s》",ResourceUtils.getString(R.string.qiwu_private_protocol)))
                .setForegroundColor(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary))
                .setClickSpan(ResourceUtils.getColor(R.color.colorQiWuSdkPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getParentBehavior(LoginEntranceActivity.class) != null){
                            getParentBehavior(LoginEntranceStateListener.class).onStartPrivacyAgreement();
                        }
                    }
                })
                .create()
        );
        if (LoginManager.Companion.getInstance().isAgreementMemory()) {
            UpdateManager.updateAction("Enter_Login_Page");
        }
        // The fragment is passed as the lifecycle owner for LoginManager's observers.
        LoginManager.Companion.getInstance().initObserve(this);
    }

    private void sendGuestLoginRequest() {
        // A hidden or detached fragment sends nothing and shows no dialog.
        if(isHidden()||getContext() == null) return;
        mDialog.show();
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                LogUtils.i(TAG, "登录成功");
                UpdateManager.updateAction("Guest_Login_Success");
                UpdateManager.updateAction("activate_user", "type", "游客");
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).updateBuriedPointData(BuriedPointData.新ID激活_游客登录);
                loadMainData();
            }

            @Override
            public void onError(ErrorInfo info) {
                ToastUtils.show(info.getInfo());
                // Posting to the root view runs the dismissal on the UI thread.
                getRootView().post(() -> {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    private void loadMainData() {
        // Armed before loading begins; if no load result arrives within 15000 ms, the weak-network
        // prompt appears.
        getRootView().postDelayed(showWeakNetHintTask,15000);
        getRootView().post(()->{
            long startTimestamp = System.currentTimeMillis();
            // The observer is tied to this fragment's lifecycle, so results arriving after
            // destruction are dropped; startTimestamp lets the elapsed login time be logged.
            LoginManager.Companion.getInstance().loadMainData(this).observe(this, new Observer<StateData<Boolean>>() {
                @Override
                public void onChanged(StateData<Boolean> data) {
                    // The first result of any kind cancels the pending prompt, whether the load
                    // succeeded or failed.
                    getRootView().removeCallbacks(showWeakNetHintTask);
                    LogUtils.i("LoginManager","登录耗时:"+(System.currentTimeMillis()-startTimestamp));
                    // Success needs both a TRUE payload and a current user id; a null payload,
                    // FALSE, or a missing id all count as failure and leave the progress dialog in
                    // its error state.
                    if(!Boolean.TRUE.equals(data.getData())||QiWuService.getInstance().getCurrentUserId() == null){
                        LogUtils.i(TAG, "数据加载失败");
                        if(mDialog!=null){
                            mDialog.setLoadingError();
                        }
                        ToastUtils.show("数据加载失败");
                        return;
                    }
                    if(getParentBehavior(LoginEntranceStateListener.class)!= null){
                        getParentBehavior(LoginEntranceStateListener.class).onGuestLoginSuccess();
                    }
                }
            });
        });
    }


    // Shows the weak-network prompt when loading takes too long
    final Runnable showWeakNetHintTask =()->{
        showWeakNetHint();
    };

    /**
     * Does nothing when detached, because the dialog needs a context.
     */
    private void showWeakNetHint() {
        if(getContext() == null) return;
        mConfirmAndCancelDialog = new ConfirmAndCancelDialog(getContext())
                .setContent("当前网络不稳定，是否继续等待？")
                .setNegativeText("取消")
                .setPositiveText("等待");

        mConfirmAndCancelDialog.setNegativeListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                mConfirmAndCancelDialog.dismiss();
                // Cancel dismisses the prompt and finishes the screen instead of waiting.
                finish();
            }
        });

        mConfirmAndCancelDialog.setPositiveListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                mConfirmAndCancelDialog.dismiss();
                // Wait restarts loading through the progress dialog's reload and, if the fragment
                // is still visible, arms another 15-second timer for the next prompt.
                if(mDialog!=null)
                    mDialog.reload();
                if(isVisible()){
                    getRootView().postDelayed(showWeakNetHintTask,15000);
                }
            }
        });

        // The timer runs from the view's queue, and show is posted to the main-thread handler so
        // it always happens on the UI thread.
        Global.getMainThreadHandler().post(mConfirmAndCancelDialog::show);
    }

    private void hidWeakNetHint() {
        if(mConfirmAndCancelDialog != null && mConfirmAndCancelDialog.isShowing()){
            mConfirmAndCancelDialog.dismiss();
        }
    }

    /**
     * Returns the checkbox state; when it is unchecked, it also toasts a message naming both the
     * user and privacy protocols.
     */
    private boolean checkAgreement(){
        boolean isChecked = agreementView.isChecked();
        if (!isChecked) {
            ToastUtils.show(String.format(ResourceUtils.getString(R.string.qiwu_checked_page_content),
                    String.format(ResourceUtils.getString(R.string.qiwu_agree_protocol),ResourceUtils.getString(R.string.qiwu_user_protocol),ResourceUtils.getString(R.string.qiwu_private_protocol))));
        }
        return isChecked;
    }

    /**
     * Dismissing on stop keeps the non-cancelable progress dialog from staying over other screens.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(mDialog!=null){
            mDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_login_entrance;
    }

    /**
     * Implemented by the host; getParentBehavior finds it, and most calls here check it for null
     * before calling it.
     */
    public interface LoginEntranceStateListener {

        void onStartUserAgreement();

        void onStartPrivacyAgreement();

        void onStartPhoneLogin();

        void onGuestLoginSuccess();
    }

}

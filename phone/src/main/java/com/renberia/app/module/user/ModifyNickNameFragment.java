/*
 * Lets the user change their nickname. Tapping the confirm view checks the entered text's length
 * and then sends it to QiWuService.updateUserName. On success, the parent that implements
 * ModifyNickNameListener is told on the UI thread; on failure, the service's error text is shown
 * as a toast. When the service reports a logged-in user, the input starts out holding the current
 * nickname.
 */
package com.renberia.app.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.app.base.BaseFragment;

public class ModifyNickNameFragment extends BaseFragment {
    private EditText inputNickNameView;
    private TextView confirmView;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkName shows its own toast when it rejects the text, so a rejected name needs
                // no further handling here.
                if (checkName(inputNickNameView.getText().toString())) {
                    QiWuService.getInstance().updateUserName(inputNickNameView.getText().toString(), new APICallback<UserInfo>() {
                        @Override
                        public void onSuccess(UserInfo data) {
                            // Notifying the parent is posted to the UI thread because the parent
                            // may touch views when it reacts.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If no parent implements the listener, a successful update
                                    // has no visible effect from this fragment.
                                    if (getParentBehavior(ModifyNickNameListener.class) != null) {
                                        getParentBehavior(ModifyNickNameListener.class).onModifyNickSuccess();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(com.dravavio.qiwuservice.ErrorInfo error) {
                            ToastUtils.show(error.getInfo());
                        }
                    });
                }
            }
        });

        if (QiWuService.getInstance().isLogin()) {
            inputNickNameView.setText(QiWuService.getInstance().getUserInfo().getNickName());
        }
    }

    /**
     * Implemented by a parent and looked up through getParentBehavior.
     */
    public interface ModifyNickNameListener {
        void onModifyNickSuccess();
    }

    /**
     * Accepts lengths 2 to 8 inclusive, counted as UTF-16 chars by String.length and without
     * trimming, so spaces count: "ab" passes, while "a" or a 9-char name fails.
     */
    private boolean checkName(String nickName) {
        if (nickName.length() < 2 || nickName.length() > 8) {
            ToastUtils.show("昵称格式不正确，请重新输入");
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_modify_nickname;
    }
}

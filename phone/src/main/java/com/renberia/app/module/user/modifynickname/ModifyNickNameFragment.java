/*
 * Lets the user edit their nickname. On creation the fragment fills the input with the current
 * nickname, if one is known. When the confirm button is tapped, the text is checked against a
 * length rule and then sent to QiWuService. A success is passed back to the parent through
 * ModifyNickNameListener, and a failure shows the server's message as a toast. The parent is found
 * at callback time, so any hosting parent that implements the listener can react.
 */
package com.renberia.app.module.user.modifynickname;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;

public class ModifyNickNameFragment extends BaseFragment {

    @AutoFindViewId(id = R.id.inputNickNameView)
    EditText inputNickNameView;
    @AutoFindViewId(id = R.id.confirmView)
    TextView confirmView;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read again for the request, so the value checked and the value sent
                // are both the field's contents at the moment of the tap.
                if (checkName(inputNickNameView.getText().toString())) {
                    QiWuService.getInstance().modifyUserNickname(inputNickNameView.getText().toString(), new APICallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // The result is posted to the root view so the parent's listener runs
                            // on the UI thread, whichever thread delivered the callback.
                            getRootView().post(new Runnable() {
                                @Override
                                public void run() {
                                    // A parent that does not implement the listener gets no
                                    // notification, and the screen stays open.
                                    if (getParentBehavior(ModifyNickNameListener.class) != null) {
                                        getParentBehavior(ModifyNickNameListener.class).onModifyNickSuccess();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            ToastUtils.show(errorInfo.getInfo());
                        }
                    });
                }
            }
        });
        // The input is prefilled only when both the cached user info and the current user id are
        // present; otherwise it stays empty.
        if (QiWuService.getInstance().getUserInfo() != null && QiWuService.getInstance().getCurrentUserId() != null) {
            inputNickNameView.setText(QiWuService.getInstance().getUserInfo().getNickName());
        }
    }

    /**
     * Accepts lengths from 2 to 8 inclusive, counted in Java chars. For example, "ab" passes,
     * while "a" or a 9-char name fails with a hint toast.
     */
    private boolean checkName(String nickName) {
        if (nickName.length() < 2 || nickName.length() > 8) {
            ToastUtils.show(ResourceUtils.getString(R.string.qiwu_nick_name_invalid_hint));
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_modify_nickname;
    }

    /**
     * Callback contract that the hosting parent must implement to learn that the nickname was
     * saved.
     */
    public interface ModifyNickNameListener {
        void onModifyNickSuccess();
    }

}

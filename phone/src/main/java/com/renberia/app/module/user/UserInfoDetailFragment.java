/*
 * Shows the user's avatar, account and nickname as SettingView rows. Taps on the nickname and
 * password rows go to a parent that implements UserInfoDetailListener. The rows are filled from
 * QiWuService.getUserInfo() when the fragment is created and again on every user-info change
 * notification. The change listener is registered in onSupportCreate and removed in
 * onSupportDestroy.
 */
package com.renberia.app.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.qiwuservice.OnUserInfoChangedListener;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;
import com.renberia.app.base.BaseFragment;

public class UserInfoDetailFragment extends BaseFragment {
    private SettingView avatarView;
    private SettingView nickNameView;
    private SettingView accountView;
    private SettingView passwordView;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        nickNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentBehavior(UserInfoDetailListener.class).onModifyNickName();
            }
        });

        passwordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentBehavior(UserInfoDetailListener.class).onModifyPassword();
            }
        });

        // Registered before the first refresh, so a change that arrives during creation triggers a
        // further redraw.
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener);

        refreshUserInfo();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Pairs with the registration above, so the service stops refreshing views after
        // destruction.
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    /**
     * Ignores the userInfo argument and rereads the service; the redraw is posted to the UI thread
     * because it updates views.
     */
    private OnUserInfoChangedListener onUserInfoChangedListener = new OnUserInfoChangedListener() {
        @Override
        public void onUserInfoChanged(UserInfo userInfo) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });

        }
    };


    private void refreshUserInfo() {
        UserInfo userInfo = QiWuService.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageLoader.loadImage(getContext(), userInfo.getPhotoName(), R.mipmap.ic_user_avatar_default, avatarView.getContentImageView());
            // Shows the phone number, falling back to the id when the phone is null or empty; for
            // example, phone "" with id "123" shows "123".
            accountView.setContent(TextUtils.isEmpty(userInfo.getUserPhone()) ? userInfo.getId() : userInfo.getUserPhone());
            nickNameView.setContent(userInfo.getNickName());
        } else {
            avatarView.setContentImageResource(R.mipmap.ic_user_avatar_default);
            accountView.setContent("未登录");
            nickNameView.setContent("");
        }
    }

    /**
     * Host callbacks; the row taps in this fragment call onModifyNickName and onModifyPassword.
     */
    public interface UserInfoDetailListener {
       void onModifyHead();
       void onModifyNickName();
       void onModifyPassword();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_info_detail;
    }

}

/*
 * Shows the user's avatar, ID, nickname and phone binding. It fills them from QiWuService's cached
 * user info on creation, from a fresh query on each resume, and again whenever the service reports
 * a change. Service callbacks are posted to the main thread, through the root view or the global
 * main handler, before setUserInfo touches any view. The change listener registered in
 * onSupportCreate is unregistered in onSupportDestroy. Clicks on the nickname row and on an
 * unbound phone row are forwarded to the parent's UserInfoDetailListener.
 */
package com.renberia.app.module.user.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.tool.imageloader.ImageLoader;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;
import com.renberia.lib.Global;

public class UserInfoDetailFragment extends BaseFragment {
    private static final String TAG = "UserInfoDetailFragment";

    /**
     * Implemented by the hosting activity and looked up through getParentBehavior at click time,
     * so the host must implement it or clicks cannot be delivered.
     */
    public interface UserInfoDetailListener {
        void onModifyNickName();

        void onModifyPassword();

        void onModifyHead();

        void onBindPhone();
    }

    @AutoFindViewId(id = R.id.avatarView)
    SettingView avatarView;

    @AutoFindViewId(id = R.id.user_id)
    TextView user_id;

    @AutoFindViewId(id = R.id.use_nick_name)
    SettingView use_nick_name;

    @AutoFindViewId(id = R.id.bind_phone_num)
    SettingView bind_phone_num;

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_info_detail;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        use_nick_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 前往修改昵称
                UserInfoDetailFragment.this.getParentBehavior(UserInfoDetailListener.class).onModifyNickName();
            }
        });

        // The same listener instance is unregistered in onSupportDestroy. This pairing keeps
        // service change events tied to the fragment's lifetime.
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener);

        // Shows cached data at once. The query in onResume then replaces it with server data.
        refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On error nothing is updated, so whatever refreshUserInfo or an earlier query displayed
        // stays on screen.
        QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Posting to the main handler keeps view updates on the UI thread whichever thread
                // delivers the callback.
                Global.getMainThreadHandler().post(() -> setUserInfo(userInfo));
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
            }
        });
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    /**
     * Initialised once per fragment instance, so register and unregister receive the identical
     * object.
     */
    private QiWuService.OnUserInfoChangedListener onUserInfoChangedListener = new QiWuService.OnUserInfoChangedListener() {
        @Override
        public void onUserInfoChanged(UserInfo userInfo) {
            getRootView().post(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });
        }
    };

    private void refreshUserInfo() {
        setUserInfo(QiWuService.getInstance().getUserInfo());
    }

    /**
     * Null userInfo shows the "unknown" ID text, the default avatar and a hidden phone row, and
     * leaves the nickname row as it was. A non-null one fills each row separately, so a missing
     * field only affects its own row.
     */
    private void setUserInfo(UserInfo userInfo) {

        LogUtils.i(TAG, "userInfo:" + userInfo);

        if(userInfo!=null){
            // This shows the row for any non-null phone, including an empty one. The block at the
            // end then decides its final content.
            if(userInfo.getUserPhone()!=null){
                bind_phone_num.setVisibility(View.VISIBLE);
                bind_phone_num.setContent(userInfo.getUserPhone());
            }

            LogUtils.i(TAG, "userInfo ID:" + userInfo.getId());

            if (userInfo.getId() != null) {
              user_id.setText(userInfo.getId());
              // A long press copies the displayed ID. The toast reads the text back from the
              // clipboard, so it shows whatever the clipboard holds after the copy.
              user_id.setOnLongClickListener(view -> {
                // 复制id
                ClipboardUtils.copyText(user_id.getText().toString());
                ToastUtils.show("ID:"+ ClipboardUtils.getText()+" 已为您复制到剪切板");
                return true;
              });
            } else {
              user_id.setText(ResourceUtils.getString(R.string.qiwu_unknow));
            }

            if (userInfo.getNickName() != null) {
                use_nick_name.setContent(userInfo.getNickName());
                use_nick_name.setVisibility(View.VISIBLE);
            } else {
                use_nick_name.setVisibility(View.GONE);
            }
        } else {
          user_id.setText(ResourceUtils.getString(R.string.qiwu_unknow));
        }


        // A missing photo name falls back to the bundled placeholder. Otherwise the image is
        // loaded with the same placeholder shown until it arrives.
        if (userInfo == null || userInfo.getPhotoName() == null) {
            avatarView.setContentImageResource(R.mipmap.img_shouye_touxiang);
        } else {
            ImageLoader.loadImage(getContext(), userInfo.getPhotoName(), R.mipmap.img_shouye_touxiang, avatarView.getContentImageView());
            user_id.setText(userInfo.getId());

        }

        if(userInfo!=null){
            // TextUtils.isEmpty treats both null and "" as unbound. Such a row shows the "bind
            // now" text and forwards clicks as onBindPhone.
            if (!TextUtils.isEmpty(userInfo.getUserPhone())) {
                bind_phone_num.setContent(userInfo.getUserPhone());
            } else {
                bind_phone_num.setContent(ResourceUtils.getString(R.string.qiwu_bind_now));
                bind_phone_num.setVisibility(View.VISIBLE);
                bind_phone_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 前往修改手机号绑定
                        UserInfoDetailFragment.this.getParentBehavior(UserInfoDetailListener.class).onBindPhone();
                    }
                });
            }
        } else {
            bind_phone_num.setVisibility(View.GONE);
        }


    }
}

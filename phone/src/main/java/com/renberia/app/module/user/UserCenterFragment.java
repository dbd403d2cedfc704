/*
 * Shows the user's avatar and nickname and sends taps on the avatar, the about entry, history,
 * favorites and sign-out on to a parent that implements UserCenterListener. The header is drawn
 * from QiWuService.getUserInfo() when the fragment is created and redrawn each time the service
 * reports a user-info change. The change listener is registered in onSupportCreate and removed in
 * onSupportDestroy, so the service stops calling into the fragment once it is destroyed. Sign-out
 * goes through a confirmation dialog, then QiWuService.logout, and only a successful logout
 * reaches the parent's onLogout.
 */
package com.renberia.app.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuservice.UserInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.OnUserInfoChangedListener;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.R;
import com.renberia.app.base.BaseFragment;

public class UserCenterFragment extends BaseFragment {
    private ImageView avatarView;
    private TextView nameView;
    private View svAppWe;
    private View svSignOut;
    private TextView tvHistoryNum;
    private TextView tvFavoritesNum;
    private View llHistory;
    private View llFavorites;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Pads the title bar by the status bar height so it sits below the status bar; tapping
        // anywhere on the title bar goes back.
        BarUtils.addPaddingTopEqualStatusBarHeight(findViewById(R.id.titleLayout));
        findViewById(R.id.titleLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        initListener();
        // Fills the header once right away, so it does not stay empty until the first change
        // notification.
        refreshUserInfo();

        // Registered after the first refresh; every later change redraws the header through
        // onUserInfoChangedListener.
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Pairs with the registration in onSupportCreate; without it the service would keep a
        // listener that refers to this fragment's views.
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    /**
     * As an anonymous inner class it holds a reference to the fragment. It ignores the userInfo it
     * receives and rereads the service, posting the refresh to the UI thread because the refresh
     * touches views.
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

    /**
     * A null UserInfo is treated as logged out: the default avatar and a fixed placeholder label
     * are shown. Otherwise the photo is loaded with the default avatar as its fallback image.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = QiWuService.getInstance().getUserInfo();
        if (userInfo == null) {
            avatarView.setImageResource(R.mipmap.ic_user_avatar_default);
            nameView.setText("未登录");
        } else {
            ImageLoader.loadImage(getContext(), userInfo.getPhotoName(), R.mipmap.ic_user_avatar_default, avatarView);
            nameView.setText(userInfo.getNickName());
        }
    }

    /**
     * Each tap is forwarded to the parent's UserCenterListener, except sign-out, which first opens
     * a confirmation dialog.
     */
    private void initListener() {
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentBehavior(UserCenterListener.class).onStartUserInfoDetail();
            }
        });
        svAppWe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getParentBehavior(UserCenterListener.class).onStartAppDetail();
            }
        });
        svSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });
        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentBehavior(UserCenterListener.class).onStartHistoryStory();
            }
        });
        llFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentBehavior(UserCenterListener.class).onStartFavouriteStory();
            }
        });
    }

    /**
     * The dialog is 80% of the screen width, so a 1080 px wide screen gives 864 px. It cannot be
     * cancelled from outside, so one of the two buttons must be chosen.
     */
    private void showLogoutDialog() {
        new NormalDialog(getContext())
                .setCustomView(R.layout.layout_normaldialog)
                .setStyle(R.style.TranslucentDialog)
                .setWidth((int) (ScreenUtils.getScreenWidth() * 0.8f))
                .setHeightWrap()
                .setCancelable(false)
                .setNegativeText("取消")
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveText("确定")
                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // The request is sent and the dialog closed at once, without waiting for
                        // the result; the outcome arrives later through the callback.
                        sendLogoutRequest();
                        dialog.dismiss();
                    }
                })
                .setContent("确定退出登录？")
                .show();
    }

    /**
     * On success, the parent's onLogout runs on the UI thread. On error, the service's info text
     * is shown as a toast and the fragment stays as it is.
     */
    private void sendLogoutRequest() {
        QiWuService.getInstance().logout(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Logout is reported only when some parent implements UserCenterListener.
                        if (UserCenterFragment.this.getParentBehavior(UserCenterListener.class) != null) {
                            UserCenterFragment.this.getParentBehavior(UserCenterListener.class).onLogout();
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

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_center;
    }

    /**
     * Callbacks the host provides so that it can handle navigation and logout for this screen.
     */
    public interface UserCenterListener {
       void onStartAppDetail();
       void onStartUserInfoDetail();
       void onStartFavouriteStory();
       void onStartHistoryStory();
       void onLogout();
    }
}

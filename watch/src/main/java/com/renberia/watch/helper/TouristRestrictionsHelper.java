/*
 * A lazily created singleton that runs an action only for a logged-in user and otherwise sends the
 * user to log in.
 */
package com.renberia.watch.helper;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.manager.XtcAuthManager;
import com.renberia.watch.utils.ActivityCallbackUtils;
import com.renberia.watch.utils.UserUtils;

public class TouristRestrictionsHelper {
    private static final String TAG = "TouristRestrictionsHelper";

    private TouristRestrictionsHelper() {
    }


    /**
     * The holder class loads on the first getInstance call, so class initialization creates the
     * instance once.
     */
    private static class TouristRestrictionsHelperHolder {
        private static final TouristRestrictionsHelper INSTANCE = new TouristRestrictionsHelper();
    }

    public static TouristRestrictionsHelper getInstance() {
        return TouristRestrictionsHelper.TouristRestrictionsHelperHolder.INSTANCE;
    }

    /**
     * When logged in, onSuccess(true) runs at once. Otherwise a toast shows and login opens, and
     * success is not called on that path even after a successful login. On the channel flag, a
     * successful login binds the current token using the top activity.
     */
    public void restrictLogin(APICallback<Boolean> success) {
        if (UserUtils.isLogin()) {
            success.onSuccess(true);
        } else {
            ToastUtils.show("请登录后尝试哦");
            ActivityCallbackUtils.openLogin(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        ToastUtils.show("登录成功");
                        if (ResourceUtils.getBoolean(R.bool.isXtcChannel)) {
                            XtcAuthManager.getInstance().bindCurrentToken(ActivityUtils.getTopActivity(), null);
                        }
                    } else {
                        ToastUtils.show("登录取消");
                    }
                }
            });
        }
    }

    /**
     * Returns true in every case.
     */
    public boolean isOpen() {
        return true;
    }
}

package com.renberia.watch.common;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.renberia.watch.entity.EventBusEntity;
import com.renberia.watch.listener.PermissionCallback;
import com.renberia.watch.utils.PermissionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older, data-binding screens (the current screens use com.renberia.watch.base.BaseActivity,
 * which takes its layout from getLayoutId and its views from @AutoFindViewId). A screen calls
 * setContentView with its layout and reads the views from getViewBind(). It also keeps the list of
 * open screens, starts other screens with their extras, and, when useEventBus() says so, receives the
 * EventBus messages in onEvent.
 */
public class BaseActivity<VB extends ViewDataBinding> extends FragmentActivity {

    private static final List<BaseActivity> ACTIVITIES = new ArrayList<>();

    /** The kind of network the app is on. */
    public enum NetState {
        WIFI, MOBILE, NONE
    }

    /** The network as the last connectivity change reported it. */
    public static NetState nowNetState;
    /** Set once the app has been on mobile data, so the data-use reminder shows once. */
    public static boolean FistNetMobile;

    private VB viewBind;
    private LoadingDialog loadingDialog;
    private long lastTouch;

    /**
     * Puts extras on the intent of a screen about to start.
     */
    public interface ExtraValueSetter {
        void extraValue(Intent intent);
    }

    /**
     * The same setter under the name ProjectApplication uses.
     */
    public interface IntentExtras extends ExtraValueSetter {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACTIVITIES.add(this);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Inflates the layout through its data binding, so getViewBind() gives its views.
     */
    @Override
    public void setContentView(int layoutResID) {
        viewBind = DataBindingUtil.inflate(LayoutInflater.from(this), layoutResID, null, false);
        if (viewBind == null) {
            super.setContentView(layoutResID);
        } else {
            super.setContentView(viewBind.getRoot());
        }
    }

    public VB getViewBind() {
        return viewBind;
    }

    public Context getContext() {
        return this;
    }

    public boolean useEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
    }

    public void postEvent(String message) {
        EventBus.getDefault().post(new EventBusEntity(message));
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void applyPermission(String permission, PermissionCallback callback) {
        PermissionUtil.requestPermission(this, permission, callback);
    }

    /**
     * True when the last touch that counted was less than intervalMillis ago.
     */
    public boolean isFastTouch(long intervalMillis) {
        long now = System.currentTimeMillis();
        if (now - lastTouch < intervalMillis) {
            return true;
        }
        lastTouch = now;
        return false;
    }

    public void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void launchActivity(Class<?> cls, ExtraValueSetter setter) {
        Intent intent = new Intent(this, cls);
        setter.extraValue(intent);
        startActivity(intent);
    }

    /**
     * Starts the screen and, when finishThis, closes this one.
     */
    public void launchActivity(Class<?> cls, ExtraValueSetter setter, boolean finishThis) {
        launchActivity(cls, setter);
        if (finishThis) {
            finish();
        }
    }

    public void launchActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void launchActivity(Class<?> cls, ExtraValueSetter setter, int requestCode) {
        Intent intent = new Intent(this, cls);
        setter.extraValue(intent);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Closes this screen with RESULT_OK.
     */
    public void resultActivity() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Closes this screen with RESULT_OK and the extras the setter puts.
     */
    public void resultActivity(ExtraValueSetter setter) {
        Intent intent = new Intent();
        setter.extraValue(intent);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The open screens of this kind, oldest first.
     */
    public static List<BaseActivity> getActivities() {
        return ACTIVITIES;
    }

    /**
     * Whether a screen of the named class is open.
     */
    public static boolean isContainsActivity(String className) {
        for (BaseActivity activity : ACTIVITIES) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static void finishAllActivity() {
        for (BaseActivity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        if (EventBus.getDefault().isRegistered(this) && useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ACTIVITIES.remove(this);
        super.onDestroy();
    }
}

/*
 * Base for activities: before the layout exists, it rescales the display density from a design
 * size in manifest meta-data, then inflates the layout, binds annotated view fields and sets up
 * the system bars. Lifecycle events map to onSupportVisible, onSupportInvisible and
 * onSupportDestroy, and the last one runs at most once. Back presses and key events go first to
 * the fragments in the support fragment manager. The activity exposes that manager as
 * getChildFragmentManager so it matches the fragment base's API.
 */
package com.renberia.app.base.activity;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.dravavio.tool.utils.ViewUtils;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.listener.OnBackListener;
import com.renberia.app.base.listener.OnKeyListener;
import com.renberia.app.utils.BarUtils;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements OnBackListener, OnKeyListener {
    private static final String TAG = "BaseActivity";
    /**
     * Holds the original system density and scaled density. They are captured on the first call in
     * the process (0 means not yet captured) and shared by all activities, so later rescaling
     * still starts from the system values.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;
    protected View rootView;
    private boolean isSupportDestroy = false;

    private TitleBar titleBar;

    public abstract int getLayoutId();

    protected float getDesignDensity() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The manifest must define both keys as numbers, or parsing throws. Portrait scales by
            // the design width and landscape by the design height.
            return Float.parseFloat(MetaDataUtils.getMetaDataInApp("designWidthInDp"));
        } else {
            return Float.parseFloat(MetaDataUtils.getMetaDataInApp("designHeightInDp"));
        }
    }

    protected void setCustomDensity() {
        DisplayMetrics appDisplayMetrics = getApplication().getResources().getDisplayMetrics();
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
        }
        // Example: widthPixels 1080 with a design width of 360 dp gives density 3.0 and densityDpi
        // 480, so 1 dp equals 3 px and 360 dp spans the screen.
        float targetDensity = appDisplayMetrics.widthPixels / getDesignDensity();
        LogUtils.i("TAG", "targetDensity:" + targetDensity);
        // Tablets ignore the design size and get a fixed density of 2 (densityDpi 320).
        if (DeviceUtils.isTablet()) {
            targetDensity = 2;
        }
        // Keeps the user's font scale: with a system density of 2.0 and a scaled density of 2.3,
        // the ratio is 1.15, so a target density of 3.0 gives a scaled density of 3.45.
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // Both the application and the activity metrics are written, so resources resolved through
        // either context use the same density.
        DisplayMetrics activityDisplayMetrics = getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    @Deprecated
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so everything inflated afterwards uses the
        // new density.
        setCustomDensity();
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of -1 skips inflation, binding, bar setup and onSupportCreate; only the
        // density change and super.onCreate run.
        if (layoutId == -1) return;
        Bundle bundle = getIntent() == null || getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Extras go to onInitParam before the layout is set. With no intent or no extras, an empty
        // Bundle is passed.
        onInitParam(bundle);
        setContentView(layoutId);
        // The first child of the content frame is the root of the inflated layout.
        rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        autoFindView(this);
        UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        // Dark status bar icons (light mode) are used unless the system is in night mode.
        setStatusBarLightMode(!(uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES));
        onImmerseSystemBar();
        BarUtils.setNavigationBarColor(this, ContextCompat.getColor(this, R.color.black));
        onSupportCreate(savedInstanceState);
    }

    private void autoFindView(Object baseActivity) {
        Class<?> aClass = baseActivity.getClass();
        while (true) {
            Field[] declaredFields = aClass.getDeclaredFields();
            for (Field field : declaredFields) {
                if (View.class.isAssignableFrom(field.getType())) {
                    AutoFindViewId autoFindViewId = field.getAnnotation(AutoFindViewId.class);
                    if (autoFindViewId != null) {
                        int id = autoFindViewId.id();
                        // Only annotated fields are bound here, and the activity's findViewById
                        // searches the whole window.
                        View viewById = findViewById(id);
                        if (viewById != null) {
                            field.setAccessible(true);
                            try {
                                field.set(baseActivity, viewById);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            aClass = aClass.getSuperclass();
            if (aClass.getName().equals(BaseActivity.class.getName())) {
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputed on each configuration change, since rotation switches between the design
        // width and the design height.
        setCustomDensity();
    }

    protected void onImmerseSystemBar() {
        // Setting the meta-data value to "false" disables the transparent status bar; any other
        // value, or a missing key, keeps it.
        if ("false".equals(MetaDataUtils.getMetaDataInApp("immerseSystemBar"))) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            com.blankj.utilcode.util.BarUtils.transparentStatusBar(this);
        }
    }

    //导航按钮隐藏
    public void setNavigationBar(int visibility) {
        View v = getWindow().getDecorView();
        // Only GONE has an effect: it replaces all system UI flags with the hide-navigation flag.
        // Other values leave the flags unchanged.
        if (View.GONE == visibility) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    protected void addPaddingTopEqualStatusBarHeight(View view) {
        // Uses the same switch as onImmerseSystemBar, so padding is only added while the status
        // bar is made transparent.
        if ("false".equals(MetaDataUtils.getMetaDataInApp("immerseSystemBar"))) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            com.dravavio.tool.utils.BarUtils.addPaddingTopEqualStatusBarHeight(view);
        }
    }

    protected void setStatusBarLightMode(boolean lightMode) {
        // Light status bar icons need API 23; on older versions the bar is left as it is.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, lightMode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the fragment base, every resume counts as becoming visible.
        onSupportVisible();
    }

    public void onSupportVisible() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        onSupportInvisible();
        //伴随activity死亡的
        if (isFinishing() || isDestroyed()) {
            isSupportDestroy = true;
            onSupportDestroy();
        }
    }

    public void onSupportInvisible() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isSupportDestroy) {
            isSupportDestroy = true;
            onSupportDestroy();
        }
    }

    public void onSupportDestroy() {

    }

    public void onInitParam(Bundle bundle) {
    }

    public void onSupportCreate(Bundle savedInstanceState) {
    }

    public View getRootView() {
        return rootView;
    }

    @Deprecated
    @Override
    public void onBackPressed() {
        // Fragments get the back press first. The default handling runs only when none of them
        // consumes it.
        if (!onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onBack() {
        // getChildFragmentManager is overridden to return the support manager, so this asks the
        // activity's top-level fragments in list order.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof OnBackListener) {
                if (((OnBackListener) f).onBack()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is offered to the fragments as a Key; if none consumes it, the framework
        // default runs.
        if (onKeyEvent(OnKeyListener.EventType.OnKeyDown, convertToKeyCode(keyCode))) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Key convertToKeyCode(int keyCode) {
        switch (keyCode) {
            // Only media play/pause is mapped, to Ok; every other code becomes Unknown.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                return Key.Ok;
        }
        return Key.Unknown;
    }

    @Override
    public boolean onKeyEvent(EventType eventType, Key key) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof OnKeyListener) {
                if (((OnKeyListener) f).onKeyEvent(eventType, key)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void back() {
        // Goes through onBackPressed, so fragments still get the first chance to consume the
        // press.
        onBackPressed();
    }

    /**
     * 子容器绑定，工具
     */
    protected <T> T getChildBehavior(Class<T> tClass) {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            // Checks only the support manager's direct fragments, and the first match in list
            // order wins.
            if ((tClass.isAssignableFrom(fragment.getClass()))) {
                return (T) fragment;
            }
        }
        return null;
    }


    public FragmentManager getChildFragmentManager() {
        // Lets shared code call getChildFragmentManager on an activity just as on a fragment.
        return getSupportFragmentManager();
    }

    protected TitleBar getTitleBar() {
        // The first TitleBar found in rootView is cached and padded once through onInitTitleBar.
        // While none exists, the search repeats on every call and null is returned.
        if (titleBar == null) {
            List<TitleBar> allTargetView = ViewUtils.getAllSomeView(rootView, TitleBar.class);
            if (allTargetView != null && !allTargetView.isEmpty()) {
                titleBar = allTargetView.get(0);
                onInitTitleBar(titleBar);
            }
        }
        return titleBar;

    }

    protected void onInitTitleBar(TitleBar titleBar) {
        addPaddingTopEqualStatusBarHeight(titleBar);
    }

    public Context getContext() {
        // Returns the activity itself, matching the fragment's getContext.
        return this;
    }

    public FragmentManager getParentFragmentManager() {
        // Always null, because an activity has no parent fragment manager.
        return null;
    }
}

/*
 * Base screen that fixes a start-up order for subclasses. Intent extras go to onInitParam, the
 * layout is inflated, View fields are bound by name, the status bar is made transparent with
 * light-mode icons, and only then does onSupportCreate run. The framework lifecycle methods are
 * marked deprecated and forward to the onSupport hooks. onSupportDestroy runs once, in onPause
 * when finishing or else in onDestroy. The class also caches the first TitleBar in the layout and
 * routes the back and finish callbacks to the Activity.
 */
package com.renberia.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.ViewUtils;
import com.dravavio.widget.titlebar.TitleBar;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity
        implements OnBackListener, OnFinishListener {

    /**
     * Starts true and turns false at the first onSupportInvisible, which separates the first
     * showing from later ones. A subclass that overrides onSupportInvisible without calling super
     * keeps it true.
     */
    private boolean isFirstVisible = true;

    /**
     * Guards onSupportDestroy so that it runs only once across onPause and onDestroy.
     */
    private boolean isSupportDestroy = false;

    private View rootView;// 根视图

    public abstract int getLayoutId();

    public void onInitParam(Bundle savedInstanceState) {

    }

    public void onSupportCreate(@Nullable Bundle savedInstanceState) {

    }

    public void onSupportVisible() {

    }

    public void onSupportInvisible() {
        isFirstVisible = false;
    }

    public void onSupportDestroy() {

    }

    @Override
    @Deprecated
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An intent without extras still yields an empty Bundle, so onInitParam never receives
        // null.
        onInitParam(getIntent() == null || getIntent().getExtras() == null ?
                new Bundle() :
                getIntent().getExtras());
        setContentView(getLayoutId());

        ViewGroup contentView = getWindow().getDecorView()
                                           .findViewById(android.R.id.content);
        // The first child of the content frame is the root of the inflated layout, and getTitleBar
        // searches under it.
        rootView = contentView.getChildAt(0);
        // Binding runs after setContentView so the views exist, and before onSupportCreate so
        // subclasses can already use the bound fields there.
        autoFindView(this);

        setStatusBarLightMode(true);
        immerseSystemBar();

        onSupportCreate(savedInstanceState);
    }

    //自动绑定视图
    private void autoFindView(Object o) {
        // Sets each View-typed field to the view whose id resource has the same name as the field;
        // for example, a field avatarView gets the view with id avatarView. Fields are scanned
        // from the concrete class up through its superclasses, stopping before BaseActivity. A
        // field with no matching view is left unchanged.
        Class<?> clazz = o.getClass();
        do {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                if (View.class.isAssignableFrom(field.getType())) {
                    String name = field.getName();
                    View view = findViewById(getContext().getResources()
                                                         .getIdentifier(name, "id",
                                                                        getContext().getPackageName()));
                    if (view != null) {
                        field.setAccessible(true);
                        try {
                            field.set(o, view);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        } while (!clazz.getName()
                       .equals(BaseActivity.class.getName()));
    }

    protected void immerseSystemBar() {
        BarUtils.transparentStatusBar(this);
    }

    protected void setStatusBarLightMode(boolean isLightStatusBar) {
        BarUtils.setStatusBarLightMode(this, isLightStatusBar);
    }

    protected void addPaddingTopEqualStatusBarHeight(View view) {
        BarUtils.addPaddingTopEqualStatusBarHeight(view);
    }

    //==================Activity的Support回调================//

    @Override
    @Deprecated
    public void onResume() {
        super.onResume();
        onSupportVisible();
    }

    @Override
    @Deprecated
    protected void onStart() {
        super.onStart();
    }

    @Override
    @Deprecated
    public void onPause() {
        super.onPause();
        onSupportInvisible();
        // When the activity is finishing, teardown already runs here, before onStop and onDestroy,
        // and the flag stops onDestroy from repeating it.
        if (isFinishing() || isDestroyed()) {
            isSupportDestroy = true;
            onSupportDestroy();
        }
    }

    @Override
    @Deprecated
    protected void onStop() {
        super.onStop();
    }

    @Override
    @Deprecated
    public void onDestroy() {
        super.onDestroy();
        if (!isSupportDestroy) {
            isSupportDestroy = true;
            onSupportDestroy();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public FragmentManager getParentFragmentManager() {
        return null;
    }

    public boolean isFirstVisible() {
        return isFirstVisible;
    }

    @Override
    @Deprecated
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void back() {
        onBackPressed();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @CallSuper
    @Override
    public void onFinish(String requestPkg, String resultPkg, Bundle resultExtras) {
        // Result arguments are ignored here; an override must call super so the page still closes.
        finish();
    }

    public FragmentManager getChildFragmentManager() {
        return getSupportFragmentManager();
    }

    //====================================标题栏===================================//

    protected TitleBar getTitleBar() {
        // Searches lazily for the first TitleBar under rootView and pads it once by the status bar
        // height. While no TitleBar is found, the search repeats on every call.
        if (titleBar == null) {
            List<TitleBar> titleBars = ViewUtils.getAllSomeView(rootView, TitleBar.class);
            if (titleBars != null && !titleBars.isEmpty()) {
                titleBar = titleBars.get(0);
                onInitTitleBar(titleBar);
            }
        }
        return titleBar;
    }

    protected void onInitTitleBar(TitleBar titleBar) {
        addPaddingTopEqualStatusBarHeight(titleBar);
    }

    private TitleBar titleBar;

    public Context getContext() {
        return BaseActivity.this;
    }
}

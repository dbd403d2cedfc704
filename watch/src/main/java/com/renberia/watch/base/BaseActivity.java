/*
 * A base for the app's activities that fixes the order of setup and teardown. onCreate inflates
 * the layout from getLayoutId and keeps its root view. It then fills @AutoFindViewId View fields
 * by reflection and only then calls onSupportCreate and initListener. onPause reports invisibility
 * and, when finishing, destruction, while a flag lets onSupportDestroy run once even if onDestroy
 * follows. Umeng page tracking runs only while the registry flag AgreementCompliance is true.
 * There are also helpers for an error-view click, keep-screen-on, fast-click checks and a single
 * new-intent callback.
 */
package com.renberia.watch.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dravavio.registry.RegistryManager;
import com.dravavio.tool.utils.ResourceUtils;
import com.dravavio.widget.statelayout.StateLayout;
import com.dravavio.widget.universeview.UniverseView;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public abstract class BaseActivity extends FragmentActivity {

    public static final String WORK_ID = "workId";
    public static final String WORK_IMG = "workImg";
    public static final String WORK_NAME = "workName";
    public static final String WORK_COVER = "workCover";

    /**
     * Holds one callback; each addOnNewIntentCallback call replaces the one before.
     */
    private OnNewIntentCallback mOnNewIntentCallback;
    private View rootView;

    protected static final int TYPE_TOP = 0;

    protected static final int TYPE_DATA = 1;

    protected static final int TYPE_EMPTY = 2;
    /**
     * 上次点击的时间
     */
    public long lastClick;

    @Override
    @Deprecated
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ActivityTag",getClass().getSimpleName());
        int mLayoutId = getLayoutId();
        setContentView(mLayoutId);
        ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // The first child of the android content frame, which is the root of the layout set just
        // above.
        rootView = contentView.getChildAt(0);
        // Must run after setContentView so findViewById finds the views, and before
        // onSupportCreate so subclasses can use the filled fields.
        autoFindView(this);
        onSupportCreate(savedInstanceState);
        initListener();
    }

    public abstract @LayoutRes
    int getLayoutId();

    protected void initListener() {

    }

    /**
     * 当页面创建时调用
     * @param savedInstanceState
     */
    public void onSupportCreate(Bundle savedInstanceState) {

    }

    /**
     * 当页面隐藏或退到后台时调用
     */
    public void onSupportInvisible() {

    }

    /**
     * 当页面销毁时调用
     */
    public void onSupportDestroy() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mOnNewIntentCallback != null) {
            mOnNewIntentCallback.onNewIntent(intent);
        }

    }

    /**
     * 自动找到View,这里new 的对象在相应的AutoFindViewId 这里,进行viewid的绑定.
     * 把view进行赋值使用
     * @param object
     */
    private void autoFindView(Object object) {


        Class<?> objectClass = object.getClass();

        // Scans the runtime class first, then each superclass, and stops on reaching BaseActivity,
        // so fields declared in BaseActivity are never scanned. For C extends B extends
        // BaseActivity, it scans C, then B.
        do {
            Field[] declaredFields = objectClass.getDeclaredFields();
            for (Field field :
                    declaredFields) {
                //看field的属性，与哪个相匹配，如果传入的是View，如果field 是View或者子类，都返回true
                if (View.class.isAssignableFrom(field.getType())) {
                    AutoFindViewId iocView = field.getAnnotation(AutoFindViewId.class); //注解获取
                    if (iocView != null) {
                        View view = findViewById(iocView.id());
                        // A field whose id is not in the layout is left as it was, usually null.
                        if (view != null) {
                            // Needed so private fields can be written.
                            field.setAccessible(true);
                            try {
                                field.set(object,view);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
            objectClass = objectClass.getSuperclass();
        } while (!objectClass.getName().equals(BaseActivity.class.getName()));
    }


    @Override
    @Deprecated
    public void onPause() {
        super.onPause();
        //当页面可见状态改变时调用
        onSupportInvisible();
        // Destruction is reported here when finishing, so cleanup runs early. The flag stops
        // onDestroy from running onSupportDestroy a second time.
        if (isFinishing() || isDestroyed()) {
            isSupportDestroy = true;
            onSupportDestroy();
        }
        // Analytics run only after the agreement flag is set, and the same check guards onResume.
        if (RegistryManager.getInstance().getBoolean("AgreementCompliance", false)) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(RegistryManager.getInstance().getBoolean("AgreementCompliance", false)) {
            MobclickAgent.onResume(this);
        }
    }

    /**
     * 设置支持Activity销毁时是否调用onSupportDestroy方法只调用一次
     */
    private boolean isSupportDestroy = false;

    @Override
    @Deprecated
    protected void onStop() {
        super.onStop();
    }

    @Override
    @Deprecated
    public void onDestroy() {
        super.onDestroy();
        // Runs onSupportDestroy only if onPause has not already done it.
        if (!isSupportDestroy) {
            isSupportDestroy = true;
            onSupportDestroy();
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 获取子类fragment的管理者，并进行管理
     * @see BaseActivity
     */

    public FragmentManager getChildFragmentManager() {
        // An activity has no child manager of its own, so this returns the activity's support
        // manager.
        return getSupportFragmentManager();
    }

    /**
     * 添加Intent回调的添加
     * @param onNewIntentCallback
     */
    public void addOnNewIntentCallback(OnNewIntentCallback onNewIntentCallback) {
        mOnNewIntentCallback = onNewIntentCallback;
    }

    /**
     * 获取当前父类Frangemt的管理者
     * @return
     */
    @Nullable
    public FragmentManager getParentFragmentManager(){
        // Always null here.
        return null;
    }
    public interface OnNewIntentCallback {

        void onNewIntent(Intent intent);

    }

    /**
     * 针对不同图标赋值给不同的view做不同的事件
     */
    public interface UniverseViewCallback {

        void accept(View view, View.OnClickListener clickListener);
    }

    /**
     * 绑定入口业务视图显示错误文字、错误图标、按钮点击事件
     * @param layout
     * @param helper
     */
    public  void setUniverseView(StateLayout layout, UniverseViewCallback helper) {
        // The error view is found by a tag string resource; without it no click handling is added.
        UniverseView errorView = (UniverseView) layout.findViewWithTag(ResourceUtils.getString(R.string.state_tag_error));
        if (errorView == null) {
            return;
        }
        //做事件的赋值方法
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on a hidden error view are ignored.
                if (errorView.getVisibility() == View.VISIBLE) {
                    // Clears itself first so more clicks do nothing while the helper works. It
                    // then passes itself on, so the helper can attach it again.
                    errorView.setOnClickListener(null);

                    helper.accept(errorView, this);
                }
            }
        });
    }

    public void switchScreenOn(boolean screenOn){
        if (screenOn) {
            if (!isFinishing()) {
                // Posted to the root view's queue so the flag is set on the UI thread; nothing is
                // posted once the activity is finishing.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        rootView.setKeepScreenOn(true);
                    }
                });
            }
        } else {
            if (!isFinishing()) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        rootView.setKeepScreenOn(false);
                    }
                });
            }
        }
    }

    /**
     * 判断是否为快速点击
     * @param millisecond 时间间隔，单位：毫秒
     * @return ture：快速点击 false：非快速点击
     */
    public boolean isFastClick(long millisecond){
        long time = System.currentTimeMillis();
        // lastClick starts at 0, so the first call returns false. With lastClick 1000 and
        // millisecond 500, time 1300 returns true and leaves lastClick alone, while time 1600
        // returns false and sets lastClick to 1600.
        if (time - lastClick >= millisecond) {
            lastClick = time;
            return false;
        }
        return true;
    }
    public Context getContext(){
        // The activity is its own Context.
        return this;
    }
}

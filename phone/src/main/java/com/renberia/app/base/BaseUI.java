/*
 * Base for view holders built on an existing view: the constructor binds annotated view fields by
 * reflection and then calls initView, initData and initEvent in that order.
 */
package com.renberia.app.base;

import com.renberia.watch.activity.AutoFindViewId;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Field;

public abstract class BaseUI {
    private static final String TAG = "BaseUI";
    protected Context context;
    protected View rootView;

    /**
     * Subclass field initializers and the subclass constructor body run only after this
     * constructor returns. So annotated fields should have no initializer, and the three init
     * hooks cannot rely on state that the subclass constructor sets.
     */
    public BaseUI(View itemView) {
        this.rootView = itemView;
        this.context = itemView.getContext();
        LogUtils.i(TAG, "rootView:" + rootView);
        autoFindView(this);
        // Runs after autoFindView, so annotated fields are already set when initView reads them.
        initView(itemView);
        initData();
        initEvent();
    }

    public View getRootView() {
        return rootView;
    }

    public void setVisibility(int visibility) {
        // Posted to the view's queue, so it can be called off the main thread, but the change is
        // applied later, not before this method returns.
        rootView.post(() -> {
            rootView.setVisibility(visibility);
        });
    }

    /**
     * 初始化布局
     */
    protected abstract void initView(View itemView);

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化事件处理
     */
    protected abstract void initEvent();

    private void autoFindView(BaseUI baseUI) {
        Class<? extends BaseUI> aClass = baseUI.getClass();
        while (true) {
            Field[] declaredFields = aClass.getDeclaredFields();
            for (Field declaredField : declaredFields) {
                if (View.class.isAssignableFrom(declaredField.getType())) {
                    AutoFindViewId autoFindViewId = declaredField.getAnnotation(AutoFindViewId.class);
                    // Unlike the fragment base, this leaves fields without the annotation alone;
                    // there is no lookup by field name.
                    if (autoFindViewId != null) {
                        int id = autoFindViewId.id();
                        View viewById = getRootView().findViewById(id);
                        if (viewById != null) {
                            declaredField.setAccessible(true);
                            try {
                                declaredField.set(baseUI, viewById);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
            aClass = (Class<? extends BaseUI>) aClass.getSuperclass();
            // Stops at BaseUI or at the top of the hierarchy, so BaseUI's own rootView field is
            // not rebound.
            if (aClass == null) {
                break;
            }
            if (aClass.getName().equals(BaseUI.class.getName())) {
                break;
            }
        }
    }

}

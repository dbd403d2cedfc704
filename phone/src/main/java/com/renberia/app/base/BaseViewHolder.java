/*
 * Binds annotated View fields of a holder subclass to views found under a root view. The
 * constructor stores the root, then walks the subclass chain by reflection, looking up each
 * annotated field's id through findViewById. findViewById caches results in a per-instance map,
 * which later calls from subclasses reuse.
 */
package com.renberia.app.base;

import com.renberia.watch.activity.AutoFindViewId;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Injects annotated views in the constructor. Subclass field initializers run after this
 * constructor and would overwrite them.
 */
public abstract class BaseViewHolder {
    private static final String TAG = "BaseUI";
    protected View rootView;
    /**
     * This class's own initializer runs before its constructor body, so the cache exists when
     * autoFindView first calls findViewById.
     */
    Map<Integer, View> mIntegerViewMap = new HashMap<>();

    public BaseViewHolder(View rootView) {
        this.rootView = rootView;
        autoFindView(this);
    }

    private void autoFindView(BaseViewHolder baseUI) {
        Class<? extends BaseViewHolder> aClass = baseUI.getClass();
        while (true) {
            Field[] declaredFields = aClass.getDeclaredFields();
            LogUtils.i(TAG, "fields:" + declaredFields);
            for (Field declaredField : declaredFields) {
                // Accepts fields typed View or any subclass such as TextView; annotations on
                // non-View fields are ignored.
                if (View.class.isAssignableFrom(declaredField.getType())) {
                    AutoFindViewId autoFindViewId = declaredField.getAnnotation(AutoFindViewId.class);
                    if (autoFindViewId != null) {
                        int id = autoFindViewId.id();
                        View viewById = findViewById(id);
                        // An id absent from the layout leaves the field at its current value
                        // instead of setting null.
                        if (viewById != null) {
                            // Lets reflection write private fields declared in subclasses.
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
            // For C extends B extends BaseViewHolder, C then B are scanned before the loop stops.
            aClass = (Class<? extends BaseViewHolder>) aClass.getSuperclass();
            if (aClass == null) {
                break;
            }
            // Scanning ends before BaseViewHolder's own fields.
            if (aClass.getName().equals(BaseViewHolder.class.getName())) {
                break;
            }
        }
    }

    protected View findViewById(int id) {
        // Lookups are cached per id, null results included, so an id missing from the layout is
        // never searched again.
        if (!mIntegerViewMap.containsKey(id)) {
            View viewById = rootView.findViewById(id);
            LogUtils.i(TAG, "id:" + id + "  viewById:" + viewById);
            mIntegerViewMap.put(id, viewById);
        }
        return mIntegerViewMap.get(id);
    }
}

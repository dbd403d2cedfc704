/*
 * Throttles clicks by replacing a view's registered OnClickListener with a dynamic proxy that
 * forwards a click only when enough time has passed since the last forwarded one. The replacement
 * is done by reflection on the view's internal listener holder. hookViewGroupClick collects every
 * clickable descendant of a group and hooks each one, and hookViewClick hooks a single view. Both
 * defer the work with post, so it runs after the current pass, when listeners set during setup are
 * already in place. The last forwarded time is stored on each view as a tag, so each view is
 * throttled on its own.
 */
package com.renberia.watch.utils;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * FastClickUtils
 *
 * 快点工具
 * 通过反射的方式设置防快点监听
 **/

public class FastClickUtils {
    /**
     * Key for the view tag that holds the last forwarded click time, in milliseconds, as a Long.
     */
    private static final int TAG_LAST_CLICK_TIME = -15;

    public static void hookViewGroupClick(ViewGroup viewGroup, final int delayTime) {
        // 对下属全部可点击View设置防快点
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                // The list is built when the runnable runs, so only children that exist and are
                // clickable at that moment get hooked.
                List<View> list = getAllEnableClickChildView(viewGroup);
                for (View e : list) {
                    // hookViewClick posts again, so each hook runs in a later message than this
                    // traversal.
                    FastClickUtils.hookViewClick(e, delayTime);
                }
            }
        });

    }

    /**
     * Hook view click listener
     */
    public static void hookViewClick(final View view, final int delayTime) {
        view.post(new Runnable() {
            @Override
            public void run() {
                hook(view, delayTime);
            }
        });
    }

    private static void hook(final View view, final int delayTime) {
        try {
            // getListenerInfo is found by searching the class hierarchy and is called with no
            // arguments; the object it returns holds the click listener in its mOnClickListener
            // field.
            Object listenerInfo = getAccessibleMethod(view.getClass(), "getListenerInfo", null).invoke(view);
            Field onClickListenerField = getAccessibleField(listenerInfo.getClass(), "mOnClickListener");
            final Object originalOnClickListener = onClickListenerField.get(listenerInfo);
            // With no listener registered there is nothing to wrap; a listener set after this
            // point is not throttled.
            if (originalOnClickListener == null) {
                return;
            }
            ClassLoader classLoader = view.getClass().getClassLoader();
            // Each call the proxy receives is passed on to the original listener with the same
            // method and arguments, but only when the time check below passes.
            Object proxy = Proxy.newProxyInstance(classLoader, new Class[]{View.OnClickListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    long lastClickTime = System.currentTimeMillis();
                    // With delayTime 500, the first click is forwarded and stores T; a click at
                    // T+300 is dropped and leaves the tag unchanged; a click at T+600 is forwarded
                    // and stores T+600.
                    if (view.getTag(TAG_LAST_CLICK_TIME) == null
                            || lastClickTime - (Long) view.getTag(TAG_LAST_CLICK_TIME) > delayTime) {
                        view.setTag(TAG_LAST_CLICK_TIME, lastClickTime);
                        method.invoke(originalOnClickListener, args);
                    }
                    return null;
                }
            });
            // Only the click listener field is replaced, so the view's other listeners are
            // unchanged.
            onClickListenerField.set(listenerInfo, proxy);
        } catch (Exception ex) {
            // Any reflection failure, such as a missing member, is printed and leaves the view
            // without the hook.
            ex.printStackTrace();
        }
    }

    /**
     * 找到指定类或其基类的字段
     *
     * @param cls  class
     * @param name field name
     * @return field
     * @throws NoSuchFieldException
     */
    private static Field getAccessibleField(Class<?> cls, String name)
            throws NoSuchFieldException {
        // getField finds public fields, including inherited ones; otherwise declared fields are
        // searched from cls up through each superclass, and NoSuchFieldException is thrown once
        // the chain runs out.
        try {
            return accessible(cls.getField(name));
        } catch (NoSuchFieldException nsfe) {
            while (true) {
                try {
                    return accessible(cls.getDeclaredField(name));
                } catch (NoSuchFieldException e) {
                    cls = cls.getSuperclass();
                    if (cls == null)
                        throw new NoSuchFieldException();
                }
            }
        }
    }

    /**
     * 找到指定类或其基类的方法
     *
     * @param cls            class
     * @param name           method name
     * @param parameterTypes parameter types
     * @return method
     * @throws NoSuchMethodException no such method
     */
    private static Method getAccessibleMethod(Class<?> cls, String name,
                                              Class<?>[] parameterTypes) throws NoSuchMethodException {
        // Same lookup as getAccessibleField but for methods; a null parameterTypes array stands
        // for a method with no parameters.
        try {
            return accessible(cls.getMethod(name, parameterTypes));
        } catch (NoSuchMethodException nsme) {
            while (true) {
                try {
                    return accessible(cls.getDeclaredMethod(name, parameterTypes));
                } catch (NoSuchMethodException e) {
                    cls = cls.getSuperclass();
                    if (cls == null)
                        throw new NoSuchMethodException();
                }
            }
        }
    }

    /**
     * 使字段或方法可访问
     *
     * @param accessible 字段或方法
     * @param <T>        t
     * @return t
     */
    private static <T extends AccessibleObject> T accessible(T accessible) {
        if (accessible == null) {
            return null;
        }

        // A public member of a public class is returned as is; any other member is made accessible
        // before it is returned.
        if (accessible instanceof Member) {
            Member member = (Member) accessible;

            if (Modifier.isPublic(member.getModifiers())
                    && Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
                return accessible;
            }
        }

        if (!accessible.isAccessible()) {
            accessible.setAccessible(true);
        }

        return accessible;
    }

    /**
     * 获取所有可以点击的ViewGroup下属View
     *
     * @param viewGroup ViewGroup
     * @return 可以点击的ViewGroup下属View
     */

    public static List<View> getAllEnableClickChildView(ViewGroup viewGroup) {
        // Depth-first: a clickable child is added before its own descendants, and ViewGroups are
        // searched whether or not they are clickable, so nested clickable views are also returned.
        List<View> result = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view.isClickable()) {
                result.add(view);
            }

            if (view instanceof ViewGroup) {
                result.addAll(getAllEnableClickChildView((ViewGroup) view));
            }
        }
        return result;
    }
}

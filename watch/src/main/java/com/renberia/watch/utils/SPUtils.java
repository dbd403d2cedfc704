/*
 * Stores values in the app-private preferences file named by FILE_NAME and reads them back. get
 * picks the typed getter from the runtime type of the default, and clear empties the whole file.
 * The nested helper writes changes through apply when reflection finds it and falls back to commit
 * otherwise.
 */
package com.renberia.watch.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Deprecated
public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "sp_file";

    /**
     * 获取保存的值
     *
     * @param context 上下文
     * @param key     String 的键
     * @param def     默认值，其类型决定读取的类型
     * @return 保存的值，类型不支持时为 null
     */
    public static Object get(Context context, String key, Object def) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's class decides which getter runs, so a stored value is read back only when
        // the caller passes a default of the same type. For example, def = 0 reads with getInt,
        // while def = 0L reads with getLong.
        if (def instanceof String) {
            return sharedPreferences.getString(key, (String) def);
        } else if (def instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            return sharedPreferences.getLong(key, (Long) def);
        } else {
            // A null default, or one of any other type such as Double or Set, returns null without
            // touching the file.
            return null;
        }
    }

    /**
     * 清除全部数据
     *
     * @param context 上下文
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in FILE_NAME, not just those written through this class.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 创建一个解决 SharedPreferencesCompat.apply 方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first used, so reflection does not run on every
         * write.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找 apply 方法
         *
         * @return apply 方法，找不到时为 null
         */
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // Ignore
            }
            // A null result here makes apply take the commit branch on every call.
            return null;
        }

        /**
         * 优先调用 apply 方法，不可用时使用 commit
         *
         * @param editor SharedPreferences.Editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // apply queues the write and returns at once; the early return keeps commit
                    // from also running.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply was not found or its reflective call threw; commit writes
            // synchronously.
            editor.commit();
        }
    }
}

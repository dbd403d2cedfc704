/*
 * Stores a chosen language code in SPUtils preferences and applies it to a Context's resources,
 * returning the Context that callers should use afterwards. getLanguage reads the stored code back
 * and falls back to the device's default language when none was saved.
 */
package com.renberia.watch.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

/**
 * 多语言切换工具类
 */
public class LocaleHelper {
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * Persists the language before applying it, so later getLanguage calls return it.
     */
    public static Context setLocale(Context context, String language) {
        persist(language);

        return updateResources(context, language);
    }

    public static String getLanguage(Context context) {
        String language = SPUtils.getInstance()
                .getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
        return language;
    }

    private static void persist(String language) {
        SPUtils.getInstance().put(SELECTED_LANGUAGE, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();

        // On API 24 and up, a new Context is built from the changed configuration and returned.
        // Below that, the existing Resources are updated in place and the same Context comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            res.updateConfiguration(configuration, displayMetrics);
        }
        return context;
    }
}

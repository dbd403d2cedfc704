/*
 * Keeps the speech engine's package name in one static field that any code in the process can set
 * and read; a later call replaces it.
 */
package com.quavador.integrate.speech;

import com.quavador.router.core.LocalRouter;
import com.quavador.router.core.WideRouter;

/**
 * 语音引擎进程的配置：包名与路由
 */
public final class EngineSetup {

    /**
     * Null until setPackageName is first called.
     */
    private static String packageName;

    private EngineSetup() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static void bindRouters(LocalRouter local, WideRouter wide) {
    }
}

// Stand-in for the quavador router library (com.quavador.router, not served): keeps the application the routers run in.
package com.quavador.router.core;

import android.app.Application;

public final class RouterManager {

    private static Application application;

    private RouterManager() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}

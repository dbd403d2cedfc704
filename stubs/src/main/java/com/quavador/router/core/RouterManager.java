// Stand-in for the quavador router library (com.quavador.router, not served): set up with the application the
// routers run in.
package com.quavador.router.core;

import android.app.Application;

public final class RouterManager {

    private RouterManager() {
    }

    public static void init(Application app) {
    }
}

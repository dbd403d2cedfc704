/*
 * Sets up the speech engine application by overriding hooks of MaApplication. onCreate sets the
 * log level, initialises RouterManager and records the package name before running the superclass
 * startup. The other overrides register EngineLogic, hand the local and wide routers to
 * EngineSetup, and register a wide router in the daemon package.
 */
package com.quavador.integrate.speech;

import base.common.util.log.LOG;
import com.quavador.integrate.speech.logic.EngineLogic;
import com.quavador.router.MaApplication;
import com.quavador.router.core.RouterManager;

public class EngineApplication extends MaApplication {
    @Override
    public void onCreate() {
        LOG.setLevel(0);
        LOG.debug("EngineApplication", "onCreate: init start");
        RouterManager.init(this);

        // The package name is stored before super.onCreate, so it is already set when the
        // superclass startup runs.
        EngineSetup.setPackageName(getApplicationContext().getPackageName());
        super.onCreate();
    }

    @Override
    public void initializeAllProcessRouter() {
    }

    @Override
    protected void initializeLogic() {
        // EngineLogic is registered under this app's own package name, with the value 999.
        registerApplicationLogic(getApplicationContext().getPackageName(), 999, EngineLogic.class);
    }

    @Override
    protected void initializeEngine() {
        EngineSetup.bindRouters(localRouter, wideRouter);
    }

    @Override
    public boolean needMultipleProcess() {
        // A wide router in the daemon package is registered here, yet the method still reports
        // that multiple processes are not needed.
        registerWideRouter("com.quavador.lyra.daemon", "com.quavador.router.core.WideRouterConnectService");
        return false;
    }
}

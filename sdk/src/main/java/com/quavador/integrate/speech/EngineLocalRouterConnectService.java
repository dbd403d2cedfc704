/*
 * Logs a debug entry when the local router connection service is created, then defers everything
 * to the superclass.
 */
package com.quavador.integrate.speech;

import base.common.util.log.LOG;
import com.quavador.router.core.LocalRouterConnectService;

public class EngineLocalRouterConnectService extends LocalRouterConnectService {
    @Override
    public void onCreate() {
        LOG.debug("EngineLocalRouterConnec", "onCreate");
        super.onCreate();
    }
}

// Stand-in for the quavador router library (com.quavador.router, not served): the router of one process; it keeps
// the services registered under a name.
package com.quavador.router.core;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalRouter {

    private final String processName;
    private final Map<String, IBinder> services = new ConcurrentHashMap<>();

    public LocalRouter(String processName) {
        this.processName = processName;
    }

    public String getProcessName() {
        return processName;
    }

    public void registerService(String name, IBinder binder) {
        services.put(name, binder);
    }

    public IBinder getService(String name) {
        return services.get(name);
    }
}

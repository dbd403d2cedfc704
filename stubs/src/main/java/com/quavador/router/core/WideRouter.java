// Stand-in for the quavador router library (com.quavador.router, not served): the router across processes; it keeps
// which connect service each process offers.
package com.quavador.router.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WideRouter {

    private final Map<String, String> connectServices = new ConcurrentHashMap<>();

    public void register(String processName, String connectServiceClass) {
        connectServices.put(processName, connectServiceClass);
    }

    public String getConnectService(String processName) {
        return connectServices.get(processName);
    }
}

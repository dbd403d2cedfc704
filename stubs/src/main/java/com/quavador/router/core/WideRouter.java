// Stand-in for the quavador router library (com.quavador.router, not served): the router across processes, which
// MaApplication hands to its subclass; it takes the connect service each process offers.
package com.quavador.router.core;

public class WideRouter {

    public void register(String processName, String connectServiceClass) {
    }
}

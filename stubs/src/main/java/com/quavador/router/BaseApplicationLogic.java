// Stand-in for the quavador router library (com.quavador.router, not served): a piece of application logic that
// MaApplication creates and starts for its process.
package com.quavador.router;

public abstract class BaseApplicationLogic {

    public void onCreate() {
    }
}

// Stand-in for the quavador router library (com.quavador.router, not served): a piece of application logic that
// MaApplication creates and starts for its process.
package com.quavador.router;

import android.app.Application;

public abstract class BaseApplicationLogic {

    protected Application mApplication;

    public void setApplication(Application application) {
        mApplication = application;
    }

    public void onCreate() {
    }
}

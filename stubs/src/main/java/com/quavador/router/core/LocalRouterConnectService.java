// Stand-in for the quavador router library (com.quavador.router, not served): the service other processes bind to
// reach this process's router; binding gives a local Binder.
package com.quavador.router.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class LocalRouterConnectService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

// Stand-in for the Acp permission library (not served by any registry): the entry its permission
// activity asks for the manager that runs a permission request. Called members only.
package com.renberia.watch.utils.acp;

import android.content.Context;

public class AcpDispatcher {

    private static AcpDispatcher instance;

    private final AcpManager manager;

    private AcpDispatcher(Context context) {
        manager = new AcpManager(context.getApplicationContext());
    }

    public static synchronized AcpDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new AcpDispatcher(context);
        }
        return instance;
    }

    public AcpManager getManager() {
        return manager;
    }
}

// Stand-in for the Umeng push SDK (com.umeng.message; the served 6.0.1 lacks what the app calls): push registers nothing and delivers
// nothing; onAppStart only notes that the app started.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;
    private final Context context;
    private boolean started;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
        started = true;
    }

    public boolean isAppStarted() {
        return started;
    }
}

// Stand-in for the Umeng push SDK (com.umeng.message; the served 6.0.1 lacks what the app calls): push registers nothing and delivers
// nothing; onAppStart does nothing.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    // The mark of push 6.2.0 and later, which Umeng common 9.3 and later look for (by name) before they take the push SDK
    private static boolean isZyb;

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}

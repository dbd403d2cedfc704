// Stand-in for the watch vendor's speech SDK (obfuscated b.*, not served): starts the speech service;
// once it runs, the ready listener given to b.a.a.a.a_2.h is told.
package b.a.a.a.b;

import android.app.Application;

public class a_2 {
    public static void e(Application application) {
        b.a.a.a.a_2.serviceStarted();
    }
}

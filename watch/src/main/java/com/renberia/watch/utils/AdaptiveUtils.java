/*
 * Rescales the app's display metrics so that the screen width always equals 360
 * density-independent units, and keeps new activities in step. The first call records the system
 * density and scaled density, tracks font-scale changes, and registers a lifecycle hook that
 * copies the app values into each activity created afterwards. Every call then recomputes the
 * target values from the current width.
 */
package com.renberia.watch.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AdaptiveUtils {

    /**
     * System values captured before any rescaling. The ratio of the two carries the user's font
     * scale into the target scaled density.
     */
    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;

    public static void setCustomDensity(Application application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Zero means the first call. The system density values are captured only once, and the
        // listeners are registered only once.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appDisplayMetrics.density;
            sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Only the stored value changes here; the metrics themselves are
                        // recomputed on the next setCustomDensity call.
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });

            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Copies the adjusted values into the activity's own metrics object, so views
                    // in that activity use the same density as the app.
                    DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
                    DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
                    activityMetrics.density = appMetrics.density;
                    activityMetrics.scaledDensity = appMetrics.scaledDensity;
                    activityMetrics.densityDpi = appMetrics.densityDpi;
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }

        // Example: a 480-pixel-wide screen gives density 480 / 360 ≈ 1.333 and densityDpi
        // (int)(1.333 × 160) = 213. With a system density of 2.0 and scaledDensity of 2.2, the
        // ratio 1.1 gives a scaledDensity of about 1.467.
        float targetDensity = appDisplayMetrics.widthPixels / 360f;
        float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        int targetDensityDpi = (int) (targetDensity * 160);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
    }

}

/*
 * Counts the activities that are started but not yet stopped, across the whole application. The
 * start that lifts the count from zero to one reports onFront, and the stop that brings it back to
 * zero reports onBack; every resume is passed on as onActivityResumed. register stores the
 * listener and hooks the callbacks, and unregister unhooks them and drops the listener.
 */
package com.renberia.watch.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the front and goes to the back, by counting started activities.
 */
public class AppFrontBackHelper {

    private OnAppStatusListener listener;
    /**
     * Started minus stopped: if A starts (1, front), then B starts (2), then A stops (1), then B
     * stops (0, back).
     */
    private int started;

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            if (started == 1 && listener != null) {
                listener.onFront(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (listener != null) {
                listener.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            // Switching between two activities does not hit 0, because the new activity starts
            // before the old one stops.
            if (started == 0 && listener != null) {
                listener.onBack(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
        listener = null;
    }

    public interface OnAppStatusListener {
        void onFront(Activity activity);

        void onBack(Activity activity);

        void onActivityResumed(Activity activity);
    }
}

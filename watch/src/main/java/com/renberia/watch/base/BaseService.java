package com.renberia.watch.base;

import android.app.Service;
import android.content.Intent;

/**
 * Base of the older background services (voice chat, story player): they keep running once
 * started, until stopped.
 */
public abstract class BaseService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}

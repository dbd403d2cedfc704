/*
 * Bound service that creates one RecordBinder in onCreate and returns that same instance to every
 * onBind caller; the binder exposes no methods, and start requests only log.
 */
package com.eltanix.sdk.audioRecord;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public final class AudioRecordService extends Service {
    private RecordBinder binder;

    @Override
    public void onCreate() {
        Log.d("AudioRecordService_RECORD_PASS_Eltanix", "onCreate");
        binder = new RecordBinder();
        super.onCreate();
        Log.d("AudioRecordService_RECORD_PASS_Eltanix", "onCreate ok");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("AudioRecordService_RECORD_PASS_Eltanix", "onStartCommand");
        // START_NOT_STICKY: after the system kills the process, it does not recreate the service
        // unless new start requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("AudioRecordService_RECORD_PASS_Eltanix", "onBind");
        return binder;
    }

    public class RecordBinder extends Binder {
        public RecordBinder() {
        }
    }
}

/*
 * Starts voice wakeup, asking for the microphone permission through PermissionUtils the first time
 * and afterwards only starting wakeup when the permission is already held. IsisStoryLoad is a
 * shared flag that the story list sets before a request and clears when the request ends. While it
 * is true, the first request is skipped.
 */
package com.renberia.app.module.other;

import com.dravavio.qiwusession.WakeupManager;
import com.blankj.utilcode.util.PermissionUtils;

public class PermissionVoiceControl {

    /**
     * Set on the first call and not cleared in this class. A first call made during loading
     * therefore consumes the request, and later calls only check isGranted.
     */
    private static boolean IsrequestRecordPermission = false;
    public static boolean IsisStoryLoad = true;
    public static void beginWakeUp(){
        if (!IsrequestRecordPermission) {
            IsrequestRecordPermission = true;
            // No microphone request while a story list is loading
            if (IsisStoryLoad){
                return;
            }
            PermissionUtils.permission("MICROPHONE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            WakeupManager.getInstance().beginWakeup();
                        }

                        @Override
                        public void onDenied() {
                        }
                    })
                    .request();
        }else{
            // Later calls never prompt; without a prior grant nothing happens.
            if(PermissionUtils.isGranted("MICROPHONE")){
                WakeupManager.getInstance().beginWakeup();
            }
        }
    }
}

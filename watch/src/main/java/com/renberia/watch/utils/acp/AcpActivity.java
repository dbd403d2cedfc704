/*
 * Hosts the permission flow run by the AcpDispatcher's manager: it starts a permission check when
 * the activity is first created or receives a new intent, and passes every permission and activity
 * result back to that same manager.
 */
package com.renberia.watch.utils.acp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 为方便acp，实现了一个空Activity
 * @see AcpDispatcher
 */

public class AcpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(16);
        // Skipped when the activity is recreated from saved state, so a recreation alone does not
        // start a second check.
        if (savedInstanceState == null) {
            AcpDispatcher.getInstance(this).getManager().checkPermissions(AcpActivity.this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AcpDispatcher.getInstance(this).getManager().checkPermissions(AcpActivity.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AcpDispatcher.getInstance(this).getManager().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AcpDispatcher.getInstance(this).getManager().onActivityResult(requestCode, resultCode, data);
    }
}

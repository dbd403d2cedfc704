/*
 * Tests LoadProgressDialog's error states. One dialog is created at startup. Each button shows it
 * and switches it to plain or chat error mode.
 */
package com.renberia.app.test;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renberia.app.R;
import com.renberia.app.module.user.login.LoadProgressDialog;

public class LoadingTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_test);
        LoadProgressDialog mDialog = new LoadProgressDialog(this);
        // Reload shows the same dialog again, so retrying can be tested repeatedly.
        mDialog.setOnLoadProgressListener(new LoadProgressDialog.OnLoadProgressListener() {
            @Override
            public void onReload() {
                mDialog.show();
            }
        });

        findViewById(R.id.btSetLoadError).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before its error state is set, on every press.
                mDialog.show();
                mDialog.setLoadingError();
            }
        });

        findViewById(R.id.btSetLoadErrorInChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.show();
                // Chat variant of the error state, on the same dialog instance.
                mDialog.setLoadingErrorInChat();
            }
        });
    }
}

// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, not served): fills the app's own login page layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}

// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the activity WeChat returns to; it
// ends at once, as no WeChat client reports here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

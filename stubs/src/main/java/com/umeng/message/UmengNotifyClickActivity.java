// Stand-in for the Umeng push SDK (com.umeng.message; the served 6.0.1 lacks what the app calls): the base activity a tapped
// vendor-channel notification opens.
package com.umeng.message;

import android.app.Activity;

public class UmengNotifyClickActivity extends Activity {
}

// Stand-in for the Umeng push Meizu channel (org.android.agoo.mezu, not served): the receiver of Meizu
// push broadcasts; push delivers nothing, so it ignores what it receives.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

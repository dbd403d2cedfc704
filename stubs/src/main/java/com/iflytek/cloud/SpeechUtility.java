// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served): SDK init with "appid=..." params (the stand-in
// needs no app id).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}

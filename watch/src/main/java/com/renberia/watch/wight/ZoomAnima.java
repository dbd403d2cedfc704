package com.renberia.watch.wight;

import android.view.MotionEvent;
import android.view.View;

/**
 * The press feedback of the *ZoomAnima / *ScaleAnima views: down shrinks, up or cancel restores.
 */
class ZoomAnima {

    static void onTouch(View view, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
            default:
                break;
        }
    }
}

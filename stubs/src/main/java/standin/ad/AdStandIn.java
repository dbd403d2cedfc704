// Shared by the ad SDK stand-ins (Pangle, GroMore, Kuaishou, Tencent GDT): the plain placeholder view
// shown where an ad shows, the main-thread delivery of SDK callbacks, and the rule for a failed load.
package standin.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class AdStandIn {

    /** Error code reported when the SDK was not initialised with an app id. */
    public static final int ERROR_NOT_INIT = 40000;
    /** Error code reported for a load without an ad slot id. */
    public static final int ERROR_NO_SLOT = 40006;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    /** SDK callbacks arrive on the main thread after the load call returns. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** An app id read from meta-data is "null" when the key is missing. */
    public static boolean validId(String id) {
        return !TextUtils.isEmpty(id) && !"null".equals(id);
    }

    /** Why a load fails, or null when it can be answered with an ad. */
    public static String loadError(boolean initialised, String slotId) {
        if (!initialised) {
            return "sdk not initialised";
        }
        if (TextUtils.isEmpty(slotId)) {
            return "ad slot id is empty";
        }
        return null;
    }

    public static int errorCode(boolean initialised) {
        return initialised ? ERROR_NO_SLOT : ERROR_NOT_INIT;
    }

    /** Runs shown once, after the view is first laid out in a window with a height: the ad was seen. */
    public static void whenShown(final View view, final Runnable shown) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.isAttachedToWindow() && view.getHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    shown.run();
                }
            }
        });
    }

    /** The placeholder: a grey box with the word "Ad" and the slot id. */
    public static TextView placeholder(Context context, String slotId) {
        TextView view = new TextView(context);
        view.setText("Ad " + slotId);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        return view;
    }
}

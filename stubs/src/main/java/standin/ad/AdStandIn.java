// Shared by the ad SDK stand-ins (Pangle, GroMore, Kuaishou, Tencent GDT): the plain placeholder view
// shown where an ad shows (full screen until the user closes it, for a video ad), the main-thread delivery
// of SDK callbacks, and the rule for a failed load.
package standin.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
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

    /**
     * The placeholder over the whole activity, as a video ad plays, with a 关闭 view above it: shown
     * runs once it shows, closed when the user taps 关闭 and it is gone.
     */
    public static void showUntilClosed(Activity activity, String slotId, Runnable shown, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setGravity(Gravity.CENTER);
        close.setMinWidth(120);
        close.setMinHeight(72);
        LinearLayout.LayoutParams corner = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        corner.gravity = Gravity.END;
        box.addView(close, corner);
        box.addView(placeholder(activity, slotId), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(box);
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> shown.run());
        close.setOnClickListener(v -> {
            dialog.dismiss();
            closed.run();
        });
        dialog.show();
    }
}

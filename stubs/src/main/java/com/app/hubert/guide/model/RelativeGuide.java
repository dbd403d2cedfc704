// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a layout placed next to
// a highlight, on the side the gravity names, padding away from it.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;

public class RelativeGuide {

    public int topMargin;
    public int leftMargin;
    public int bottomMargin;
    public int rightMargin;

    private final int layoutRes;
    private final int gravity;
    private final int padding;
    private OnLayoutInflatedListener listener;

    public RelativeGuide(int layoutRes, int gravity, int padding) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.padding = padding;
    }

    public void setLayoutInflaterListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
    }

    /** Inflates the layout into the overlay; place() puts it beside its highlight. */
    public View attach(ViewGroup overlay, Controller controller) {
        View view = LayoutInflater.from(overlay.getContext()).inflate(layoutRes, overlay, false);
        overlay.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) listener.onLayoutInflated(view, controller);
        return view;
    }

    /** Puts the attached layout next to the highlight's rectangle. */
    public void place(View view, ViewGroup overlay, RectF rect) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (gravity) {
            case Gravity.LEFT:
                params.gravity = Gravity.RIGHT;
                params.rightMargin = (int) (overlay.getWidth() - rect.left + padding);
                params.topMargin = (int) rect.top;
                break;
            case Gravity.RIGHT:
                params.leftMargin = (int) (rect.right + padding);
                params.topMargin = (int) rect.top;
                break;
            case Gravity.TOP:
                params.gravity = Gravity.BOTTOM;
                params.leftMargin = (int) rect.left;
                params.bottomMargin = (int) (overlay.getHeight() - rect.top + padding);
                break;
            default:
                params.leftMargin = (int) rect.left;
                params.topMargin = (int) (rect.bottom + padding);
                break;
        }
        params.topMargin += topMargin;
        params.leftMargin += leftMargin;
        params.bottomMargin += bottomMargin;
        params.rightMargin += rightMargin;
        view.setLayoutParams(params);
    }
}

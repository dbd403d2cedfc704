// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: puts a guide's pages,
// one after another, over the activity's content and takes them away again.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.AnimationListenerAdapter;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.HashMap;
import java.util.Map;

public class Controller {

    private final Builder builder;
    private int index = -1;
    private GuideLayout current;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences preferences = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        // A null label skips both the saved-flag check and the save, so such a guide shows on
        // every call, unlike NewbieGuide, which fails when no label is set.
        if (!builder.alwaysShow && builder.label != null && preferences.getBoolean(builder.label, false)) return;
        if (builder.label != null) preferences.edit().putBoolean(builder.label, true).apply();
        if (builder.pages.isEmpty()) return;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
        showPage(0);
    }

    private void showPage(int page) {
        removeCurrent();
        boolean shown = index >= 0 && index < builder.pages.size();
        index = page;
        if (page >= builder.pages.size()) {
            if (shown && builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
            return;
        }
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        current = new GuideLayout(builder.activity, builder.pages.get(page));
        content.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (current.page.enterAnimation == null) return;
        final GuideLayout layout = current;
        // Faded in, the cover stands without its animation: a frame drawn at any time shows it.
        current.page.enterAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animation animation) {
                layout.post(() -> {
                    if (layout.getAnimation() == animation) layout.clearAnimation();
                });
            }
        });
        current.startAnimation(current.page.enterAnimation);
    }

    /** Takes the guide away. */
    public void remove() {
        showPage(builder.pages.size());
    }

    private void removeCurrent() {
        if (current == null) return;
        final GuideLayout layout = current;
        current = null;
        if (layout.page.exitAnimation == null) {
            detach(layout);
            return;
        }
        layout.page.exitAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Faded out, the cover drops its kept animation before it goes: a parent keeps
                // drawing a view that is removed while it holds one.
                layout.clearAnimation();
                detach(layout);
            }
        });
        layout.startAnimation(layout.page.exitAnimation);
    }

    private static void detach(View layout) {
        if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
    }

    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {

        final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Map<HighLight, View> guides = new HashMap<>();
        private final Map<HighLight, RectF> placed = new HashMap<>();

        GuideLayout(Context context, final GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (page.layoutRes != 0) {
                View view = LayoutInflater.from(context).inflate(page.layoutRes, this, false);
                addView(view);
                for (int id : page.clickToDismissIds) {
                    View target = view.findViewById(id);
                    if (target != null) target.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPage(index + 1);
                        }
                    });
                }
                if (page.onLayoutInflatedListener != null) page.onLayoutInflatedListener.onLayoutInflated(view, Controller.this);
            }
            for (HighLight highLight : page.highLights) {
                if (highLight.options.relativeGuide != null) guides.put(highLight, highLight.options.relativeGuide.attach(this, Controller.this));
            }
        }

        /** Before each frame, puts each bubble beside where its highlight is now (a list may still be scrolling it into place). */
        private final ViewTreeObserver.OnPreDrawListener follow = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                boolean moved = false;
                for (Map.Entry<HighLight, View> guide : guides.entrySet()) {
                    RectF rect = guide.getKey().getRectF(GuideLayout.this);
                    if (rect.equals(placed.put(guide.getKey(), rect))) continue;
                    guide.getKey().options.relativeGuide.place(guide.getValue(), GuideLayout.this, rect);
                    moved = true;
                }
                return !moved;
            }
        };

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnPreDrawListener(follow);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnPreDrawListener(follow);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.backgroundColor);
            for (HighLight highLight : page.highLights) {
                RectF rect = highLight.getRectF(this);
                switch (highLight.shape) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, paint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, paint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.round, highLight.round, paint);
                        break;
                    default:
                        canvas.drawRect(rect, paint);
                        break;
                }
                if (highLight.options.onHighlightDrewListener != null) {
                    highLight.options.onHighlightDrewListener.onHighlightDrew(canvas, rect);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            for (HighLight highLight : page.highLights) {
                if (highLight.getRectF(this).contains(event.getX(), event.getY())) {
                    if (highLight.options.onClickListener != null) highLight.options.onClickListener.onClick(highLight.view);
                    return true;
                }
            }
            if (page.everywhereCancelable) showPage(index + 1);
            return true;
        }
    }
}

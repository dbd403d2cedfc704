/*
 * Shows a one-page overlay guide through the NewbieGuide library: a translucent black backdrop
 * that fades in and out over 600 ms, a caller-supplied layout, and zero, one or two highlighted
 * views that show through the backdrop with their own click handlers. Once its layout has
 * inflated, each show call stores the page's Controller and inflated view in a static map under
 * the caller's label, and dismiss and getView find guides by that same label. The two-highlight
 * methods also attach a guide-changed listener that drops the entry when the guide goes away. For
 * the other two methods the entry leaves the map only through dismiss. A later guide shown under
 * the same label replaces the earlier one's entry.
 */
package com.renberia.watch.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.HashMap;
import java.util.Map;

public class GuideUtils {
    /**
     * Maps each label to its Controller and inflated page view, and is shared by every method
     * here. There is one entry per label: showing a second guide under a label that still has an
     * entry overwrites it, and after that dismiss reaches only the newer guide.
     */
    static Map<String, Pair<Controller, View>> controllerMap = new HashMap<>();

    /**
     * Guide with no highlight, only the given layout over the backdrop. The activity argument is
     * cast to Activity, so any other object throws ClassCastException. Tapping the backdrop does
     * not close this guide, so it stays until dismiss(label) runs or something in the layout
     * closes it.
     */
    public static void show(final String label, Object activity, int layoutId, OnCreateViewListener onCreateViewListener) {
        Builder builder = NewbieGuide.with((Activity) activity);
        // alwaysShow(true) makes the library show the guide on every call, not only the first time
        // for this label.
        builder.setLabel(label).alwaysShow(true);
        Animation enterAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        enterAlphaAnimation.setDuration(600);
        // fillAfter keeps the final alpha after the 600 ms run ends, so the page stays fully shown
        // instead of snapping back; the exit animation below does the same at alpha 0.
        enterAlphaAnimation.setFillAfter(true);

        Animation exitAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        exitAlphaAnimation.setDuration(600);
        exitAlphaAnimation.setFillAfter(true);
        builder.addGuidePage(GuidePage.newInstance().setLayoutRes(layoutId).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(View view, Controller controller) {
                // The entry is stored before the listener runs, so onCreateView can already call
                // getView or dismiss with this label. A null onCreateViewListener throws here,
                // after the entry has been stored.
                controllerMap.put(label, new Pair<>(controller, view));
                onCreateViewListener.onCreateView(view);
            }
        }).setEnterAnimation(enterAlphaAnimation).setExitAnimation(exitAlphaAnimation).setEverywhereCancelable(false).setBackgroundColor(Color.parseColor("#CC000000")));
        builder.show();
    }

    /**
     * One highlighted view. SHAPE_TYPE_CIRCLE gives a circle, and any other shapeType,
     * SHAPE_TYPE_RECT included, gives a rounded rectangle. radius and padding go to the library
     * unchanged. shapeArgument must not be null, because its fields are read while the page is
     * built.
     */
    public static void show(final String label, Object activity, View highLightView, ShapeArgument shapeArgument, View.OnClickListener onHighLightClickListener, int layoutId, OnCreateViewListener onCreateViewListener) {
        Builder builder = NewbieGuide.with((Activity) activity);
        builder.setLabel(label).alwaysShow(true);
        Animation enterAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        enterAlphaAnimation.setDuration(600);
        enterAlphaAnimation.setFillAfter(true);

        Animation exitAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        exitAlphaAnimation.setDuration(600);
        exitAlphaAnimation.setFillAfter(true);
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(highLightView,
                        shapeArgument.shapeType == ShapeArgument.SHAPE_TYPE_CIRCLE ? HighLight.Shape.CIRCLE : HighLight.Shape.ROUND_RECTANGLE, shapeArgument.radius,
                        shapeArgument.padding, new HighlightOptions.Builder()
                                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                                    @Override
                                    public void onHighlightDrew(Canvas canvas, RectF rectF) {

                                    }
                                })
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A null click listener is allowed; the tap on the
                                        // highlight is then ignored here.
                                        if (onHighLightClickListener != null) {
                                            onHighLightClickListener.onClick(v);
                                        }
                                    }
                                })
                                .build()
                ).setLayoutRes(layoutId).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        controllerMap.put(label, new Pair<>(controller, view));
                        onCreateViewListener.onCreateView(view);
                    }
                }).setEnterAnimation(enterAlphaAnimation).setExitAnimation(exitAlphaAnimation).setEverywhereCancelable(false).setBackgroundColor(Color.parseColor("#CC000000")));
        builder.show();
    }

    /**
     * Two highlighted views on the same page, both drawn with the one shapeArgument, each with its
     * own click listener. With isEverywhereCancelable true, a tap anywhere can close the guide
     * without dismiss, which is why this method registers forgetOnRemoved to keep the map in step.
     */
    public static void show(final String label, Object activity, View firstHighLightView, View secondHighLightView, ShapeArgument shapeArgument, View.OnClickListener firstOnHighLightClickListener,
                            View.OnClickListener secondOnHighLightClickListener, int layoutId, OnCreateViewListener onCreateViewListener, boolean isEverywhereCancelable) {
        Builder builder = NewbieGuide.with((Activity) activity);
        builder.setLabel(label).alwaysShow(true);
        // Set on the builder for the whole guide, so it fires however the guide closes.
        builder.setOnGuideChangedListener(forgetOnRemoved(label));
        Animation enterAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        enterAlphaAnimation.setDuration(600);
        enterAlphaAnimation.setFillAfter(true);

        Animation exitAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        exitAlphaAnimation.setDuration(600);
        exitAlphaAnimation.setFillAfter(true);
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(firstHighLightView,
                        shapeArgument.shapeType == ShapeArgument.SHAPE_TYPE_CIRCLE ? HighLight.Shape.CIRCLE : HighLight.Shape.ROUND_RECTANGLE, shapeArgument.radius,
                        shapeArgument.padding, new HighlightOptions.Builder()
                                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                                    @Override
                                    public void onHighlightDrew(Canvas canvas, RectF rectF) {

                                    }
                                })
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (firstOnHighLightClickListener != null) {
                                            firstOnHighLightClickListener.onClick(v);
                                        }
                                    }
                                })
                                .build()
                )
                .addHighLightWithOptions(secondHighLightView,
                        shapeArgument.shapeType == ShapeArgument.SHAPE_TYPE_CIRCLE ? HighLight.Shape.CIRCLE : HighLight.Shape.ROUND_RECTANGLE, shapeArgument.radius,
                        shapeArgument.padding, new HighlightOptions.Builder()
                                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                                    @Override
                                    public void onHighlightDrew(Canvas canvas, RectF rectF) {

                                    }
                                })
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (secondOnHighLightClickListener != null) {
                                            secondOnHighLightClickListener.onClick(v);
                                        }
                                    }
                                })
                                .build()
                )
                .setLayoutRes(layoutId).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        controllerMap.put(label, new Pair<>(controller, view));
                        onCreateViewListener.onCreateView(view);
                    }
                }).setEnterAnimation(enterAlphaAnimation).setExitAnimation(exitAlphaAnimation).setEverywhereCancelable(isEverywhereCancelable).setBackgroundColor(Color.parseColor("#CC000000")));
        builder.show();
    }

    /**
     * Same as the two-highlight show, except each highlight takes its own ShapeArgument. For
     * example, firstShapeArgument with SHAPE_TYPE_CIRCLE and secondShapeArgument with
     * SHAPE_TYPE_RECT give a circle and a rounded rectangle on the same page.
     */
    public static void showDifferShaper(final String label, Object activity, View firstHighLightView, View secondHighLightView, ShapeArgument firstShapeArgument, ShapeArgument secondShapeArgument, View.OnClickListener firstOnHighLightClickListener,
                                        View.OnClickListener secondOnHighLightClickListener, int layoutId, OnCreateViewListener onCreateViewListener, boolean isEverywhereCancelable) {
        Builder builder = NewbieGuide.with((Activity) activity);
        builder.setLabel(label).alwaysShow(true);
        builder.setOnGuideChangedListener(forgetOnRemoved(label));
        Animation enterAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        enterAlphaAnimation.setDuration(600);
        enterAlphaAnimation.setFillAfter(true);

        Animation exitAlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        exitAlphaAnimation.setDuration(600);
        exitAlphaAnimation.setFillAfter(true);
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(firstHighLightView,
                        firstShapeArgument.shapeType == ShapeArgument.SHAPE_TYPE_CIRCLE ? HighLight.Shape.CIRCLE : HighLight.Shape.ROUND_RECTANGLE, firstShapeArgument.radius,
                        firstShapeArgument.padding, new HighlightOptions.Builder()
                                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                                    @Override
                                    public void onHighlightDrew(Canvas canvas, RectF rectF) {

                                    }
                                })
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (firstOnHighLightClickListener != null) {
                                            firstOnHighLightClickListener.onClick(v);
                                        }
                                    }
                                })
                                .build()
                )
                .addHighLightWithOptions(secondHighLightView,
                        secondShapeArgument.shapeType == ShapeArgument.SHAPE_TYPE_CIRCLE ? HighLight.Shape.CIRCLE : HighLight.Shape.ROUND_RECTANGLE, secondShapeArgument.radius,
                        secondShapeArgument.padding, new HighlightOptions.Builder()
                                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                                    @Override
                                    public void onHighlightDrew(Canvas canvas, RectF rectF) {

                                    }
                                })
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (secondOnHighLightClickListener != null) {
                                            secondOnHighLightClickListener.onClick(v);
                                        }
                                    }
                                })
                                .build()
                )
                .setLayoutRes(layoutId).setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        controllerMap.put(label, new Pair<>(controller, view));
                        onCreateViewListener.onCreateView(view);
                    }
                }).setEnterAnimation(enterAlphaAnimation).setExitAnimation(exitAlphaAnimation).setEverywhereCancelable(isEverywhereCancelable).setBackgroundColor(Color.parseColor("#CC000000")));
        builder.show();
    }

    /**
     * Drops the label's entry once its guide is gone, also when a tap closed it without dismiss().
     */
    private static OnGuideChangedListener forgetOnRemoved(final String label) {
        return new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
            }

            @Override
            public void onRemoved(Controller controller) {
                Pair<Controller, View> entry = controllerMap.get(label);
                // The controller check protects a newer guide under the same label. If guide A's
                // entry was overwritten by guide B and A is then removed, A's controller no longer
                // matches, so B's entry stays.
                if (entry != null && entry.first == controller) {
                    controllerMap.remove(label);
                }
            }
        };
    }

    /**
     * Unknown labels are ignored. The entry leaves the map before controller.remove() runs, so a
     * forgetOnRemoved callback set off by that removal finds no entry and does nothing.
     */
    public static void dismiss(String label) {
        if (controllerMap.containsKey(label)) {
            controllerMap.remove(label).first.remove();
        }
    }

    /**
     * Null until the page layout has inflated, and null again once the guide is gone.
     */
    public static View getView(String label) {
        return controllerMap.containsKey(label) ? controllerMap.get(label).second : null;
    }

    /**
     * Shape settings for one highlight, read field by field when the page is built. The show
     * methods test only for SHAPE_TYPE_CIRCLE, so every other shapeType value is drawn as a
     * rounded rectangle.
     */
    public static class ShapeArgument {
        public int shapeType;
        public int radius;
        public int padding;
        public static int SHAPE_TYPE_RECT = 1;
        public static int SHAPE_TYPE_CIRCLE = 2;

        public ShapeArgument(int shapeType, int radius, int padding) {
            this.shapeType = shapeType;
            this.radius = radius;
            this.padding = padding;
        }
    }

    /**
     * Receives the inflated guide layout from the layout-inflated callback, after the label's map
     * entry exists, so the caller can bind views or wire buttons that call dismiss.
     */
    public interface OnCreateViewListener {
        void onCreateView(View view);
    }
}

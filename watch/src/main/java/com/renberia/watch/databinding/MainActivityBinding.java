/*
 * Binds the voice home screen for both the watch and the car layout. It covers the welcome bubble
 * and wake animation, the works list with pull-to-refresh, the chat list, the collection, ranking
 * and memory buttons, the mic and voice buttons and the guide overlay. Only the titleBar include
 * gets a nested binding, built on the include's root. No field looks for a car title bar, and
 * every other view is a plain lookup under the root.
 */
package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.renberia.watch.R;
import com.renberia.watch.view.FlingRecyclerView;
import com.renberia.watch.view.RefreshLayout;
import com.renberia.watch.view.WaveLineView;

/**
 * Views of the voice home screen (layouts activity_main and activity_main_car).
 * Both layouts hold these ids; a view the layout lacks is null.
 */
public abstract class MainActivityBinding extends LayoutBinding {

    public final View rootLayout;
    public final LayoutHeaderBinding titleBar;
    public final View welcomeLayout;
    public final View welcomeBubble;
    public final TextView welcomeText;
    public final TextView wakeHint;
    public final LottieAnimationView wakeAnimView;
    public final View worksPanel;
    public final RefreshLayout refreshLayout;
    public final FlingRecyclerView worksList;
    public final RecyclerView chatList;
    public final View retryLayout;
    public final View collectionPanel;
    public final View rankingButton;
    public final View readyMemoryButton;
    public final ImageView textToggle;
    public final View micButton;
    public final ImageView micIcon;
    public final View voiceButton;
    public final View carTopButton;
    public final View carVoiceButton;
    public final View guideMask;
    public final ImageView guideImageOne;
    public final ImageView guideImageTwo;
    public final WaveLineView guideAnimView;

    /**
     * The base constructor runs first and marks this root with this binding. The nested title bar
     * constructor later marks the include's root with its own binding, so each root keeps the
     * binding built on it. Casting the component for that nested binding requires a
     * DataBindingComponent or null.
     */
    protected MainActivityBinding(Object component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.rootLayout);
        View titleBarView = root.findViewById(R.id.titleBar);
        titleBar = titleBarView == null ? null : new LayoutHeaderBindingImpl((DataBindingComponent) component, titleBarView);
        welcomeLayout = root.findViewById(R.id.welcomeLayout);
        welcomeBubble = root.findViewById(R.id.welcomeBubble);
        welcomeText = root.findViewById(R.id.welcomeText);
        wakeHint = root.findViewById(R.id.wakeHint);
        // Typed fields such as the LottieAnimationView, RefreshLayout, FlingRecyclerView and
        // WaveLineView ones cast the found view. A layout that gives these ids to another view
        // type therefore fails with ClassCastException when the binding is built.
        wakeAnimView = root.findViewById(R.id.wakeAnimView);
        worksPanel = root.findViewById(R.id.worksPanel);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        worksList = root.findViewById(R.id.worksList);
        chatList = root.findViewById(R.id.chatList);
        retryLayout = root.findViewById(R.id.retryLayout);
        collectionPanel = root.findViewById(R.id.collectionPanel);
        rankingButton = root.findViewById(R.id.rankingButton);
        readyMemoryButton = root.findViewById(R.id.readyMemoryButton);
        textToggle = root.findViewById(R.id.textToggle);
        micButton = root.findViewById(R.id.micButton);
        micIcon = root.findViewById(R.id.micIcon);
        voiceButton = root.findViewById(R.id.voiceButton);
        carTopButton = root.findViewById(R.id.carTopButton);
        carVoiceButton = root.findViewById(R.id.carVoiceButton);
        guideMask = root.findViewById(R.id.guideMask);
        guideImageOne = root.findViewById(R.id.guideImageOne);
        guideImageTwo = root.findViewById(R.id.guideImageTwo);
        guideAnimView = root.findViewById(R.id.guideAnimView);
    }
}

/*
 * Looks up the story player's views once, in the constructor, from the inflated root and keeps
 * them in final fields for the screen to use. Each field holds the view found under its id, or
 * null when the inflated layout has no such id, so callers have to check before using one. The
 * title bar is not kept as a bare view: when it is present it is wrapped in its own header
 * binding, built from the same component.
 */
package com.renberia.watch.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.view.VoiceButton;

/**
 * Views of the audio story player (layouts activity_story and activity_story_car).
 * Both layouts hold these ids; a view the layout lacks is null.
 */
public abstract class StoryBinding extends LayoutBinding {

    public final View rootLayout;
    public final LayoutHeaderBinding titleBar;
    public final ImageView ivCover;
    public final TextView tvAudioName;
    public final SeekBar seekBar;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final View btBack;
    public final ImageView ivPlay;
    public final View btNext;
    public final View welcomeContainer;
    public final View ivWelcomesParent;
    public final TextView tvWelcome;
    public final View vbclick;
    public final VoiceButton voiceButton;

    protected StoryBinding(Object component, View root) {
        super(component, root);
        rootLayout = root.findViewById(R.id.rootLayout);
        View titleBarView = root.findViewById(R.id.titleBar);
        // The component arrives as Object and is cast only for the header binding; when there is
        // no title bar, titleBar stays null instead of wrapping a null view.
        titleBar = titleBarView == null ? null : new LayoutHeaderBindingImpl((DataBindingComponent) component, titleBarView);
        ivCover = root.findViewById(R.id.ivCover);
        tvAudioName = root.findViewById(R.id.tvAudioName);
        seekBar = root.findViewById(R.id.seekBar);
        tvCurrentTime = root.findViewById(R.id.tvCurrentTime);
        tvTotalTime = root.findViewById(R.id.tvTotalTime);
        btBack = root.findViewById(R.id.bt_back);
        // The play image is looked up under the id btn_play, not under a name matching the field.
        ivPlay = root.findViewById(R.id.btn_play);
        btNext = root.findViewById(R.id.bt_next);
        welcomeContainer = root.findViewById(R.id.welcomeContainer);
        ivWelcomesParent = root.findViewById(R.id.ivWelcomesParent);
        tvWelcome = root.findViewById(R.id.tvWelcome);
        vbclick = root.findViewById(R.id.vbclick);
        voiceButton = root.findViewById(R.id.voiceButton);
    }
}

/*
 * Builds a small volume dialog in code: a title, a percentage readout, and minus and plus buttons.
 * Each button goes through change, which asks SystemManager to lower or raise the volume and then
 * redraws the readout with showVolume. show refreshes the readout as well, so a change made while
 * the dialog was hidden appears when it opens again.
 */
package com.renberia.watch.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renberia.watch.manager.SystemManager;

/**
 * The volume settings of the chat and story screens: the media volume with a button to turn it
 * down and one to turn it up.
 */
public class SettingsDialog extends Dialog {

    private final TextView title;
    private final TextView volumeText;

    public SettingsDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        title = new TextView(activity);
        title.setText("音量");
        root.addView(title);
        volumeText = new TextView(activity);
        root.addView(volumeText);
        LinearLayout buttons = new LinearLayout(activity);
        Button down = new Button(activity);
        down.setText("-");
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(AudioManager.ADJUST_LOWER);
            }
        });
        Button up = new Button(activity);
        up.setText("+");
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(AudioManager.ADJUST_RAISE);
            }
        });
        buttons.addView(down);
        buttons.addView(up);
        root.addView(buttons);
        setContentView(root);
        // Filling the readout at construction means it is not blank if the text is read before the
        // first show.
        showVolume();
    }

    /**
     * The story player's settings say so in their title.
     */
    public void setStoryMode(boolean storyMode) {
        title.setText(storyMode ? "故事音量" : "音量");
    }

    @Override
    public void show() {
        showVolume();
        super.show();
    }

    private void change(int direction) {
        // Any direction other than ADJUST_RAISE lowers the volume; the minus button sends
        // ADJUST_LOWER.
        if (direction == AudioManager.ADJUST_RAISE) {
            SystemManager.getInstance().volumeIncrease();
        } else {
            SystemManager.getInstance().volumeDecrease();
        }
        showVolume();
    }

    private void showVolume() {
        // getVolume's value is shown with a percent sign appended, so 40 reads "40%".
        volumeText.setText(SystemManager.getInstance().getVolume() + "%");
    }
}

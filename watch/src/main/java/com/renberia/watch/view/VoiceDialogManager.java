package com.renberia.watch.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renberia.watch.R;
import com.renberia.watch.common.AppConfig;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.manager.BotMessageManager;
import com.renberia.watch.manager.VoiceDiscernManager;

/**
 * The voice overlay of the older screens: a floating layer (view_float) put over the screen in
 * front, or the screen's own voice button, whose state follows listening, thinking and playback.
 */
public class VoiceDialogManager {

    private static VoiceDialogManager instance;

    /** Whether the overlay is up. */
    public boolean showing;
    /** Set when the bot's reply to the last line has arrived. */
    public boolean replyReceived;

    private View floatView;
    private VoiceButton voiceView;
    private boolean loadMore;

    public static synchronized VoiceDialogManager getInstance() {
        if (instance == null) {
            instance = new VoiceDialogManager();
        }
        return instance;
    }

    /**
     * Puts the (hidden) overlay over the activity's content, moving it from the screen it was on.
     */
    public void attach(Activity activity) {
        removeFloatView();
        ViewGroup content = activity.findViewById(android.R.id.content);
        floatView = LayoutInflater.from(activity).inflate(AppConfig.isCarVersion() ? R.layout.view_float_car : R.layout.view_float, content, false);
        floatView.setVisibility(View.GONE);
        content.addView(floatView);
        View button = floatView.findViewById(R.id.voiceButton);
        if (button instanceof VoiceButton) {
            voiceView = (VoiceButton) button;
        }
    }

    /**
     * The button whose state this manager drives, for a screen that has its own.
     */
    public void setVoiceView(VoiceButton voiceView) {
        this.voiceView = voiceView;
    }

    public void show() {
        showing = true;
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void show(Activity activity) {
        attach(activity);
        show();
    }

    public void hide() {
        showing = false;
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        hide();
        removeFloatView();
    }

    private void removeFloatView() {
        if (floatView != null && floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        if (floatView != null && voiceView != null && voiceView.getRootView() == floatView.getRootView()) {
            voiceView = null;
        }
        floatView = null;
    }

    public VoiceButton.State getState() {
        return voiceView == null ? VoiceButton.State.IDLE : voiceView.getState();
    }

    /**
     * Starts listening (tone and recording through the button), after a short delay when delayed.
     */
    public void startListen(boolean delayed) {
        show();
        if (voiceView != null) {
            voiceView.setStateDelayed(VoiceButton.State.LISTENING, true, delayed);
        }
    }

    /**
     * Stops the recording; a button that was listening turns to thinking.
     */
    public void stopListen() {
        VoiceDiscernManager.getInstance().stop();
        if (voiceView != null && voiceView.getState() == VoiceButton.State.LISTENING) {
            voiceView.setState(VoiceButton.State.THINK);
        }
    }

    /**
     * The spoken line has been recognised and sent: the button thinks until the reply.
     */
    public void onVoiceRecognized() {
        replyReceived = false;
        if (voiceView != null) {
            voiceView.setState(VoiceButton.State.THINK);
        }
    }

    /** The recogniser is ready: the wave line shows. */
    public void ready() {
        if (voiceView != null) {
            voiceView.showListenAnimation();
        }
    }

    /** Back to idle, without waking the recogniser. */
    public void idle() {
        if (voiceView != null) {
            voiceView.setmState(VoiceButton.State.IDLE);
        }
    }

    public void setVolume(int volume) {
        if (voiceView != null) {
            voiceView.setVolume(volume);
        }
    }

    /**
     * Plays a reply through the bot message queue, as a tap on it would.
     */
    public void playMessage(MsgEntity message) {
        if (message != null) {
            BotMessageManager.getInstance().play(message, false);
        }
    }

    /**
     * Whether more replies are still to come after the one playing.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * The replies have played: the button goes idle, and the overlay closes unless more are coming.
     */
    public void endPlayback() {
        idle();
        if (!loadMore) {
            hide();
        }
    }

    public void reset() {
        replyReceived = false;
        loadMore = false;
        idle();
    }

    public void release() {
        dismiss();
        voiceView = null;
    }
}

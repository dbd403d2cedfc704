/*
 * Shows a centered volume control with down, up and close buttons, plus a progress bar that
 * mirrors the current level. The on-screen buttons change the volume through SystemManager, while
 * the hardware volume keys adjust the music stream through AudioManager. Each of these paths ends
 * with syncVolume, which reads SystemManager's level back into the bar. Any dismissal, whatever
 * its cause, sends true to the constructor's callback.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;
import com.renberia.watch.manager.SystemManager;
import com.renberia.watch.wight.ProgressView;

public class VolumePop extends CenterPopupView {
    /**
     * Kept so onKeyDown can look up the AudioManager.
     */
    private final Context mContext;

    /**
     * Set in onCreate; syncVolume checks it for null, so calls made before the layout exists do
     * nothing.
     */
    private ProgressView vProgressView;
    /**
     * Holds the last level read by syncVolume; the posted update reads this field when it runs.
     */
    private int mCurrentVolume;
    public VolumePop(Context context, final Consumer<Boolean> callback) {
        super(context);
        mContext = context;
        final XPopup.Builder builder = new XPopup.Builder(context);
        final BasePopupView popupView = builder.asCustom(VolumePop.this);
        builder.shadowBgColor(ContextCompat.getColor(context, R.color.colorBlack80));
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                if (callback != null)
                    callback.accept(true);
            }
        });
        popupView.show();
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_volume;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final ImageView ivVolumeDown = findViewById(R.id.ivVolumeDown);
        vProgressView = findViewById(R.id.vProgressView);
        final ImageView ivVolumeUp = findViewById(R.id.ivVolumeUp);
        final ImageView ivVolumeReturn = findViewById(R.id.ivVolumeReturn);
        vProgressView.setBackground(R.drawable.radius_3d3d3e_4);
        vProgressView.setProgressBackground(R.drawable.radius_transition_ffdc5d_to_feee19_4);

        // Reads the level once so the bar starts at the current volume.
        syncVolume();

        ivVolumeDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 减小音量
                try {
                    // If the change throws, the stack trace is printed and syncVolume is skipped,
                    // so the bar keeps its last value.
                    SystemManager.getInstance().volumeDecrease();
                    syncVolume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ivVolumeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 增大音量
                try {
                    SystemManager.getInstance().volumeIncrease();
                    syncVolume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ivVolumeReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VolumePop.this.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed by returning true. Each one adjusts the music stream by one
        // step, plays the system sound and resyncs the bar. Every other key goes to the
        // superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_PLAY_SOUND);
                // The bar is read back from SystemManager, not AudioManager, so both input paths
                // fill it from the same source.
                syncVolume();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_PLAY_SOUND);
                syncVolume();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Can also be called from outside. The update is posted to the progress view, so it runs on
     * that view's UI queue, possibly after the caller has returned.
     */
    public void syncVolume() {
        if (vProgressView != null) {
            mCurrentVolume = SystemManager.getInstance().getVolume();
            vProgressView.post(() -> vProgressView.updatePercent(mCurrentVolume));
        }
    }
}

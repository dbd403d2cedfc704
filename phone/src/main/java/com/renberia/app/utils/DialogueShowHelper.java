/*
 * Shows a list of Dialogue items through a listener one at a time, delaying each text item by a
 * time computed from the previous text's length. looping walks the list and keeps the pending step
 * in curRunning. next runs that step at once, and nextAll makes it report every remaining index
 * and finish.
 */
package com.renberia.app.utils;

import android.os.Handler;

import com.dravavio.chatapi.Dialogue;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.app.manager.config.AppConfigManager;

import java.util.List;

public class DialogueShowHelper {

    private static final String TAG = "DialogueShowHelper";

    /**
     * The no-argument constructor binds to the Looper of the constructing thread, which is where
     * the posted steps run.
     */
    private final Handler handler = new Handler();

    public interface OnShowListener {
        void onShowIndex(final List<Dialogue> list, int index);
        void onShowEnd(final List<Dialogue> list);
    }

    private boolean jumpAll;
    /**
     * Cleared when a step runs, so next and nextAll do nothing after the show has ended.
     */
    private Runnable curRunning;
    public void startShow(final List<Dialogue> list, final OnShowListener listener) {
        jumpAll = false;
        looping(handler, list, 0, 0, listener);
    }

    /**
     * Set when the first item is not text, so the first text after it shows at once instead of
     * waiting.
     */
    private boolean isPreImage;
    // 文本消息按延时逐条显示，非文本消息直接跳过
    private void looping(final Handler handler, final List<Dialogue> list, int index, int delay, final OnShowListener listener) {
        if (index >= list.size()){
            listener.onShowEnd(list);
            return;
        }
        final int index1 = index;
        final Dialogue dialogue = list.get(index);
        LogUtils.i(TAG, "dialogue:" + dialogue.getType() + "  " + dialogue.getText());
        curRunning = new Runnable() {
            @Override
            public void run() {
                curRunning = null;
                if (jumpAll) {
                    // Non-text indices are reported here too, unlike in normal playback.
                    for (int i = index1; i < list.size(); i++) {
                        listener.onShowIndex(list, i);
                    }
                    listener.onShowEnd(list);
                } else {
                    listener.onShowIndex(list, index1);
                    looping(handler, list, index1 + 1, getTextShowTime(dialogue.getText()), listener);
                }
            }
        };
        // The first text step runs synchronously, so onShowIndex can fire before startShow
        // returns.
        if (Dialogue.TEXT.equals(dialogue.getType())) {
            if (index == 0 || isPreImage){
                isPreImage = false;
                curRunning.run();
            }else
                handler.postDelayed(curRunning,delay);
        }else {
            if (index == 0){
                isPreImage = true;
            }
            looping(handler, list, index + 1, delay, listener);
        }
    }

    public void next() {
        LogUtils.i(TAG, "next");
        if (curRunning != null) {
            // Removing the posted copy keeps the step from running twice.
            handler.removeCallbacks(curRunning);
            curRunning.run();
        }
    }

    public boolean isJumpAll() {
        return jumpAll;
    }

    public void nextAll() {
        LogUtils.i(TAG, "nextAll");
        if (curRunning != null) {
            jumpAll = true;
            handler.removeCallbacks(curRunning);
            curRunning.run();
        }
    }

    private int getTextShowTime(String text) {
        long t = AppConfigManager.getInstance().chatTextModelPlayTimeRate(text.length());
        LogUtils.i(TAG, "getTextShowTime  文字长度:"+text.length()+"  textModelPlayTimeRate:"+t);
        // For example, 20 characters at rate 50 gives a 1000 ms delay before the next text.
        return (int) (text.length() * t);
    }
}

/*
 * Wraps a CountDownTimer that writes the whole seconds left, rounded up, into a TextView. It
 * restores the text read at construction when the count finishes or is cancelled while running.
 * counting tracks whether that restore is still due.
 */
package com.renberia.watch.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the SMS-code button: it shows the seconds left while counting and its own text
 * again at the end.
 */
public class SmsCountDownTimer {

    private final TextView textView;
    private final CharSequence text;
    private final CountDownTimer timer;
    private boolean counting;

    public SmsCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        this.textView = textView;
        this.text = textView.getText();
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, e.g. 4001 ms left shows "5s".
                SmsCountDownTimer.this.textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                counting = false;
                SmsCountDownTimer.this.textView.setText(text);
            }
        };
    }

    public void start() {
        counting = true;
        timer.start();
    }

    public void cancel() {
        timer.cancel();
        // Skips the reset when not counting, so cancelling an idle timer leaves the current text
        // as it is.
        if (counting) {
            counting = false;
            textView.setText(text);
        }
    }

    public boolean isCounting() {
        return counting;
    }
}

/*
 * Builds its layout in code: a text line over a three-column grid of buttons whose clicks all go
 * to press with their label. The typed text is one StringBuilder changed by press, setMaxLength
 * and setText, each updating the display; only press calls the listener.
 */
package com.renberia.watch.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The on-screen number pad of the builds without a soft keyboard: digits, delete and done. Each
 * key press hands the text so far to the listener; the text stops at the maximum length.
 */
public class CustomKeyboard extends Dialog {

    private static final String DELETE = "删除";
    private static final String DONE = "完成";

    private final TextView display;
    private final StringBuilder text = new StringBuilder();
    private InputListener inputListener;
    private int maxLength = Integer.MAX_VALUE;

    public interface InputListener {
        void onInput(String text);
    }

    public CustomKeyboard(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        display = new TextView(context);
        root.addView(display);
        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        // Twelve labels in three columns make four rows, with delete and done either side of 0 on
        // the last.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", DELETE, "0", DONE};
        for (final String label : labels) {
            Button key = new Button(context);
            key.setText(label);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(label);
                }
            });
            keys.addView(key);
        }
        root.addView(keys);
        setContentView(root);
    }

    private void press(String label) {
        // Done closes the dialog without calling the listener and keeps the text for the next
        // showing.
        if (DONE.equals(label)) {
            dismiss();
            return;
        }
        if (DELETE.equals(label)) {
            // Delete on empty text changes nothing but still updates the display and passes an
            // empty string to the listener.
            if (text.length() > 0) {
                text.deleteCharAt(text.length() - 1);
            }
        } else if (text.length() < maxLength) {
            text.append(label);
        }
        display.setText(text);
        if (inputListener != null) {
            inputListener.onInput(text.toString());
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Existing text is cut to the new limit, e.g. "12345" with maxLength 3 becomes "123"; the
        // listener is not told.
        if (text.length() > maxLength) {
            text.setLength(maxLength);
            display.setText(text);
        }
    }

    /** The text editing starts from. */
    public void setText(String value) {
        text.setLength(0);
        if (value != null) {
            // Cut to maxLength, so with maxLength 4 the value "123456" shows as "1234"; the value
            // is not checked for digits.
            text.append(value.length() > maxLength ? value.substring(0, maxLength) : value);
        }
        display.setText(text);
    }
}

package com.renberia.app.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renberia.app.R;

public class ColorUtil {

    public static int getAlpha(Context context, float alpha) {
        int [] colors = new int[] {R.color.white_00, R.color.white_10, R.color.white_20, R.color.white_30,
        R.color.white_40, R.color.white_50, R.color.white_60, R.color.white_70,
        R.color.white_80, R.color.white_90, R.color.white};
        // The cast truncates: 0.25 gives 2 (white_20) and 1.0 gives 10 (white). An alpha of 1.1
        // or more falls back to white_50.
        int index = (int) (alpha * 10);
        if (index < 11 && colors[index] != 0) {
            return ContextCompat.getColor(context,colors[index]);
        } else {
            return ContextCompat.getColor(context,colors[5]);
        }
    }
}

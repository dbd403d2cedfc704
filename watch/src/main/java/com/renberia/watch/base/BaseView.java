package com.renberia.watch.base;

import android.content.Context;

/**
 * What a presenter needs from the screen it reports to.
 */
public interface BaseView {
    Context getContext();
}

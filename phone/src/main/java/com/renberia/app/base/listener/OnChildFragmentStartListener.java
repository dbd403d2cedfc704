/*
 * Callback run when a child fragment starts, given its root tag, name and bundle.
 */
package com.renberia.app.base.listener;

import android.os.Bundle;

public interface OnChildFragmentStartListener {
    void onChildFragmentStart(String rootTag, String name, Bundle bundle);
}

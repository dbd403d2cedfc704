/*
 * Callback run when a child fragment finishes, given its root tag, name and bundle.
 */
package com.renberia.app.base.listener;

import android.os.Bundle;

public interface OnChildFragmentFinishListener {
    void onChildFragmentFinish(String rootTag, String name, Bundle bundle);
}

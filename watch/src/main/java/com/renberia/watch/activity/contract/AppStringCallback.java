package com.renberia.watch.activity.contract;

/**
 * com.renberia.watch.activity.callback.AppStringCallback under the package MainActivity import it from.
 */
public interface AppStringCallback extends com.renberia.watch.activity.callback.AppStringCallback {
}

package com.renberia.watch.activity.contract;

/**
 * com.renberia.watch.activity.view.VersionView under the package MainActivity import it from.
 */
public interface VersionView extends com.renberia.watch.activity.view.VersionView {
}

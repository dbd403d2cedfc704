/*
 * Callback invoked when a loading dialog is cancelled.
 */
package com.renberia.watch.listener;

public interface OnLoadingDialogCancelListener {

    void onCancel();
}

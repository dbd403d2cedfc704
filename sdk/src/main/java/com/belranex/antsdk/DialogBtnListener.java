/*
 * Callback pair for a dialog's confirm and cancel buttons.
 */
package com.belranex.antsdk;

public interface DialogBtnListener {

    void OkAction();
    void CancelActction();
}

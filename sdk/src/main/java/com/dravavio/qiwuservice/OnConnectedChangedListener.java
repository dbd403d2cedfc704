/*
 * Package-private callback for a change of connected state; QiWuService's only instance logs it.
 */
package com.dravavio.qiwuservice;

interface OnConnectedChangedListener {
    void onConnectedChanged(boolean isConnected);
}

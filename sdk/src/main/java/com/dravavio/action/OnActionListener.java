/*
 * Callback for send results and ability reports, tagged with the provider name.
 */
package com.dravavio.action;

public interface OnActionListener {
    void onAction(String ability, String provider, String event, Object data);
}

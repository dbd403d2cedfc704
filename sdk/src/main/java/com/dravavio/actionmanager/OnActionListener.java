/*
 * Callback for action results and reports, tagged with ability and action name.
 */
package com.dravavio.actionmanager;

public interface OnActionListener {
    void onAction(String ability, String name, String event, Object data);
}

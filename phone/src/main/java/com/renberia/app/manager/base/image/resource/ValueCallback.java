/*
 * Callback with one method that receives a String key together with its Value.
 */
package com.renberia.app.manager.base.image.resource;

public interface ValueCallback {
    void valueNonUseListener(String key, Value value);
}

/*
 * Holds one optional SignInEffects value, which stays null until something assigns it.
 */
package com.renberia.app.manager.config.bean

class DataResourceConfigBean {
    var SignInEffects: SignInEffects? = null
}

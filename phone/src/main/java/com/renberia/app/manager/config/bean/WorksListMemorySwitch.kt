/*
 * Holds the single memory toggle that FunctionSwitchBean points to; it stays false until assigned
 * otherwise.
 */
package com.renberia.app.manager.config.bean

class WorksListMemorySwitch {
    var MemorySwitch: Boolean = false
}

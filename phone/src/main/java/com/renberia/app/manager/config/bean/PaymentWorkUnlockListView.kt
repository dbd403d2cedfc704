/*
 * Wraps a non-null list of Pages entries; the list may still be empty.
 */
package com.renberia.app.manager.config.bean

data class PaymentWorkUnlockListView(
        val pages: List<Pages>
)

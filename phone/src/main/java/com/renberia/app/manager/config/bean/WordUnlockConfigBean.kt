/*
 * Top-level holder whose single non-null field reaches the Pages list through
 * PaymentWorkUnlockListView.
 */
package com.renberia.app.manager.config.bean

data class WordUnlockConfigBean(
        val PaymentWorkUnlockListView: PaymentWorkUnlockListView
)

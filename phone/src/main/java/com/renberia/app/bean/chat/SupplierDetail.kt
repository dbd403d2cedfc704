/*
 * Holds Data.supplierDetail as two non-null strings, model and url.
 */
package com.renberia.app.bean.chat

data class SupplierDetail(
    val model: String,
    val url: String,
)

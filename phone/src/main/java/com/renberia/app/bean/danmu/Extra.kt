/*
 * Holds two flags that DisplayedContent pairs with each displayed danmu.
 */
package com.renberia.app.bean.danmu

data class Extra(
    val asAuthor: Boolean,
    val liked: Boolean
)

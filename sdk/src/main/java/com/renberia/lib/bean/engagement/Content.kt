/*
 * Holds one content block, a subtitle, two picture URLs and text, listed in Help.
 */
package com.renberia.lib.bean.engagement

data class Content(
    val subTitle: String,
    val picUrl1: String,
    val picUrl2: String,
    val text: String
)

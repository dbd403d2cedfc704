/*
 * Immutable description of a stored work: its names, image, intro, labels, a modified timestamp
 * and an ending-finished flag.
 */
package com.renberia.lib.bean.engagement

data class StoredWorkInfo(
    val aipioneerUsername: String,
    val workName: String,
    val authorName: String,
    val image: String,
    val gmtModified: Long,
    val intro: String,
    val labels: List<String>,
    val workEndingFinished: Boolean
)

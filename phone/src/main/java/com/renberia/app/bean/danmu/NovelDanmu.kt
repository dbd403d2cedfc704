/*
 * Holds one danmu's text with its id, work name, plot id and author id.
 */
package com.renberia.app.bean.danmu

data class NovelDanmu(
    val id: String,
    val workName: String,
    val plotId: String,
    val authorId: String,
    val content: String
)

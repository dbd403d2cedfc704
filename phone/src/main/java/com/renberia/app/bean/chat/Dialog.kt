/*
 * One element of Data.dialogList: six non-null strings, with text alongside audio fields.
 */
package com.renberia.app.bean.chat

data class Dialog(
    val audioUrl: String,
    val aipioneerUsername: String,
    val person: String,
    val npcName: String,
    val audio: String,
    val text: String,
)

/*
 * Immutable value carrying one chat message's msg text, elapsed time and Data payload, along with
 * its service, bot_ver, ask, verify and data_key fields and its retcode.
 */
package com.renberia.app.bean.chat

data class ChatMessageBean(

    val msg : String,
    val elapsed : Double,
    val data : Data,
    val service : String,
    val bot_ver : Int,
    val ask : String,
    val verify : String,
    val data_key : String,
    val retcode : Int,
)

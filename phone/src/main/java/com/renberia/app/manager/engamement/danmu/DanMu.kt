package com.renberia.app.manager.engamement.danmu

/**
 * One bullet comment shown over the chat. fortId is the local id given before the server answers;
 * id, workName, plotId and authorId come from the server.
 */
class DanMu(var content: String) {
    var id: String = ""
    var fortId: Int = 0
    var plotId: String = ""
    var authorId: String = ""
    var workName: String = ""
    var own: Boolean = false
    var liked: Boolean = false

    val isOwn: Boolean
        get() = own

    val isLiked: Boolean
        get() = liked

    override fun toString(): String {
        return "DanMu(content='$content', id='$id', fortId=$fortId, plotId='$plotId', own=$own, liked=$liked)"
    }
}

/*
 * Chat settings: session mode defaults to ModelTouchVoice, neverShowWordsInfoList to null,
 * danMuOnOff to false.
 */
package com.renberia.app.bean

import com.renberia.app.module.story.chat.state.SessionModel

import java.util.ArrayList

class ChatConfigBean {
    var sessionModel = SessionModel.ModelTouchVoice
    var neverShowWordsInfoList: ArrayList<String>? = null
    var danMuOnOff = false
}

/*
 * Sends free text to a fresh QiWuNLUEngine request, attaching metadata: the app context language
 * as both source and target language, a new-session flag and the app version name; one shared
 * instance serves callers.
 */
package com.renberia.app.manager.session

import com.dravavio.qiwusession.OnNLUListener
import com.dravavio.qiwusession.QiWuNLUEngine
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils

class QiWuNluManager {
    val qiWuNLUEngine: QiWuNLUEngine = QiWuNLUEngine()

    fun request(text: String, onNLUListener: OnNLUListener) {
        val meta: MutableMap<String, String> = HashMap()
        meta["from_lang"] = LanguageUtils.getAppContextLanguage().language
        meta["to_lang"] = LanguageUtils.getAppContextLanguage().language
        // Sent as a string on every call, so each request asks for a new session.
        meta["new_session"] = "true"
        meta["version"] = AppUtils.getAppVersionName()
        qiWuNLUEngine.start(text, meta, onNLUListener)
    }

    companion object {
        val instance: QiWuNluManager = QiWuNluManager()
    }
}

/*
 * Delivers the works of a StoryList to a coroutine and caches them under a key built from the
 * label; for example, label "Hot" gives "queryHotStory". On error it may open LoginActivity and
 * then resumes with null.
 */
package com.renberia.app.module.main.recommend

import android.content.Intent
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.storyapi.StoryList
import com.dravavio.storyapi.StoryListItem
import com.renberia.app.manager.base.LocalDataManager
import com.renberia.app.module.user.login.LoginActivity
import com.renberia.lib.Global
import com.renberia.lib.utils.GsonUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * @description: 故事回调
 */
class StoryCallback(private val label: String, private val continuation: Continuation<List<StoryListItem>?>) :
    APICallback<StoryList> {

    override fun onSuccess(result: StoryList?) {
        result?.let {
            LocalDataManager.getInstance().save(
                "query${label}Story", GsonUtil.toJson(result.works)
            )
        }
        continuation.resume(result?.works)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        try {
            // A null errorInfo throws here, and a non-numeric sourceCode fails in toInt. Both are
            // caught and only printed, so the resume below still runs.
            val code = errorInfo!!.sourceCode
            if (code.toInt() == 10000) {
                val intent = Intent(Global.getContext(), LoginActivity::class.java)
                // The new-task flag is needed because the application context, not an activity,
                // starts this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Global.getContext().startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        continuation.resume(null)
    }
}

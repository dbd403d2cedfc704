/*
 * Shared ViewModel base that turns ErrorInfo failures into ApiException objects or error posts on
 * a StateLiveData, using -1 for a missing code, -11 for empty data and -20 when there is no error
 * object. It also caches the sign-in reward audio under the app's inner data directory on
 * Dispatchers.IO: loadRewardRes starts a download only when the file is absent, and playReward
 * plays that local copy or streams the configured URL.
 */
package com.renberia.app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravavio.qiwuservice.ErrorInfo
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.PlayerManger
import com.renberia.app.manager.config.NewAppConfigManger
import com.renberia.download.DownloadManager
import com.renberia.lib.Global
import com.renberia.lib.livedata.StateLiveData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * Fixed path shared by loadRewardRes and playReward; whether this file exists decides between
     * the local copy and the remote URL.
     */
    val playRewardFile = Global.getInnerDataDir() + "/file/rewardAudio.mp3"

    companion object {
        /**
         * Prefers code, then sourceCode, as the numeric status; a null error or missing info gives
         * -20, and a non-numeric code makes toInt throw, which the catch also turns into -20.
         */
        fun createApiException(error: ErrorInfo?): ApiException {
            try {
                if (error != null && error.info != null) {
                    if (null != error.code) {
                        return ApiException(error.code.toInt(), error.info)
                    } else if (error.sourceCode != null) {
                        return ApiException(error.sourceCode.toInt(), error.info)
                    } else {
                        return ApiException(-1, error.info)
                    }
                } else {
                    return ApiException(-20, "网络错误")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return ApiException(-20, "网络错误")
            }
        }
    }

    fun <T> handleEmptyError(stateLiveData: StateLiveData<T>) {
        stateLiveData.postError(-11, "数据为空")
    }

    fun <T> handleError(error: ErrorInfo?, stateLiveData: StateLiveData<T>) {
        if (error != null) {
            if (null != error.code) {
                // Unlike createApiException, a non-numeric code falls back to -1 here, and
                // sourceCode is never consulted.
                stateLiveData.postError(error.code!!.toIntOrNull() ?: -1, error.info)

            } else {
                stateLiveData.postError(-1, error.info)
            }

        } else {
            stateLiveData.postError(-20, "网络错误")
        }

    }

    fun loadRewardRes() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val url = NewAppConfigManger.getInstance().getSignInEffectsAudioUrl()
                val file = File(playRewardFile)
                if (!file.exists()) {
                    val parent = file.getParentFile()
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs()
                    }
                    DownloadManager.getInstance()
                        .addDownloadAbsPath(Global.getContext(), url, playRewardFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun playReward() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val url = NewAppConfigManger.getInstance().getSignInEffectsAudioUrl()
                val file = File(playRewardFile)
                // Falls back to streaming the URL while no local file exists.
                if (!file.exists()) {
                    PlayerManger.getInstance().play(url)
                } else {
                    PlayerManger.getInstance().play(file.getPath().toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}

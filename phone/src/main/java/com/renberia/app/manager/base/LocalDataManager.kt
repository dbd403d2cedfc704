/*
 * Stores and reads named string files in a data folder under the external cache directory,
 * optionally encrypted with AES-CBC and Base64. Writes run on one shared single-thread dispatcher,
 * so they execute in call order off the caller's thread. Reads run synchronously on the caller's
 * thread.
 */
package com.renberia.app.manager.base

import android.text.TextUtils
import com.renberia.app.utils.FileUtil
import com.renberia.app.utils.aes.AesCbc
import com.renberia.lib.Global
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class LocalDataManager {
    companion object {
        private val lazyInstance by lazy {
            LocalDataManager()
        }

        fun getInstance(): LocalDataManager {
            return lazyInstance
        }
        val path: String = "${Global.getExternalCacheDir()}/data/"
        private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * Must have the same value when a file is written and read back, because it decides whether
     * stored text is treated as Base64 ciphertext.
     */
    var isEncode: Boolean = false

    /**
     * 保存数据到本地
     */
    @Synchronized
    fun save(name: String, data: String) {
        GlobalScope.launch(writeDispatcher) {
            FileUtil.saveFile(path + name, (if (isEncode) AesCbc.newInstance().encryptToBase64(data) else data).byteInputStream())
        }
    }

    /**
     * 从本地获取数据
     */
    fun get(name: String): String {
        val string = FileUtil.getString(path + name)
        // A missing or empty file returns an empty string and skips decryption.
        if (string == null || TextUtils.isEmpty(string)) {
            return ""
        }
        return if (isEncode) AesCbc.newInstance().decryptFromBase64(string) else string
    }
}

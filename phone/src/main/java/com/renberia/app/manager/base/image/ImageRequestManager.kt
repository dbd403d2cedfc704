/*
 * Maps an image URL to a previously downloaded file in the download manager's folder, and returns
 * the URL itself when no such file exists.
 */
package com.renberia.app.manager.base.image

import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.manager.base.image.resource.Key
import com.renberia.download.DownloadManager
import java.io.File

class ImageRequestManager {
    companion object {
        private val instance = ImageRequestManager()

        fun getInstance(): ImageRequestManager {
            return instance
        }
    }

    val TAG = "ImageRequestManager"

    // 缓存检索信息
    val urlMap = HashMap<String, String>()

    /**
     *  获取本地缓存的图片 如果没有则获取网络图片
     */
    fun getLocalImage(url: String): String {
        urlMap[url]?.let {
            if (!TextUtils.isEmpty(it))
                return it
        }
        // The file name is Key(url).key appended to the download folder path.
        val path = DownloadManager.getInstance().path + Key(url).key
        if (File(path).exists()) {
            LogUtils.i(TAG, "文件存在:$path")
            // Only found files are remembered. A missing file is checked again on every call, so a
            // later download is picked up.
            urlMap[url] = path
            return path
        }
        // 文件不存在也时候用原链接
        LogUtils.i(TAG, "文件不存在:$path")
        return url
    }
}

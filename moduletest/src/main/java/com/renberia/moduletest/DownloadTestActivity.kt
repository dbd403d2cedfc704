/*
 * Test screen that downloads one image and shows it. A button click queues the download through
 * the shared DownloadManager and attaches a listener using the returned task id. When that task
 * completes, the saved file is loaded into the ImageView with Glide. Pending, progress and error
 * events are only logged.
 */
package com.renberia.moduletest

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.LogUtils
import com.renberia.download.DownloadManager
import com.renberia.download.DownloadProgressListener
import com.renberia.lib.Global

class DownloadTestActivity : AppCompatActivity() {

    private lateinit var mIvImage: ImageView

    val TAG: String = "DownloadTestActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_test)
        mIvImage = findViewById(R.id.ivImage)
        initEvent()
    }

    /**
     * Every task the button starts uses this one listener. Only completed does more than log, and
     * it always loads the same file name whatever the taskId.
     */
    private val mDownloadProgressListener = object : DownloadProgressListener {
        override fun pending(taskId: Int) {
            LogUtils.i(TAG, "pending:$taskId")
        }

        override fun progress(taskId: Int, total: Int, progress: Int) {
            LogUtils.i(TAG, "taskId:$taskId--total:$total---progress:$progress")
        }

        override fun completed(taskId: Int) {
            LogUtils.i(TAG, "completed:$taskId")
            // The file location is the download directory plus the same name passed to addDownload
            // in initEvent, so the two names must change together.
            loadImg(DownloadManager.getInstance().path + "test.png", mIvImage)
        }

        override fun error(taskId: Int, e: Throwable) {
            LogUtils.i(TAG, "error:$taskId---Throwable:${e.message}")
        }
    }

    private fun initEvent() {
        val btAddDownloadTask = findViewById<View>(R.id.btAddDownloadTask)

        btAddDownloadTask.setOnClickListener {
            LogUtils.i(TAG, "downImage")
            // Each click queues a new task, and the id returned here is what ties the listener
            // registration below to this task.
            val addDownload: Int = DownloadManager.getInstance().addDownload(
                Global.getContext(),
                TestActivity.imageAddress(this, "http://images.media-host.example/media/sample/img/cover_list_page_4x3_512x384_50.png"),
                "test.png"
            )

            DownloadManager.getInstance().addDownloadListener(
                addDownload,
                mDownloadProgressListener
            )
        }
    }

    private fun loadImg(url: String, imageView: ImageView) {
        LogUtils.i("glide", "url:$url")
        // Posting to the view runs the Glide request on the UI thread, whichever thread delivered
        // completed. The current drawable stays as the placeholder, and dontAnimate turns off the
        // transition animation.
        imageView.post {
            Glide.with(imageView.context)
                .load(url)
                .placeholder(imageView.drawable)
                .dontAnimate()
                .into(imageView)
        }
    }
}

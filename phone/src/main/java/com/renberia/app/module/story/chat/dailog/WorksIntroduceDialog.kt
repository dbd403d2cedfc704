/*
 * Shows a story's cover, title, author, publish date, description and tags, then counts down and
 * dismisses itself when the count reaches zero. setData must be called before the dialog is
 * created, because initData reads storyInfo once, in onCreate; if it is null, no content is filled
 * and no countdown starts. Any touch on the content stops the countdown and hides its label.
 * Closing hides this dialog and shows a ConfirmationDialog whose confirm reports neverAgain, and
 * dismissing that confirmation also dismisses this dialog.
 */
package com.renberia.app.module.story.chat.dailog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View

import com.dravavio.storyapi.StoryInfo
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.TimeUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.renberia.app.R
import com.renberia.app.base.dialog.BaseViewBindDialog
import com.renberia.app.databinding.DialogWorksIntroduceBinding
import com.renberia.app.manager.OnlineTimeManager
import com.renberia.app.module.story.detail.NewStoryDetailActivity

class WorksIntroduceDialog(context: Context) :
    BaseViewBindDialog<DialogWorksIntroduceBinding>(context) {

    init {
        setStyle(R.style.TranslucentDialog_6)
    }

    val TAG = WorksIntroduceDialog::class.java.simpleName

    private var storyInfo: StoryInfo? = null

    override fun getRootViewBind(): DialogWorksIntroduceBinding =
        DialogWorksIntroduceBinding.inflate(LayoutInflater.from(context))

    var onlineTimeCount: OnlineTimeManager.OnlineTimeCount? = null

    /**
     * Created in onCreate, and setStoryInfo depends on it, so story content cannot be applied
     * before onCreate.
     */
    lateinit var tagAdapter: NewStoryDetailActivity.TagAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onlineTimeCount = OnlineTimeManager.OnlineTimeCount()

        tagAdapter = NewStoryDetailActivity.TagAdapter()
        // Tags wrap onto new rows across the list width and do not sit on one scrolling line.
        val manager = FlexboxLayoutManager(context)
        manager.flexWrap = FlexWrap.WRAP
        manager.flexDirection = FlexDirection.ROW
        manager.alignItems = AlignItems.STRETCH
        viewBinding?.rcStoryTag?.layoutManager = manager
        viewBinding?.rcStoryTag?.adapter = tagAdapter

        initData()
        initEvent()
    }

    /**
     * Seconds left before auto-dismiss. The tick handler decrements before it checks, so starting
     * at 5 the label reads 4s, 3s, 2s, 1s and the fifth tick dismisses.
     */
    private var time = 5

    private fun initData() {
        viewBinding?.let { _ ->
            storyInfo?.let { it ->

                setStoryInfo(it)

                onlineTimeCount?.setDelay(1)
                onlineTimeCount?.setOnlineTimeListener { _, _ ->
                    time--
                    if (time > 0) {
                        // The text is set through post, so the update runs on the view's UI thread
                        // whichever thread delivers the tick.
                        viewBinding?.tvCountdown?.post {
                            viewBinding?.tvCountdown?.text = "${time}s"
                        }
                    } else {
                        //结束倒计时
                        dismiss()
                    }
                }
                onlineTimeCount?.resetTime()
                onlineTimeCount?.startTime()
            }
        }
    }

    private fun setStoryInfo(storyInfo: StoryInfo) {
        ImageLoader.loadImage(context, storyInfo.image, viewBinding?.ivCover)
        viewBinding?.tvTitle?.text = storyInfo.workName
        viewBinding?.tvAuthor?.text = "作者 ${storyInfo.authorName}"
        viewBinding?.tvPublishDate?.let {
            // applyTime is converted to Long and read as epoch milliseconds, then formatted as
            // year-month-day.
            val applyTime = storyInfo.applyTime
            it.text = "发表时间  ${
                TimeUtils.millis2String(
                    applyTime.toLong(),
                    "yyyy-MM-dd"
                )
            }"
        }

        viewBinding?.tvDescription?.text = storyInfo.intro

        tagAdapter.setItemList(storyInfo.labels)
    }

    private fun initEvent() {
        // 关闭
        viewBinding?.btnClose?.setOnClickListener {
            viewBinding?.tvCountdown?.visibility = View.GONE
            onlineTimeCount?.stop()
            // Only the content is hidden, and this dialog stays open under the confirmation. The
            // confirmation's dismiss listener then closes it, whether or not the user confirmed.
            rootView.visibility = View.INVISIBLE

            val dialog = ConfirmationDialog(context)
            dialog.setOnConfirmationClickListener(object :
                ConfirmationDialog.OnConfirmationClickListener {
                override fun onConfirm() {
                    onWorksInfoClickListener?.neverAgain()
                    dialog.dismiss()
                }
            })
            dialog.addOnDismissListener {
                dismiss()
            }
            dialog.show()
        }

        // Stops the timer on every dismissal, including the countdown's own and the one triggered
        // by the confirmation.
        this.addOnDismissListener {
            onlineTimeCount?.stop()
        }

        viewBinding?.clContentRoot?.setOnClickListener {
            viewBinding?.tvCountdown?.visibility = View.GONE
            onlineTimeCount?.stop()
        }

        // On ACTION_DOWN the countdown is stopped only if its label is still visible. Returning
        // false leaves the event unconsumed, so the click listener still fires.
        viewBinding?.clContentRoot?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val show = (viewBinding?.tvCountdown?.visibility == View.VISIBLE)
                if (show) {
                    viewBinding?.tvCountdown?.visibility = View.GONE
                    onlineTimeCount?.stop()
                }
            }
            return@setOnTouchListener false
        }

        // 空白处关闭
        viewBinding?.clRootView?.setOnClickListener {
            viewBinding?.tvCountdown?.visibility = View.GONE
            onlineTimeCount?.stop()
            rootView.visibility = View.INVISIBLE

            val dialog = ConfirmationDialog(context)
            dialog.setOnConfirmationClickListener(object :
                ConfirmationDialog.OnConfirmationClickListener {
                override fun onConfirm() {
                    onWorksInfoClickListener?.neverAgain()
                    dialog.dismiss()
                }
            })
            dialog.addOnDismissListener {
                dismiss()
            }
            dialog.show()
        }
    }

    private var onWorksInfoClickListener: OnWorksInfoClickListener? = null

    /**
     * Must be called before the dialog is shown, because content and countdown are set up from it
     * only during onCreate.
     */
    fun setData(storyInfo: StoryInfo) {
        this.storyInfo = storyInfo
    }

    fun setOnWorksInfoClickListener(onWorksInfoClickListener: OnWorksInfoClickListener) {
        this.onWorksInfoClickListener = onWorksInfoClickListener
    }

    interface OnWorksInfoClickListener {
        fun neverAgain()
    }

}

/*
 * Manual test screen for speech recognition. initEvent picks the service address and initializes
 * the shared UVoiceASRImpl recognizer. It then attaches a listener that writes partial, final and
 * error text into tvContent, and wires three buttons to start, cancel and stop recognition. All
 * recognizer state lives in the singleton returned by getInstance, so every call here acts on that
 * same instance.
 */
package com.renberia.moduletest.voice

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import com.blankj.utilcode.util.LogUtils
import com.renberia.moduletest.KotlinBaseActivity
import com.renberia.moduletest.databinding.ActivityVoiceTestBinding
import com.renberia.qiwuvoice.asr.ASRConfigBean
import com.renberia.qiwuvoice.asr.AbsAsrListener
import com.renberia.qiwuvoice.asr.uvoice.UVoiceASRImpl

class VoiceTestActivity : KotlinBaseActivity<ActivityVoiceTestBinding>() {

    val TAG: String = "VoiceTestActivity"

    /**
     * The binding is inflated without a parent, and the base class makes its root the content
     * view.
     */
    override fun getRootViewBind(): ActivityVoiceTestBinding {
        return ActivityVoiceTestBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * super.onCreate must run first because it assigns viewBinding, which initEvent reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.i(TAG, "onCreate")
        initEvent()
    }

    private fun initEvent() {
        // The speech service the settings name: the system property qiwu.uvoice, else the manifest
        // meta-data of that name, else the address the recognizer names.
        UVoiceASRImpl.getInstance().serverUrl = System.getProperty("qiwu.uvoice")
            ?: packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString("qiwu.uvoice")
            ?: UVoiceASRImpl.getInstance().serverUrl
        // init is called only after serverUrl has been assigned above, and it gets a default-built
        // config.
        UVoiceASRImpl.getInstance().init(ASRConfigBean())
        // Each callback posts its text update to tvContent so the view is changed on the UI
        // thread, then logs the same text. The prefixes mark partial, final and error text.
        UVoiceASRImpl.getInstance().setAsrListener(object : AbsAsrListener() {
            override fun onPartialText(msg: String?) {
                viewBinding.tvContent.post {
                    viewBinding.tvContent.text = "临时文本：${msg}"
                }
                LogUtils.i(TAG, "临时文本：${msg}")
            }

            override fun onFinishText(msg: String?) {
                viewBinding.tvContent.post {
                    viewBinding.tvContent.text = "最终文本：${msg}"
                }
                LogUtils.i(TAG, "最终文本：${msg}")
            }

            // Only the message is shown and logged, and errCode is not used.
            override fun onFinishError(errCode: Int, msg: String?) {
                viewBinding.tvContent.post {
                    viewBinding.tvContent.text = "错误文本：${msg}"
                }
                LogUtils.i(TAG, "错误文本：${msg}")
            }
        })

        viewBinding.btStartAsr.setOnClickListener {
            UVoiceASRImpl.getInstance().startAsr()
        }
        viewBinding.btCancelAsr.setOnClickListener {
            UVoiceASRImpl.getInstance().cancelAsr()
        }
        viewBinding.btStopAsr.setOnClickListener {
            UVoiceASRImpl.getInstance().stopAsr()
        }
    }
}

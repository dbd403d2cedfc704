/*
 * A test screen whose buttons each trigger one backend or view-model action and report the outcome
 * through log lines or toasts. The two view models are fetched in onSupportCreate, and the click
 * listeners set up in initEvent read them only when tapped. A tap that came before the lateinit
 * fields were assigned would throw. Results of the home-page query come back through an
 * APICallback, while ad unlocking is reported through an observed StateData stream.
 */
package com.renberia.app.test

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.dravavio.qiwuservice.APICallback
import com.dravavio.qiwuservice.ErrorInfo
import com.dravavio.qiwuservice.QiWuService
import com.dravavio.storyapi.StoryListItem
import com.blankj.utilcode.util.LogUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.api.MobileAPI
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityApiTestBinding
import com.renberia.app.manager.words.WordsViewModel
import com.renberia.app.module.main.MainViewModel
import com.renberia.app.module.user.login.LoadProgressDialog
import com.renberia.lib.livedata.StateData

class ApiTestActivity : KotlinBaseActivity<ActivityApiTestBinding>() {

    val TAG = "ApiTestActivity"

    lateinit var mainViewModel: MainViewModel
    /**
     * Assigned in onSupportCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var wordsViewModel : WordsViewModel

    override fun getRootViewBind(): ActivityApiTestBinding {
        return ActivityApiTestBinding.inflate(LayoutInflater.from(this))
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        //操作使用的ViewModel在onSupportCreate中创建，
        //操作结果观察者监听在initEvent里加载
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        // ViewModelProvider(this) scopes both models to this activity, so a recreated activity
        // gets the same instances back.
        wordsViewModel = ViewModelProvider(this).get(WordsViewModel::class.java)
    }

    override fun initView() {

    }

    override fun initEvent() {
        // Each tap creates and shows a new LoadProgressDialog; nothing else is started here.
        viewBinding.btLoadMainData.setOnClickListener {
            LoadProgressDialog(this).show()
        }

        viewBinding.btLoadHomePageEntry.setOnClickListener {
            // The MobileAPI request is built through the QiWuService singleton, and the list
            // arrives later in one of the two callbacks below.
            QiWuService.getInstance().getRequestAPI(MobileAPI::class.java)
                .queryHomePageEntry(object : APICallback<List<StoryListItem>> {
                    override fun onSuccess(listItem: List<StoryListItem>?) {
                        LogUtils.e("item =$listItem")
                        // A null list logs only the line above and skips the per-item fields.
                        listItem?.forEach {
                            LogUtils.e("aipioneerUsername = ${it.aipioneerUsername}")
                            LogUtils.e("hot = ${it.hot}")
                            LogUtils.e("authorName = ${it.authorName}")
                            LogUtils.e("workName = ${it.workName}")
                            LogUtils.e("tip = ${it.tip}")
                            // labels is iterated without a null check, so it is treated as
                            // non-null here.
                            it.labels.forEach { label ->
                                LogUtils.e("label = $label")
                            }
                            LogUtils.e("image = ${it.image}")
                            LogUtils.e("intro = ${it.intro}")
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        // A null code prints as "null" because of the safe call.
                        LogUtils.e("error = ${error.code?.toInt()}, info = ${error.info}")
                    }
                })
        }

        viewBinding.btAdUnlockWords.setOnClickListener {
            // The observer is bound to this activity's lifecycle; only SUCCESS and ERROR produce a
            // toast and log, and any other status is ignored.
            wordsViewModel.unlockWordsByAD("爱上青丘狐", this).observe(this) {
                if(it.status == StateData.DataStatus.SUCCESS){
                    ToastUtils.show("获得广告奖励")
                    LogUtils.i(TAG,"获得广告奖励")
                }else if(it.status == StateData.DataStatus.ERROR){
                    ToastUtils.show("获得广告奖励失败")
                    LogUtils.i(TAG,"获得广告奖励失败")
                }
            }
        }
    }

    override fun initData() {

    }


}

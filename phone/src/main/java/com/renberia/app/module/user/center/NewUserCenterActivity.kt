/*
 * Shows the user center: a profile header (icon, name, charm and crystal values, person image) and
 * a set of entry buttons that open other screens and report analytics events. onSupportCreate
 * builds crystalViewModel; initData requests the user info; the observer in initObserve fills the
 * header when a SUCCESS state arrives. The request is repeated in onRestart and whenever
 * NewGuideChooseActivity returns through the result launcher. onResume only redraws the header
 * values from CrystalHelp and makes no request.
 */
package com.renberia.app.module.user.center

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import com.dravavio.qiwuservice.QiWuService
import com.dravavio.tool.imageloader.ImageLoader
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.dravavio.tool.utils.ToastUtils
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityNewUserCenterBinding
import com.renberia.app.help.CrystalHelp
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.account.AccountActivity
import com.renberia.app.module.engagement.CrystalViewModel
import com.renberia.app.module.engagement.card.collect.CardCollectionActivity
import com.renberia.app.module.engagement.charm.CharmRankingActivity
import com.renberia.app.module.guide.NewGuideChooseActivity
import com.renberia.app.module.other.setting.UserSettingActivity
import com.renberia.app.module.story.favourite.NewStoryFavouriteActivity
import com.renberia.app.module.story.history.NewStoryHistoryActivity
import com.renberia.app.module.user.share.ShareActivity
import com.renberia.app.module.version.UpdateBusiness
import com.renberia.app.utils.SPQueryFirstUtil
import com.renberia.lib.livedata.StateData

class NewUserCenterActivity : KotlinBaseActivity<ActivityNewUserCenterBinding>() {
    /**
     * Log tag used by the result callback and by setUserImage.
     */
    val TAG = "NewUserCenterActivity"
    /**
     * Must be assigned in onSupportCreate before initData, initObserve, onRestart or the result
     * callback read it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var crystalViewModel: CrystalViewModel


    companion object {
        val requestCode_choose_sex =
            10
        /**
         * Sent as the "codeName" extra when btnChooseImage opens NewGuideChooseActivity.
         */
        val codeName = 11 //改名哈
    }

    override fun getRootViewBind(): ActivityNewUserCenterBinding {
        return ActivityNewUserCenterBinding.inflate(LayoutInflater.from(getContext()))
    }

    override fun initView() {
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        setStatusBarLightMode(false)
        // Passing the activity as owner scopes the view model to this activity, so the same
        // instance is returned across configuration changes.
        crystalViewModel = ViewModelProvider(this)[CrystalViewModel::class.java]
    }

    override fun initData() {
        // The crystal request's outcome reaches userInfoData, which initObserve handles; nothing
        // in this class reads the QiWuService result.
        crystalViewModel.getUserInfoCrystal()
        QiWuService.getInstance().getUserInfo()

    }


    override fun initEvent() {
        viewBinding.ivIconAccount.setOnClickListener {
            startActivity(Intent(this, AccountActivity::class.java))
        }
        viewBinding.ivBack.setOnClickListener { back() }
        viewBinding.ivLeaderboard.setOnClickListener {
            startActivity(Intent(this, CharmRankingActivity::class.java))
        }
        viewBinding.ivHistory.setOnClickListener {
            UpdateManager.updateAction(
                "page_view",
                "page_name",
                "历史记录页"
            )
            ActivityUtils.startActivity(NewStoryHistoryActivity::class.java)
            UpdateManager.updateAction("Enter_History_Click")
            // When queryIsFirst returns false, the key is stored as true and the one-time
            // Initial_Enter_History event is reported; the collection button below follows the
            // same pattern with its own key.
            if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_History")) {
                SPUtils.getInstance().put("Initial_Enter_History", true)
                UpdateManager.updateAction("Initial_Enter_History")
            }
        }
        viewBinding.ivCollection.setOnClickListener {
            ActivityUtils.startActivity(NewStoryFavouriteActivity::class.java)
            UpdateManager.updateAction(
                "page_view",
                "page_name",
                "收藏页"
            )
            UpdateManager.updateAction("Enter_Collection_Click")
            if (!SPQueryFirstUtil.queryIsFirst("Initial_Enter_Collection")) {
                SPUtils.getInstance().put("Initial_Enter_Collection", true)
                UpdateManager.updateAction("Initial_Enter_Collection")
            }
        }
        viewBinding.ivDressUp.setOnClickListener {
            // No screen is opened; the button only shows a toast.
            ToastUtils.show("该功能还未开放，敬请期待。")

        }
        viewBinding.ivMyArtist.setOnClickListener {
            startActivity(Intent(this, CardCollectionActivity::class.java))
        }
        viewBinding.ivSettings.setOnClickListener {
            ActivityUtils.startActivity(UserSettingActivity::class.java)
            UpdateManager.updateAction("Enter_Agreement_Page")
        }
        viewBinding.ivCheckVersions.setOnClickListener {
            // The callback gets whether an update dialog was shown, and the toast appears only
            // when none was.
            UpdateBusiness.checkOrShowUpdateDialog(getContext()) { isShow ->
                if (!isShow) {
                    ToastUtils.show("已经是最新版本啦")
                }
            }
        }

        viewBinding.btnChooseImage.setOnClickListener {
            val intent = Intent(this, NewGuideChooseActivity::class.java)
            intent.putExtra("codeName", codeName)
            // Started through the result launcher rather than startActivity, so coming back
            // triggers a data refresh.
            startActivity.launch(intent)
        }

        viewBinding.ivBeVip.setOnClickListener {
            ActivityUtils.startActivity(UserVipCenterActivity::class.java)
        }
        viewBinding.ivInterFired.setOnClickListener {
            ActivityUtils.startActivity(ShareActivity::class.java)
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it reaches STARTED as the Activity Result API requires. The callback
     * runs for every result code, including a cancel, and always re-requests the user info.
     */
    private val startActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        LogUtils.i(TAG, "registerForActivityResult")
        crystalViewModel.getUserInfoCrystal() //修改昵称后刷新数据
    }


    override fun initObserve() {
        super.initObserve()

        // Tied to the activity lifecycle, and any status other than SUCCESS is ignored.
        // CrystalHelp is handed only the views, so from the response only userImage is read here.
        crystalViewModel.userInfoData.observe(this) {
            if (it.status == StateData.DataStatus.SUCCESS) {
                CrystalHelp.setCrystalValue(
                    viewBinding.ivUserIcon,
                    viewBinding.tvUserName,
                    viewBinding.tvCharmValue,
                    viewBinding.tvCrystalValue
                ) //结晶数
                setUserImage(it.data?.userImage)
            }
        }

    }

    override fun onRestart() {
        super.onRestart()
        // Returning from a stopped state, such as backing out of one of the opened screens,
        // fetches fresh user info.
        crystalViewModel.getUserInfoCrystal()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the header from whatever CrystalHelp holds now; newer values only appear once
        // the observer gets a SUCCESS response.
        CrystalHelp.setCrystalValue(
            viewBinding.ivUserIcon,
            viewBinding.tvUserName,
            viewBinding.tvCharmValue,
            viewBinding.tvCrystalValue
        ) //结晶数
    }

    private fun setUserImage(userImageUrl: String?) {
        LogUtils.i(TAG, "userImageUrl$userImageUrl")
        // TextUtils.isEmpty is true for both null and "", so either case hides ivPersonImage and
        // shows the clNoPerson placeholder.
        if (!TextUtils.isEmpty(userImageUrl)) {
            viewBinding.ivPersonImage.visibility = View.VISIBLE
            viewBinding.clNoPerson.visibility = View.GONE
            ImageLoader.loadImage(getContext(), userImageUrl, viewBinding.ivPersonImage)
        } else {
            viewBinding.ivPersonImage.visibility = View.GONE
            viewBinding.clNoPerson.visibility = View.VISIBLE
        }
    }


}

/*
 * Shows the invite-friends page. On each resume the view model fetches the user's invite data, and
 * the observer set in initObserve fills in the invite code or inviter name, the reward day counts
 * and the invited-friends list. Tapping a friend row asks the view model for that friend's reward
 * and refreshes the invite data on success. The invite button shares the latest invite code
 * through ShareManager, and the write-code button opens InviteCodeWriteActivity. A scroll listener
 * switches the title bar between transparent and opaque.
 */
package com.renberia.app.module.user.share

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.base.listener.OnItemClickListener
import com.renberia.app.bean.share.FriendRewardBean
import com.renberia.app.bean.share.UserInviteBean
import com.renberia.app.bean.share.UserInviteBean.Record
import com.renberia.app.databinding.ActivityShareBinding
import com.renberia.app.manager.ShareManager
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.utils.TimeUtils
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.ICallBack
import com.renberia.lib.livedata.StateData

class ShareActivity : KotlinBaseActivity<ActivityShareBinding>() {

    lateinit var shareViewModel: ShareViewModel

    var inviteFriendAdapter: InviteFriendAdapter? = null

    val TAG = "ShareActivity"

    /**
     * Latest successful invite response. The write-code click listener reads it, so that button
     * does nothing until a first success arrives.
     */
    private var userInviteBean: UserInviteBean? = null

    override fun getRootViewBind(): ActivityShareBinding = ActivityShareBinding.inflate(LayoutInflater.from(this))

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)
        UpdateManager.updateActionAndQiWu("view_invite_user_page", "", "拉新界面")
        // The view model is scoped to this activity, so userInviteLiveData keeps its value across
        // configuration changes.
        shareViewModel = ViewModelProvider(this)[ShareViewModel::class.java]
    }

    override fun initView() {
        inviteFriendAdapter = InviteFriendAdapter()
        viewBinding.rvFriendList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvFriendList.adapter = inviteFriendAdapter
    }

    override fun initData() {
        LogUtils.i(TAG, "initData")
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener { v: View? -> back() }
        // The title is shown above dp_36 and hidden below dp_24, and nothing changes in between.
        // For example, a scrollY equal to 30dp keeps whichever state the last crossing set, so
        // small movements near one threshold don't make the bar flicker.
        viewBinding.scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            LogUtils.i(TAG, "scrollY:$scrollY")
            val end = resources.getDimension(R.dimen.dp_36)
            val startY = resources.getDimension(R.dimen.dp_24)
            val currentY = scrollY.toFloat()
            if (currentY > end) {
                showTitle()
            }
            if (currentY < startY) {
                hideTitle()
            }
        })
        viewBinding.btWriteCode.setOnClickListener { view: View? ->
            if (userInviteBean?.setting?.activityDesc != null) {
                val writeInviteCodeIntent = Intent(this@ShareActivity, InviteCodeWriteActivity::class.java)
                writeInviteCodeIntent.putExtra("activityDesc", userInviteBean?.setting?.activityDesc)
                this@ShareActivity.startActivity(writeInviteCodeIntent)
            }
        }
        inviteFriendAdapter?.onItemClickListener = object : OnItemClickListener<Record?> {
            override fun onItemClick(view: View, record: Record?, position: Int) {
                receiveFriendAward(record)
            }
        }
    }

    override fun initObserve() {
        // Only SUCCESS updates the page; other statuses leave the previous content and listeners
        // in place.
        shareViewModel.userInviteLiveData.observe(this) { data ->
            if (data.status == StateData.DataStatus.SUCCESS) {
                val t: UserInviteBean? = data.data
                userInviteBean = t
                //邀请码
                if (t != null) {
                    setMyInvite(t)
                }
                //发送邀请
                viewBinding.btInviteFriend.setOnClickListener { view: View? ->
                    UpdateManager.updateActionAndQiWu("click_invite_user_page", "select", "去邀请")
                    ShareManager.share(
                        this@ShareActivity,
                        t?.inviteCode,
                        object : ICallBack {
                            override fun onSucceed(msg: String?) {
                                UpdateManager.updateActionAndQiWu("click_invite_user_page", "select", "拉起第三方应用")
                            }

                            override fun onFailed(
                                code: Int,
                                msg: String?
                            ) {
                                ToastUtil.show("分享失败:$msg")
                            }
                        })
                }
                // Called even when t is null; the safe calls inside turn that case into a no-op.
                setAwardDay(t)
                // A null records list leaves the adapter's current rows untouched, while an empty
                // list hides the section.
                if (t?.records != null) {
                    setFriendListData(t.records!!)
                }
            }
        }
    }

    private fun setMyInvite(userInviteBean: UserInviteBean) {
        // The container becomes visible if either branch below applies. No path here sets it back
        // to hidden.
        if (userInviteBean.canTakePartInActivity == true || !TextUtils.isEmpty(userInviteBean.fromUserNickName)) {
            viewBinding.flInvite.visibility = View.VISIBLE
        }
        // canTakePartInActivity takes precedence: when it is true, the inviter name is not shown
        // even if one exists.
        if (userInviteBean.canTakePartInActivity == true) {
            viewBinding.tvMyInviteCodeContainer.visibility = View.VISIBLE
            viewBinding.tvMyInviteContainer.visibility = View.GONE
        } else if (!TextUtils.isEmpty(userInviteBean.fromUserNickName)) {
            viewBinding.tvMyInviteCodeContainer.visibility = View.GONE
            viewBinding.tvMyInviteContainer.visibility = View.VISIBLE
            viewBinding.tvMyInviteName.text = userInviteBean.fromUserNickName
        }
    }

    override fun onResume() {
        super.onResume()
        // Requesting on every resume refreshes the page after returning from
        // InviteCodeWriteActivity or the share target.
        shareViewModel.requestInviteAwardData()
    }

    private fun receiveFriendAward(record: UserInviteBean.Record?) {
        // Rows whose reward has already been used are ignored, so repeat taps after a successful
        // claim don't send requests.
        if (record == null || record.rewardUsed) {
            return
        }
        if (record.userId != null) {
            // Each tap attaches a new observer, bound to this activity's lifecycle, to the
            // LiveData returned for that request.
            shareViewModel.requestFriendReward(record.userId!!).observe(this, object : Observer<StateData<FriendRewardBean>> {
                override fun onChanged(result: StateData<FriendRewardBean>) {
                    if (result.status == StateData.DataStatus.SUCCESS) {
                        // Reloading the invite data makes the claimed row come back with
                        // rewardUsed set, which the early return above then honours.
                        shareViewModel.requestInviteAwardData()
                        ToastUtil.show("领取奖励成功")
                    } else {
                        ToastUtil.show("领取奖励失败")
                    }
                }
            })
        } else {
            ToastUtil.show("领取奖励失败")
        }
    }

    private fun setAwardDay(userInviteBean: UserInviteBean?) {
        // The old-user reward is the inviter's own reward. Its day count is also given to the
        // adapter, while the new-user reward is only displayed as the friend's award.
        val oldUserVipDuration: Long? = userInviteBean?.setting?.oldUserReward?.vipDuration
        val newUserVipDuration: Long? = userInviteBean?.setting?.newUserReward?.vipDuration
        if (oldUserVipDuration != null) {
            // vipDuration is converted with TimeUtils.minuteToDay before display. A missing
            // duration leaves the text at whatever it held before.
            val voucherDay: Int = TimeUtils.minuteToDay(oldUserVipDuration)
            viewBinding.tvMeAwardDay.text = voucherDay.toString() + "天"
            inviteFriendAdapter?.awardDay = voucherDay
        }
        if (newUserVipDuration != null) {
            val voucherDay: Int = TimeUtils.minuteToDay(newUserVipDuration)
            viewBinding.tvFriendAwardDay.text = voucherDay.toString() + "天"
        }
    }

    private fun setFriendListData(data: List<Record>) {
        inviteFriendAdapter?.dataList = data
        inviteFriendAdapter?.notifyDataSetChanged()
        // A non-empty list shows the running count, for example three records give "累计邀请：3人".
        if (!data.isEmpty()) {
            viewBinding.tvFriendCount.text = "累计邀请：" + data.size + "人"
        } else {
            viewBinding.llFriendList.visibility = View.GONE
        }
    }

    private fun createRecord(): Record {
        val record: UserInviteBean.Record = UserInviteBean.Record()
        record.nickName = "满山的猴子我腚最红"
        record.rewardUsed = false
        record.inviteTime = System.currentTimeMillis()
        return record
    }

    private fun showTitle() {
        // The guard applies the background and icon changes only on a real transition, not on
        // every scroll event.
        if (viewBinding.tvShareTile.visibility != View.VISIBLE) {
            viewBinding.flTitleContainer.setBackgroundResource(R.color.white)
            viewBinding.tvShareTile.visibility = View.VISIBLE
            viewBinding.ivBack.setImageResource(R.mipmap.icon_back)
        }
    }

    private fun hideTitle() {
        if (viewBinding.tvShareTile.visibility != View.GONE) {
            viewBinding.flTitleContainer.setBackgroundResource(R.color.transparent)
            viewBinding.tvShareTile.visibility = View.GONE
            // The icon is switched to the variant shown while the title bar is transparent.
            viewBinding.ivBack.setImageResource(R.mipmap.icon_back_while)
        }
    }

    private fun checkInviteCode(text: String): Boolean {
        return RegexUtils.isMatch("-?\\d+(\\.\\d+)?", text)
    }

}

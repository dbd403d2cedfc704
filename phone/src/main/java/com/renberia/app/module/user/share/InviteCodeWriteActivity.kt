/*
 * Screen where the user types an invite code and submits it through ShareViewModel. A text watcher
 * enables the confirm button and gives it the red background once the input has at least two
 * characters. The click sends the text to fillInviteCode, and initObserve turns the resulting
 * state stream into a loading dialog, a toast, and closing the screen on success.
 */
package com.renberia.app.module.user.share

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProvider

import com.dravavio.commondialog.dialog.LoadingDialog
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.R
import com.renberia.app.base.activity.KotlinBaseActivity
import com.renberia.app.databinding.ActivityInviteCodeBinding
import com.renberia.app.utils.ToastUtil
import com.renberia.lib.livedata.StateData

class InviteCodeWriteActivity:KotlinBaseActivity<ActivityInviteCodeBinding>() {

    /**
     * Assigned in onSupportCreate. The confirm click and initObserve both read it, so neither may
     * run before that assignment, or the lateinit access throws.
     */
    private lateinit var viewModel: ShareViewModel
    val TAG = "InviteCodeWriteActivity"

    override fun getRootViewBind(): ActivityInviteCodeBinding {
        return ActivityInviteCodeBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        val intent: Intent? = this.intent
        // A missing intent or a missing "activityDesc" extra leaves the rule text null.
        val getStringExtra = intent?.getStringExtra("activityDesc")

        viewBinding.tvRule1.text = getStringExtra
    }

    override fun initEvent() {
        viewBinding.ivBack.setOnClickListener { back() }
        val etInputCode = viewBinding.etInputCode

        // 添加 TextWatcher
        etInputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                try {
                    // A length of 2 or more, for example "AB", enables the button, while 0 or 1
                    // disables it. A null Editable makes !! throw; the catch only prints it, so
                    // the button keeps its previous state.
                    if(s?.length!! >1 ){
                        viewBinding.btConfirm.isClickable=true
                        viewBinding.btConfirm.setBackgroundResource(R.drawable.bg_radius_red_d24)

                    }else{
                        viewBinding.btConfirm.isClickable=false
                        viewBinding.btConfirm.setBackgroundResource(R.drawable.bg_radius_gray_d24)
                        LogUtils.i(TAG,"textWatcher:$s")
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })

        viewBinding.btConfirm.setOnClickListener {
            val text = viewBinding.etInputCode.text.toString()
            // Sends the text exactly as typed, with no trimming or length check at this point.
            viewModel.fillInviteCode(text)

        }

    }

    override fun initView() {

    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ShareViewModel::class.java)

    }

    override fun initObserve() {
        super.initObserve()
        // One dialog instance serves every emission, so each show on LOADING is matched by the
        // dismiss in the SUCCESS or ERROR branch.
        val dialog = LoadingDialog(context)
        viewModel.fillInviteCodeState.observe(this) { resource ->
            if (resource.status == StateData.DataStatus.LOADING) {
                dialog.show()
            } else if (resource.status == StateData.DataStatus.SUCCESS) {
                dialog.dismiss()

                ToastUtil.show("邀请码填写成功")
                // The screen closes only after a successful submission. On error the user stays
                // here and can edit the code.
                finish()

            } else if (resource.status == StateData.DataStatus.ERROR) {
                dialog.dismiss()
                ToastUtil.show(resource.error)
            }
        }
    }

}

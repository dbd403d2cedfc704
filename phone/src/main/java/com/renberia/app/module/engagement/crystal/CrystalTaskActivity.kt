/*
 * Hosts a two-page task center: a daily page and an achievement page in a ViewPager2 with swiping
 * disabled, so only the two tab views change pages. initView builds the shared fragment list and
 * adapter, and initEvent wires the tabs to changeTaskType. initObserve turns the receive counts
 * fetched by initData into red-dot visibility. Index 0 must be the CrystalTaskFragment and index 1
 * the AchievementFragment, because onRestart casts by index.
 */
package com.renberia.app.module.engagement.crystal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.blankj.utilcode.util.LogUtils
import com.renberia.app.base.activity.BaseCrystalActivity
import com.renberia.app.databinding.ActivityCrystalTaskBinding
import com.renberia.app.manager.update.UpdateManager
import com.renberia.app.module.engagement.crystal.fragment.AchievementFragment
import com.renberia.app.module.engagement.crystal.fragment.CrystalTaskFragment
import com.renberia.lib.bean.engagement.TaskReceiveCount
import com.renberia.lib.livedata.StateData

class CrystalTaskActivity : BaseCrystalActivity<ActivityCrystalTaskBinding>() {
    /**
     * Starts on the daily page, matching the tab selection made in initView.
     */
    private var task_type: Int = task_type_deily;
    /**
     * A custom getter, so every read inflates a new binding rather than returning a cached one.
     */
    override val rootViewChildBind: ActivityCrystalTaskBinding get() {
        return ActivityCrystalTaskBinding.inflate(LayoutInflater.from(context));
    }

    override fun onSupportCreate(savedInstanceState: Bundle?) {
        super.onSupportCreate(savedInstanceState);
        setStatusBarLightMode(false);
        UpdateManager.updateAction("view_task_centered_page")
    }

    override fun initView() {
        viewChildBind.tvDailyTask.setSelected(true);
        viewChildBind.tvAchievementTask.setSelected(false);
        // FragmentStateAdapter tags fragments "f" plus the item id, which by default is the
        // position. After recreation, the restored fragments are reused instead of duplicated, and
        // a new instance is made only when none exists.
        list.add(supportFragmentManager.findFragmentByTag("f0") as? CrystalTaskFragment ?: CrystalTaskFragment());
        list.add(supportFragmentManager.findFragmentByTag("f1") as? AchievementFragment ?: AchievementFragment());
        crystalTaskAdapter = CrystalTaskAdapter(list, this);
        viewChildBind.viewPagerCardContent.setAdapter(crystalTaskAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive whichever is shown.
        viewChildBind.viewPagerCardContent.offscreenPageLimit = 1
        // Pages change only through changeTaskType, keeping the tab highlight and the visible page
        // in step.
        viewChildBind.viewPagerCardContent.setUserInputEnabled(false);
    }

    override fun initData() {
        crystalViewModel.getTaskReceiveCount();
    }

    override fun initEvent() {
        viewBinding.userInfo.ivBack.setOnClickListener { v -> back() }
        viewChildBind.tvDailyTask.setOnClickListener(OnClickListener { v ->
            changeTaskType(
                task_type_deily
            )
        })
        viewChildBind.tvAchievementTask.setOnClickListener(OnClickListener { v ->
            changeTaskType(
                task_type_achievement
            )
        })
    }

    var crystalTaskAdapter: CrystalTaskAdapter? = null;
    val list: ArrayList<Fragment> = ArrayList();
    override fun initObserve() {
        super.initObserve();
        // On SUCCESS with non-null data, each red dot shows only when its count is positive. For
        // example, task = 3 and achieve = 0 shows the daily dot and hides the achievement dot.
        // Other statuses leave the dots as they were.
        crystalViewModel.redLiveData.observe(this) { taskReceiveCountStateData1: StateData<TaskReceiveCount> ->
            if (taskReceiveCountStateData1.status == StateData.DataStatus.SUCCESS) {
                val taskReceiveCount1: TaskReceiveCount? = taskReceiveCountStateData1.data;
                if (taskReceiveCount1 != null) {
                    viewChildBind.redDailyTask
                        .setVisibility(
                            if (taskReceiveCount1.task > 0) View.VISIBLE else View.GONE
                        );
                    viewChildBind.redAchievement
                        .setVisibility(
                            if (taskReceiveCount1.achieve > 0) View.VISIBLE else View.GONE
                        );
                }
            } else if (taskReceiveCountStateData1.status == StateData.DataStatus.ERROR) {
                taskReceiveCountStateData1.error;
                taskReceiveCountStateData1.errorCode;
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Counts may have changed while the activity was stopped, so they are fetched again before
        // the pages are told to refresh.
        crystalViewModel.getTaskReceiveCount();
        // Each cast relies on the order set in initView; swapping the entries would throw
        // ClassCastException here.
        for (i in list.indices) {
            when (i) {
                0 -> {
                    (list[i] as CrystalTaskFragment).onRestart();
                }

                1 -> {
                    (list[i] as AchievementFragment).onRestart();
                }
            }
        }
    }

    /**
     * Values other than the two constants update task_type but change nothing on screen. Passing
     * false to setCurrentItem switches without scroll animation, and each switch logs a click
     * event labelled with the chosen tab.
     */
    private fun changeTaskType(task_type: Int) {
        this.task_type = task_type;
        if (task_type == task_type_deily) {
            viewChildBind.tvDailyTask.isSelected = true;
            viewChildBind.tvAchievementTask.isSelected = false;
            viewChildBind.viewPagerCardContent.setCurrentItem(0, false);
            UpdateManager.updateAction("click_task_centered_page", "select", "日常任务")
        } else if (task_type == task_type_achievement) {
            viewChildBind.tvDailyTask.isSelected = false;
            viewChildBind.tvAchievementTask.isSelected = true;
            viewChildBind.viewPagerCardContent.setCurrentItem(1, false);
            UpdateManager.updateAction("click_task_centered_page", "select", "成就任务")
        }
    }

    /**
     * Refetches both the receive counts that drive the red dots and the user's crystal info.
     */
    fun onRefreshRed() {
        crystalViewModel.getTaskReceiveCount();
        crystalViewModel.getUserInfoCrystal();
    }

    companion object {
        val task_type_deily: Int = 0;
        val task_type_achievement: Int = 1;
    }

    /**
     * Serves fragments straight from the activity's list rather than creating them, so the
     * instances onRestart calls are the ones on screen.
     */
    class CrystalTaskAdapter(
        val list: ArrayList<Fragment>,
        fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(fragmentActivity) {
        open interface OnItemClickListener {
            fun onItemClick(view: View?, position: Int);
        }
        var onItemClickListener: OnItemClickListener? = null;
        val TAG = "ChooseAgeAdapter"
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: FragmentViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            super.onBindViewHolder(holder, position, payloads);
            LogUtils.i(TAG, "onBindViewHolder")
            val fragment = list[position]
        }

        override fun createFragment(position: Int): Fragment {
            return list[position];
        }
    }
}

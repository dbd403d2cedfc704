/*
 * Holds one row of the recommend list, where type decides which optional fields carry data and the
 * companion constants list the type values. Fields a given type does not use keep their empty or
 * null defaults.
 */
package com.renberia.app.module.main.recommend

import com.dravavio.storyapi.StoryListItem
import com.dravavio.vitalityapi.RewardsTaskBean
import com.renberia.app.bean.BannerBean
import com.renberia.app.manager.config.bean.ActivityCycleConfigBean
import com.renberia.app.manager.config.bean.Pages

/**
 * Defaults to type_list when no type is passed.
 */
class RecommendDateBean(var type: Int = 0) {

    companion object{
        //列表
        const val type_list = 0
        //历史收听
        const val type_history = 1
        //小助手标题
        const val type_vitality = 2
        //标题
        const val type_title = 3
        //轮播图
        const val type_banner = 4
        //button
        const val type_button = 5

        /**
         * Of the unlabelled types 6 to 9, only type 6 has its own field below,
         * emgamementBannerData.
         */
        const val type_Engamement_Banner = 6
        const val type_new_words_content = 7
        const val type_week_content = 8
        const val type_end_title = 9
    }
    var title = ""

    //type=1
    var storyContent: ArrayList<StoryListItem>? = null
    var storyListItem: StoryListItem? = null

    //type=2
    var vitalityTaskList: List<RewardsTaskBean>? = null//原数据
    var vitalityPrice = 0//精力值

    //type=3
    var content = ""

    //type=4
    var banner: List<BannerBean.SubPage>? = null
    //type=6
    var emgamementBannerData: List<Pages>? = null

    var titleRes: Int? = null
}

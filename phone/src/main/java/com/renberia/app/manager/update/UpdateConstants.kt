/*
 * Holds string constants in a companion object: tracking event names for the task center, sign-in
 * page and payment list, plus label values for the tapped option or unlock type sent with them.
 * Labels are grouped under the click event they belong to.
 */
package com.renberia.app.manager.update

class UpdateConstants {

    companion object {

        //暴露（Exposure）

        /**
         * 积分中心浏览
         */
        const val EVENT_TASK_CENTERED_PAGE_VIEW: String = "view_task_centered_page"

        /**
         * 积分中心-名称：任务，签到
         * 任务项点击（Click）
         */
        const val EVENT_TASK_CENTERED_PAGE_CLICK: String = "click_task_centered_page"

        /**
         * 积分页中点击积分名称
         */
        const val TASK_OPTION_DAILY: String = "日常任务"
        const val TASK_OPTION_ACHIEVEMENT: String = "成就任务"
        const val TASK_OPTION_CLAIM: String = "领取"
        const val TASK_OPTION_GO_TO: String = "前往"

        //签到项点击（Click）
        const val EVENT_SIGN_IN_CENTERED_PAGE_VIEW: String = "view_sign_in_centered_page"
        const val EVENT_SIGN_IN_CENTERED_PAGE_CLICK: String = "click_sign_in_centered_page"

        /**
         * 签到日历中点击选项
         */
        const val SIGN_IN_OPTION_REWARD_CLAIM: String = "奖励领取"
        const val SIGN_IN_OPTION_BECOME_VIP: String = "成为VIP"
        const val SIGN_IN_OPTION_IMMEDIATE: String = "立即签到"

        //套餐包列表点击
        const val EVENT_STORY_PAYMENT_LIST_PAGE_CLICK: String = "click_story_payment_list_page"
        const val UNLOCK_TYPE_REWARD_AD: String = "激励广告"
        const val UNLOCK_TYPE_INVITE_FRIENDS: String = "邀请好友送VIP"
        /**
         * Same value as SIGN_IN_OPTION_BECOME_VIP, so the label alone cannot tell the two sources
         * apart; the event name must.
         */
        const val UNLOCK_TYPE_BECOME_VIP: String = "成为VIP"
        const val UNLOCK_TYPE_BECOME_SVIP: String = "成为SVIP"
        const val UNLOCK_TYPE_SIGN_IN: String = "签到送VIP"
    }
}

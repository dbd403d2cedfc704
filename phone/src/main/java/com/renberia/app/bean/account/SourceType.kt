package com.renberia.app.bean.account

/**
 * Renaming a constant changes its name() and what valueOf() accepts.
 */
enum class SourceType {
    //获取数据，免费来源
    AD_CHAT_NUM,//读者聊天页面广告，奖励免费抽卡次数
    ADD_CRYSTAL,//会员充值
    WELFARE_CENTER,//福利中心
    SIGN_IN,//签到
}

package com.renberia.app.module.engagement.weal

/**
 * Totals for one unlock call, built up across all its reward records.
 */
class UnlockBoxBean() {

    /**
     * All totals start at 0 so they can be summed with +=.
     */
    var bookCurrency: Long = 0//轻币
    var powerValue: Long = 0//能量
    var interactionCurrency: Long = 0//互动币

    //以券名称为key统计数量
    var userCouponCertMap: HashMap<String, Int>? = null//优惠券
    var userDiscountCertMap: HashMap<String, Int>? = null//折扣券
}

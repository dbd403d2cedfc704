/*
 * Holds one box unlock result as immutable values, with a toString that prints every field except
 * the two Float amounts.
 */
package com.renberia.lib.bean.engagement

data class UserBoxUnlockRecord(
    val powerValue: Long,
    val state: Int,
    val rewardTypeId: Int,
    val bookCurrency: Long,
    val interactionCurrency: Long,
    val userCouponCertId: String,
    val couponCertName: String,
    val userCouponAmount: Float,
    val userDiscountCertId: String,
    val discountCertName: String,
    val userDiscountAmount: Float
) {
    /**
     * Because both Float amounts are left out, two records differing only in those amounts print
     * alike, though the generated equals still tells them apart.
     */
    override fun toString(): String {
        return "UserBoxUnlockRecord(powerValue=$powerValue, state=$state, rewardTypeId=$rewardTypeId, " +
                "bookCurrency=$bookCurrency, interactionCurrency=$interactionCurrency, " +
                "userCouponCertId='$userCouponCertId', couponCertName='$couponCertName', " +
                "userDiscountCertId='$userDiscountCertId', discountCertName='$discountCertName')"
    }
}

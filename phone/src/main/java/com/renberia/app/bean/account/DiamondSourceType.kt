/*
 * Diamond source kinds; each value string equals its constant's name.
 */
package com.renberia.app.bean.account

enum class DiamondSourceType(val value: String) {
    //广告
    AD("AD"),

    WORK_BOX("WORK_BOX"),

    CRYSTAL("CRYSTAL"),

    READ("READ"),

    //买VIP
    BUY_VIP("BUY_VIP")

}

/*
 * Holds a box tier's quality label, its level id and a nullable list of process records, whose
 * size the adapter shows as the count; the companion defines three state codes.
 */
package com.renberia.app.module.engagement.weal.box

import com.renberia.lib.bean.engagement.UserBoxProcessRecord

class TreasureBoxBean(
    val boxQuality: String = "",
    var boxLevelId: Int = 0
) {
    var boxData: ArrayList<UserBoxProcessRecord>? = null

    companion object {
        /* 未解锁 */
        const val state_locked = 1

        /* 已解锁  */
        const val state_unlocked = 2

        /*已领取*/
        const val state_claimed = 3
    }
}

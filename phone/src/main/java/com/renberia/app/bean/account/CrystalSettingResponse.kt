/*
 * Response holding a mutable list of Reward entries; the reference is fixed.
 */
package com.renberia.app.bean.account

data class CrystalSettingResponse(
    val rewards: MutableList<Reward>
)

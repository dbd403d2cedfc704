/*
 * A chest at a progress node; state takes a state_ constant, starting at state_locked, 0.
 */
package com.renberia.lib.module.crystal

/**
 * 说明:宝箱实体类
 */
class Chests(val wordName: String, val progressNode: Int) {
    companion object{
        const val state_locked = 0
        const val state_unlocked = 1
        const val state_claimed = 2
    }
    var index: Int = 0
    var state: Int = 0
}

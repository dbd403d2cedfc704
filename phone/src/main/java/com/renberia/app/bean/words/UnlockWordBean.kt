/*
 * Holds daily and weekly string lists with their integer maximum counts.
 */
package com.renberia.app.bean.words

class UnlockWordBean(val unlockSkillsDaily: List<String>, val unlockSkillsWeekly: List<String>, val maxUnlockSkillsDaily: Int, val maxUnlockSkillsWeekly: Int)

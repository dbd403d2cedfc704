/*
 * Declares suspend calls that draw cards and fetch a user's cards, with shared constants for star
 * bounds, rarity codes, sort modes and sex filters.
 */
package com.renberia.lib.module.card

import com.renberia.lib.bean.card.Card
import com.renberia.lib.bean.card.CardDeck
import com.renberia.lib.bean.engagement.UserCardRecordResponse

/**
 * 说明:抽卡系统
 */
interface ICardDrawSystem {
    companion object {
        /**
         * Stars range from MIN_STARS, 2, to MAX_STARS, 10.
         */
        const val MAX_STARS = 10
        const val MIN_STARS = 2

        const val RARITY_N = "N"
        const val RARITY_R = "R"
        const val RARITY_SR = "SR"
        const val RARITY_SSR = "SSR"

        /**
         * Sort mode codes are 0 and 1.
         */
        const val SORT_LEVE = 0
        const val SORT_TIME = 1

        /**
         * SEX_TYPE_ALL is 2, so it never equals the single-sex codes 0 and 1.
         */
        const val SEX_TYPE_ALL = 2
        const val SEX_TYPE_MAN = 0
        const val SEX_TYPE_WOMAN = 1
    }

    /**
     * 抽卡系统请求抽单张卡
     */
    suspend fun drawSingleCard(): CardDeck

    /**
     * 抽卡系统请求抽1-10张
     */
    suspend fun drawTenCards(): CardDeck

    /**
     * 获取带稀有度对应卡片列表
     * @param rarity String 稀有度
     * @return List<Card>
     */
    suspend fun getUserCardRarity(rarity: String): List<Card>

    /**
     * 请求我的卡牌集和卡牌筛选
     */
    suspend fun requestUserCards(): UserCardRecordResponse

}

/*
 * Holds owned and unknown cards as two mutable lists, both starting empty.
 */
package com.renberia.lib.module.card

import com.renberia.lib.bean.card.Card

/**
 * 说明:集卡实体
 */
class CardCollection {
    var ownedCards = mutableListOf<Card>()
    var unknownCards = mutableListOf<Card>()
}

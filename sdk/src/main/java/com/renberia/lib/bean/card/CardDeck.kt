package com.renberia.lib.bean.card

/**
 * The cards one draw gave.
 */
data class CardDeck(val cards: List<Card> = emptyList())

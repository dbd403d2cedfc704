/*
 * Exposes a shared instance, created when the companion loads, holding one InteractiveCoin and one
 * BookCoin.
 */
package com.renberia.app.manager.account

class VCSystemManager {
    val interactiveCoin = InteractiveCoin()
    val bookCoin = BookCoin()

    companion object {
        private val instance = VCSystemManager()

        fun getInstance(): VCSystemManager = instance
    }
}

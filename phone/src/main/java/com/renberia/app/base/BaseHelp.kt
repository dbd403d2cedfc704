/*
 * Gives implementers default methods that render numbers with locale-dependent digit grouping:
 * whole numbers such as 1234567 become 1,234,567, and floating values also keep two rounded
 * decimals.
 */
package com.renberia.app.base

interface BaseHelp {
    fun  formatNumber(number: Int):String{
        return String.format("%,d", number)
    }

    /**
     * 格式化数字 1,000,000.00
     */
    fun  formatNumber(number: Float):String{
        return String.format("%,.2f", number)
    }

    fun  formatNumber(number: Long):String{
        return String.format("%,d", number)
    }

    /**
     * 格式化数字 1,000,000.00
     */
    fun  formatNumber(number: Double):String{
        return String.format("%,.2f", number)
    }
}

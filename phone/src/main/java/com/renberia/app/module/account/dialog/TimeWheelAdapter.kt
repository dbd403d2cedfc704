package com.renberia.app.module.account.dialog

import com.contrarywind.adapter.WheelAdapter

/**
 * Wheel items of the time picker; a wheel shows each item's timeName.
 */
class TimeWheelAdapter(val items: List<TimeBean>) : WheelAdapter<String> {

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): String = items[index].timeName

    override fun indexOf(o: String?): Int = items.indexOfFirst { it.timeName == o }
}

/*
 * One-method callback that takes a nullable list of story items; the out projection also accepts
 * lists of subtypes.
 */
package com.renberia.app.module.main

import com.dravavio.storyapi.StoryListItem

interface OnReceiveRecommendListener {
    fun onReceiveRecommend(leftData: MutableList<out StoryListItem>?)
}

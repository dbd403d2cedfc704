/*
 * Guide word label with a shown name and a label name, both empty by default, plus an optional
 * StoryListItem list.
 */
package com.renberia.app.bean

import com.dravavio.storyapi.StoryListItem

class NewGuideWordBean {

    var showedLabelName = ""

    override fun toString(): String {
        return "NewGuideWordBean(showedLabelName='$showedLabelName', labelName='$labelName', labelList=$labelList)"
    }

    var labelName = ""

    var labelList:List<StoryListItem>? = null
}

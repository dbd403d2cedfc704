/*
 * Carries one label group of story items: an internal label name, a display name, the items and a
 * total count, all stored exactly as given.
 */
package com.renberia.watch.bean;

import com.dravavio.storyapi.StoryListItem;

import java.io.Serializable;
import java.util.List;

public class LabelClassifyBean implements Serializable
{
    private String showedLabelName;
    private String labelName;
    /**
     * Stays null until setLabelList is called.
     */
    private List<StoryListItem> labelList;
    /**
     * Nothing here keeps this equal to the size of labelList, so the two can differ.
     */
    private int totalCount;

    public String getShowedLabelName()
    {
        return showedLabelName;
    }

    public void setShowedLabelName(String showedLabelName)
    {
        this.showedLabelName = showedLabelName;
    }

    public int getTotalCount()
    {
        return totalCount;
    }

    public void setTotalCount(int totalCount)
    {
        this.totalCount = totalCount;
    }

    public String getLabelName()
    {
        return labelName;
    }

    public void setLabelName(String labelName)
    {
        this.labelName = labelName;
    }

    public List<StoryListItem> getLabelList()
    {
        return labelList;
    }

    public void setLabelList(List<StoryListItem> labelList)
    {
        this.labelList = labelList;
    }
}

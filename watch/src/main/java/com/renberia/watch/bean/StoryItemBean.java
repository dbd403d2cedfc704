/*
 * Wraps a list of StoryListItem entries, a type inherited from BaseBean, and a reference to
 * another StoryItemBean.
 */
package com.renberia.watch.bean;

import com.dravavio.storyapi.StoryListItem;

import java.util.List;

public class StoryItemBean extends BaseBean {

    private StoryItemBean storyItemBean;
    private List<StoryListItem> list;

    public StoryItemBean getStoryItemBean() {
        return storyItemBean;
    }

    public void setStoryItemBean(StoryItemBean storyItemBean) {
        this.storyItemBean = storyItemBean;
    }

    /**
     * Narrows the return type to StoryItemBean and returns this, so a chain of calls can start
     * with setType.
     */
    @Override
    public StoryItemBean setType(int type) {
        this.type = type;
        return this;
    }

    public List<StoryListItem> getList() {
        return list;
    }

    public void setList(List<StoryListItem> list) {
        this.list = list;
    }

}

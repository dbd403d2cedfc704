/*
 * Hosts StorySearchFragment in a container screen with the container's title bar turned off.
 */
package com.renberia.app.module.story.storysearch;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;

public class StorySearchActivity extends AbstractContainerActivity<StorySearchFragment> {
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<StorySearchFragment> getFragmentBean() {
        return new FragmentBean<>(null, StorySearchFragment.class.getName(), null);
    }
}

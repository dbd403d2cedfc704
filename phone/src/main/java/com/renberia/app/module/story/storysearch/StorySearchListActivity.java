/*
 * Hosts StorySearchListFragment without a title bar, and opens ChatActivity with a StoryName extra
 * when a story is started.
 */
package com.renberia.app.module.story.storysearch;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.chat.ChatActivity;

public class StorySearchListActivity extends AbstractContainerActivity<StorySearchListFragment> implements OnStartStoryListener {
    @Override
    protected FragmentBean<StorySearchListFragment> getFragmentBean() {
        // Hands this activity's intent extras, such as SEARCH_DATA and SEARCH_TYPE from the search
        // screen, to the fragment.
        return new FragmentBean<>(null, StorySearchListFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void onStartStory(String storyName) {
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("StoryName", storyName).build(), ChatActivity.class);
    }
}

/*
 * Shows the favourite-story list by hosting StoryFavouriteFragment in the shared container
 * activity, without the container's title bar. The fragment finds this activity as its
 * OnStartStoryListener when a row is tapped, and the activity then opens the chat screen for that
 * story.
 */
package com.renberia.app.module.story.favourite;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.chat.ChatActivity;

@Deprecated
public class StoryFavouriteActivity extends AbstractContainerActivity<StoryFavouriteFragment> implements OnStartStoryListener {

    @Override
    protected FragmentBean<StoryFavouriteFragment> getFragmentBean() {
        return new FragmentBean<>(null, StoryFavouriteFragment.class.getName(), null);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void onStartStory(String storyName) {
        // Passes the tapped story's work name to ChatActivity under the "StoryName" bundle key.
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("StoryName", storyName).build(), ChatActivity.class);
    }
}

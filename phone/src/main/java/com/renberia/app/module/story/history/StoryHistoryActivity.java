/*
 * Hosts StoryHistoryFragment in the shared fragment container with no title bar, and answers the
 * fragment's request to start a story by opening ChatActivity.
 */
package com.renberia.app.module.story.history;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.chat.ChatActivity;

/**
 * @desc 播放历史
 */
@Deprecated
public class StoryHistoryActivity extends AbstractContainerActivity<StoryHistoryFragment> implements OnStartStoryListener {
    @Override
    protected FragmentBean<StoryHistoryFragment> getFragmentBean() {
        return new FragmentBean<>(null, StoryHistoryFragment.class.getName(), null);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }


    @Override
    public void onStartStory(String gameName) {
        // Wraps the chosen story name in a bundle under the key "StoryName" and starts
        // ChatActivity with that bundle.
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("StoryName", gameName).build(), ChatActivity.class);
    }
}

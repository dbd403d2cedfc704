/*
 * Hosts StoryRankFragment in a container screen without the container's title bar, and opens the
 * chat screen when a story is chosen. The fragment reaches this activity through the
 * OnStartStoryListener it implements.
 */
package com.renberia.app.module.story.rank;

import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.chat.ChatActivity;

public class StoryRankActivity extends AbstractContainerActivity<StoryRankFragment> implements OnStartStoryListener {
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<StoryRankFragment> getFragmentBean() {
        return new FragmentBean<>(null, StoryRankFragment.class.getName(), null);
    }

    @Override
    public void onStartStory(String workName) {
        // Only the work name is passed on, under the "StoryName" key, so ChatActivity must read
        // that same key.
        Bundle bundle = BundleUtil.newBuilder()
                .putString("StoryName", workName)
                .build();
        ActivityUtils.startActivity(bundle, ChatActivity.class);
    }
}

/*
 * Hosts StoryDetailFaragment without a title bar and hands it the launching intent's extras as its
 * arguments. It also acts as the fragment's OnStartStoryListener, so a start request from the
 * fragment opens ChatActivity.
 */
package com.renberia.app.module.story.detail;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.story.OnStartStoryListener;
import com.renberia.app.module.story.chat.ChatActivity;

/**
 * 故事详情 Activity
 * <p>
 *     进入 {@link ChatActivity} 开始故事
 * </p>
 */
@Deprecated
public class StoryDetailActivity extends AbstractContainerActivity<StoryDetailFaragment> implements OnStartStoryListener {

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<StoryDetailFaragment> getFragmentBean() {
        // The extras must carry the work name under "WorkName", because the fragment reads it from
        // these arguments.
        return new FragmentBean<>(
                null,
                StoryDetailFaragment.class.getName(),
                getIntent().getExtras()
        );
    }

    @Override
    public void onStartStory(String workName) {
        // The name is passed on under the "StoryName" key, which differs from the "WorkName" key
        // the fragment reads.
        ActivityUtils.startActivity(BundleUtil.newBuilder()
                        .putString("StoryName", workName)
                        .build(),
                ChatActivity.class);
    }
}

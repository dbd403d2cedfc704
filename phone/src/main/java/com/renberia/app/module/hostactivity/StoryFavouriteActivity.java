/*
 * Shows the favourite-stories list under a title bar with a back arrow. When the fragment selects
 * a story, it opens ChatActivity and passes only that story's work name under the StoryName key.
 * StoryHistoryActivity handles the same StoryListener callback in the same way.
 */
package com.renberia.app.module.hostactivity;

import android.view.View;

import com.dravavio.storyapi.StoryListItem;
import com.dravavio.tool.fragmentbean.FragmentBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.app.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.app.module.story.StoryFavouriteFragment;
import com.renberia.app.module.story.StoryListener;

/**
 * 绘本收藏
 *
 */
public class StoryFavouriteActivity extends AbstractContainerActivity<StoryFavouriteFragment>
        implements StoryListener {

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitle("收藏");
        titleBar.setNavigationIcon(R.mipmap.ic_back);
        // The back arrow goes through onBackPressed, so it matches the system back key.
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected FragmentBean<StoryFavouriteFragment> getFragmentBean() {
        return new FragmentBean<>(null, StoryFavouriteFragment.class.getName(), null);
    }

    @Override
    public void onStartStory(StoryListItem storyListItem) {
        // Only getWorkName is forwarded and the rest of the StoryListItem is dropped, so
        // ChatActivity receives the name alone. A null item throws here before anything starts.
        ActivityUtils.startActivity(
                BundleUtil.newBuilder()
                        .putString("StoryName", storyListItem.getWorkName())
                        .build(),
                ChatActivity.class);
    }
}

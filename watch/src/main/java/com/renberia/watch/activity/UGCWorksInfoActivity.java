package com.renberia.watch.activity;

import com.renberia.watch.activity.ugc.CoCreateStoryDetailActivity;

/**
 * A co-created work's page as the story community names it: CoCreateStoryDetailActivity, with the
 * "workId" extra.
 */
public class UGCWorksInfoActivity extends CoCreateStoryDetailActivity {
}

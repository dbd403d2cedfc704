/*
 * Implemented by the parent of a story list to start the story for a tapped grid item.
 */
package com.renberia.app.module.story;

import com.dravavio.storyapi.StoryListItem;

public interface StoryListener {
    void onStartStory(StoryListItem item);
}

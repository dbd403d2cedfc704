/*
 * Callback that receives a story's work name so it can be started.
 */
package com.renberia.app.module.story;

public interface OnStartStoryListener {
    void onStartStory(String workName);
}

package com.renberia.watch.activity.listener;

/**
 * com.renberia.watch.activity.view.StoryView under the package StoryActivity import it from.
 */
public interface StoryView extends com.renberia.watch.activity.view.StoryView {
}

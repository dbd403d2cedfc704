package com.renberia.watch.activity.view;

/**
 * What StoryService tells the story player screen.
 */
public interface StoryView {
    void StartPlay();

    void PausePlay();

    void setPlayButtonIcon(boolean play);

    void SetProgress();

    void SetSecondaryProgress(int progress);
}

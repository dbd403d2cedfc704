package com.renberia.watch.activity.contract;

import com.renberia.watch.base.BaseView;

/**
 * The screen that asks AsrPresenter for the speech recognition settings; the presenter keeps them itself.
 */
public interface SpeechView extends BaseView {
}

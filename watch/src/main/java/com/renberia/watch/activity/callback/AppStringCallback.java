package com.renberia.watch.activity.callback;

import com.renberia.watch.base.BaseView;

/**
 * Hears the app strings (prompts, limits, the server time) fetched by AppStringRequest.
 */
public interface AppStringCallback extends BaseView {
    void getResult(String result);

    void showNowTime(long nowTime);
}

package com.renberia.watch.presenter;

import com.renberia.watch.activity.callback.AppStringCallback;

/**
 * com.renberia.watch.request.AppStringRequest under the package MainActivity imports it from.
 */
public class AppStringRequest extends com.renberia.watch.request.AppStringRequest {

    public AppStringRequest(AppStringCallback callback) {
        super(callback);
    }
}

package com.renberia.watch.activity.callback;

import com.renberia.watch.entity.MsgEntity;

/**
 * Hears a chat reply from ChatRequester.
 */
public interface DataCallback {
    void showData(MsgEntity data, boolean isLoadMore);
}

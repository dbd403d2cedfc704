package com.renberia.watch.activity.callback;

import com.renberia.watch.base.BaseView;
import com.renberia.watch.entity.MsgEntity;

/**
 * Hears that a reply's audio is downloaded (Mp3DownloadTask).
 */
public interface VoiceDataListener extends BaseView {
    void showVoiceData(MsgEntity data);
}

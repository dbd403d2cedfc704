/*
 * Fetches this channel's speech-recognition setting and points the shared VoiceDiscernManager at
 * the matching recogniser singleton. A reply that is missing, unsuccessful or lacks the asr field
 * leaves the current recogniser as it is.
 */
package com.renberia.watch.presenter;

import com.renberia.watch.activity.contract.SpeechView;
import com.renberia.watch.api.AsrConfig;
import com.renberia.watch.common.UrlConst;
import com.renberia.watch.entity.DataEntity;
import com.renberia.watch.manager.BaiDuVoiceManager;
import com.renberia.watch.manager.UscVoiceManager;
import com.renberia.watch.manager.VoiceDiscernManager;
import com.renberia.watch.manager.XFeiVoiceManager;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.net.PresenterCallback;
import com.renberia.watch.utils.HttpRequestFactory;

import java.util.Locale;

/**
 * Asks which speech recogniser this channel uses and switches the voice manager to it (Baidu
 * unless the reply names iFlytek or Unisound).
 */
public class AsrPresenter {

    private final SpeechView mView;

    public AsrPresenter(SpeechView view) {
        mView = view;
    }

    public void request(OkHttpParams params) {
        HttpRequestFactory.send(HttpRequestFactory.get(UrlConst.API.asr_config), params, mView, new PresenterCallback<DataEntity<AsrConfig>>() {
            @Override
            public void onSuccess(DataEntity<AsrConfig> data, boolean isLoadMore) {
                if (data == null || !data.isSuccess() || data.getData() == null || data.getData().getAsr() == null) {
                    return;
                }
                // Upper-casing with Locale.ROOT makes the match ignore case without
                // locale-specific rules, so "iflytek" becomes IFLYTEK and selects iFlytek.
                String asr = data.getData().getAsr().toUpperCase(Locale.ROOT);
                // The tests run in this order, so a value containing both XF and USC selects
                // iFlytek, and any value matching neither test falls to Baidu.
                if (asr.contains("XF") || asr.contains("IFLYTEK")) {
                    VoiceDiscernManager.getInstance().setVoiceDiscern(XFeiVoiceManager.getInstance());
                } else if (asr.contains("USC") || asr.contains("UNISOUND")) {
                    VoiceDiscernManager.getInstance().setVoiceDiscern(UscVoiceManager.getInstance());
                } else {
                    VoiceDiscernManager.getInstance().setVoiceDiscern(BaiDuVoiceManager.getInstance());
                }
            }
        });
    }
}

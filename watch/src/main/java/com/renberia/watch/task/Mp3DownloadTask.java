package com.renberia.watch.task;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.renberia.watch.activity.callback.VoiceDataListener;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.net.OkHttpParams;
import com.renberia.watch.utils.ColorUtils;
import com.renberia.watch.utils.JsonUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Downloads a reply's audio into the app's "mp3" folder and hands the reply back with the file as
 * its uri (download state 2); when there is no audio or the download fails, the reply comes back
 * without a uri (state 3, shown without playing).
 */
public class Mp3DownloadTask {

    private final VoiceDataListener mListener;

    public Mp3DownloadTask(VoiceDataListener listener) {
        mListener = listener;
    }

    /**
     * params carry the reply as JSON under "msgEntity" (ParamsManager.downLoadMp3).
     */
    public void start(OkHttpParams params) {
        List<String> json = params.urlParamsMap.get("msgEntity");
        final MsgEntity data = json == null || json.isEmpty() ? null : JsonUtils.fromJson(json.get(0), MsgEntity.class);
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getAudioUrl())) {
            data.setDownState(3);
            mListener.showVoiceData(data);
            return;
        }
        File dir = ColorUtils.getContext().getExternalFilesDir("mp3");
        if (dir == null) {
            dir = new File(ColorUtils.getContext().getFilesDir(), "mp3");
        }
        dir.mkdirs();
        OkGo.get(data.getAudioUrl()).tag(mListener).execute(new FileCallback(dir.getAbsolutePath(), data.getId() + ".mp3") {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                data.setUri(file.getAbsolutePath());
                data.setDownState(2);
                mListener.showVoiceData(data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                data.setDownState(3);
                mListener.showVoiceData(data);
            }
        });
    }
}

package com.renberia.watch.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.renberia.watch.R;
import com.renberia.watch.entity.MsgEntity;
import com.renberia.watch.utils.ImageUtils;
import com.renberia.watch.view.ItemAdapter;

import java.io.File;
import java.util.Collections;

/**
 * The advert being shown: a picture, or a video (media type 2) that plays in a loop from the file
 * AdvertisingManager cached under the url's last segment, else from the url.
 */
public class AdvertisingAdapter extends ItemAdapter<MsgEntity.AdBodyEntity> {

    /** The media type of a video advert. */
    private static final int MEDIA_VIDEO = 2;

    private VideoView mVideoView;

    public AdvertisingAdapter(Context context) {
        super(context);
    }

    /** The one advert to show (none for null). */
    public void setData(MsgEntity.AdBodyEntity adBody) {
        setData(adBody == null ? null : Collections.singletonList(adBody));
    }

    /** Stops a playing video. */
    public void release() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_advertising;
    }

    @Override
    protected void onBind(View root, MsgEntity.AdBodyEntity item, int position) {
        ImageView image = root.findViewById(R.id.ivImage);
        VideoView video = root.findViewById(R.id.videoView);
        if (item.getMediaType() == MEDIA_VIDEO) {
            image.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            File dir = mContext.getExternalFilesDir("video");
            String url = item.getMediaUrl();
            File cached = dir == null || url == null ? null : new File(dir, url.substring(url.lastIndexOf('/') + 1));
            video.setVideoURI(cached != null && cached.exists() ? Uri.fromFile(cached) : Uri.parse(url));
            video.setOnPreparedListener(mp -> mp.setLooping(true));
            video.start();
            mVideoView = video;
        } else {
            video.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(mContext, item.getMediaUrl(), image);
        }
    }
}

/*
 * Shows a centered popup with a title, optional content text, and an image that works as the
 * confirm button. When a url is given, that url is played through the queued TTS engine while the
 * popup is open, and playback is stopped on dismissal. Tapping the image reports true to the
 * consumer and then dismisses. Any other dismissal does not call the consumer. The constructor
 * shows the popup.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.dravavio.qiwusession.OnQueueTTSPlayListener;
import com.dravavio.qiwusession.QiWuVoice;
import com.blankj.utilcode.util.CollectionUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.renberia.watch.R;

public class DefaultImgPop extends CenterPopupView {

    private final String mTitle;
    private final String mContent;
    private final int imgRes;
    private final Consumer<Boolean> mCallback;
    private final String mUrl;

    public DefaultImgPop(@NonNull Context context, String title, String content, int imgRes, Consumer<Boolean> consumer) {
        // Passing an empty url turns audio off, because both the start in onCreate and the stop on
        // dismissal are skipped for an empty url.
        this(context, "", title, content,  imgRes, consumer);
    }

    public DefaultImgPop(@NonNull Context context, String url, String title, String content,  int imgRes, Consumer<Boolean> consumer) {
        super(context);
        this.mUrl = url;
        this.mTitle = title;
        this.mContent = content;
        this.imgRes = imgRes;
        this.mCallback = consumer;
        XPopup.Builder builder = new XPopup.Builder(context);
        BasePopupView basePopupView = builder.asCustom(this);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                // Playback is stopped only when this popup started it, so dismissing a silent
                // popup leaves other queued speech playing.
                if(!TextUtils.isEmpty(mUrl)){
                    QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
                }
            }
        });
        basePopupView.show();
    }

    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        ImageView ivEnter = findViewById(R.id.ivEnter);
        tvTitle.setText(mTitle);
        // Empty or null content hides the view so it takes no space in the layout.
        if(TextUtils.isEmpty(mContent)){
            tvContent.setVisibility(GONE);
        }else {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(mContent);
        }
        // An image resource of 0 keeps whatever drawable the layout sets.
        if(imgRes != 0){
            ivEnter.setImageResource(imgRes);
        }
        ivEnter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) mCallback.accept(true);
                dismiss();
            }
        });
        if(!TextUtils.isEmpty(mUrl)){
            // Stopping first cuts off anything already queued before this url starts.
            QiWuVoice.getInstance().getQueueTTSPlayEngine().stop();
            // The queue holds just this one url; both listener callbacks are empty, so the end of
            // playback does not affect the popup.
            QiWuVoice.getInstance().getQueueTTSPlayEngine().startByUrl(CollectionUtils.newArrayList(mUrl), new OnQueueTTSPlayListener() {
                @Override
                public void onIndexTTSPlayBegin(int i, int i1, String s) {

                }
                @Override
                public void onQueueTTSPlayComplete() {

                }
            });
        }
    }

    /**
     * Public wrapper around the library's isShow, so callers can ask whether this popup is open.
     */
    public boolean isShowing(){
        return isShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_default_img;
    }

}

/*
 * Asks the user to pick boy or girl and uploads MAN or WOMAN as the user's gender, with null in
 * the age slot. The constructor shows the popup; onCreate then wires both choices to sendData. On
 * a successful upload mTag becomes true and the popup dismisses itself. The dismiss callback
 * always reports mTag to the consumer, so the caller gets true only after success. One isClick
 * flag keeps any second upload from starting while one is in flight.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;
import com.renberia.watch.api.WatchAPI;

public class GenderSelectPop extends CenterPopupView {

    /**
     * These strings are the gender values sent in the upload.
     */
    public final String MAN = "MAN";
    public final String WOMAN = "WOMAN";

    /**
     * Shared by both choices, so tapping girl while the boy upload is still pending is ignored.
     */
    private boolean isClick = true;
    private final Consumer<Boolean> mConsumer;
    /**
     * Stays false unless an upload succeeded; it is reported on dismissal.
     */
    private boolean mTag;

    public GenderSelectPop(Context context, Consumer<Boolean> consumer) {
        super(context);
        mConsumer = consumer;
        XPopup.Builder builder = new XPopup.Builder(context);
        BasePopupView basePopupView = builder.asCustom(this);
        builder.shadowBgColor(ContextCompat.getColor(context, R.color.colorBlack80));
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                // A popup closed before any successful upload reports false here.
                if(mConsumer != null) mConsumer.accept(mTag);
            }
        });
        basePopupView.show();
    }

    protected void onCreate() {
        super.onCreate();
        View vBoy = findViewById(R.id.vBoy);
        View vGirl = findViewById(R.id.vGirl);
        vBoy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    isClick = false;
                    sendData(MAN, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // Resets on success and on failure, so a failed upload leaves the
                            // popup open and ready for another tap.
                            isClick = true;
                            if(aBoolean){
                                mTag = true;
                                dismiss();
                            }
                        }
                    });
                }
            }
        });
        vGirl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    isClick = false;
                    sendData(WOMAN, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            isClick = true;
                            if(aBoolean){
                                mTag = true;
                                dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the age upload, this does not re-query user info after success.
     */
    private void sendData(String gender, Consumer<Boolean> consumer) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).uploadUserProfile(gender,
                null,false, new APICallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Posting through the root view sends the result to the click logic on the main
                // thread, where dismiss() runs.
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if(consumer != null) consumer.accept(true);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        if(consumer != null) consumer.accept(false);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the full app width so the popup is not held to a narrower maximum.
     */
    @Override
    protected int getMaxWidth() {
        int maxWidth = XPopupUtils.getAppWidth(getContext());
        return maxWidth;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_gender_select;
    }
}

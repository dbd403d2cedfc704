/*
 * Shows a popup with a title, content, and a QR code drawn from codeUrl at the image view's
 * measured width. Tapping the dialogue area reports true to the consumer and then dismisses. The
 * constructor shows the popup at once.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;
import com.renberia.watch.utils.QrCodeUtils;

public class QrCodePop extends CenterPopupView {

    private final String mCodeUrl;
    private final String mTitle;
    private final String mContent;
    private final Consumer<Boolean> mCallback;

    public QrCodePop(@NonNull Context context, String title, String content, String codeUrl, Consumer<Boolean> consumer) {
        super(context);
        this.mTitle = title;
        this.mContent = content;
        this.mCodeUrl = codeUrl;
        this.mCallback = consumer;
        new XPopup.Builder(context).asCustom(this).show();
    }

    protected void onCreate() {
        super.onCreate();
        View viewDialogue = findViewById(R.id.viewDialogue);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        ImageView ivQrCode = findViewById(R.id.ivQrCode);
        // Empty title or content leaves the layout's own text in place.
        if(!TextUtils.isEmpty(mTitle)){
            tvTitle.setText(mTitle);
        }
        if(!TextUtils.isEmpty(mContent)){
            tvContent.setText(mContent);
        }
        if(!TextUtils.isEmpty(mCodeUrl)){
            // The post waits until layout has run, so getWidth returns the measured size. A view
            // 300 px wide passes 300 as the size for the generated code.
            ivQrCode.post(new Runnable() {
                @Override
                public void run() {
                    // If the width is still 0, no code is drawn and nothing retries it.
                    if(ivQrCode.getWidth() > 0){
                        Bitmap mBitmap = QrCodeUtils.createQRCode(mCodeUrl,ivQrCode.getWidth());
                        ivQrCode.setImageBitmap(mBitmap);
                    }
                }
            });
        }
        // Only this view reports to the consumer; closing the popup another way sends nothing.
        viewDialogue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) mCallback.accept(true);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_qr_code;
    }
}

/*
 * Shows a centered popup with the given content and a center button. The constructor shows it at
 * once. Tapping the button hands this popup to the caller's consumer, and nothing here dismisses
 * it, so the consumer must close it if needed.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.renberia.watch.R;
import com.renberia.watch.wight.TextViewZoomAnima;

public class BookPop extends CenterPopupView {

    private final Consumer<CenterPopupView> mCallback;
    private final String mContent;

    public BookPop(@NonNull Context context, String content, Consumer<CenterPopupView> consumer) {
        super(context);
        this.mCallback = consumer;
        this.mContent = content;
        new XPopup.Builder(context).asCustom(this).show();
    }

    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tvContent);
        // The text is prefixed with "x": content "3" shows "x3", and null content shows "xnull".
        tvContent.setText("x" + mContent);
        TextViewZoomAnima tvCenter = findViewById(R.id.tvCenter);
        tvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) mCallback.accept(BookPop.this);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_book;
    }

}

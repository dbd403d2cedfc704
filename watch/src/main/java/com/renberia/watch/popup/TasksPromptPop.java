/*
 * Shows a centered text prompt and calls back once it closes. The constructor stores the text,
 * registers an onDismiss hook and shows the popup at once. onCreate then adjusts the text and
 * displays it, and the return icon dismisses the popup, which triggers the hook.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;

public class TasksPromptPop extends CenterPopupView {
    private String mContent;

    /**
     * callback receives true on every dismissal, whatever closed the popup. content must be
     * non-null, because onCreate calls contains on it.
     */
    public TasksPromptPop(Context context,String content, Consumer<Boolean> callback) {
        super(context);
        mContent = content;
        final XPopup.Builder builder = new XPopup.Builder(context);
        final BasePopupView popupView = builder.asCustom(TasksPromptPop.this);
        builder.shadowBgColor(ContextCompat.getColor(context,R.color.colorBlack80));
        builder.setPopupCallback(new SimpleCallback(){
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                if (callback != null)
                    callback.accept(true);
            }
        });
        popupView.show();
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tasks_prompt;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final TextView tvText = findViewById(R.id.tvText);
        final ImageView ivReturn = findViewById(R.id.ivReturn);
        // Each occurrence of one fixed spelling is replaced with another before display, and
        // mContent keeps the replaced text.
        if (mContent.contains("晓悟")) {
            mContent = mContent.replace("晓悟","小悟");
        }
        tvText.setText(mContent);
        ivReturn.setOnClickListener(v -> dismiss());
    }
}

/*
 * Renders agreement text from its arguments as either plain text or HTML, based on the KEY_TYPE
 * value, and reports a press of the confirm button to the hosting screen through
 * AgreementListener. The views are bound through @AutoFindViewId, so they are used only inside
 * onSupportCreate.
 */
package com.renberia.app.module.other.agreement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class AgreementFragment extends BaseFragment {

    /**
     * These argument keys are shared with AgreementActivity, which also reads KEY_TITLE for its
     * title bar.
     */
    public static final String KEY_TITLE = "Title";
    public static final String KEY_TYPE = "ResType";
    public static final String KEY_CONTENT = "Content";

    @AutoFindViewId(id = R.id.contentView)
    private TextView contentView;

    @AutoFindViewId(id = R.id.confirmView)
    private TextView confirmView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_agreement;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        Bundle bundle = getArguments();
        String content = bundle.getString(KEY_CONTENT);
        String resType = bundle.getString(KEY_TYPE);
        if (TextUtils.isEmpty(resType)) {
            // 类型为空时按html处理
            contentView.setText(new HtmlSpanner().fromHtml(content));
        } else {
            // "txt" shows the content as plain text and "html" parses its tags into spans. Any
            // other type leaves contentView as the layout defines it.
            if ("txt".equals(resType)) {
                contentView.setText(content);
            } else if ("html".equals(resType)) {
                contentView.setText(new HtmlSpanner().fromHtml(content));
            }
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the parent that implements AgreementListener. In this code that parent
                // is AgreementActivity, whose onPositive closes the screen.
                getParentBehavior(AgreementListener.class).onPositive();
            }
        });
    }

    /**
     * Implemented by the hosting screen to hear the user's answer to the agreement.
     */
    public interface AgreementListener {

        void onPositive();

        void onNegative();
    }
}

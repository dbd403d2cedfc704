/*
 * Shows an agreement whose title and HTML body come from the fragment arguments, with a confirm
 * button that reports acceptance to the parent. onInitParam stores both strings, and the title bar
 * and creation callbacks read them later. Confirming calls AgreementListener.onPositive, and the
 * navigation icon goes back.
 */
package com.renberia.app.module.other;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravavio.widget.titlebar.TitleBar;
import com.renberia.app.R;
import com.renberia.app.base.BaseFragment;

public class AgreementFragment extends BaseFragment {

    String title;
    String content;

    private TextView contentView;
    private TextView confirmView;

    public static final String KEY_TITLE = "Title";
    public static final String KEY_CONTENT = "Content";

    @Override
    public int getLayoutId() {
        return R.layout.layout_agreement;
    }

    @Override
    public void onInitParam(Bundle arguments) {
        super.onInitParam(arguments);
        // arguments must not be null here; a missing KEY_TITLE or KEY_CONTENT leaves the matching
        // field null.
        title = arguments.getString(KEY_TITLE);
        content = arguments.getString(KEY_CONTENT);
    }

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // content is parsed as HTML, so tags in the argument string become styled text rather than
        // literal characters.
        contentView.setText(Html.fromHtml(content));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent found through getParentBehavior must implement AgreementListener for
                // the confirm tap to reach anything.
                getParentBehavior(AgreementListener.class).onPositive();
            }
        });
    }

    @Override
    protected void onInitTitleBar(TitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        getTitleBar().setTitle(title);
        getTitleBar().getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }


    /**
     * Contract for the host that receives the user's decision; in this fragment the confirm button
     * is what triggers onPositive.
     */
    public interface AgreementListener {
        void onPositive();
        void onNegative();
    }

}

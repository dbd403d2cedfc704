/*
 * Builds a loading dialog whose default layout is a spinner above a text view that BaseDialog
 * fills as its content; taps outside it do not close it.
 */
package com.dravavio.commondialog.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravavio.R;
import com.dravavio.commondialog.dialog.base.BaseDialog;

/**
 * A spinning progress with a line of loading text. A tap outside does not close it.
 */
public class LoadingDialog extends BaseDialog<LoadingDialog> {

    public LoadingDialog(Context context) {
        super(context);
        // Set after super, so the dialog made on first show keeps the flag, while back still
        // cancels it since cancelable stays true.
        setCanceledOnTouchOutside(false);
    }

    /** The text shows in the view with the id contentView. */
    public LoadingDialog setLoadingText(CharSequence loadingText) {
        return setContent(loadingText);
    }

    @Override
    protected View defaultView() {
        Context context = getContext();
        // 24 dp in pixels: a density of 2.0 gives 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setId(R.id.contentView);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Hidden until setLoadingText gives it non-empty text.
        text.setVisibility(View.GONE);
        root.addView(text);
        return root;
    }
}

/*
 * Builds the default layout of a normal dialog: a title, the content, and a row with a negative
 * and a positive button. Each part is a centred text view carrying the id BaseDialog looks up, so
 * the title, content and button texts land in it.
 */
package com.dravavio.commondialog.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavio.R;
import com.dravavio.commondialog.dialog.base.BaseNormalDialog;

/**
 * Title, content and a negative and a positive button. Without a custom view it builds that
 * layout itself.
 */
public class NormalDialog extends BaseNormalDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    protected View defaultView() {
        Context context = getContext();
        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(text(R.id.titleView, 17));
        TextView content = text(R.id.contentView, 14);
        // Vertical padding spaces the content from the title above and the buttons below.
        content.setPadding(0, padding, 0, padding);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // A width of 0 with weight 1 splits the row equally between the two buttons, each 44 dp
        // high.
        buttons.addView(text(R.id.negativeView, 15), new LinearLayout.LayoutParams(0, dp(44), 1));
        buttons.addView(text(R.id.positiveView, 15), new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(buttons);
        return root;
    }

    private TextView text(int id, int sp) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        // Starts hidden, because BaseDialog shows a view only once it gets non-empty text, so
        // parts left unset take no room.
        view.setVisibility(View.GONE);
        return view;
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 44 dp at density 2.625 is 115.5,
        // plus 0.5 gives 116.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}

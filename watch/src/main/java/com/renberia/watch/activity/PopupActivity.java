/*
 * Shows a title and message taken from the launching intent and offers two choices, confirmation
 * on the left and dismissal on the right.
 */
package com.renberia.watch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;

/**
 * Two-button dialog. The left button returns RESULT_OK with a true boolean "data" extra, which its
 * callers read as the confirmation; the right one closes without a result, so the caller sees
 * RESULT_CANCELED.
 */
public class PopupActivity extends BaseActivity {

    /**
     * Extra keys callers use to pass the dialog's title and message text.
     */
    public static final String KEY_TITLE = "Title";
    public static final String KEY_CONTENT = "Content";

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;
    @AutoFindViewId(id = R.id.tvContent)
    private TextView tvContent;
    @AutoFindViewId(id = R.id.vLeft)
    private View vLeft;
    @AutoFindViewId(id = R.id.vRight)
    private View vRight;

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // The extras bundle must be present; a missing title or content key gives null, which
        // leaves that text view empty.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString(KEY_TITLE);
        String content = bundle.getString(KEY_CONTENT);
        tvTitle.setText(title);
        tvContent.setText(content);

        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", true));
                finish();
            }
        });

        vRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_popup;
    }
}

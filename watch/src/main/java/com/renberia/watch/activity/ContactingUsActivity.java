/*
 * Shows a contact page whose top banner image is picked once at creation from the isHwChannel
 * resource flag.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.dravavio.tool.utils.ResourceUtils;
import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;

public class ContactingUsActivity extends BaseActivity {
    @AutoFindViewId(id = R.id.ivTop)
    private ImageView ivTop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacting_us;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // When the flag is true the feedback banner is used; otherwise the contact-us banner is
        // used.
        if (ResourceUtils.getBoolean(R.bool.isHwChannel)) {
            ivTop.setImageResource(R.mipmap.bg_top_feedback);
        } else {
            ivTop.setImageResource(R.mipmap.bg_top_contact_us);
        }
    }
}

/*
 * Shows a centered notice with a dark backdrop, giving the current energy value and the rule text
 * from EnergyHelper. Both are read when onCreate runs. One button closes the popup and starts the
 * VIP payment flow with the story work type. The constructor shows the popup at once.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;
import com.renberia.watch.helper.EnergyHelper;
import com.renberia.watch.utils.ActivityCallbackUtils;

public class StoryTimeOutPop extends CenterPopupView {

    public StoryTimeOutPop(Context context) {
        super(context);
        final XPopup.Builder builder = new XPopup.Builder(context);
        final BasePopupView popupView = builder.asCustom(StoryTimeOutPop.this);
        builder.shadowBgColor(ContextCompat.getColor(context, R.color.colorBlack80));
        popupView.show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final TextView tvTime = findViewById(R.id.tvTime);
        final TextView tvContent = findViewById(R.id.tvContent);
        final View ivEnter = findViewById(R.id.ivEnter);

        // These values are read once at creation, so later energy changes do not show while the
        // popup stays open.
        tvTime.setText(String.valueOf(EnergyHelper.INSTANCE.getCurrentEnergy()));
        tvContent.setText(EnergyHelper.INSTANCE.getRuleText());
        ivEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first so the popup starts closing before payVip is called with a
                // null second argument.
                StoryTimeOutPop.this.dismiss();
                ActivityCallbackUtils.payVip(ActivityCallbackUtils.STORY_WORK_TYPE,null);
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_story_time_out;
    }
}

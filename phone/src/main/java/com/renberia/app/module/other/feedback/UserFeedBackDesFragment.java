/*
 * Shows one feedback entry and how far it has been handled. Each time the fragment becomes
 * visible, it asks the feedback service for the entry under the "data" argument. On the main
 * thread, it then colours a three-step progress track (submitted, being handled, done), fills in
 * the type, time and text, loads up to five photos, and shows or hides a reply card. The step
 * methods call each other in a chain, so a later stage also marks every earlier one.
 */
package com.renberia.app.module.other.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.feedback.FeedbackAPI;
import com.dravavio.storyapi.feedback.FeedbackInfo;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renberia.app.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.app.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserFeedBackDesFragment extends BaseFragment {

    /**
     * progress_bars_1 and progress_bars_2 are the connectors between the three steps. A step is
     * reached when its connector is coloured green instead of showing the line drawable.
     */
    @AutoFindViewId(id = R.id.progress_bars_1)
    View progress_bars_1;
    @AutoFindViewId(id = R.id.progress_bars_2)
    View progress_bars_2;
    @AutoFindViewId(id = R.id.submit)
    ImageView submit;
    @AutoFindViewId(id = R.id.submit_text)
    TextView submit_text;
    @AutoFindViewId(id = R.id.dispose)
    ImageView dispose;
    @AutoFindViewId(id = R.id.dispose_text)
    TextView dispose_text;
    @AutoFindViewId(id = R.id.success)
    ImageView success;
    @AutoFindViewId(id = R.id.success_text)
    TextView success_text;
    @AutoFindViewId(id = R.id.feedback_title)
    TextView feedback_title;
    @AutoFindViewId(id = R.id.feedback_time)
    TextView feedback_time;
    @AutoFindViewId(id = R.id.feedback_des)
    TextView feedback_des;

    /**
     * Holds the photo slots, looked up by child index. Each of the first five children must be an
     * ImageView.
     */
    @AutoFindViewId(id = R.id.image_view_layout)
    ViewGroup image_view_layout;
    /**
     * Reply card with the name, time and message of the answer to this feedback.
     */
    @AutoFindViewId(id = R.id.feedback_card_1)
    View feedback_card_1;
    @AutoFindViewId(id = R.id.feedback_h_title)
    TextView feedback_h_title;
    @AutoFindViewId(id = R.id.feedback_h_time)
    TextView feedback_h_time;
    @AutoFindViewId(id = R.id.feedback_h_des)
    TextView feedback_h_des;

    /**
     * The request is sent with the id from the "data" argument. Results update the views directly;
     * the callback parameter is not called.
     */
    private void refresh(Consumer<FeedbackInfo> callback) {
        QiWuService.getInstance().getRequestAPI(FeedbackAPI.class).queryFeedbackInfo(getArguments().getString("data"), new APICallback<FeedbackInfo>() {
            @Override
            public void onSuccess(FeedbackInfo feedBackItemInfo) {
                // The view updates are posted to the main thread, because they touch widgets.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "DONE" turns both connectors green and marks all three steps. "DOING"
                        // turns the first green and marks two steps. Any other status, including a
                        // new one, marks only the submitted step.
                        switch (feedBackItemInfo.getStatus()) {
                            case "DONE":
                                progress_bars_1.setBackgroundColor(ResourceUtils.getColor(R.color.green));
                                progress_bars_2.setBackgroundColor(ResourceUtils.getColor(R.color.green));
                                setSuccessStatus();
                                break;
                            case "DOING":
                                progress_bars_1.setBackgroundColor(ResourceUtils.getColor(R.color.green));
                                progress_bars_2.setBackground(ResourceUtils.getDrawable(R.mipmap.line));
                                setDisposeStatus();
                                break;
                            default:
                                progress_bars_1.setBackground(ResourceUtils.getDrawable(R.mipmap.line));
                                setSubmitStatus();
                                break;
                        }
                        feedback_title.setText(feedBackItemInfo.getTypeName());
                        // getDate is taken as epoch milliseconds and formatted in the device's
                        // time zone. For example, 0 shows as 1970-01-01 at the local offset.
                        feedback_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(feedBackItemInfo.getDate())));
                        feedback_des.setText(feedBackItemInfo.getWords());
                        // Photo i goes into slot i, and only indexes 0 to 4 are used; with seven
                        // photos, slots 0 to 4 load and the last two are ignored. Hidden slots are
                        // shown when filled, and unused slots keep whatever visibility the layout
                        // gives them.
                        if (feedBackItemInfo.getPhoto() != null && feedBackItemInfo.getPhoto().size() > 0) {
                            for (int i = 0; i < feedBackItemInfo.getPhoto().size(); i++) {
                                if (i < 5) {
                                    ImageView child = (ImageView) image_view_layout.getChildAt(i);
                                    if (child.getVisibility() == View.GONE) {
                                        child.setVisibility(View.VISIBLE);
                                    }
                                    ImageLoader.loadImage(getContext(), feedBackItemInfo.getPhoto().get(i), child);
                                }
                            }
                        }
                        // Without a reply the card is hidden, so a refresh after a reply was
                        // removed also clears it.
                        if (feedBackItemInfo.getDialogues() != null) {
                            feedback_card_1.setVisibility(View.VISIBLE);
                            feedback_h_title.setText(feedBackItemInfo.getDialogues().getUserName());
                            feedback_h_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(feedBackItemInfo.getDialogues().getCreateDate())));
                            feedback_h_des.setText(feedBackItemInfo.getDialogues().getMsg());
                        } else {
                            feedback_card_1.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // Errors are ignored, so the views keep what the last successful refresh, or the
            // layout, put there.
            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });

    }

    /**
     * Marks the first step with the success icon and green text.
     */
    void setSubmitStatus() {
        submit.setImageResource(R.mipmap.feedback_success);
        submit_text.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Also marks the submitted step first, so the handling stage never shows without it.
     */
    void setDisposeStatus() {
        setSubmitStatus();
        dispose.setImageResource(R.mipmap.feedback_success);
        dispose_text.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Runs the whole chain, so all three steps end up marked.
     */
    void setSuccessStatus() {
        setDisposeStatus();
        success.setImageResource(R.mipmap.feedback_success);
        success_text.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Refreshes on every visible transition, so returning to this screen reloads the status.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The consumer does nothing, and refresh never calls it anyway.
        refresh(new Consumer<FeedbackInfo>() {
            @Override
            public void accept(FeedbackInfo feedbackInfo) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_user_feedback_des;
    }
}

/*
 * Shows a payment announcement image before opening a payment screen for the chat item passed in
 * the launch extras. It first asks the service for an announcement tied to the item's work name.
 * If that reply is empty or "{}", it asks for the general announcement, and if that is empty too
 * it goes straight to payment. A received page supplies a long image URL and a button image URL,
 * which are loaded with a loading indicator and bundled fallbacks. Either the button or the
 * empty-reply path opens the new or old payment screen, whose result this activity passes back
 * before finishing.
 */
package com.renberia.watch.activity.xtc;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.json.JsonConverter;
import com.dravavio.tool.utils.BundleUtil;
import com.blankj.utilcode.util.ThreadUtils;
import com.renberia.watch.App;
import com.renberia.watch.R;
import com.renberia.watch.activity.AutoFindViewId;
import com.renberia.watch.activity.OldPaymentInfoActivity;
import com.renberia.watch.activity.chat.ChatMsgBean;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;

public class XtcPaymentReminderActivity extends BaseActivity {

    private final String Tag = XtcPaymentReminderActivity.class.getSimpleName();
    @AutoFindViewId(id = R.id.ivLongImage)
    private ImageView ivLongImage;
    @AutoFindViewId(id = R.id.viewLoading)
    private View viewLoading;

    @AutoFindViewId(id = R.id.ivYes)
    private ImageView ivYes;

    /**
     * Registered in onSupportCreate, before start() can be called, which relies on it being set.
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xtc_payment_reminder;
    }

    /**
     * Page key sent as the first argument of both hint queries.
     */
    private final String mField = "payAnnouncePage";

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        // getExtras() returns null when the intent has no extras, so this screen must be launched
        // with the serialized "chatMsgBean" extra. A missing bean fails later, when its work name
        // is read.
        Bundle bundle = getIntent().getExtras();
        ChatMsgBean chatMsgBean = (ChatMsgBean) bundle.getSerializable("chatMsgBean");

        // The Activity Result API requires registration while the activity is being created. The
        // callback forwards the payment screen's result code and data unchanged and then closes
        // this screen, so the caller sees the payment result.
        mActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        setResult(result.getResultCode(), result.getData());
                        finish();
                    }
                });

        ivYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(chatMsgBean);
            }
        });

        // Starts the lookup chain; nothing is displayed or launched until a reply arrives.
        queryDispatchBotHint(chatMsgBean);
    }

    /**
     * Asks for an announcement specific to this item's work name; an empty reply falls through to
     * queryDispatchHint.
     */
    private void queryDispatchBotHint(ChatMsgBean chatMsgBean) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryDispatchBotHint(mField, chatMsgBean.getShowedWorkName(),
                new DelayDialogCallbackHelper<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);

                        // An empty body and a literal "{}" both mean no item-specific page exists.
                        if (TextUtils.isEmpty(data) || "{}".equals(data)) {
                            queryDispatchHint(chatMsgBean);
                        } else {
                            PayAnnouncePageBean payAnnouncePageBean = JsonConverter.fromJson(data, PayAnnouncePageBean.class);
                            // setData changes views, so it runs on the UI thread whatever thread
                            // delivers this callback.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setData(payAnnouncePageBean);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        // Failure is only logged: there is no fallback query and no navigation, so
                        // the screen stays as it is until the user acts.
                        Log.d(Tag, "queryDispatchBotHint onError: " + errorInfo);
                    }
                });
    }

    /**
     * Second step of the chain: the general announcement for the page key, not tied to a work
     * name.
     */
    private void queryDispatchHint(ChatMsgBean chatMsgBean) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryDispatchHint(mField,
                new DelayDialogCallbackHelper<String>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        Log.d(Tag, "queryDispatchHint onSuccess: " + data);

                        // With no announcement configured at all, the reminder is skipped and the
                        // payment screen opens directly.
                        if (TextUtils.isEmpty(data) || "{}".equals(data)) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    start(chatMsgBean);
                                }
                            });
                        } else {
                            PayAnnouncePageBean payAnnouncePageBean = JsonConverter.fromJson(data, PayAnnouncePageBean.class);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setData(payAnnouncePageBean);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        Log.d(Tag, "queryDispatchHint onError: " + errorInfo);
                    }
                });
    }

    /**
     * Loads the announcement image into ivLongImage and the button image into ivYes, then shows
     * the button.
     */
    private void setData(PayAnnouncePageBean payAnnouncePageBean) {
        // SIZE_ORIGINAL keeps the long image from being scaled down to the view size. RGB_565 uses
        // 2 bytes per pixel instead of 4, so a 1000x5000 image takes about 10 MB rather than 20
        // MB.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .format(DecodeFormat.PREFER_RGB_565);

        // The loading indicator is hidden again by the success or failure callbacks below.
        viewLoading.setVisibility(View.VISIBLE);
        String url = payAnnouncePageBean.getPayAnnouncePage().getUrl();
        // On failure both the listener and the target hide the indicator and show the default
        // background. The listener returns false so Glide still hands the error to the target.
        Glide.with(App.getInstance()).setDefaultRequestOptions(options).load(url).error(R.mipmap.default_payment_bg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        viewLoading.setVisibility(View.GONE);
                        ivLongImage.setImageResource(R.mipmap.default_payment_bg);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the target below receive and display the drawable.
                        return false;
                    }
                })
                .into(new ImageViewTarget<Drawable>(ivLongImage) {
                    // Hides the indicator and sets the drawable directly, because setResource is
                    // empty.
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        viewLoading.setVisibility(View.GONE);
                        ivLongImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        viewLoading.setVisibility(View.GONE);
                        ivLongImage.setImageResource(R.mipmap.default_payment_bg);
                    }

                    // ImageViewTarget passes the loaded drawable here; it is left empty because
                    // the callbacks above set the image themselves.
                    @Override
                    protected void setResource(@Nullable Drawable resource) {

                    }
                });

        // The button artwork comes from a second URL and falls back to a bundled button image.
        url = payAnnouncePageBean.getPayAnnouncePage().getUrlButton();
        Glide.with(App.getInstance()).load(url).error(R.mipmap.btn_tixing).into(ivYes);

        // The confirm button is made visible here, once announcement data has arrived.
        ivYes.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the payment screen from the bean's isNewPay flag; only the old screen gets
     * FLAG_ACTIVITY_NEW_TASK. Either screen is launched through the result launcher so its outcome
     * returns to this activity.
     */
    private void start(ChatMsgBean chatMsgBean) {
        Intent intent;
        if (chatMsgBean.isNewPay()) {
            intent = new Intent(this, XtcPaymentInfoActivity.class);
        } else {
            intent = new Intent(this, OldPaymentInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Passes the same bean under the same "chatMsgBean" key this activity read.
        intent.putExtras(BundleUtil.newBuilder().putSerializable("chatMsgBean", chatMsgBean).build());
        mActivityResultLauncher.launch(intent);
    }

}

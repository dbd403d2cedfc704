/*
 * Shows a modal agreement dialog that the user must answer with accept or decline before it
 * closes. The constructor builds and shows the popup through XPopup, so creating an instance is
 * enough. onCreate then fills the inflated layout: three bracketed titles link to
 * WebDefaultActivity pages, and the purpose lines of the data list are recolored black. The accept
 * button reports true to the callback only when the checkbox is ticked, and the decline button
 * reports false. Both buttons close the dialog, and they are the only way out because outside taps
 * and back presses are blocked.
 */
package com.renberia.watch.popup;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.blankj.utilcode.util.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.dravavio.tool.utils.ResourceUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.renberia.watch.R;
import com.renberia.watch.activity.WebDefaultActivity;
import com.renberia.watch.wight.SmoothCheckBox;

public class AgreementPopup extends CenterPopupView {

    /**
     * Receives the user's answer, true for accept and false for decline. It may be null, in which
     * case the buttons only close the dialog.
     */
    private Consumer<Boolean> mCallback;

    public AgreementPopup(@NonNull Context context, Consumer<Boolean> callback) {
        super(context);
        this.mCallback = callback;
        // Shows the popup as soon as it is constructed, so callers do not call show() themselves.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        // Returning true consumes the back press, so back never dismisses the
                        // dialog and the callback is reached only through the two buttons.
                        return true;
                    }
                })
                .asCustom(this)
                .show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        SmoothCheckBox cbAgreement = findViewById(R.id.cbAgreement);
        TextView tvAgreement = findViewById(R.id.tvAgreement);
        ImageView vYes = findViewById(R.id.vYes);
        TextView vNo = findViewById(R.id.vNo);

        // The link ranges below are character offsets into this 27-character text: 查看 is 0-1,
        // 《用户协议》 is 2-7, 和 is 8, 《隐私协议》 is 9-14, 、 is 15, and 《第三方信息共享清单》 is 16-26.
        SpannableString spannableString = new CustomSpannableString("查看《用户协议》和《隐私协议》、《第三方信息共享清单》");
        ClickableSpanWithoutUnderline clickableSpanOne = new ClickableSpanWithoutUnderline() {
            @Override
            public void onClick(View widget) {
                ActivityUtils.startActivity(BundleUtil.newBuilder()
                                .putString("webUrl", ResourceUtils.getString(R.string.userAgreementUrl))
                                .build(),
                        WebDefaultActivity.class);
            }
        };

        ClickableSpanWithoutUnderline clickableSpanTwo = new ClickableSpanWithoutUnderline() {
            @Override
            public void onClick(View widget) {
                ActivityUtils.startActivity(BundleUtil.newBuilder()
                                .putString("webUrl", ResourceUtils.getString(R.string.privacyAgreementUrl))
                                .build(),
                        WebDefaultActivity.class);
            }
        };

        ClickableSpanWithoutUnderline clickableSpanThree = new ClickableSpanWithoutUnderline() {
            @Override
            public void onClick(View widget) {
                ActivityUtils.startActivity(BundleUtil.newBuilder()
                                .putString("webUrl", "https://agreement.example/app/third/infoShare/")
                                .build(),
                        WebDefaultActivity.class);
            }
        };

        // End offsets are exclusive, so 2-8, 9-15 and 16-27 cover exactly the three bracketed
        // titles, brackets included. Any change to the text above means recomputing these offsets
        // and the matching color spans.
        spannableString.setSpan(clickableSpanOne, 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanTwo, 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanThree, 16, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The links get their color only from these spans, because ClickableSpanWithoutUnderline
        // does not apply the paint's link color.
        int spanColor = getResources().getColor(R.color.color9498FB);
        spannableString.setSpan(new ForegroundColorSpan(spanColor), 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(spanColor), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(spanColor), 16, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background tint that LinkMovementMethod draws behind a
        // pressed span.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without this movement method the TextView does not deliver taps to the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableString);

        vYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An unticked box shows a warning popup and keeps this dialog open without calling
                // the callback.
                if (!cbAgreement.isChecked()) {
                    new DefaultPopup(getContext(), "温馨提示", "请同意《用户协议》和\n《隐私协议》、《第三方信息共享清单》", "", "确定", null);
                    return;
                }

                if (mCallback != null) {
                    mCallback.accept(true);
                }
                dismiss();
            }
        });

        vNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.accept(false);
                }
                dismiss();
            }
        });

        // Each purpose line is recolored by finding its substring inside the full text passed with
        // it.
        TextView tvTextOne = findViewById(R.id.tvTextOne);
        setTextColor(tvTextOne,
                "用户基本信息\n" + "-手机号码\n" + "使用目的：注册账号",
                "使用目的：注册账号"
        );

        TextView tvTextTwo = findViewById(R.id.tvTextTwo);
        setTextColor(tvTextTwo,
                "用户财产信息\n" + "-购买消费记录\n" + "使用目的：客服售后与会员权益",
                "使用目的：客服售后与会员权益"
        );

        TextView tvTextThree = findViewById(R.id.tvTextThree);
        setTextColor(tvTextThree,
                "-订单数据\n" + "使用目的：提供相应的配套服务",
                "使用目的：提供相应的配套服务"
        );

        TextView tvTextFour = findViewById(R.id.tvTextFour);
        setTextColor(tvTextFour,
                "设备信息\n" + "-设备AndroidID\n" + "使用目的：履行维护网络安全义务，提高用户使用服务的安全性",
                "使用目的：履行维护网络安全义务，提高用户使用服务的安全性"
        );

        TextView tvTextFive = findViewById(R.id.tvTextFive);
        setTextColor(tvTextFive,
                "请您在使用我们的服务前仔细阅读《隐私协议》" + "与" + "《用户协议》。" +
                        "请您知悉，您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需要的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。",
                "《隐私协议》与《用户协议》"
        );
    }

    /**
     * Colors the first occurrence of targetText in content and shows the result. targetText must
     * occur in content, because indexOf would return -1 and setSpan would throw. Example: for
     * tvTextFive the target starts at 《隐私协议》, since the separately concatenated 与 joins it to
     * 《用户协议》 with no gap.
     */
    private void setTextColor(TextView textView, String content, String targetText) {
        SpannableString spannableString1 = new SpannableString(content);
        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                content.indexOf(targetText),
                content.indexOf(targetText) + targetText.length(),
                0);
        textView.setText(spannableString1);
    }

    @Override
    protected int getMaxWidth() {
        // Lets the popup fill the full app width instead of XPopup's default width cap.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_agreement;
    }

    /**
     * Adds nothing to SpannableString and behaves the same.
     */
    private static class CustomSpannableString extends SpannableString {
        public CustomSpannableString(CharSequence source) {
            super(source);
        }
    }

    /**
     * Link span drawn without an underline. updateDrawState does not call the superclass, so
     * neither the underline nor the link color is applied. onClick is empty here, and each use
     * above overrides it.
     */
    class ClickableSpanWithoutUnderline extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }
}

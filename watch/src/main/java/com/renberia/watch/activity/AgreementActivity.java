/*
 * Displays one agreement whose type comes from the launching intent's extras. When the
 * "AgreementCompliance" registry flag is false, the text is read from a bundled asset. Otherwise
 * the server's agreement settings are queried by type, and the text is downloaded from that
 * entry's url with that entry's title. If the settings query fails, the screen falls back to the
 * bundled asset and, for refunds, also toasts the error.
 */
package com.renberia.watch.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.renberia.watch.R;
import com.renberia.watch.api.AgreementSettingEntity;
import com.renberia.watch.api.WatchAPI;
import com.renberia.watch.base.BaseActivity;
import com.renberia.watch.helper.DelayDialogCallbackHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AgreementActivity extends BaseActivity {

    private static final String Tag = AgreementActivity.class.getName();

    @AutoFindViewId(id = R.id.tvTitle)
    private TextView tvTitle;

    @AutoFindViewId(id = R.id.tvContent)
    private TextView tvContent;

    /**
     * Extra key under which callers pass one of the type constants below. Those values are also
     * the keys looked up in the server settings map.
     */
    public static final String AGREEMENT_TYPE = "AgreementType";
    public static final String PRIVACY = "privacy";
    public static final String USER = "user";
    public static final String PAY = "pay";
    public static final String REFUND = "refund";

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // The extras must be present and hold a type; the code does not guard either.
        String agreementType = bundle.getString(AGREEMENT_TYPE);

        if (!RegistryManager.getInstance().getBoolean("AgreementCompliance", false)) {
            setAssetsData(agreementType);
        } else {
            loadingData(agreementType);
        }
    }

    private void loadingData(String agreementType) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).queryAgreementSetting(new DelayDialogCallbackHelper<Map<String, AgreementSettingEntity>>(this) {
            @Override
            public void onSuccess(Map<String, AgreementSettingEntity> agreementSettingEntityMap) {
                super.onSuccess(agreementSettingEntityMap);
                // A type missing from the server map shows nothing and leaves the layout's default
                // text.
                AgreementSettingEntity agreementSettingEntity = agreementSettingEntityMap.get(agreementType);
                if (null != agreementSettingEntity) {
                    getAgreementText(agreementSettingEntity.getUrl(), agreementSettingEntity.getTitle());
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                Log.i(Tag, "onError: " + error);
                // The text views are only updated on the UI thread, because network callbacks may
                // arrive elsewhere.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAssetsData(agreementType);
                        if (REFUND.equals(agreementType)) {
                            ToastUtils.showLong(error.getInfo());
                        }
                    }
                });
            }
        });
    }

    private void getAgreementText(String url, String title) {
        QiWuService.getInstance().getRequestAPI(WatchAPI.class).downLoadString(url, new DelayDialogCallbackHelper<String>(this) {
            @Override
            public void onSuccess(String aStr) {
                super.onSuccess(aStr);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(title, aStr);
                    }
                });
            }

            // A failed download only logs, with no asset fallback, so the views keep their current
            // text.
            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                Log.i(Tag, "onError: " + error);
            }
        });

    }

    private void setData(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    private void setAssetsData(String agreementType) {
        // Only PRIVACY and USER have bundled files. PAY and REFUND fall to default and leave the
        // views unchanged, even after a failed server query.
        switch (agreementType) {
            case PRIVACY:
                tvTitle.setText("隐私政策");
                // A failure to open or read the asset is printed, and the content view keeps its
                // previous text.
                try {
                    tvContent.setText(readText(getAssets().open("privacy_content.txt")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case USER:
                tvTitle.setText("用户协议");
                try {
                    tvContent.setText(readText(getAssets().open("user_content.txt")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-joins lines with "\n", which normalises line endings and adds a trailing newline:
     * "a\r\nb" becomes "a\nb\n". Read errors are printed, and whatever was read so far is
     * returned.
     */
    private String readText(InputStream inputStream) {
        InputStreamReader isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        BufferedReader rdr = new BufferedReader(isr);
        StringBuffer contents = new StringBuffer();
        String str;
        try {
            while ((str = rdr.readLine()) != null) {
                contents.append(str);
                contents.append("\n");
            }
            rdr.close();
            isr.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }
}

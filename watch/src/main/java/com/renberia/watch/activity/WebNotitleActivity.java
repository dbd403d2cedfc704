package com.renberia.watch.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;

/**
 * A web page without a title bar, over the whole screen: the agreement pages of the login and pay
 * screens. It shows the page of the "url" extra; the "agreementType" extra names which agreement
 * it is (user, privacy, pay).
 */
public class WebNotitleActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.webView)
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_notitle;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Links open in this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}

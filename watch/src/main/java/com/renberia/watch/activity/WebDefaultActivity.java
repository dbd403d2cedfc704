package com.renberia.watch.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renberia.watch.R;
import com.renberia.watch.base.BaseActivity;

/**
 * A web page over the whole screen: it shows the page of the "webUrl" extra (the agreements of the
 * consent popup).
 */
public class WebDefaultActivity extends BaseActivity {

    @AutoFindViewId(id = R.id.webView)
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_default;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Links open in this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(urlExtra());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** The extra that names the page. */
    protected String urlExtra() {
        return "webUrl";
    }
}

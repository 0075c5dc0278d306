/*
 * Full-screen page that loads the URL from the URL_ACTION extra into a WebView set up by
 * initWebView, showing a loading overlay until a page finishes. Navigation to a URL whose host
 * contains gotoView is caught and turned into an in-app jump built from its clickType and
 * clickValue query parameters; other URLs load normally. Page scripts can close the screen through
 * callApp.back(), and the back button does the same.
 */
package com.rennevan.supertreasure.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

public class WebViewActivity extends BaseParentActivity {

    /**
     * Intent extra key that holds the URL to open.
     */
    public static final String URL_ACTION = "URL_ACTION";
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);

        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        // Settings and the JavaScript bridge are applied before the first loadUrl, so the first
        // page already has JavaScript and callApp.
        initWebView();

        String url = getIntent().getStringExtra(URL_ACTION);
        mWebView.loadUrl(url);
        // Hidden again in onPageFinished.
        includeProgressLoading.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i("mytest", "onPageStarted = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                includeProgressLoading.setVisibility(View.GONE);
                Log.i("mytest", "onPageFinished = " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("mytest", "shouldOverrideUrlLoading = " + url);
                try {
                    Uri uri = Uri.parse(url);
                    if (uri.getHost().contains("gotoView")) {
                        String clickType = uri.getQueryParameter("clickType");
                        String clickValue = uri.getQueryParameter("clickValue");
                        ActivityJumpUtils.jumpOther(mContext, Integer.parseInt(clickType), clickValue, false);
                        return true;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    /**
     * Page JavaScript reaches this as callApp.back() through the interface registered in
     * initWebView.
     */
    @JavascriptInterface
    public void back() {
        finish();
    }

    private void initWebView() {
        // Exposes this activity's @JavascriptInterface methods, such as back(), to page scripts
        // under the name callApp.
        mWebView.addJavascriptInterface(this, "callApp");
        // Both this call and the mixed-content setting below need API 21, hence the version
        // checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows one web page full screen under a title bar with a back button. onCreate reads the "url"
 * extra and looks it up among the first three constants. On a match it sets the matching title and
 * loads the URL held in a string resource instead of the constant. Any other value, such as
 * EARN_COINS_INVITE_RULES2, is loaded unchanged, with the title left as the layout gives it.
 * initWebView configures the WebView before the first load, and the WebViewClient keeps the view
 * hidden from the start of each page until that page has finished.
 */
package com.rennevan.supertreasure.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;

public class ProtocolActivity extends BaseParentActivity {

    public final static String PRIVACY_PROTOCOL_URL = "http://203.0.113.10:7790/static/html/privacy.html";//隐私协议
    public final static String SERVICE_PROTOCOL_URL = "http://203.0.113.10:7790/static/html/service.html";//服务协议

    public final static String EARN_COINS_INVITE_RULES = "http://app.example/help/rule2.html";//邀请有奖、任务有奖规则

    public final static String EARN_COINS_INVITE_RULES2 = "http://app.example/help/rule1.html";//邀请有奖、任务有奖规则

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        initWebView();

        // The extra must be present, because a switch on a null String throws NullPointerException
        // before any page loads.
        String url = getIntent().getStringExtra("url");
        // Defaults to the extra itself, so a URL that matches no case is shown exactly as passed.
        String pageUrl = url;
        switch (url) {
            // The constant acts only as a key here: the page actually opened comes from the string
            // resource, so changing the resource changes the page without touching callers.
            case PRIVACY_PROTOCOL_URL:
                mTvTitle.setText(ResourceUtils.hcString(R.string.protocol_privacy_title));
                pageUrl = ResourceUtils.hcString(R.string.protocol_privacy);
                break;
            case SERVICE_PROTOCOL_URL:
                mTvTitle.setText(ResourceUtils.hcString(R.string.protocol_service_title));
                pageUrl = ResourceUtils.hcString(R.string.protocol_service);
                break;
            case EARN_COINS_INVITE_RULES:
                mTvTitle.setText(ResourceUtils.hcString(R.string.invite_rule_title));
                pageUrl = ResourceUtils.hcString(R.string.earn_coins_invite_rules_url);
                break;

        }
        mWebView.loadUrl(pageUrl);
        // 在打开网页时不用打开系统浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            //页面开始加载
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hidden while loading so a half-rendered page is not shown; every new page start,
                // including a link followed inside the view, hides it again until onPageFinished.
                mWebView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            //页面加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }
        });


    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        // setAcceptThirdPartyCookies exists only from API 21 (Lollipop), hence the version check;
        // older devices keep the default cookie policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        // 启用JavaScript支持
        mWebView.getSettings().setJavaScriptEnabled(true);
        //启用DOM存储
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);//支持插件

        //设置自适应屏幕，两者合用
        mWebView.getSettings().setLoadWithOverviewMode(true); //将图片调整到适合WebView的大小
        mWebView.getSettings().setUseWideViewPort(true); //自适应屏幕
        //设置可以支持缩放

        mWebView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        mWebView.getSettings().setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        // These three calls turn off file access and cross-origin access for file-scheme URLs in
        // this view.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setBlockNetworkImage(false);
        //允许混合加载内容和安全内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load HTTP sub-resources; like the cookie call, this method exists
            // only from API 21.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    /**
     * The back button simply closes the activity, returning to whichever screen started it.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}

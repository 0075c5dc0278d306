/*
 * Shows a product's rich description in a WebView under a fixed title, and the back arrow just
 * closes the screen.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

/**
 * 功    能 商品详情(图文)
 * Shows the round's HTML description, passed under "content" in the DATA bundle.
 */
public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.product_detail_title));
        // The empty string is the fallback when the DATA bundle or its key is missing, which
        // leaves the page blank.
        String content = "";
        Bundle data = ActivityJumpUtils.getData(getIntent());
        if (data != null) {
            content = data.getString("content", "");
        }
        // The null base URL gives relative links and image paths in the HTML no site to resolve
        // against.
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}

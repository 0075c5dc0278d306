package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

/**
 * 功    能 关于我们
 * Shows the app version and leads to the privacy (jump 14) and service (jump 15) pages.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.about_us_title));
        tvVersion.setText(String.format(ResourceUtils.hcString(R.string.about_us_version), BaseApplication.getVersion()));
        tvPrivacy.setText(ResourceUtils.hcString(R.string.protocol_privacy_title));
        tvService.setText(ResourceUtils.hcString(R.string.protocol_service_title));
    }

    @OnClick({R.id.iv_back, R.id.tv_privacy, R.id.tv_service})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_privacy://隐私协议
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY, null);
                break;
            case R.id.tv_service://服务协议
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE, null);
                break;
        }
    }
}

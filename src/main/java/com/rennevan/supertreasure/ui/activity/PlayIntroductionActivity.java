/*
 * Fills the title and body text once in initData through ResourceUtils.hcString and offers only a
 * back arrow, whose click reaches back() and finishes the activity.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;

/**
 * 功    能 玩法介绍
 * Shows the rules of play as plain text from the resources.
 */
public class PlayIntroductionActivity extends BaseActivity {

    /**
     * Set by PlayIntroductionActivity_ViewBinding and nulled by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_play_introduction;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.home_introduction_to_play));
        tvContent.setText(ResourceUtils.hcString(R.string.play_introduction_content));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}

/*
 * Shows the invitation record screen: a title bar with a back button over a frame that initData
 * fills with a single InvitationRecordFragment. Views are bound with ButterKnife in onCreate right
 * after the base class runs, and the back button just finishes the activity.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.ui.fragment.InvitationRecordFragment;

public class InvitationRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected int initLayout() {
        fullScreen(this,true);

        // The layout id is returned only after full-screen mode is applied with true as its flag.
        return R.layout.activity_invitation_record;
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.invitation_record));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag lets the fragment be found by name in the fragment manager later.
        showFragment(transaction,R.id.fl_content, InvitationRecordFragment.getInstance(),"InvitationRecord");
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

/*
 * Shows two tabs, one for sending feedback and one for past records, as fragments in a single
 * container. initFragment restores both fragments by tag after recreation or creates them, passing
 * the intent's show-dialog flag to the feedback fragment; initData then selects the feedback tab.
 * selectorFragment gives the chosen fragment to showFragment and the other to hideFragment in one
 * transaction, and restyles the two tab labels to mark the active one.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.ui.fragment.FeedbackFragment;
import com.rennevan.supertreasure.ui.fragment.RecordingFragment;

/**
 * 功    能 反馈
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Both constants are the values selectorFragment switches on. They are also passed to
     * showFragment with the fragment, and initFragment looks fragments up with them through
     * findFragmentByTag.
     */
    public static final String FRAGMENT_TYPE_FEEDBACK = "FRAGMENT_TYPE_FEEDBACK";//意见反馈
    public static final String FRAGMENT_TYPE_RECORDING = "FRAGMENT_TYPE_RECORDING";//记录

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text_right)
    TextView tvTextRight;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_recording)
    TextView tvRecording;
    @BindView(R.id.v_bulletin_point)
    View vBulletinPoint;
    @BindView(R.id.rg_group)
    RelativeLayout rgGroup;
    @BindView(R.id.fl_content)
    FrameLayout flContent;//Fragment容器
    /**
     * Both fragments are set once in initFragment and reused on every tab switch.
     */
    private FeedbackFragment mFeedbackFragment;
    private RecordingFragment mRecordingFragment;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.feedback_title));
        initFragment(savedInstanceState);
        // The feedback tab is selected on every initData, including after recreation.
        selectorFragment(FRAGMENT_TYPE_FEEDBACK);
    }

    private void initFragment(Bundle savedInstanceState) {
        //恢复已存在的Fragment
        if (savedInstanceState != null) {
            // After recreation the fragment manager may already hold these fragments, and looking
            // them up by tag lets them be reused.
            mFeedbackFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_FEEDBACK);
            mRecordingFragment = (RecordingFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_RECORDING);
        }
        // Stays true both when there is no intent and when the extra is absent.
        boolean isShowDialog = true;
        if (getIntent() != null) {
            isShowDialog = getIntent().getBooleanExtra(FeedbackFragment.ACTION_IS_SHOW_DIALOG, true);
        }
        // A fragment is created only when none was restored. On a first launch both lookups are
        // skipped, so both fragments are created here.
        if (mFeedbackFragment == null) {
            mFeedbackFragment = (FeedbackFragment) FeedbackFragment.getInstance(isShowDialog);
        }
        if (mRecordingFragment == null) {
            mRecordingFragment = (RecordingFragment) RecordingFragment.getInstance();
        }

    }

    /**
     * layout_feedback and layout_recordingk are the tap areas for the two tabs; they are not bound
     * as fields.
     */
    @OnClick({R.id.iv_back, R.id.layout_feedback, R.id.layout_recordingk})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_feedback://意见反馈
                selectorFragment(FRAGMENT_TYPE_FEEDBACK);
                break;
            case R.id.layout_recordingk://记录
                selectorFragment(FRAGMENT_TYPE_RECORDING);
                break;
        }
    }

    public void selectorFragment(String type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // One transaction covers both the show and the hide for a switch.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // An unknown type falls to default, so an empty transaction is committed and the labels
        // keep their old styles.
        switch (type) {
          case FRAGMENT_TYPE_FEEDBACK:
            showFragment(transaction, R.id.fl_content, mFeedbackFragment, type);
            hideFragment(transaction, mRecordingFragment);
            // The active label gets shape_select_text and color_f68029; the other gets
            // shape_select_text_nor and color_666666. The recording case below mirrors this.
            tvFeedback.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text));
            tvFeedback.setTextColor(mContext.getResources().getColor(R.color.color_f68029));
            tvRecording.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
            tvRecording.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            break;
          case FRAGMENT_TYPE_RECORDING:

            showFragment(transaction, R.id.fl_content, mRecordingFragment, type);
            hideFragment(transaction, mFeedbackFragment);
            tvFeedback.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
            tvFeedback.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tvRecording.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text));
            tvRecording.setTextColor(mContext.getResources().getColor(R.color.color_f68029));
            break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of losing the change if the activity is later restored from that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity's
        // window.
        ButterKnife.bind(this);


    }
}

/*
 * Runs a three-tab record screen in which one content frame shows one of three fragment instances,
 * each tagged with its status as text ("0", "1", "2"). initData fills the texts and pairs each tab
 * view with the fragment of the same index. It then restores or creates the fragments and selects
 * the tab named in the launch bundle. Later taps call selectorFragment, which shows the chosen
 * index and hides the other two in one transaction.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.ui.fragment.PartakeRecordFragment;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

/**
 * 功    能 参与记录
 * Three tabs of PartakeRecordFragment by status: 0 all, 1 waiting, 2 won. The DATA bundle picks
 * the tab with "record_type" and the row to scroll to with "scroll_goods_id"; both default to 0.
 */
public class PartakeRecordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_awarded)
    TextView tvAwarded;
    @BindView(R.id.fl_content)
    FrameLayout flContent;//Fragment容器

    /**
     * One fragment per status, indexed by the status it loads.
     */
    private final Fragment[] mFragments = new Fragment[3];
    /**
     * Parallel to mFragments, so mTabs[i] is the tab for status i; it is built in initData because
     * it needs the bound views.
     */
    private TextView[] mTabs;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_partake_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.my_Participation_record));
        tvAll.setText(ResourceUtils.hcString(R.string.my_All_records));
        tvWait.setText(ResourceUtils.hcString(R.string.my_Wait_lottery));
        tvAwarded.setText(ResourceUtils.hcString(R.string.my_Awarded));
        mTabs = new TextView[]{tvAll, tvWait, tvAwarded};

        int recordType = 0;
        int scrollGoodsId = 0;
        Bundle data = ActivityJumpUtils.getData(getIntent());
        if (data != null) {
            // There is no range check. A record_type of 5 matches no index in selectorFragment, so
            // all three fragments go to hideFragment and every tab gets the unselected style.
            recordType = data.getInt("record_type", 0);
            // The same scroll id goes to all three fragments.
            scrollGoodsId = data.getInt("scroll_goods_id", 0);
        }
        for (int status = 0; status < mFragments.length; status++) {
            //恢复已存在的Fragment
            if (savedInstanceState != null) {
                // The tag is the status text, the same tag selectorFragment passes to
                // showFragment, so restored fragments are found again here.
                mFragments[status] = getSupportFragmentManager().findFragmentByTag(String.valueOf(status));
            }
            if (mFragments[status] == null) {
                mFragments[status] = PartakeRecordFragment.getInstance(status, scrollGoodsId);
            }
        }
        // After recreation the tab again comes from the intent, not from the last tab tapped.
        selectorFragment(recordType);
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_wait, R.id.tv_awarded})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                selectorFragment(0);
                break;
            case R.id.tv_wait:
                selectorFragment(1);
                break;
            case R.id.tv_awarded:
                selectorFragment(2);
                break;
        }
    }

    /**
     * Shows the tab of the given status and hides the others.
     */
    public void selectorFragment(int status) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each call touches all three fragments and tabs, so the result depends only on status,
        // not on the previous selection.
        for (int i = 0; i < mFragments.length; i++) {
            if (i == status) {
                showFragment(transaction, R.id.fl_content, mFragments[i], String.valueOf(i));
                mTabs[i].setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text));
                mTabs[i].setTextColor(mContext.getResources().getColor(R.color.color_f68029));
            } else {
                hideFragment(transaction, mFragments[i]);
                mTabs[i].setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                mTabs[i].setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }
        }
        // commitAllowingStateLoss commits even after the state was saved, and such a change may
        // then be lost on recreation.
        transaction.commitAllowingStateLoss();
    }
}

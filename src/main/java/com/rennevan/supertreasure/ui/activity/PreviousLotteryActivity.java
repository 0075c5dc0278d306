/*
 * Hosts the previous-draw list. It sets the labels for the title bar and search box, adds
 * PreviousLotteryFragment into fl_content on a fresh start, and turns a search tap into a bus
 * event. The activity keeps no results of its own. The goods id reaches the fragment once, at
 * creation, and every later query travels only through the LiveEventBus key, so a search has an
 * effect only while something is observing that key.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.ui.fragment.PreviousLotteryFragment;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

/**
 * 功    能 往期开奖
 * Holds PreviousLotteryFragment for the goods under "goods_id" in the DATA bundle. A search posts
 * the typed issue number on "search_lottery_number", which the fragment reloads with.
 */
public class PreviousLotteryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_previous_lottery;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Labels are set in code through ResourceUtils.hcString rather than left to the layout.
        tvTitle.setText(ResourceUtils.hcString(R.string.previous_lottery_title));
        etSearch.setHint(ResourceUtils.hcString(R.string.previous_lottery_search_hint));
        tvSearch.setText(ResourceUtils.hcString(R.string.previous_lottery_search));

        // After recreation the FragmentManager has already restored the fragment.
        if (savedInstanceState == null) {
            // Goods id 0 is used when the intent has no DATA bundle or the bundle lacks goods_id.
            int goodsId = 0;
            Bundle data = ActivityJumpUtils.getData(getIntent());
            if (data != null) {
                goodsId = data.getInt("goods_id", 0);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            showFragment(transaction, R.id.fl_content, PreviousLotteryFragment.getInstance(goodsId), "PreviousLottery");
            // commitAllowingStateLoss lets the commit go through even if the activity state was
            // already saved, in which case the transaction is not kept in that saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Both the back arrow and the search button come here, and the view id picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty search is posted too, which lists every issue again.
                hiddenInputMethod(this);
                // Listeners get the trimmed text, so leading or trailing spaces never reach the
                // query.
                LiveEventBus.get("search_lottery_number").post(etSearch.getText().toString().trim());
                break;
        }
    }
}

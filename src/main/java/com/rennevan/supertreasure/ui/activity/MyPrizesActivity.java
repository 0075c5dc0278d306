package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.MyPrizesModel;
import com.rennevan.supertreasure.ui.fragment.MyPrizesFragment;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

/**
 * 功    能 我的奖品
 * Holds MyPrizesFragment. The DATA bundle is handed on to the fragment whole, so a prize id under
 * ACTION_SCROLL_GOODS_ID scrolls the list to that prize. A share tap in the list posts
 * "my_prize_share" with the prize; the prize is drawn on the win share card and shared as an image.
 */
public class MyPrizesActivity extends BaseActivity {

    public static final String ACTION_SCROLL_GOODS_ID = "ACTION_SCROLL_GOODS_ID";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.win_share_layout_main)
    RelativeLayout winShareLayoutMain;
    @BindView(R.id.win_share_iv_goods)
    ImageView winShareIvGoods;
    @BindView(R.id.win_share_tv_reward)
    TextView winShareTvReward;
    @BindView(R.id.win_share_tv_desc)
    TextView winShareTvDesc;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_my_prizes;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.my_My_Prizes));

        // After recreation the FragmentManager has already restored the fragment.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            showFragment(transaction, R.id.fl_content, MyPrizesFragment.getInstance(ActivityJumpUtils.getData(getIntent())), "MyPrizes");
            transaction.commitAllowingStateLoss();
        }

        LiveEventBus.get("my_prize_share", MyPrizesModel.DataBean.class).observe(this, this::share);
    }

    /**
     * Fills the share card with the prize and captures it. The card sits invisible under the list,
     * so it is always laid out and has a size to capture.
     */
    private void share(MyPrizesModel.DataBean dataBean) {
        String title = dataBean.getGoods_info().getTitle();
        winShareTvReward.setText(String.format(ResourceUtils.hcString(R.string.share_win_prd), title));
        winShareTvDesc.setText(String.format(ResourceUtils.hcString(R.string.share_win_desc), title));
        Glide.with(mContext).load(dataBean.getGoods_info().getCover_img()).into(winShareIvGoods);
        winShareLayoutMain.post(() -> ScreenShotShareActivity.shareView(mContext, winShareLayoutMain, true));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}

/*
 * Shows the mall screen: a title, four sort tabs, a horizontal row of commodity kinds and a
 * content frame that hosts the commodity list fragment. initData sets the texts, re-sets them
 * whenever a language-switch event is posted, and creates the presenter that requests the kind
 * list; updateData turns a returned model into the kind row. A tap on a tab restyles all four
 * tabs, computes a sort code and posts it on the "commodity_sort" event channel. The tab state
 * lives in mSort and two direction flags that only viewClick changes.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseFragment;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.presenter.CommodityMainPresenter;
import com.rennevan.supertreasure.ui.adapter.CommodityTypeRvAdapter;

import java.util.List;

/**
 * 商城
 */
public class CommodityFragment extends BaseFragment implements BaseView {

    @BindView(R.id.tv_hottest)
    TextView tvHottest;
    @BindView(R.id.tv_newest)
    TextView tvNewest;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.iv_remain_sort)
    ImageView ivRemainSort;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.iv_demand_sort)
    ImageView ivDemandSort;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.commodity_layout_success)
    LinearLayout mLayoutSuccess;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.include_error_layout_error)
    LinearLayout includeErrorLayoutError;
    @BindView(R.id.include_error_tv_hint)
    TextView includeErrorTvHint;
    @BindView(R.id.include_error_btn_retry)
    TextView includeErrorBtnRetry;
    @BindView(R.id.include_error_layout)
    RelativeLayout includeErrorLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.include_empty_layout)
    LinearLayout includeEmptyLayout;
    @BindView(R.id.include_empty_btn_retry)
    TextView includeEmptyBtnRetry;
    @BindView(R.id.include_empty_tv_hint)
    TextView includeEmptyTvHint;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rv_commodity_type_list)
    RecyclerView rvCommodityTypeList;

    /**
     * Created in initData with this fragment as its view and with the state and success
     * containers.
     */
    private CommodityMainPresenter mPresenter;


    /**
     * Sort code in the form "<criterion>_<direction>": criterion 1 is hottest, 2 newest, 3
     * remaining stock and 4 demand. The default "1_1" matches the hottest tab.
     */
    private String mSort = "1_1";
    /**
     * Direction flag for the remaining-stock tab; true shows the sort_up arrow. Selecting any
     * other tab resets it to false, so returning to this tab starts from "3_1" again.
     */
    private boolean mIsRemainUp = false;
    /**
     * Direction flag for the demand tab; it works the same way as mIsRemainUp.
     */
    private boolean mIsDemandUp = false;

    /**
     * Each branch resets the other direction flag, repaints both arrows, sets the sort code and
     * highlights exactly one of the four tabs. The code is then posted even when the same tab is
     * tapped again.
     */
    @OnClick({R.id.tv_hottest, R.id.tv_newest, R.id.tv_remain, R.id.tv_demand})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hottest:
                mIsRemainUp = false;
                mIsDemandUp = false;
                ivDemandSort.setImageResource(mIsDemandUp ? R.mipmap.sort_up : R.mipmap.sort_down);
                ivRemainSort.setImageResource(mIsRemainUp ? R.mipmap.sort_up : R.mipmap.sort_down);
                mSort = "1_1";
                tvHottest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text));
                tvHottest.setTextColor(mContext.getResources().getColor(R.color.color_f68029));
                tvNewest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvNewest.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvRemain.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvRemain.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvDemand.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvDemand.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                break;
            case R.id.tv_newest:
                mIsRemainUp = false;
                mIsDemandUp = false;
                ivDemandSort.setImageResource(mIsDemandUp ? R.mipmap.sort_up : R.mipmap.sort_down);
                ivRemainSort.setImageResource(mIsRemainUp ? R.mipmap.sort_up : R.mipmap.sort_down);
                mSort = "2_1";
                tvHottest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvHottest.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvNewest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text));
                tvNewest.setTextColor(mContext.getResources().getColor(R.color.color_f68029));
                tvRemain.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvRemain.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvDemand.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvDemand.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                break;
            case R.id.tv_remain:
                mIsDemandUp = false;
                //剩余库存排序方式默认 1升序 0 降序
                mSort = mIsRemainUp ? "3_0" : "3_1";
                mIsRemainUp = !mIsRemainUp;
                // The arrows are set after the toggle, so they show the direction that the next
                // tap will send.
                ivDemandSort.setImageResource(mIsDemandUp ? R.mipmap.sort_up : R.mipmap.sort_down);
                ivRemainSort.setImageResource(mIsRemainUp ? R.mipmap.sort_up : R.mipmap.sort_down);
                tvHottest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvHottest.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvNewest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvNewest.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvRemain.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text));
                tvRemain.setTextColor(mContext.getResources().getColor(R.color.color_f68029));
                tvDemand.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvDemand.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                break;
            case R.id.tv_demand:
                mIsRemainUp = false;
                //分销需求排序方式默认 1升序 0 降序
                mSort = mIsDemandUp ? "4_0" : "4_1";
                mIsDemandUp = !mIsDemandUp;
                ivRemainSort.setImageResource(mIsRemainUp ? R.mipmap.sort_up : R.mipmap.sort_down);
                ivDemandSort.setImageResource(mIsDemandUp ? R.mipmap.sort_up : R.mipmap.sort_down);
                tvHottest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvHottest.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvNewest.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvNewest.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvRemain.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text_nor));
                tvRemain.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                tvDemand.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select_text));
                tvDemand.setTextColor(mContext.getResources().getColor(R.color.color_f68029));
                break;
        }


        // Any observer of "commodity_sort" receives the code, such as the list shown in the
        // content frame.
        LiveEventBus.get("commodity_sort").post(mSort);

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_commodity;
    }

    @Override
    protected void initData() {
        // The observer is bound to this fragment's lifecycle, so initView reruns on each
        // language-switch event only while the fragment is alive.
        initView();
        LiveEventBus.get("TYPE_SWITCH_LAGUAGE", String.class).observe(this, s -> initView());
        mPresenter = new CommodityMainPresenter(this, includeStateLayout, mLayoutSuccess);
        // The presenter is given this fragment as its BaseView; updateData is the callback that
        // handles a returned kind list.
        mPresenter.getKindList(false);

        // The child fragment manager keeps the list fragment nested inside this fragment's
        // fl_content frame.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        showFragment(transaction, R.id.fl_content, CommodityListFragment.getInstance(), "CommodityList");
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // transaction can then be lost when the fragment is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every text is read again through ResourceUtils.hcString, so a rerun after a language switch
     * replaces all five labels.
     */
    private void initView() {
        tvTitle.setText(ResourceUtils.hcString(R.string.commodity));
        tvHottest.setText(ResourceUtils.hcString(R.string.commodity_hottest));
        tvNewest.setText(ResourceUtils.hcString(R.string.commodity_newest));
        tvRemain.setText(ResourceUtils.hcString(R.string.commodity_remain));
        tvDemand.setText(ResourceUtils.hcString(R.string.commodity_demand));
    }

    /**
     * Left empty: refresh failures and HTTP errors cause no change in this fragment.
     */
    @Override
    public void onRefreshFailure(String msg) {

    }

    @Override
    public void onHttpException(int type, String msg) {

    }

    /**
     * A null model is ignored. Otherwise getData is cast to a raw List, and a new horizontal
     * layout manager and adapter replace any earlier ones on each call.
     */
    @Override
    public void updateData(BaseModel baseModel) {
        if (null == baseModel) {
            return;
        }
        List kindBeans = (List) baseModel.getData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCommodityTypeList.setLayoutManager(layoutManager);
        CommodityTypeRvAdapter rvAdapter = new CommodityTypeRvAdapter(mContext, kindBeans) {
            // Taps on a kind do nothing in this screen.
            @Override
            public void onClickItem(int position) {

            }
        };
        rvCommodityTypeList.setAdapter(rvAdapter);
    }

}

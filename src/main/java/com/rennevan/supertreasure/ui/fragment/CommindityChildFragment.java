package com.rennevan.supertreasure.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseFragment;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.CommodityListModel;
import com.rennevan.supertreasure.presenter.CommodityPresenter;
import com.rennevan.supertreasure.ui.adapter.CommodityListRvAdapter;

import java.util.List;

/**
 * One page of the Commodity tab: the goods of one kind (argument "ACTION_Kind") with its own sort
 * bar, in a two-column list with pull-to-refresh and load-more. A row opens the round (jump 7).
 */
public class CommindityChildFragment extends BaseFragment implements BaseView {

    // Bound by CommindityChildFragment_ViewBinding.
    TextView tvHottest;
    TextView tvNewest;
    TextView tvRemain;
    ImageView ivRemainSort;
    TextView tvDemand;
    ImageView ivDemandSort;
    RecyclerView mRv;
    RelativeLayout includeStateLayout;
    LinearLayout commodityChildLayoutSuccess;
    SmartRefreshLayout mPullToRefreshView;

    private CommodityPresenter mPresenter;
    private CommodityListRvAdapter mAdapter;
    private int mKind = 0;
    /**
     * Sort key "<column>_<flag>" as CommodityFragment.viewClick makes it: 1 hottest, 2 newest,
     * 3 remaining, 4 demand.
     */
    private String mSort = "1_1";
    private boolean mIsRemainUp = false;
    private boolean mIsDemandUp = false;

    @Override
    protected int initLayout() {
        return R.layout.fragment_commodity_child;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mKind = getArguments().getInt("ACTION_Kind", 0);
        }
        initView();
        LiveEventBus.get("TYPE_SWITCH_LAGUAGE", String.class).observe(this, s -> initView());
        selectTab(tvHottest);
        mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mPresenter = new CommodityPresenter(this, includeStateLayout, commodityChildLayoutSuccess, mAdapter, mPullToRefreshView);
        mPresenter.getCommodityList(mKind, mSort, 0, false);
        mPullToRefreshView.setOnRefreshListener(refreshLayout -> mPresenter.getCommodityList(mKind, mSort, 0, true));
    }

    private void initView() {
        tvHottest.setText(ResourceUtils.hcString(R.string.commodity_hottest));
        tvNewest.setText(ResourceUtils.hcString(R.string.commodity_newest));
        tvRemain.setText(ResourceUtils.hcString(R.string.commodity_remain));
        tvDemand.setText(ResourceUtils.hcString(R.string.commodity_demand));
    }

    /**
     * The same keys and arrows as CommodityFragment.viewClick. Remaining and demand flip on each
     * tap (the key is taken before the flip), and choosing any column resets the other ones. The
     * list then reloads from the first page in the new order.
     */
    public void viewClick(View view) {
        TextView selected;
        switch (view.getId()) {
            case R.id.layout_hottest:
                mIsRemainUp = false;
                mIsDemandUp = false;
                mSort = "1_1";
                selected = tvHottest;
                break;
            case R.id.layout_newest:
                mIsRemainUp = false;
                mIsDemandUp = false;
                mSort = "2_1";
                selected = tvNewest;
                break;
            case R.id.layout_remain:
                mIsDemandUp = false;
                mSort = mIsRemainUp ? "3_0" : "3_1";
                mIsRemainUp = !mIsRemainUp;
                selected = tvRemain;
                break;
            case R.id.layout_demand:
                mIsRemainUp = false;
                mSort = mIsDemandUp ? "4_0" : "4_1";
                mIsDemandUp = !mIsDemandUp;
                selected = tvDemand;
                break;
            default:
                return;
        }
        selectTab(selected);
        mAdapter = null;
        mPresenter.getCommodityList(mKind, mSort, 0, false);
    }

    /**
     * Only the chosen label shows the selected style; the arrows show the current directions.
     */
    private void selectTab(TextView selected) {
        ivRemainSort.setImageResource(mIsRemainUp ? R.mipmap.sort_up : R.mipmap.sort_down);
        ivDemandSort.setImageResource(mIsDemandUp ? R.mipmap.sort_up : R.mipmap.sort_down);
        for (TextView tab : new TextView[]{tvHottest, tvNewest, tvRemain, tvDemand}) {
            boolean isSelected = tab == selected;
            tab.setBackground(mContext.getResources().getDrawable(isSelected ? R.drawable.shape_select_text : R.drawable.shape_select_text_nor));
            tab.setTextColor(mContext.getResources().getColor(isSelected ? R.color.color_f68029 : R.color.color_666666));
        }
    }

    @Override
    public void updateData(BaseModel model) {
        mPullToRefreshView.finishRefresh();
        if (model != null) {
            List<CommodityListModel.DataBean> list = (List<CommodityListModel.DataBean>) model.getData();
            // A first load, a new sort or a refresh builds a new adapter; a later page is appended.
            if (mAdapter == null || mPresenter.getIsRefresh()) {
                mAdapter = new CommodityListRvAdapter(mContext, list, mPresenter);
                mRv.setAdapter(mAdapter);
            } else {
                mAdapter.addLoadMoreData(list);
            }
        }
    }

    @Override
    public void onHttpException(int code, String errorStr) {
        mPullToRefreshView.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String msg) {
        mPullToRefreshView.finishRefresh();
    }
}

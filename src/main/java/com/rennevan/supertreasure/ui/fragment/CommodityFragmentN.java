/*
 * Tabbed variant of the mall screen, in which a horizontal row of commodity kinds and a ViewPager
 * stay in step. initData sets the title, refreshes it on each language-switch event, starts the
 * kind-list request and registers the page listener. When updateData receives the kinds, it builds
 * the row adapter and a pager adapter with one page per kind. Tapping a kind moves the pager, and
 * each page change, whether from a swipe or a tap, marks that kind as selected and scrolls the row
 * to it.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseFragment;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.presenter.CommodityMainPresenter;
import com.rennevan.supertreasure.ui.adapter.CommodityPagerAdapter;
import com.rennevan.supertreasure.ui.adapter.CommodityTypeRvAdapter;

import java.util.List;

/**
 * 商城(采用Tab类型是表现)
 */
public class CommodityFragmentN extends BaseFragment implements BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.commodity_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.commodity_layout_success)
    LinearLayout mLayoutSuccess;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.rv_commodity_type_list)
    RecyclerView rvCommodityTypeList;

    private CommodityMainPresenter mPresenter;

    /**
     * Stays null until the first updateData call, and the page listener checks for that.
     */
    private CommodityTypeRvAdapter rvAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_commodity_n;
    }

    @Override
    protected void initData() {
        initView();
        LiveEventBus.get("TYPE_SWITCH_LAGUAGE", String.class).observe(this, s -> initView());
        mPresenter = new CommodityMainPresenter(this, includeStateLayout, mLayoutSuccess);
        mPresenter.getKindList(false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages can change before any data has arrived, so the selection update is skipped
                // while the adapter is missing.
                if (rvAdapter != null) {
                    rvAdapter.setSelPosition(position);
                    // The row scrolls so that the kind of the selected page comes into view.
                    rvCommodityTypeList.smoothScrollToPosition(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void initView() {
        tvTitle.setText(ResourceUtils.hcString(R.string.commodity));
    }

    @Override
    public void onRefreshFailure(String msg) {

    }

    @Override
    public void onHttpException(int type, String msg) {

    }

    @Override
    public void updateData(BaseModel baseModel) {
        if (null == baseModel) {
            return;
        }
        // size() is called further down, so the data must be a non-null List.
        List kindBeans = (List) baseModel.getData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCommodityTypeList.setLayoutManager(layoutManager);
        rvAdapter = new CommodityTypeRvAdapter(mContext, kindBeans) {
            @Override
            public void onClickItem(int position) {
                // Setting the page fires onPageSelected, which in turn updates the row's
                // selection.
                mViewPager.setCurrentItem(position);
            }
        };
        rvCommodityTypeList.setAdapter(rvAdapter);

        // One offscreen page per kind keeps every page alive; with 5 kinds the limit is 5.
        // ViewPager raises any value below 1, as with an empty list, to 1.
        mViewPager.setOffscreenPageLimit(kindBeans.size());

        // Pages are child fragments of this fragment, built from the same kind list as the row, so
        // page index and row position match.
        mViewPager.setAdapter(new CommodityPagerAdapter(getChildFragmentManager(), kindBeans));
    }

}

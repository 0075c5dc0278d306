/*
 * Shows the user's saved addresses in a RecyclerView, and a row tap either assigns the address to
 * a prize or opens it for editing. initData reads the prize id, builds AddressListPresenter and
 * calls loadList. loadList clears mAdapter and the static default flag, then asks the presenter
 * for page 1. updateData receives each page: it builds the adapter while mAdapter is null and
 * appends to it after that. Both bus events rerun loadList, so an edit or delete made on another
 * screen rebuilds the list from page 1.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.AddressListModel;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.presenter.AddressListPresenter;
import com.rennevan.supertreasure.presenter.BasePresenter;
import com.rennevan.supertreasure.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 功    能 收货地址
 * The user's addresses. Opened with a prize id under "id" in the DATA bundle, a row tap sets that
 * address on the prize and posts "update_my_prize_list"; without one, a row tap edits the address.
 * The list reloads on "update_address_msg" and "delete_address".
 */
public class AddressListActivity extends BaseActivity implements BaseView {

    /**
     * Whether the loaded list holds a default address. AddressListPresenter sets it;
     * EditReceivingInformationActivity presets its default toggle from it.
     */
    public static boolean sHasDefaultAddress = false;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rv_list)
    RecyclerView mRv;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    private AddressListPresenter mPresenter;
    /**
     * Null until the first page arrives. updateData uses that null to tell a first load from a
     * later page, and loadList sets it back to null to force a rebuild.
     */
    private AddressListRvAdapter mAdapter;
    /**
     * The prize to set an address on; -1 when the list is only for managing addresses.
     */
    private int mPrizeId = -1;

    @Override
    protected int initLayout() {
        // Runs before the layout id is returned, so the window flags are in place before
        // BaseActivity calls setContentView.
        fullScreen(this, true);
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.hcString(R.string.personal_address));
        tvAddAddress.setText(ResourceUtils.hcString(R.string.address_list_add));
        Bundle data = ActivityJumpUtils.getData(getIntent());
        if (data != null) {
            // A bundle without "id" also yields -1, so the screen falls back to managing
            // addresses.
            mPrizeId = data.getInt("id", -1);
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // mAdapter is still null at this point, so the presenter receives null for it. The adapter
        // the list shows is built later in updateData.
        mPresenter = new AddressListPresenter(this, rlContent, mRv, mAdapter);
        loadList();
        // observe(this, ...) ties each observer to this activity's lifecycle, so a reload never
        // runs after the screen is destroyed.
        LiveEventBus.get("update_address_msg", String.class).observe(this, s -> loadList());
        LiveEventBus.get("delete_address", String.class).observe(this, s -> loadList());
    }

    /**
     * Loads the first page into a new adapter. The default flag is cleared first so that it
     * reflects only the list about to arrive.
     */
    private void loadList() {
        mAdapter = null;
        sHasDefaultAddress = false;
        mPresenter.addressList(false, 1);
    }

    @OnClick({R.id.iv_back, R.id.tv_add_address})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_address://新增收货地址
                // No bundle means no address id reaches the edit screen. editAddress, by contrast,
                // passes the row's id.
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_EDIT_RECEIVING_INFORMATION, null);
                break;
        }
    }

    private void onAddressClick(AddressListModel.DataBean dataBean) {
        // -1 means no prize was passed in, so the tap edits the address instead of assigning it.
        if (mPrizeId == -1) {
            editAddress(dataBean);
            return;
        }
        //设置奖品的收货地址
        mPresenter.showLoading();
        // The request runs on the io scheduler and its callbacks run on the main thread, which the
        // toasts and finish() below need.
        BaseRetrofit.getApiRetrofit().setPrizeAddr(mPrizeId, dataBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                    @Override
                    public void onGetDataSucceed(BaseModel baseModel) {
                        // Each of the three outcomes hides the loading state, so it cannot stay up
                        // after a reply.
                        mPresenter.hideLoading();
                        // The payload is an empty string. The event itself is the signal, posted
                        // before finish() returns to the prize screen.
                        LiveEventBus.get("update_my_prize_list").post("");
                        finish();
                    }

                    @Override
                    public void onGetDataFailure(String errorMsg) {
                        mPresenter.hideLoading();
                        // On failure the screen stays open, so the user can retry or pick another
                        // row.
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }

                    @Override
                    public void onHttpException(int errorCode, String errorMsg) {
                        mPresenter.hideLoading();
                        ToastUtil.showToastByIOS(mContext, errorMsg);
                    }
                }));
    }

    private void editAddress(AddressListModel.DataBean dataBean) {
        Bundle bundle = new Bundle();
        // Uses the same key, "id", that this activity reads for a prize, but here the value is the
        // address id.
        bundle.putInt("id", dataBean.getId());
        ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_EDIT_RECEIVING_INFORMATION, bundle);
    }

    @Override
    public void updateData(BaseModel baseModel) {
        if (baseModel != null) {
            // A null model is ignored and leaves the list unchanged. The unchecked cast expects
            // getData to hold the DataBean list.
            List<AddressListModel.DataBean> list = (List<AddressListModel.DataBean>) baseModel.getData();
            // Build a new adapter on the first load, else append the page.
            if (mAdapter == null) {
                mAdapter = new AddressListRvAdapter(mContext, list, mPresenter);
                mRv.setAdapter(mAdapter);
            } else {
                // A later page is added to the existing adapter instead of replacing it.
                mAdapter.addLoadMoreData(list);
            }
        }
    }

    /**
     * 收货地址: consignee, phone, address and the default mark. A row tap picks or edits the
     * address; the edit link always edits.
     */
    class AddressListRvAdapter extends BaseLoadMoreRecyclerAdapter<AddressListModel.DataBean, AddressListRvAdapter.ViewHolder> {

        AddressListRvAdapter(Context context, List<AddressListModel.DataBean> data, BasePresenter presenter) {
            super(context, data, presenter);
        }

        @Override
        protected RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_address_list, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        protected void bindItemView(ViewHolder holder, int position) {
            // mDataBean is the list held by BaseLoadMoreRecyclerAdapter: the first page plus every
            // appended page.
            final AddressListModel.DataBean dataBean = mDataBean.get(position);
            holder.tvName.setText(dataBean.getLinkname());
            holder.tvMobile.setText(dataBean.getMobile());
            holder.tvAddress.setText(dataBean.getAddress());
            holder.tvDefault.setText(ResourceUtils.hcString(R.string.address_list_default));
            // Only is_default == 1 shows the mark. Any other value sets GONE, so the row takes no
            // space for it.
            holder.tvDefault.setVisibility(dataBean.getIs_default() == 1 ? View.VISIBLE : View.GONE);
            holder.tvEdit.setText(ResourceUtils.hcString(R.string.address_list_edit));
            // Both listeners are set again on every bind because holders are recycled. Each
            // captures this position's dataBean, so a reused holder acts on its new row.
            holder.itemView.setOnClickListener(v -> onAddressClick(dataBean));
            holder.tvEdit.setOnClickListener(v -> editAddress(dataBean));
        }

        @Override
        protected int getItemType(int position) {
            // Every position uses the same row type, and therefore the same item_address_list
            // layout.
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvMobile;
            TextView tvAddress;
            TextView tvDefault;
            TextView tvEdit;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_address_name);
                tvMobile = itemView.findViewById(R.id.tv_address_mobile);
                tvAddress = itemView.findViewById(R.id.tv_address_detail);
                tvDefault = itemView.findViewById(R.id.tv_address_default);
                tvEdit = itemView.findViewById(R.id.tv_address_edit);
            }
        }
    }
}

/*
 * Lets the user create a new shipping address or edit an existing one. The mode comes from the
 * integer "id" in the launch bundle: -1, or no bundle at all, means create, and any other value
 * means edit. In edit mode initData asks AddressPresenter for the address details, and updateData
 * fills the three fields and the default toggle from that response. Save checks the fields, builds
 * a parameter map and calls addAddress or editAddress, while the delete link calls deleteAddress.
 * On a 200 response each of these posts a LiveEventBus event and closes the screen; a failure
 * shows the error and hides the presenter's loading state.
 */
package com.rennevan.supertreasure.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.AddressDetailModel;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.presenter.AddressPresenter;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功    能 编辑收货信息
 */
public class EditReceivingInformationActivity extends BaseActivity implements BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_consignee)//收货人
            EditText etConsignee;
    @BindView(R.id.et_contact_number)//联系电话
            EditText etContactNumber;
    @BindView(R.id.et_receiving_address)
    EditText etReceivingAddress;
    @BindView(R.id.iv_default_address)
    ImageView ivDefaultAddress;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    @BindView(R.id.tv_delete_address)
    TextView tvDeleteAddress;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_text_right)
    TextView tvTextRight;
    @BindView(R.id.include_empty_tv_hint)
    TextView includeEmptyTvHint;
    @BindView(R.id.include_empty_btn_retry)
    TextView includeEmptyBtnRetry;
    @BindView(R.id.include_empty_layout)
    LinearLayout includeEmptyLayout;
    @BindView(R.id.include_error_tv_hint)
    TextView includeErrorTvHint;
    @BindView(R.id.include_error_btn_retry)
    TextView includeErrorBtnRetry;
    @BindView(R.id.include_error_layout_error)
    LinearLayout includeErrorLayoutError;
    @BindView(R.id.include_error_layout)
    RelativeLayout includeErrorLayout;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;

    /**
     * mLinkName, mMobile and mAddress are overwritten with the trimmed field text on each save
     * click, or with the loaded values in updateData. They are not kept in step with typing.
     */
    private String mLinkName;//收货人
    private String mMobile;//联系电话
    private String mAddress;//收货地址
    /**
     * Drives both the is_default request value (1 or 0) and the toggle icon. The initial true is
     * replaced in initData for a new address and by updateData for an edited one.
     */
    private boolean mIsDefaultAddress = true;//是否为默认收货地址
    /**
     * Stays -1 unless the launch bundle carries an id. The same value picks create or edit in
     * initData and on save, and is sent as the id to deleteAddress and editAddress.
     */
    private int mId = -1;//为-1  是新增收货地址
    /**
     * Created in initData with the state layout and content view; the click handlers and callbacks
     * below all call it, so they rely on initData having run.
     */
    private AddressPresenter mPresenter;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_edit_receiving_information;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no bundle, mId keeps its -1 and the screen opens in create mode.
        Bundle data = ActivityJumpUtils.getData(getIntent());
        if (data != null) {
            mId = data.getInt("id", -1);
        }
        // Paint.setFlags replaces the paint's whole flag set with the underline flag; it does not
        // add the flag to the existing ones.
        tvDeleteAddress.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        // Has to exist before the branch below, because edit mode calls addressDetail on it right
        // away.
        mPresenter = new AddressPresenter(this, includeStateLayout, llContent);
        tvTitle.setText(ResourceUtils.hcString(R.string.address_tit));
        if (mId == -1) {
            tvDeleteAddress.setVisibility(View.GONE);
            // The static flag from AddressListActivity sets the starting toggle. If some address
            // is already the default, a new one starts unselected; if none is, the new one starts
            // as the default with the selected icon.
            if (AddressListActivity.sHasDefaultAddress) {//任意一个地址被置为默认地址
                mIsDefaultAddress = false;//默认非默认地址
                ivDefaultAddress.setImageResource(R.mipmap.select_btn_1_nor);
            } else {//还没有默认地址
                mIsDefaultAddress = true;//默认为默认地址
                ivDefaultAddress.setImageResource(R.mipmap.select_btn_1_sel);
            }
        } else {
            // Delete is shown only for an existing address. The fields stay empty until updateData
            // receives the detail response.
            tvDeleteAddress.setVisibility(View.VISIBLE);
            //编辑--修改地址，先获取地址详情
            mPresenter.addressDetail(mId);
        }

    }

    /**
     * One handler serves all four clickable views; the switch on the view id routes each click.
     */
    @OnClick({R.id.iv_back, R.id.iv_default_address, R.id.tv_determine, R.id.tv_delete_address})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_default_address://默认地址
                // Changes only the local flag and its icon. Nothing reaches the server until save
                // is pressed.
                mIsDefaultAddress = !mIsDefaultAddress;
                ivDefaultAddress.setImageResource(mIsDefaultAddress ? R.mipmap.select_btn_1_sel : R.mipmap.select_btn_1_nor);
                break;
            case R.id.tv_delete_address://删除地址
                // Sends mId as it is. The delete link is hidden when mId is -1, so this branch is
                // reached for an edited address.
                mPresenter.deleteAddress(mId, new BaseHttpCallBack() {
                    @Override
                    public void onHttpException(int code, String error) {
                        ToastUtil.showToast(mContext, error);
                        mPresenter.hideLoading();
                    }

                    @Override
                    public void onGetDataFailure(String error) {
                        ToastUtil.showToast(mContext, error);
                        mPresenter.hideLoading();
                    }

                    @Override
                    public void onGetDataSucceed(BaseModel dataModel) {
                        // Loading is hidden before the result is checked, so it clears whatever
                        // code comes back. Only code 200 leads to the event and closing the
                        // screen.
                        mPresenter.hideLoading();
                        if (dataModel != null && dataModel.getCode() == 200) {
                            if (dataModel.getCode() == 200) {//删除成功
                                // Posts an empty string on the "delete_address" channel as a
                                // signal to observers; the payload carries no data.
                                LiveEventBus.get("delete_address").post("");
                                EditReceivingInformationActivity.this.finish();
                            } else {
                                ToastUtil.showToastByIOS(mContext, dataModel.getMessage());
                            }
                        }
                    }
                });
                break;
            case R.id.tv_determine://保存

                Map<String, Object> param = new HashMap<>();
                // The values are trimmed, so a field holding only spaces counts as empty and fails
                // the check below.
                mLinkName = etConsignee.getText().toString().trim();
                mMobile = etContactNumber.getText().toString().trim();
                mAddress = etReceivingAddress.getText().toString().trim();
                // All three fields must be non-empty. Otherwise only a toast is shown and no
                // request is made.
                if (!TextUtils.isEmpty(mLinkName) &&
                        !TextUtils.isEmpty(mMobile) &&
                        !TextUtils.isEmpty(mAddress)
                ) {
                    param.put("linkname", mLinkName);
                    param.put("mobile", mMobile);
                    param.put("address", mAddress);
                    // The boolean goes out as an integer, for example true becomes 1. updateData
                    // reads the same field back by comparing it with 1.
                    param.put("is_default", mIsDefaultAddress ? 1 : 0);//地址是否为默认地址
                    // A new address gets no "id" key. The create request differs from the edit
                    // request only by that key and the presenter method it goes to.
                    if (mId == -1) {//新增
                        mPresenter.addAddress(param, new BaseHttpCallBack() {
                            @Override
                            public void onHttpException(int code, String error) {
                                ToastUtil.showToast(mContext, error);
                                mPresenter.hideLoading();
                            }

                            @Override
                            public void onGetDataFailure(String error) {
                                ToastUtil.showToast(mContext, error);
                                mPresenter.hideLoading();
                            }

                            @Override
                            public void onGetDataSucceed(BaseModel dataModel) {
                                mPresenter.hideLoading();
                                if (dataModel != null && dataModel.getCode() == 200) {
                                    if (dataModel.getCode() == 200) {

                                        // Create and edit both post on "update_address_msg", while
                                        // delete uses its own "delete_address" channel.
                                        LiveEventBus.get("update_address_msg").post("");
                                        EditReceivingInformationActivity.this.finish();
                                    } else {
                                        ToastUtil.showToastByIOS(mContext, dataModel.getMessage());
                                    }
                                }
                            }
                        });
                    } else {//编辑

                        // The edit request carries the same four keys as create, plus the address
                        // id.
                        param.put("id", mId);
                        mPresenter.editAddress(param, new BaseHttpCallBack() {
                            @Override
                            public void onHttpException(int code, String error) {
                                ToastUtil.showToast(mContext, error);
                                mPresenter.hideLoading();
                            }

                            @Override
                            public void onGetDataFailure(String error) {
                                ToastUtil.showToast(mContext, error);
                                mPresenter.hideLoading();
                            }

                            @Override
                            public void onGetDataSucceed(BaseModel dataModel) {
                                mPresenter.hideLoading();
                                if (dataModel != null && dataModel.getCode() == 200) {
                                    if (dataModel.getCode() == 200) {
                                        LiveEventBus.get("update_address_msg").post("");

                                        EditReceivingInformationActivity.this.finish();
                                    } else {
                                        ToastUtil.showToastByIOS(mContext, dataModel.getMessage());
                                    }
                                }
                            }
                        });


                    }
                } else {
                    ToastUtil.showToast(mContext, "please finish message");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity's
        // window.
        ButterKnife.bind(this);
    }

    /**
     * BaseView callback that fills the form from a detail response. The cast expects getData() to
     * hold an AddressDetailModel.DataBean; a null dataModel leaves the form unchanged.
     */
    @Override
    public void updateData(BaseModel dataModel) {
        if (dataModel != null) {
            AddressDetailModel.DataBean dataBean = (AddressDetailModel.DataBean) dataModel.getData();
            mLinkName = dataBean.getLinkname();
            mMobile = dataBean.getMobile();
            mAddress = dataBean.getAddress();
            // An is_default of 1 selects the toggle, and any other value leaves it unselected.
            mIsDefaultAddress = dataBean.getIs_default() == 1;
            etConsignee.setText(mLinkName);
            etContactNumber.setText(mMobile);
            etReceivingAddress.setText(mAddress);
            ivDefaultAddress.setImageResource(mIsDefaultAddress ? R.mipmap.select_btn_1_sel : R.mipmap.select_btn_1_nor);

        }
    }

    /**
     * This failure callback and onRefreshFailure only hide the loading state. The form fields stay
     * as they are and the screen stays open.
     */
    @Override
    public void onHttpException(int code, String error) {
        mPresenter.hideLoading();
    }

    @Override
    public void onRefreshFailure(String error) {
        mPresenter.hideLoading();

    }
}

/*
 * Starts a payment as soon as the screen opens, using an id and a count taken from the launch
 * bundle, and shows a loading overlay until the pay callback answers. A success fills in the
 * issue, the join count and the joined lottery numbers. A failure picks the red button's label,
 * the white button's visibility and a `mPayType` value from the server error code. `viewClick`
 * later reads `mPayType` to decide what the red button does, including calling `pay()` again. The
 * banner manager is created in `initData` and released in `onDestroy`.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.constants.BannerType;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.manager.BannerManager;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.PayModel;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.ToastUtil;

public class PayStatusActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pay_status)
    ImageView ivPayStatus;
    @BindView(R.id.tv_pay_tips)
    TextView tvPayTips;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.tv_join_num)
    TextView tvJoinNum;
    @BindView(R.id.tv_numbers)
    TextView tvNumbers;
    @BindView(R.id.ll_success_msg)
    LinearLayout llSuccessMsg;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.pay_status_layout_banner)
    RelativeLayout mLayoutBanner;
    @BindView(R.id.tv_failure_msg)
    TextView tvFailureMsg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text_right)
    TextView tvTextRight;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView nsvScrollView;
    private BannerManager mBannerManager;
    /**
     * The id and count are read once from the launch bundle and kept, so a retry from the red
     * button resends the same request.
     */
    private int mId, mBuyNum;
    /**
     * Holds 0 after a success, 1 to 4 for the listed failure codes and -1 for any other failure.
     * Before any result arrives it keeps the field default of 0.
     */
    private int mPayType;

    @Override
    protected int initLayout() {
        fullScreen(this, true);
        return R.layout.activity_pay_status;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The overlay covers the page while the request runs. The callbacks hide it once they have
        // drawn a result.
        includeProgressLoading.setVisibility(View.VISIBLE);

        Bundle bundle = ActivityJumpUtils.getData(getIntent());
        // A payment starts only when a bundle is present. Keys missing from the bundle read as 0
        // through `Bundle.getInt`.
        if (null != bundle) {
            mId = bundle.getInt("t_id");
            mBuyNum = bundle.getInt("buy_num");
            pay();
        }
        // The banner is created whether or not a bundle was given; `onDestroy` releases it.
        mBannerManager = new BannerManager(mContext, mLayoutBanner, BannerType.POSITION_PAY_SUCCESS);
    }

    /**
     * Sends `mId` and `mBuyNum`, and answers through exactly one of the three callbacks below.
     */
    private void pay() {
        PayModel.pay(mId, mBuyNum, new BaseHttpCallBack<PayModel.DataBean>() {
            @Override
            public void onHttpException(int error_code, String msg) {
                // Passes the server's error code on, so that `payFailure` can choose the button
                // behaviour.
                payFailure(error_code, msg);

                includeProgressLoading.setVisibility(View.GONE);
                nsvScrollView.setVisibility(View.VISIBLE);
            }

            // A data failure shows a toast and the failure state of an unlisted code, so the red
            // button offers to pay again.
            @Override
            public void onGetDataFailure(String msg) {
                ToastUtil.showToastByIOS(mContext, msg);
                payFailure(0, msg);

                includeProgressLoading.setVisibility(View.GONE);
                nsvScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGetDataSucceed(BaseModel<PayModel.DataBean> data) {
                // The page is revealed before checking the result. Only code 200 fills in the
                // success views and hides the overlay.
                nsvScrollView.setVisibility(View.VISIBLE);
                if (data != null) {
                    PayModel.DataBean bean = data.getData();
                    if (data.getCode() == 200) {
                        // Hides the back arrow, so the user leaves through the red or white
                        // button.
                        ivBack.setVisibility(View.GONE);
                        llSuccessMsg.setVisibility(View.VISIBLE);
                        // A retry after a failure clears that failure's message and red label.
                        tvFailureMsg.setVisibility(View.GONE);
                        tvRed.setText(R.string.confirm);
                        ivPayStatus.setImageResource(R.mipmap.pay_success);
                        tvPayTips.setText(R.string.pay_status_success);
                        tvIssue.setText(String.valueOf(bean.getIssue()));
                        // Uses the buy count returned by the server rather than `mBuyNum`.
                        tvJoinNum.setText(String.format(ResourceUtils.hcString(R.string.pay_join_people), bean.getBuy_num()));
                        tvWhite.setVisibility(View.VISIBLE);

                        // Puts "、" between numbers but not after the last one, so [12, 34, 56]
                        // becomes "12、34、56". An empty list gives empty text.
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < bean.getLottery_number().size(); i++) {
                            builder.append(bean.getLottery_number().get(i));
                            if (i != bean.getLottery_number().size() - 1) {
                                builder.append("、");
                            }
                        }
                        tvNumbers.setText(builder);

                        // With 0, the red button broadcasts "update_pay_msg" and closes the
                        // screen.
                        mPayType = 0;
                        includeProgressLoading.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows the failure tip and the server message, then sets the red label, the white button and
     * `mPayType` from the code. For example, 902 shows confirm with the white button and sets type
     * 2, so red just closes. The 0 sent by `onGetDataFailure` falls to the last branch: repay
     * label, type -1, and red calls `pay()` again.
     */
    private void payFailure(int error_code, String msg) {
        tvPayTips.setVisibility(View.VISIBLE);
        tvPayTips.setText(ResourceUtils.hcString(R.string.pay_status_failure));
        tvFailureMsg.setVisibility(View.VISIBLE);
        tvFailureMsg.setText(msg);

        if (error_code == 1001) {
            ivBack.setVisibility(View.VISIBLE);
            tvRed.setText(ResourceUtils.hcString(R.string.pay_status_next_issue));
            tvWhite.setVisibility(View.GONE);
            mPayType = 1;
        } else if (error_code == 1002 || error_code == 901 || error_code == 902 || error_code == 903) {
            tvRed.setText(ResourceUtils.hcString(R.string.confirm));
            tvWhite.setVisibility(View.VISIBLE);
            mPayType = 2;
        } else if (error_code == 1003) {
            tvRed.setText(ResourceUtils.hcString(R.string.pay_status_view_the_next_issue));
            tvWhite.setVisibility(View.VISIBLE);
            mPayType = 3;
        } else if (error_code == 900) {
            tvRed.setText(ResourceUtils.hcString(R.string.pay_status_go_get_coin));
            tvWhite.setVisibility(View.GONE);
            mPayType = 4;
        } else {
            ivBack.setVisibility(View.VISIBLE);
            tvWhite.setVisibility(View.GONE);
            tvRed.setText(ResourceUtils.hcString(R.string.pay_status_repay));
            mPayType = -1;
        }
    }

    /**
     * A single handler serves all three buttons, and the red branch dispatches on the `mPayType`
     * set by the last result.
     */
    @OnClick({R.id.iv_back, R.id.tv_white, R.id.tv_red})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Closes this screen and opens the commodity list, whatever the result was.
            case R.id.tv_white:
                finish();
                ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_LIST, null);
                break;
            case R.id.tv_red: {
                if (mPayType == 0) {
                    // Posts an empty string on "update_pay_msg" before closing, so observers of
                    // that key elsewhere are told the payment went through.
                    LiveEventBus.get("update_pay_msg").post("");
                    finish();
                } else if (mPayType == 1) {
                    finish();
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_LIST, null);
                } else if (mPayType == 2) {
                    finish();
                } else if (mPayType == 3) {
                    finish();
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_LIST, null);
                } else if (mPayType == 4) {
                    finish();
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_GET_COINS, null);
                } else {
                    // A retry reuses the stored id and count, and the screen stays open for the
                    // new result.
                    pay();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base `onCreate` has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before `initData` created the banner.
        if (mBannerManager != null) mBannerManager.destroy();
    }
}

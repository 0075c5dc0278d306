/*
 * Lets the user edit their username and send it through the server's resetName call. The field is
 * prefilled from the cached UserInfoModel, and a watcher shows how many of 20 characters remain
 * and tints the submit button. On success the cached user info is updated and saved. The same
 * object is then posted on LiveEventBus under "UPDATE_USER_INFO", and the activity closes.
 */
package com.rennevan.supertreasure.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseSubscriber;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改用戶名
 */
public class ChangeUsernameActivity extends BaseParentActivity{


    /**
     * 用戶名
     */
    @BindView(R.id.edt)
    EditText edt;
    /**
     * 限制文字
     */
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * 确认修改
     */
    @BindView(R.id.change_username_btn)
    TextView mBtnSubmit;
    /**
     * 加载中布局
     */
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_change_username);
        ButterKnife.bind(this);
        // The watcher is added before the setText call below, so the prefill triggers
        // onTextChanged and sets up the counter and button background.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is 20 minus the current length; for example, "alice" (5 characters)
                // shows 15.
                tvNum.setText(String.format("%s", 20 - s.length()));
                if (s.length() > 0){
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_bg);
                } else {
                    mBtnSubmit.setBackgroundResource(R.drawable.shape_login_btn_gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This requires getUserInfo() and getData() to be non-null when the screen opens.
        edt.setText(UserInfoModel.getUserInfo().getData().getUsername());
        // Moves the cursor to the end of the prefilled name.
        edt.setSelection(edt.getText().toString().length());
    }



    @OnClick({R.id.btn_back, R.id.change_username_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.change_username_btn:
                // The name is read before the guards and is final so the success callback can
                // store it; an empty string returns without a request.
                final String username = edt.getText().toString();
                // The visible overlay acts as an in-flight guard, as on the password screen.
                if (includeProgressLoading.getVisibility() == View.VISIBLE){
                    return;
                }
                if (username.length() <= 0){
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                BaseRetrofit.getApiRetrofit().resetName(username)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber(new BaseHttpCallBack() {
                            @Override
                            public void onGetDataSucceed(BaseModel baseModel) {
                                includeProgressLoading.setVisibility(View.GONE);
                                // The cached object is changed in place and passed back to
                                // setUserInfo so it is saved, and then that same object is posted
                                // to listeners.
                                UserInfoModel.getUserInfo().getData().setUsername(username);
                                UserInfoModel.setUserInfo(UserInfoModel.getUserInfo());
                                LiveEventBus.get("UPDATE_USER_INFO").post(UserInfoModel.getUserInfo());
                                ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.edit_change_username_success_title));
                                finish();
                            }

                            @Override
                            public void onGetDataFailure(String errorMsg) {
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, errorMsg);
                            }

                            @Override
                            public void onHttpException(int errorCode, String errorMsg) {
                                // An HTTP error is handled like a data failure: the overlay is
                                // hidden and errorMsg is shown.
                                includeProgressLoading.setVisibility(View.GONE);
                                ToastUtil.showToastByIOS(mContext, errorMsg);
                            }
                        }));
                break;
        }
    }
}

/*
 * Collects a country calling code and a phone number, asks the server to send a login code to the
 * two joined together, and on success opens PhoneLoginVerifyActivity and closes itself. The
 * country is chosen in a full-screen PopupWindow that holds a RecyclerView list and a letter
 * SideBar. updateData fills that list from a CountryAndCodesModel and uses the first entry as the
 * default. Any SortBean posted on the COUNTRY_CODE_SELECTOR bus replaces the choice. mCountry and
 * mCode hold the current selection, which the verify click reads. The progress overlay's
 * visibility also serves as the in-flight flag for the send request.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.CountryAndCodesModel;
import com.rennevan.supertreasure.model.LoginSendAutoCodeModel;
import com.rennevan.supertreasure.model.SortBean;
import com.rennevan.supertreasure.presenter.PhoneLoginPresenter;
import com.rennevan.supertreasure.ui.adapter.SortAdapter;
import com.rennevan.supertreasure.ui.views.SideBar;
import com.rennevan.supertreasure.utils.SortUtil;
import com.rennevan.supertreasure.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class PhoneLoginActivity extends BaseParentActivity implements BaseView {

    @BindView(R.id.login_phone_tv_country)
    TextView mTvCountry;
    @BindView(R.id.login_phone_layout_country)
    RelativeLayout mLayoutCountry;
    @BindView(R.id.login_phone_tv_code)
    TextView mTvCode;
    @BindView(R.id.login_phone_edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.login_phone_btn_verif)
    TextView mBtnVerify;
    @BindView(R.id.login_phone_layout_success)
    LinearLayout mLayoutSuccess;
    @BindView(R.id.include_state_layout)
    RelativeLayout stateLayout;
    @BindView(R.id.login_phone_layout_main)
    LinearLayout mLayoutMain;
    @BindView(R.id.include_progress_loading)
    RelativeLayout includeProgressLoading;

    /**
     * Created in onCreate after binding, because it is given bound views.
     */
    private PhoneLoginPresenter presenter;

    private SortAdapter mAdapter;
    /**
     * Created once in initView and reused for every show; its dismiss listener puts the activity
     * back into full-screen mode.
     */
    private PopupWindow mPopupWindow;
    private RecyclerView mCountryRv;
    private TextView mCountryTvTinLetter;
    private SideBar mCountrySidebar;
    private LinearLayout mCountryTin;

    /**
     * Used by the list's scroll listener and the sidebar's letter listener, and in updateData to
     * build the data passed to the sidebar.
     */
    private SortUtil sortUtil;
    /**
     * An empty string means no country is chosen yet: updateData then fills in the first server
     * entry, and the verify click refuses an empty code.
     */
    private String mCountry = "";
    private String mCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this, true);
        setContentView(R.layout.activity_login_phone);
        // Must follow setContentView so the annotated views exist; initView and the presenter both
        // use them.
        ButterKnife.bind(this);
        initView();
        presenter = new PhoneLoginPresenter(this, stateLayout, mLayoutSuccess);
        presenter.getCountryAndCodes();
        // Observing with this activity as lifecycle owner ties the subscription to its lifecycle.
        // A posted SortBean overwrites the selection, updates both labels, saves the code and
        // country under CODE and COUNTRY in shared storage, and closes the picker.
        LiveEventBus.get("COUNTRY_CODE_SELECTOR", SortBean.class).observe(this, new Observer<SortBean>() {
            @Override
            public void onChanged(SortBean sortBean) {
                mCountry = sortBean.content;
                mCode = sortBean.code;
                mTvCode.setText("+" + sortBean.code);
                mTvCountry.setText(mCountry);
                BaseApplication.getSpUtil().putString("CODE", mCode);
                BaseApplication.getSpUtil().putString("COUNTRY", mCountry);
                hideSelectWindow();
            }
        });
        // Must run after initView, which creates the RecyclerView, SideBar and PopupWindow that
        // receive these listeners.
        initListener();
    }

    private void initView() {
        // Sets each view in the first array to the string resource at the same position in the
        // second array.
        ResourceUtils.batchSetString(this,
                new int[] {
                        R.id.login_phone_layout_tv_title,
                        R.id.login_phone_btn_verif,
                        R.id.login_phone_tv_tips,
                        R.id.login_phone_tv_phone_tips
                },
                new int[] {
                        R.string.phone_login_title,
                        R.string.phone_login_verif,
                        R.string.phone_login_tips,
                        R.string.phone_login_mobile_phone
                }
        );
        sortUtil = new SortUtil();
        // Inflated without a parent because the PopupWindow owns this layout, not the activity's
        // view tree.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.popup_country_select, null, false);
        mCountryRv = layout.findViewById(R.id.rv_list);
        mCountryTvTinLetter = layout.findViewById(R.id.tv_tin_letter);
        mCountryTin = layout.findViewById(R.id.llyt_tin);
        mCountrySidebar = layout.findViewById(R.id.sb_sidebar);
        // A tap on the popup's root layout and a tap on its close button both dismiss the window.
        layout.findViewById(R.id.popup_country_layout).setOnClickListener(v -> hideSelectWindow());
        layout.findViewById(R.id.popup_country_close).setOnClickListener(v -> hideSelectWindow());
        // Full width and as tall as the raw screen size from ScreenUtils; the final true makes the
        // window focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getRawScreenSize(mContext)[1], true);
        // With clipping off, the window may extend past the screen edges.
        mPopupWindow.setClippingEnabled(false);
        // A background drawable is set so that, with outside touches enabled, a touch outside the
        // window dismisses it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mCountryRv.setLayoutManager(new LinearLayoutManager(this));
        mCountrySidebar.setType(0);
    }

    @OnClick({R.id.btn_back, R.id.login_phone_layout_country, R.id.login_phone_btn_verif})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.login_phone_layout_country:
                showSelectWindow();
                break;
            case R.id.login_phone_btn_verif:
                // A visible overlay means a send request is still pending, so repeat taps are
                // ignored.
                if (includeProgressLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                String phone = mEdtPhone.getText().toString().trim();
                // Both a typed number and a selected country code are required.
                if (TextUtils.isEmpty(phone) || (TextUtils.isEmpty(mCode))) {
                    ToastUtil.showToastByIOS(mContext, ResourceUtils.hcString(R.string.phone_login_empty_phone));
                    return;
                }
                includeProgressLoading.setVisibility(View.VISIBLE);
                // The number sent is the code digits followed directly by the phone digits, with
                // no plus sign: code 1 and phone 5550100 give 15550100. The same string is passed
                // on to the verify screen.
                LoginSendAutoCodeModel.sendAutoCode(String.format("%s%s", mCode, phone), new BaseHttpCallBack() {
                    @Override
                    public void onHttpException(int code, String msg) {
                        ToastUtil.showToastByIOS(mContext, msg);
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetDataFailure(String msg) {
                        ToastUtil.showToastByIOS(mContext, msg);
                        includeProgressLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetDataSucceed(BaseModel object) {
                        includeProgressLoading.setVisibility(View.GONE);
                        LoginSendAutoCodeModel model = (LoginSendAutoCodeModel) object;
                        Intent intent = new Intent(mContext, PhoneLoginVerifyActivity.class);
                        intent.putExtra(PhoneLoginVerifyActivity.ACTION_PHONE, String.format("%s%s", mCode, phone));
                        // The server's remaining seconds seed the verify screen's resend
                        // countdown; this activity then finishes so back does not return to it.
                        intent.putExtra(PhoneLoginVerifyActivity.ACTION_TIME_LEFT, model.getData().getTimeLeft());
                        startActivity(intent);
                        finish();
                    }
                });
                break;

        }
    }

    @Override
    public void updateData(BaseModel model) {
        // Expects a CountryAndCodesModel; each entry becomes a SortBean of country name and code.
        CountryAndCodesModel countryAndCodesModel = (CountryAndCodesModel) model;
        List<SortBean> list = new ArrayList<>(300);
        for (CountryAndCodesModel.DataBean data : countryAndCodesModel.getData()) {
            list.add(new SortBean(data.getCountry(), data.getCodeX()));
        }
        // A default is filled in only when nothing is chosen yet, so a choice already made through
        // the bus is kept. The first server entry becomes the default, so the list must not be
        // empty.
        if (mCountry.equals("") || mCode.equals("")) {
            mCountry = countryAndCodesModel.getData().get(0).getCountry();
            mCode = countryAndCodesModel.getData().get(0).getCodeX();
            mTvCountry.setText(mCountry);
            mTvCode.setText("+" + mCode);
        }
        // Each call replaces any earlier adapter, and the sidebar is reset from the SortUtil
        // result for the same list.
        mAdapter = new SortAdapter(mContext, list);
        mCountryRv.setAdapter(mAdapter);
        mCountrySidebar.reset(sortUtil.sortDatas(list));
    }

    private void showSelectWindow() {
        if (mPopupWindow != null) {
            // Shown below mLayoutMain. The keyboard is hidden so it does not cover the list, and
            // the status bar is recoloured; the dismiss listener later calls fullScreen again.
            mPopupWindow.showAsDropDown(mLayoutMain);
            hideSoftKeyboard(this);
            setStatusBar(Color.parseColor("#99000000"));
        }
    }

    private void hideSelectWindow() {
        // The check makes a bus event that arrives while the window is closed do nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void initListener() {
        mCountryRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On each scroll, the header views mCountryTin and mCountryTvTinLetter are passed
                // to SortUtil together with the list.
                sortUtil.onScrolled(recyclerView, mCountryTin, mCountryTvTinLetter);
            }
        });

        // A letter picked on the sidebar is passed to SortUtil with its index and the RecyclerView
        // to act on.
        mCountrySidebar.setOnLetterChangedListener((index, selectStr) -> sortUtil.onChange(index, selectStr, mCountryRv));

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by selection, close button or outside touch, returns
                // the activity to full-screen mode.
                fullScreen(PhoneLoginActivity.this, true);
            }
        });
    }
}

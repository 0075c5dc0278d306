/*
 * Lists recommended apps and lets the user download, install or open each one. initData creates
 * the presenter, which fetches the list and reports back through the BaseView callbacks.
 * updateData then builds the adapter, whose click handler moves each row through download, install
 * and launch. Download progress reaches updateDownloadInfo as a DownloadAppManager observer, and
 * install or removal broadcasts reach onAppUpdate through PackageReceiver and the
 * "APP_STATES_UPDATE" bus event; both find rows by id or package name and redraw only those rows.
 * The observer and receiver registered in initData are released in onDestroy.
 */
package com.rennevan.supertreasure.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.impl.BaseView;
import com.rennevan.supertreasure.manager.DownloadAppManager;
import com.rennevan.supertreasure.model.AppRecommendListModel;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.presenter.AppsRecommendPresenter;
import com.rennevan.supertreasure.receiver.PackageReceiver;
import com.rennevan.supertreasure.ui.adapter.AppsRecommendRvAdapter;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppUtil;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.StringUtils;

public class RecommendAppsActivity extends BaseActivity implements BaseView
        , DownloadAppManager.DownloadInfoObserver {
    @BindView(R.id.apps_rv)
    RecyclerView appsRv;
    @BindView(R.id.apps_refresh_layout)
    SmartRefreshLayout appsRefreshLayout;
    @BindView(R.id.include_state_layout)
    RelativeLayout includeStateLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    private AppsRecommendRvAdapter mAdapter;
    private PackageReceiver mPackageReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_apps_recommend;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        fullScreen(this, true);
        tvTitle.setText(ResourceUtils.hcString(R.string.apprec_tit));
        appsRv.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the BaseView, so results come back through updateData,
        // onHttpException and onRefreshFailure.
        AppsRecommendPresenter presenter = new AppsRecommendPresenter(this, includeStateLayout
                , appsRefreshLayout, appsRefreshLayout);
        presenter.getAppRecommendList(1, false);
        appsRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh spinner is stopped here only when the call returns true; otherwise
            // updateData, onHttpException or onRefreshFailure stops it when the request ends.
            if (presenter.getAppRecommendList(1, true)) {
                appsRefreshLayout.finishRefresh();
            }
        });
        // Registered on the shared manager instance; onDestroy removes it so the manager stops
        // calling back into a destroyed activity.
        DownloadAppManager.getInstance(this).addDownloadInfoObserver(this);

        observerEvent();
    }

    private void observerEvent() {
        // Observing with the activity as lifecycle owner ends these subscriptions with the
        // activity, so unlike the receiver they need no removal in onDestroy.
        LiveEventBus.get("APP_STATES_UPDATE", PackageReceiver.AppUpdateBean.class).observe(this, this::onAppUpdate);
        // A loaded apk that DownloadAppManager could not install itself is installed from here.
        LiveEventBus.get("INSTALL_APP", DownloadAppManager.DownloadInfoBean.class).observe(this, info -> checkIsAndroidO(info.file));
        // From Android 8 on, package broadcasts reach only receivers registered at run time.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        mPackageReceiver = new PackageReceiver();
        registerReceiver(mPackageReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in observerEvent, so it relies on observerEvent having run
        // during initData.
        unregisterReceiver(mPackageReceiver);
        DownloadAppManager.getInstance(this).removeDownloadObserver(this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updateData(BaseModel model) {
        appsRefreshLayout.finishRefresh();
        AppRecommendListModel appRecommendListModel = ((AppRecommendListModel) model);
        // A new adapter replaces the old one on every result, so each fetch, including
        // pull-to-refresh, rebuilds the whole list.
        mAdapter = new AppsRecommendRvAdapter(this, appRecommendListModel.getData()) {
            @Override
            public void onClickDownload(AppRecommendListModel.DataBean bean) {

                // Without a URL the click does nothing, not even the analytics event below.
                if (StringUtils.isEmpty(bean.getDownloadUrl())) {
                    return;
                }

                if (!bean.getDownloadUrl().contains(".apk")) {
                    ActivityJumpUtils.jump(RecommendAppsActivity.this.mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_SYSTEM, ActivityJumpUtils.STR, bean.getDownloadUrl());
                    return;
                } else {
                    // The row's download info must be non-null here. Not loaded or failed starts a
                    // download, loaded hands the file to checkIsAndroidO for installing, and
                    // installed launches the app; any other state only logs the event below.
                    if (bean.getDownloadInfoBean().state == DownloadAppManager.DownloadInfoBean.STATE_NOTLOAD ||
                            bean.getDownloadInfoBean().state == DownloadAppManager.DownloadInfoBean.STATE_LOADERROR) {
                        DownloadAppManager.getInstance(RecommendAppsActivity.this)
                                .loadApk(bean.getId(), bean.getDownloadUrl());
                    } else if (bean.getDownloadInfoBean().state == DownloadAppManager.DownloadInfoBean.STATE_LOADSUCCEED) {
                        RecommendAppsActivity.this.checkIsAndroidO(bean.getDownloadInfoBean().file);
                    } else if (bean.getDownloadInfoBean().state == DownloadAppManager.DownloadInfoBean.STATE_ISINSTALL) {
                        // With no bundle id yet, the package name is read from the downloaded apk
                        // and cached on both the row and its download info, so later clicks and
                        // onAppUpdate can match the row by package.
                        if (StringUtils.isEmpty(bean.getBundleId())) {
                            String packName = AppUtil.getApkPackageName(RecommendAppsActivity.this.mContext, bean.getDownloadInfoBean().file.getAbsolutePath());
                            if (packName != null) {
                                bean.getDownloadInfoBean().packName = packName;
                                bean.setBundleId(packName);
                                // Null when the package has no launchable activity, in which case
                                // nothing opens.
                                Intent intent = RecommendAppsActivity.this.mContext.getPackageManager().getLaunchIntentForPackage(packName);
                                if (intent != null) {
                                    RecommendAppsActivity.this.startActivity(intent);
                                }
                            }
                        } else {
                            Intent intent = RecommendAppsActivity.this.mContext.getPackageManager().getLaunchIntentForPackage(bean.getBundleId());
                            if (intent != null) {
                                RecommendAppsActivity.this.startActivity(intent);
                            }
                        }
                    }
                }

                // For a title of "Foo" the event name is "RECOMMENDED_APPS_Foo"; it is logged for
                // every apk click that reaches here, whatever the state.
                AppsFlyerEventUtil.eventAppsFlyer(RecommendAppsActivity.this.mContext, String.format("RECOMMENDED_APPS_%s", bean.getTitle()));
            }
        };
        appsRv.setAdapter(mAdapter);
    }

    @Override
    public void onHttpException(int statusCode, String message) {
        appsRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshFailure(String failStatus) {
        appsRefreshLayout.finishRefresh();
    }

    @Override
    public void updateDownloadInfo(DownloadAppManager.DownloadInfoBean downloadInfoBean) {
        appsRefreshLayout.finishRefresh();
        // Updates that arrive before the list has loaded, while mAdapter is still null, are
        // dropped.
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                if (mAdapter.getDataList().get(i).getId() == downloadInfoBean.id) {
                    // Once a download finishes, the package name is read from the apk if still
                    // unknown, so the later install broadcast can be matched to this row by bundle
                    // id in onAppUpdate.
                    if (downloadInfoBean.state == DownloadAppManager.DownloadInfoBean.STATE_LOADSUCCEED && StringUtils.isEmpty(downloadInfoBean.packName)
                            && downloadInfoBean.file != null && downloadInfoBean.file.exists()) {
                        String packName = AppUtil.getApkPackageName(this, downloadInfoBean.file.getAbsolutePath());
                        if (packName != null) {
                            downloadInfoBean.packName = packName;
                            mAdapter.getDataList().get(i).setBundleId(packName);
                        }
                    }
                    mAdapter.getDataList().get(i).setDownloadInfoBean(downloadInfoBean);
                    // Redraws only the changed row; every row whose id matches is updated, not
                    // just the first.
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    public void onAppUpdate(PackageReceiver.AppUpdateBean appUpdate) {
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                AppRecommendListModel.DataBean dataBean = mAdapter.getDataList().get(i);
                // Rows are matched on bundle id, so a row whose package name was never learned
                // ignores install and removal events.
                if (appUpdate.packName != null && appUpdate.packName.equals(dataBean.getBundleId())) {
                    if (appUpdate.state == PackageReceiver.AppUpdateBean.APP_UPDATE_TYPE_INSTALL) {
                        DownloadAppManager.DownloadInfoBean info = dataBean.getDownloadInfoBean();
                        // Disposes any running work held by the row's download info before the row
                        // is marked installed.
                        if (info != null && info.disposable != null) {
                            info.disposable.dispose();
                        }
                        if (info == null) {
                            // Falls back to the manager's record for this package; the result is
                            // used without a null check, so the manager must have one.
                            info = DownloadAppManager.getInstance(this).getDownloadInfoForPackName(dataBean.getBundleId());
                        }
                        info.state = DownloadAppManager.DownloadInfoBean.STATE_ISINSTALL;
                        mAdapter.getDataList().get(i).setDownloadInfoBean(info);
                        mAdapter.notifyItemChanged(i);
                    } else if (appUpdate.state == PackageReceiver.AppUpdateBean.APP_UPDATE_TYPE_REMOVED) {
                        DownloadAppManager.DownloadInfoBean info = dataBean.getDownloadInfoBean();
                        if (info == null) {
                            info = DownloadAppManager.getInstance(this).getDownloadInfoForPackName(dataBean.getBundleId());
                        }
                        // Resets to not loaded, so the row offers a download again after the app
                        // is uninstalled.
                        info.state = DownloadAppManager.DownloadInfoBean.STATE_NOTLOAD;
                        mAdapter.getDataList().get(i).setDownloadInfoBean(info);
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }
}

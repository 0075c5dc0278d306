package com.rennevan.supertreasure.manager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rennevan.supertreasure.advertising.AdAlertViewModel;
import com.rennevan.supertreasure.advertising.AdManager;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.constants.BannerType;
import com.rennevan.supertreasure.db.DBUtils;
import com.rennevan.supertreasure.ui.dialog.BannerDialog;

import java.util.Calendar;
import java.util.List;

/**
 * 首页广告管理
 */
public class PopupAdManager {

    /**
     * 显示弹窗广告
     */
    public static boolean showAd(Context context, int position) {

        AdManager adManager = AdManager.getInstance(context);
        List<AdAlertViewModel.DataBean> mDataList = adManager.getPopupList();
        Log.i("mytest", "");

        if (mDataList == null || mDataList.isEmpty()) {
            // 没有广告
            return false;
        }

        AdAlertViewModel.DataBean dataBean = null;
        boolean isAd = false;
        int index = BaseApplication.getSpUtil().getInt(AdManager.BANNER_KEY_HOMEDIALOG_INDEX, -1);
        index++;

        if (index < 0 || index >= mDataList.size()) {
            index = 0;
        }
        dataBean = mDataList.get(index);

        for (int i = 0; i <= mDataList.size(); i++) {
            if (dataBean.getPosition() == position
                    && BaseApplication.getCurrentTime() >= dataBean.getStartTime() * 1000L
                    && BaseApplication.getCurrentTime() <= dataBean.getEndTime() * 1000L) {
                if (dataBean.getShowSum() < 1) {
                    isAd = true;
                    break;
                }
                DBUtils dbUtils = new DBUtils(context);
                int data[] = dbUtils.queryAdShowNum(dataBean.getId());
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                if (data[1] == 0 || data[1] != day) {
                    //第一次
                    dbUtils.insertAdShowNum(dataBean.getId(), dataBean.getPic(), 1, day);
                    isAd = true;
                    break;
                } else {
                    if (data[0] < dataBean.getShowSum()) {
                        dbUtils.insertAdShowNum(dataBean.getId(), dataBean.getPic(), data[0] + 1, day);
                        isAd = true;
                        break;
                    }
                }
            }
            index++;

            if (index < 0 || index >= mDataList.size()) {
                index = 0;
            }
            dataBean = mDataList.get(index);
        }

        if (!isAd) {
            return false;
        }

        BaseApplication.getSpUtil().putInt(AdManager.BANNER_KEY_HOMEDIALOG_INDEX, index);
        switch (dataBean.getType()) {
            case BannerType.AD_TYPE_GOOGLE:
                // 谷歌
                InterstitialAd mGoogleInterstitialAd = new InterstitialAd(context);
                mGoogleInterstitialAd.setAdUnitId(dataBean.getAdIdentifier());
                AdRequest adRequest = new AdRequest.Builder().build();
                mGoogleInterstitialAd.loadAd(adRequest);
                if (mGoogleInterstitialAd.isLoaded()) {
                    mGoogleInterstitialAd.show();
                }
                mGoogleInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (mGoogleInterstitialAd.isLoaded()) {
                            mGoogleInterstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                break;
            default:
                new BannerDialog(context, dataBean).show();
                break;
        }
        return true;
    }
}

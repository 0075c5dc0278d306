/*
 * Chooses a popup ad for a screen position and shows it, returning whether one was chosen. Entries
 * from AdManager's popup list are rotated from an index saved in shared preferences. An entry
 * qualifies when its position and time window match and it is still under its daily display cap,
 * which is counted in the database through DBUtils. The chosen entry is shown as a Google
 * interstitial or, for any other type, as a BannerDialog.
 */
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
        List<AdAlertViewModel.DataBean> dataList = adManager.getPopupList();
        Log.i("mytest", "");

        if (dataList == null || dataList.isEmpty()) {
            // 没有广告
            return false;
        }

        AdAlertViewModel.DataBean dataBean = null;
        boolean isAd = false;
        // Uses its own preferences key, so popup rotation is independent of the banner rotation.
        int index = BaseApplication.getSpUtil().getInt(AdManager.BANNER_KEY_HOMEDIALOG_INDEX, -1);
        index++;

        if (index < 0 || index >= dataList.size()) {
            index = 0;
        }
        dataBean = dataList.get(index);

        // Runs size + 1 checks with wraparound, so every entry is tried at least once.
        for (int i = 0; i <= dataList.size(); i++) {
            if (dataBean.getPosition() == position
                    && BaseApplication.getCurrentTime() >= dataBean.getStartTime() * 1000L
                    && BaseApplication.getCurrentTime() <= dataBean.getEndTime() * 1000L) {
                // A showSum below 1 means no cap, so the entry is shown without any count being
                // recorded.
                if (dataBean.getShowSum() < 1) {
                    isAd = true;
                    break;
                }
                DBUtils dbUtils = new DBUtils(context);
                // data[0] is the count shown so far and data[1] the day of the month it was
                // recorded. A stored day of 0 or a different day restarts the count at 1.
                int data[] = dbUtils.queryAdShowNum(dataBean.getId());
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                if (data[1] == 0 || data[1] != day) {
                    //第一次
                    dbUtils.insertAdShowNum(dataBean.getId(), dataBean.getPic(), 1, day);
                    isAd = true;
                    break;
                } else {
                    // With showSum 3 and today's record at 2, the count becomes 3 and the ad is
                    // shown; at 3 the entry is skipped. The count rises when the entry is chosen,
                    // before anything is displayed.
                    if (data[0] < dataBean.getShowSum()) {
                        dbUtils.insertAdShowNum(dataBean.getId(), dataBean.getPic(), data[0] + 1, day);
                        isAd = true;
                        break;
                    }
                }
            }
            index++;

            if (index < 0 || index >= dataList.size()) {
                index = 0;
            }
            dataBean = dataList.get(index);
        }

        if (!isAd) {
            return false;
        }

        // Saved only when an entry qualifies, so the next call resumes after it.
        BaseApplication.getSpUtil().putInt(AdManager.BANNER_KEY_HOMEDIALOG_INDEX, index);
        switch (dataBean.getType()) {
            case BannerType.AD_TYPE_GOOGLE:
                // 谷歌
                InterstitialAd googleInterstitialAd = new InterstitialAd(context);
                googleInterstitialAd.setAdUnitId(dataBean.getAdIdentifier());
                AdRequest adRequest = new AdRequest.Builder().build();
                // loadAd completes asynchronously, so the show normally happens in onAdLoaded
                // rather than in the check just after.
                googleInterstitialAd.loadAd(adRequest);
                if (googleInterstitialAd.isLoaded()) {
                    googleInterstitialAd.show();
                }
                googleInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (googleInterstitialAd.isLoaded()) {
                            googleInterstitialAd.show();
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
                // Facebook and image entries both open a BannerDialog.
                new BannerDialog(context, dataBean).show();
                break;
        }
        // True means an entry was chosen and its display started, not that the ad has appeared.
        return true;
    }
}

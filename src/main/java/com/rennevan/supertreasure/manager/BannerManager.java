/*
 * Builds at most one banner ad inside the given layout as soon as it is constructed. It takes the
 * banner list from AdManager and, starting just after the index saved in shared preferences,
 * rotates to the first entry whose position matches and whose start and end times include the
 * current time. It then saves that index and, depending on the entry's type, adds a Google banner,
 * a Facebook banner or a Glide-loaded clickable image to the layout. The owner should call destroy
 * when the layout goes away, to release whichever ad view was created.
 */
package com.rennevan.supertreasure.manager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rennevan.supertreasure.advertising.AdAlertViewModel;
import com.rennevan.supertreasure.advertising.AdManager;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.constants.BannerType;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.StringUtils;

import java.util.List;

/**
 * Banner页管理
 */
public class BannerManager {
    private String TAG = "BannerManager";

    // Banner显示位置
    private final int mPosition;

    // Banner顶层
    private final RelativeLayout mBannerLayout;

    /**
     * Set only when the chosen entry is of the Google type; otherwise it stays null, which is why
     * destroy checks it.
     */
    private AdView adView;

    /**
     * Set only when the chosen entry is of the Facebook type; it is null in every other case.
     */
    private com.facebook.ads.AdView adViewFacebook;

    private final Context mContext;

    /**
     * The whole selection and view creation run inside the constructor, so each instance adds at
     * most one view to the layout.
     */
    public BannerManager(Context context, RelativeLayout bannerLayout, int position) {
        mContext = context;
        mBannerLayout = bannerLayout;
        mPosition = position;
        initBanner();
    }

    /**
     * Holds the index of the banner shown last; every instance shares it whatever its position, so
     * banners for different positions advance the same counter.
     */
    public static final String BANNER_KEY_BANNER_INDEX = "BANNER_KEY_BANNER_INDEX";

    /**
     * 销毁广告组件
     */
    public void destroy() {
        // Both views may be null because initBanner can return early (empty list, no match) or
        // take the image branch.
        if (adView != null) {
            adView.destroy();
        }
        if (adViewFacebook != null) {
            adViewFacebook.destroy();
        }
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        AdManager adManager = AdManager.getInstance(mContext);
        List<AdAlertViewModel.DataBean> dataList = adManager.getBannerList();
        if (dataList == null || dataList.isEmpty()) {
            // 没有广告
            return;
        }

        // The default of -1 becomes 0 after the increment, so the first run starts at the head of
        // the list.
        int index = BaseApplication.getSpUtil().getInt(BANNER_KEY_BANNER_INDEX, -1);
        index++;

        // Wraps past the end: with 3 entries and a stored index of 2, the index becomes 3 and then
        // 0.
        if (index < 0 || index >= dataList.size()) {
            index = 0;
        }
        AdAlertViewModel.DataBean dataBean = dataList.get(index);

        boolean isAd = false;

        // Runs size + 1 checks from the start index, wrapping as it goes, so every entry is tried
        // at least once. Start and end times are multiplied by 1000 so they compare in the same
        // unit as getCurrentTime.
        for (int i = 0; i <= dataList.size(); i++) {
            if (dataBean.getPosition() != mPosition
                    || BaseApplication.getCurrentTime() < dataBean.getStartTime() * 1000L
                    || BaseApplication.getCurrentTime() > dataBean.getEndTime() * 1000L) {
                isAd = false;
                index++;

                if (index < 0 || index >= dataList.size()) {
                    index = 0;
                }
                dataBean = dataList.get(index);
            } else {
                isAd = true;
                break;
            }
        }

        // No entry matched, so nothing is added and the stored index is left unchanged.
        if (!isAd) {
            return;
        }

        // Saved only once an entry is chosen, so the next instance resumes after it.
        BaseApplication.getSpUtil().putInt(BANNER_KEY_BANNER_INDEX, index);
        // One set of layout params serves all three branches, each centred horizontally.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        switch (dataBean.getType()) {
            case BannerType.AD_TYPE_GOOGLE:
                // 谷歌广告
                adView = new AdView(mContext);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(dataBean.getAdIdentifier());
                AdRequest adRequest = new AdRequest.Builder().build();
                // Loading starts before the listener is attached. Its callbacks only defer to the
                // base class, so the load result never changes the layout.
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });
                // Added straight away, before the ad has loaded.
                mBannerLayout.addView(adView, params);
                break;

            case BannerType.AD_TYPE_FACEBOOK:
                // 脸书
                adViewFacebook = new com.facebook.ads.AdView(mContext, dataBean.getAdIdentifier(), AdSize.BANNER_HEIGHT_50);
                mBannerLayout.addView(adViewFacebook, params);
                adViewFacebook.setAdListener(new AbstractAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        // 错误回调
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        // Ad loaded callback

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        super.onAdClicked(ad);
                        // Ad clicked callback

                    }
                });
                // Request an ad
                adViewFacebook.loadAd();
                break;
            // Any other type is treated as an image ad. An empty URL adds nothing, although the
            // index has already been saved.
            default:
                if (!StringUtils.isEmpty(dataBean.getAdUrl())) {
                    // 图片广告
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mContext).load(dataBean.getAdUrl()).into(imageView);

                    // A source width of 50 or less falls back to 750 before scaling, and the
                    // scaled value is capped at the screen width. A source height of 50 or less
                    // likewise falls back to 100.
                    params.width =
                            BaseApplication.pxScreenToWidth(dataBean.getWidth() <= 50 ? 750 : dataBean.getWidth());
                    if (params.width > BaseApplication.mScreenWidth) {
                        params.width = BaseApplication.mScreenWidth;
                    }
                    params.height =
                            BaseApplication.pxScreenToHeight(dataBean.getHeight() <= 50 ? 100 : dataBean.getHeight());
                    // dataBean is reassigned in the loop, so the lambda needs this effectively
                    // final copy.
                    AdAlertViewModel.DataBean clickBean = dataBean;
                    // A tap passes the entry's click type and value to ActivityJumpUtils.
                    imageView.setOnClickListener(view -> ActivityJumpUtils.jumpOther(mContext, clickBean.getClickType(), clickBean.getClickValue(), false));
                    mBannerLayout.addView(imageView, params);
                }
                break;
        }
    }
}

/*
 * Shows a full-screen startup ad, taken from the model that AdManager holds, as a picture, a
 * cached video, or a Facebook or Google interstitial, and then closes itself. initBannerLayout
 * expects mBannerLayout to be assigned already. It reads the model, builds the views and starts a
 * one-second countdown on mHandler. The countdown, a tap, a load failure or a video error all end
 * in jumpBtnClick or finish. onPause and onResume keep the video position in step with wall-clock
 * time, and for video ads a ScreenListener mutes music volume while the screen is off and restores
 * it on unlock or destroy.
 */
package com.rennevan.supertreasure.advertising;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.constants.BannerType;
import com.rennevan.supertreasure.ui.activity.BaseActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.FileUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FullScreenAdActivity extends BaseActivity {
    // storage permission codes
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
    /**
     * Created with the activity, so the countdown runnable it posts runs on the main thread and
     * can update mAdJumpBtn directly.
     */
    final Handler mHandler = new Handler();
    AdAlertViewModel.DataBean model;
    FullScreenView mAdVideo;
    AdManager mAdManager;
    /**
     * True until the first onPause; while it holds, onResume restarts the video from the beginning
     * instead of using mCurrentPosition.
     */
    boolean isFirst = true;
    /**
     * Wall-clock milliseconds at the last pause; it is zero before any pause, which is why the
     * first resume ignores the computed position.
     */
    long mStopTime;
    long mNowTime;
    protected RelativeLayout mBannerLayout;
    protected TextView mAdJumpBtn;
    /**
     * Set once jumpBtnClick has run; onStop then finishes the activity.
     */
    protected boolean mFinished;
    /**
     * Seconds left on the countdown, copied from the model's show time and decremented once per
     * tick.
     */
    private int mShowTime;
    Runnable mRunnable;
    /**
     * 视频当前播放的进度
     */
    private int mCurrentPosition;
    /**
     * 记录原来的媒体音量
     */
    int mCurrentVolume;
    /**
     * 用于获取当前屏幕的状态变化
     */
    private ScreenListener mScreenListener;
    private AudioManager mAudioManager;
    private InterstitialAd mFacebookInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private String TAG = "FullScreenAd";

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int initLayout() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mNowTime = System.currentTimeMillis();
        // The time spent paused is added to the position saved in onPause, so the video resumes
        // where it would be had it kept playing, e.g. paused at 3000 ms and resumed 2000 ms later
        // seeks to 5000.
        mCurrentPosition = (int) (mNowTime - mStopTime) + mCurrentPosition;
        if (mAdVideo != null) {
            if (isFirst) {//程序第一进入时
                mAdVideo.seekTo(0);
            } else {
                mAdVideo.seekTo(mCurrentPosition);
            }
            mAdVideo.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirst = false;
        if (mAdVideo != null) {
            mCurrentPosition = mAdVideo.getCurrentPosition();
            mStopTime = System.currentTimeMillis();
            mAdVideo.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After a close or click-through has been handled, leaving the foreground ends the
        // activity for good.
        if (mFinished) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // A ScreenListener exists only for video ads, and mAudioManager and mCurrentVolume are set
        // in that same branch, so both are ready here.
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
            // The screen may have gone off (volume 0) and the ad closed before the user unlocked.
            if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0);
            }
        }
        if (mFacebookInterstitialAd != null) {
            mFacebookInterstitialAd.destroy();
        }
    }

    /**
     * Clears the reference only; the player itself is not stopped here.
     */
    private void releasePlayer() {
        if (mAdVideo != null) {
            mAdVideo = null;
        }
    }

    protected void initBannerLayout() {
        // Emptied first so that calling this again does not stack views.
        mBannerLayout.removeAllViews();
        mBannerLayout.setVisibility(View.VISIBLE);
        mAdManager = AdManager.getInstance(mContext);
        model = mAdManager.getStartupBannerModel();
        // With no ad model there is nothing to show, so the activity closes at once.
        if (model == null) {
            finish();
            return;
        }
        Log.e(TAG, "闪屏广告，type = " + model.getType());
        // Google interstitials bring their own full-screen UI, so no skip button, picture, video
        // or countdown is built for them.
        if (model.getType() == BannerType.AD_TYPE_GOOGLE) {
            initGoogleAd();
            return;
        }
        // The skip button sits top-right, 25 dp down and 5 dp in, and shows the remaining seconds,
        // e.g. "5s"; tapping it closes the ad without a click-through.
        RelativeLayout.LayoutParams adJumpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adJumpParams.topMargin = AutoSizeUtils.dp2px(mContext, 25);
        adJumpParams.rightMargin = AutoSizeUtils.dp2px(mContext, 5);
        adJumpParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mAdJumpBtn = new TextView(this);
        mAdJumpBtn.setPadding(AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 5), AutoSizeUtils.dp2px(mContext, 12), AutoSizeUtils.dp2px(mContext, 5));
        mAdJumpBtn.setLayoutParams(adJumpParams);
        mAdJumpBtn.setBackgroundResource(R.drawable.shape_black_toast_radius_y15);
        mAdJumpBtn.setTextColor(Color.WHITE);
        mAdJumpBtn.setText(String.format("%ss", model.getShowtime()));
        mAdJumpBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(mContext, 13));
        mAdJumpBtn.setOnClickListener(view -> jumpBtnClick(null));
        // A Facebook ad still gets the skip button and the countdown below; the interstitial shows
        // itself once it loads.
        if (model.getType() == BannerType.AD_TYPE_FACEBOOK) {
            initFacebookAd();
        }
        // The picture and video views are built for every non-Google type but are only added to
        // the layout when the type matches, so the others stay detached and hidden.
        ImageView bannerImage = new ImageView(this);
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        bannerImage.setVisibility(View.GONE);
        Log.e(TAG, "getStartupBannerImage = " + mAdManager.getStartupBannerImage());
        if (model.getType() == BannerType.AD_TYPE_PIC) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setImageBitmap(mAdManager.getStartupBannerImage());
            bannerImage.setBackgroundColor(Color.WHITE);
            bannerImage.setOnClickListener(view -> jumpBtnClick(model));
            mBannerLayout.addView(bannerImage);
        }
        mAdVideo = new FullScreenView(this);
        mAdVideo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mAdVideo.setVisibility(View.GONE);
        if (model.getType() == BannerType.AD_TYPE_VIDEO) {
            mAdVideo.setVisibility(View.VISIBLE);
            playVideo();
            mBannerLayout.addView(mAdVideo);
            // Fetched through the wrapper from attachBaseContext, so this is the application-level
            // AudioManager.
            mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            // 获取当前媒体音量
            mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mScreenListener = new ScreenListener(this);
            // The original volume is captured before listening starts, so the mute on screen-off
            // can later be undone by onUserPresent or onDestroy.
            mScreenListener.begin(new ScreenListener.ScreenStateListener() {
                @Override
                public void onScreenOn() {
                }

                @Override
                public void onScreenOff() {
                    // 屏幕关闭时音量调为0
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }

                @Override
                public void onUserPresent() {
                    // 打开屏幕还原之前的音量
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0);
                }
            });
        }
        mBannerLayout.addView(mAdJumpBtn);
        mShowTime = model.getShowtime();
        // Counts down once a second. With a show time of 5, the label reads 4s, 3s, 2s and 1s on
        // the first four ticks, and the fifth tick closes the ad about five seconds in; a show
        // time of 0 or less closes it after one tick.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mShowTime--;
                if (mShowTime <= 0) {
                    jumpBtnClick(null);
                } else {
                    mAdJumpBtn.setText(String.format("%ss", mShowTime));
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    private void initFacebookAd() {
        // The model's ad identifier serves as the Facebook placement ID.
        mFacebookInterstitialAd = new InterstitialAd(this, model.getAdIdentifier());
        mFacebookInterstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // Shown only if the loaded ad is still valid; otherwise the startup ad is skipped
                // by finishing.
                if (mFacebookInterstitialAd.isAdLoaded() && !mFacebookInterstitialAd.isAdInvalidated()) {
                    mFacebookInterstitialAd.show();
                } else {
                    finish();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        });
        mFacebookInterstitialAd.loadAd();
    }

    private void initGoogleAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(model.getAdIdentifier());
        // Shown at once only if it is already loaded right after the request; the listener set
        // next shows it when loading completes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "闪屏Google onAdLoaded");
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Finishing right after show means this activity does not wait for the
                // interstitial to close.
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "闪屏Google onAdFailedToLoad code = " + errorCode);
                finish();
            }

            @Override
            public void onAdOpened() {
                Log.e(TAG, "闪屏Google onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e(TAG, "闪屏Google onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "闪屏Google onAdClosed");
            }
        });
    }

    private void playVideo() {
        // The video comes from the path AdManager reports for the cached startup video.
        mAdVideo.setVideoPath(mAdManager.getStartupVideoUri());
        mAdVideo.start();
        mAdVideo.requestFocus();
        mAdVideo.setOnCompletionListener(mediaPlayer -> {
        });
        //出现错误时，删除文件并关闭广告
        mAdVideo.setOnErrorListener((player, arg1, arg2) -> {
            // Returning true below marks the error handled. Two seconds later the cached file is
            // deleted, so the broken file is not played again from that path, and the ad closes
            // without a click-through.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FileUtils.deleteFile(mAdManager.getStartupVideoUri());
                    jumpBtnClick(null);
                }
            }, 2000);
            return true;
        });
        // Any touch on the video counts as a click-through to the model's target; returning false
        // leaves the event to the view as well.
        mAdVideo.setOnTouchListener((view, motionEvent) -> {
            jumpBtnClick(model);
            return false;
        });
    }

    protected void jumpBtnClick(AdAlertViewModel.DataBean dataBean) {
        // Stopping the countdown first keeps a pending tick from calling this again while the
        // activity is finishing.
        mHandler.removeCallbacks(mRunnable);
        if (dataBean == null) {
            finish();
        } else {
            // finish comes before the jump, so the target screen opens with this activity already
            // finishing.
            finish();
            // 跳转逻辑
            ActivityJumpUtils.jumpOther(mContext, dataBean.getClickType(), dataBean.getClickValue(), false);
        }
        mFinished = true;
    }

    /**
     * 音频服务改用Application上下文获取
     */
    @Override protected void attachBaseContext(Context newBase) {
        // Every system service except AUDIO_SERVICE comes from the normal base context; audio
        // comes from the application context, so volume changes are not tied to this activity.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses are consumed so they cannot dismiss the ad early; other keys
        // get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

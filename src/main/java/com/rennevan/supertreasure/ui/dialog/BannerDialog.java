/*
 * Shows an ad banner from an AdAlertViewModel.DataBean as either a looping local video or a
 * Glide-loaded image. The banner is sized from the model and centred, with the close button pinned
 * to the top right of whichever view is visible. Taps on the picture or the video go to click(),
 * which opens the model's target and logs an event. The close button and click() both close the
 * dialog through onDismiss().
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.advertising.AdAlertViewModel;
import com.rennevan.supertreasure.advertising.AdUtils;
import com.rennevan.supertreasure.advertising.FullScreenView;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class BannerDialog extends BaseDialog {
    private final Context mContext;
    private final AdAlertViewModel.DataBean mAlertModel;

    public BannerDialog(@NonNull Context context, AdAlertViewModel.DataBean alertModel) {
        super(context);
        mAlertModel = alertModel;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_banner);
        ImageView ivPic = findViewById(R.id.dialog_banner_pic);
        ImageView ivClose = findViewById(R.id.dialog_banner_close);
        final FullScreenView videoView = findViewById(R.id.dialog_banner_video);
        // Each side above 50 is scaled through BaseApplication.pxScreenToWidth or
        // pxScreenToHeight, and 50 or below falls back to WRAP_CONTENT. For example, width 40 and
        // height 300 give a wrap-content width and a height of pxScreenToHeight(300).
        RelativeLayout.LayoutParams startLp = new RelativeLayout.LayoutParams(mAlertModel.getWidth() > 50 ? BaseApplication.pxScreenToWidth(mAlertModel.getWidth()) : RelativeLayout.LayoutParams.WRAP_CONTENT,
            mAlertModel.getHeight() > 50 ? BaseApplication.pxScreenToHeight(mAlertModel.getHeight()) : RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
        startLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The check is case-sensitive, so only a pic ending in lower-case .mp4 takes the video
        // branch. getPic() must not be null here.
        if (mAlertModel.getPic().endsWith(".mp4")) {
            ivPic.setVisibility(View.GONE);
            videoView.setLayoutParams(startLp);
            String currVideo = AdUtils.getBannerVideoPath(mContext, mAlertModel.getPic());
            if (AdUtils.bannerVideoFileExists(currVideo)) {
                videoView.setVideoPath(currVideo);
                videoView.start();
                videoView.setZOrderOnTop(true);
                videoView.requestFocus();
                // Once the player is prepared it is started again with looping on, so the video
                // repeats until the dialog closes.
                videoView.setOnPreparedListener(mp -> {
                    mp.start();
                    mp.setLooping(true);
                });
            } else {
                // With no local file, the dialog schedules its own dismissal and passes the pic to
                // AdUtils.saveBannerVideo, so this showing plays no video.
                onDismiss();
                AdUtils.saveBannerVideo(getContext(), mAlertModel.getPic());
            }
            lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.dialog_banner_video);
            lp.addRule(RelativeLayout.ALIGN_TOP, R.id.dialog_banner_video);
            ivClose.setLayoutParams(lp);
        } else {
            ivPic.setLayoutParams(startLp);
            Glide.with(mContext).load(mAlertModel.getPic()).into(ivPic);
            videoView.setVisibility(View.GONE);
            lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.dialog_banner_pic);
            lp.addRule(RelativeLayout.ALIGN_TOP, R.id.dialog_banner_pic);
            ivClose.setLayoutParams(lp);
        }
        ivClose.setOnClickListener(v -> onDismiss());
        ivPic.setOnClickListener(v -> click());
        // Calls click() once, when a tap is released, and takes that event so the click
        // listener doesn't run for it too. Returning false lets the view handle the others.
        videoView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                click();
                return true;
            }
            return false;
        });
        videoView.setOnClickListener(v -> click());
    }

    /**
     * Dismisses first, then opens the destination from the model's click type and value, then logs
     * an event named from the title. For example, the title Spring gives
     * CLICK_HOME_DIALOG_AD_LOCAL_Spring.
     */
    private void click() {
        onDismiss();
        ActivityJumpUtils.jumpOther(mContext, mAlertModel.getClickType(), mAlertModel.getClickValue(), false);
        AppsFlyerEventUtil.eventAppsFlyer(mContext, String.format("CLICK_HOME_DIALOG_AD_LOCAL_%s", mAlertModel.getTitle()));
    }

    /**
     * Dismisses on the main thread after a 10 ms RxJava timer instead of at once, so it can be
     * called from onCreate or from a listener.
     */
    private void onDismiss() {
        Observable.timer(10, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> dismiss());
    }
}

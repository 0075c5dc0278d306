/*
 * Announces one or more prizes the user has won and lets them open their records or share a
 * screenshot. initData fills the visible card and a hidden share card from the prize list. Several
 * prizes get a generic description and image with their titles joined, while a single prize gets
 * its cover image, title and id, plus an untransformed bitmap preloaded for sharing. On share, the
 * hidden card is made visible and captured by ScreenShotShareActivity in a posted task, then
 * hidden again, and the dialog is dismissed.
 */
package com.rennevan.supertreasure.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.NoticeAwardModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.ui.activity.ScreenShotShareActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

import java.util.List;

/**
 * 中奖弹窗
 */
public class WinDialog extends TransparentDialog {
    @BindView(R.id.dialog_win_title)
    TextView dialogWinTitle;
    @BindView(R.id.dialog_win_desc)
    TextView dialogWinDesc;
    @BindView(R.id.dialog_win_iv_goods)
    ImageView dialogWinIvGoods;
    @BindView(R.id.dialog_win_tv_goods)
    TextView dialogWinTvGoods;
    @BindView(R.id.ll_content)
    LinearLayout layoutContent;
    @BindView(R.id.win_share_iv_goods)
    ImageView winShareIvGoods;
    @BindView(R.id.win_share_tv_reward)
    TextView winShareTvReward;
    @BindView(R.id.win_share_tv_desc)
    TextView winShareTvDesc;
    @BindView(R.id.win_share_layout_content)
    RelativeLayout winShareLayoutContent;
    @BindView(R.id.win_share_iv_avatar)
    ImageView winShareIvAvatar;
    @BindView(R.id.win_share_layout_main)
    RelativeLayout winShareLayoutMain;
    /**
     * Shared by the dialog image, the share image and the reload on share: circle-cropped, with
     * the prizes mipmap shown while loading, on error and for a null source.
     */
    private final RequestOptions mOptions;
    private final List<NoticeAwardModel.DataBean> mDataList;
    /**
     * Untransformed cover bitmap filled asynchronously by the Glide target in initData; it stays
     * null for multi-prize lists or until the load completes, and the share click checks for that.
     */
    private Bitmap mGoodsImg;

    /**
     * 构造函数
     *
     * @param context
     */
    public WinDialog(@NonNull Context context, List<NoticeAwardModel.DataBean> dataList) {
        super(context);
        mDataList = dataList;
        mOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.prizes)
                .error(R.mipmap.prizes)
                .fallback(R.mipmap.prizes);
    }

    @Override
    protected void initData() {
        dialogWinTitle.setText(ResourceUtils.hcString(R.string.win_dialog_title));
        // An empty list has nothing to show, so the dialog closes right after the title is set.
        if (mDataList.isEmpty()) {
            dismiss();
            return;
        }
        if (mDataList.size() > 1) {
            dialogWinDesc.setText(ResourceUtils.hcString(R.string.win_dialog_desc_more));
            dialogWinIvGoods.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.prizes));
            winShareIvGoods.setImageDrawable(ResourceUtils.hcMipmap(R.mipmap.prizes));
            // Titles are joined with "、", so A, B and C give "A、B、C"; the first entry starts the
            // string, so no leading separator appears.
            String titles = "";
            for (int i = 0; i < mDataList.size(); i++) {
                NoticeAwardModel.DataBean dataBean = mDataList.get(i);
                if (i == 0) {
                    titles = dataBean.getTitle();
                } else {
                    titles = String.format("%s、%s", titles, dataBean.getTitle());
                }
            }
            winShareTvReward.setText(String.format(ResourceUtils.hcString(R.string.share_win_prd), titles));
            // The share description uses only the first prize's title, even when several were won.
            winShareTvDesc.setText(String.format(ResourceUtils.hcString(R.string.share_win_desc), mDataList.get(0).getTitle()));
        } else {
            Glide.with(mContext)
                    .load(mDataList.get(0).getCover_img())
                    .apply(mOptions)
                    .into(dialogWinIvGoods);
            Glide.with(mContext)
                    .load(mDataList.get(0).getCover_img())
                    .apply(mOptions)
                    .into(winShareIvGoods);
            dialogWinTvGoods.setText(mDataList.get(0).getTitle());
            // The description is formatted with the prize's t_id, not its title.
            dialogWinDesc.setText(String.format(ResourceUtils.hcString(R.string.win_dialog_desc), mDataList.get(0).getT_id()));
            winShareTvReward.setText(String.format(ResourceUtils.hcString(R.string.share_win_prd), mDataList.get(0).getTitle()));
            winShareTvDesc.setText(String.format(ResourceUtils.hcString(R.string.share_win_desc), mDataList.get(0).getTitle()));
            // Skips the preload when a bitmap is already held from an earlier initData call.
            if (mGoodsImg == null) {
                try {
                    // Loads the cover as an untransformed bitmap, caching the decoded resource on
                    // disk, and keeps it in mGoodsImg for the share click to load into
                    // winShareIvGoods.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(mDataList.get(0).getCover_img())
                            .apply(new RequestOptions()
                                    .dontTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    mGoodsImg = resource;
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.ll_go_on, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_on:
                // Only logged-in users are sent to the participation record screen, with
                // record_type 0; in every case the dialog is then closed.
                if (UserInfoModel.isLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("record_type", 0);
                    ActivityJumpUtils.jump(mContext, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PARTAKE_RECORD, bundle);
                }
                dismiss();
                break;
            case R.id.ll_share:
                // The share card must be visible before capture so that it is laid out and drawn;
                // it is hidden again once captured.
                winShareLayoutMain.setVisibility(View.VISIBLE);
                if (mGoodsImg != null) {
                    Glide.with(mContext)
                            .load(mGoodsImg)
                            .apply(mOptions)
                            .into(winShareIvGoods);
                }
                // Posting runs the capture after the pending visibility change has been handled on
                // the UI thread, and dismissal waits until the capture has been taken.
                winShareLayoutMain.post(() -> {
                    ScreenShotShareActivity.shareView(mContext, winShareLayoutMain, true);
                    winShareLayoutMain.setVisibility(View.GONE);
                    dismiss();
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_win;
    }


}

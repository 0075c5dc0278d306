/*
 * Binds the home screen's views to a HomeFragment. The constructor looks up each view by id in the
 * given root, checks its class and stores it in the fragment's field. For nine of those views it
 * also installs a debouncing click listener that passes the clicked view to target.viewClick.
 * unbind reverses this once: it clears the fragment's view fields, detaches those listeners and
 * drops its own references. The constructor has to run on the UI thread before the fragment reads
 * its view fields, and unbind can then be called only once.
 */
package com.rennevan.supertreasure.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.ui.views.SmoothScrollLayout;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object as an Unbinder and call
 * unbind when its view goes away.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; it is set in the constructor and nulled by unbind,
     * which treats null as the sign of a second call.
     */
    private HomeFragment target;

    /**
     * Clickable views are kept here as well as on the fragment because unbind nulls the fragment's
     * fields before it detaches the listeners, and it still needs these references to call
     * setOnClickListener(null).
     */
    private View ivMessageView;
    private View rlParticipationRecordView;
    private View rlIntroductionToPlayView;
    private View tvMoreView;
    private View ivReduceView;
    private View ivAddView;
    private View tvPayCoinsView;
    private View tvPopularProductMoreView;
    private View rlRecommendView;

    /**
     * If an id is missing, Utils.findRequiredView throws, and if a view has the wrong class,
     * castView throws; the quoted description text is used only in that error message. A failure
     * partway through leaves the fields bound so far set on the fragment.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // A reused local that holds each clickable view through lookup, cast and listener
        // registration.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'viewClick'");
        target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        // The anonymous listener captures the target parameter, so the view keeps the fragment
        // reachable until unbind removes the listener. DebouncingOnClickListener turns itself off
        // on a click and turns back on in a post to the main thread, so a second tap on any
        // debounced view before that post runs is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this one method and passes itself, so viewClick has
                // to tell the nine sources apart, for example by the view's id.
                target.viewClick(p0);
            }
        });
        // Views that only need a typed reference use findRequiredViewAsType, which does the lookup
        // and the class check in one call and attaches no listener.
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'ivIcon1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_participation_record, "field 'rlParticipationRecord' and method 'viewClick'");
        target.rlParticipationRecord = Utils.castView(view, R.id.rl_participation_record, "field 'rlParticipationRecord'", RelativeLayout.class);
        rlParticipationRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'ivIcon2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_introduction_to_play, "field 'rlIntroductionToPlay' and method 'viewClick'");
        target.rlIntroductionToPlay = Utils.castView(view, R.id.rl_introduction_to_play, "field 'rlIntroductionToPlay'", RelativeLayout.class);
        rlIntroductionToPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.tvComingSoon = Utils.findRequiredViewAsType(source, R.id.tv_coming_soon, "field 'tvComingSoon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'viewClick'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.sslWinner = Utils.findRequiredViewAsType(source, R.id.ssl_winner, "field 'sslWinner'", SmoothScrollLayout.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'viewClick'");
        target.ivReduce = Utils.castView(view, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
        ivReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // Fills etInput from the et_input_num id; the quoted description appears only in a failure
        // message, so renaming the field means editing this line and the matching line in unbind.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input_num, "field 'etInputNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'viewClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        target.tvNumNeed = Utils.findRequiredViewAsType(source, R.id.tv_num_need, "field 'tvNumNeed'", TextView.class);
        target.tvNumRemaining = Utils.findRequiredViewAsType(source, R.id.tv_num_remaining, "field 'tvNumRemaining'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_coins, "field 'tvPayCoins' and method 'viewClick'");
        target.tvPayCoins = Utils.castView(view, R.id.tv_pay_coins, "field 'tvPayCoins'", TextView.class);
        tvPayCoinsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.tvPopularProduct = Utils.findRequiredViewAsType(source, R.id.tv_popular_product, "field 'tvPopularProduct'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_popular_product_more, "field 'tvPopularProductMore' and method 'viewClick'");
        target.tvPopularProductMore = Utils.castView(view, R.id.tv_popular_product_more, "field 'tvPopularProductMore'", TextView.class);
        tvPopularProductMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.rvPopularProductList = Utils.findRequiredViewAsType(source, R.id.rv_popular_product_list, "field 'rvPopularProductList'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        // Bound as a plain View with no class check, so any widget type with this id is accepted.
        target.vRedPoint = Utils.findRequiredView(source, R.id.v_red_point, "field 'vRedPoint'");
        view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend' and method 'viewClick'");
        target.rlRecommend = Utils.castView(view, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
        rlRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // The include-prefixed ids for the empty, error, loading and state areas are required like
        // every other id here, so the home layout must provide all of them or binding throws.
        target.includeEmptyTvHint = Utils.findRequiredViewAsType(source, R.id.include_empty_tv_hint, "field 'includeEmptyTvHint'", TextView.class);
        target.includeEmptyBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_empty_btn_retry, "field 'includeEmptyBtnRetry'", TextView.class);
        target.includeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.include_empty_layout, "field 'includeEmptyLayout'", LinearLayout.class);
        target.includeErrorTvHint = Utils.findRequiredViewAsType(source, R.id.include_error_tv_hint, "field 'includeErrorTvHint'", TextView.class);
        target.includeErrorBtnRetry = Utils.findRequiredViewAsType(source, R.id.include_error_btn_retry, "field 'includeErrorBtnRetry'", TextView.class);
        target.includeErrorLayoutError = Utils.findRequiredViewAsType(source, R.id.include_error_layout_error, "field 'includeErrorLayoutError'", LinearLayout.class);
        target.includeErrorLayout = Utils.findRequiredViewAsType(source, R.id.include_error_layout, "field 'includeErrorLayout'", RelativeLayout.class);
        target.includeProgressLoading = Utils.findRequiredViewAsType(source, R.id.include_progress_loading, "field 'includeProgressLoading'", RelativeLayout.class);
        target.includeStateLayout = Utils.findRequiredViewAsType(source, R.id.include_state_layout, "field 'includeStateLayout'", RelativeLayout.class);
        target.tvHomeParticipationRecord = Utils.findRequiredViewAsType(source, R.id.tv_home_participation_record, "field 'tvHomeParticipationRecord'", TextView.class);
        target.tvHomeIntroductionToPlay = Utils.findRequiredViewAsType(source, R.id.tv_home_introduction_to_play, "field 'tvHomeIntroductionToPlay'", TextView.class);
        target.tvWon = Utils.findRequiredViewAsType(source, R.id.tv_won, "field 'tvWon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the fragment outlive its view hierarchy without keeping it
        // alive; after this point, reading these fields gives null.
        target.ivMessage = null;
        target.rlHeader = null;
        target.banner = null;
        target.ivIcon1 = null;
        target.rlParticipationRecord = null;
        target.ivIcon2 = null;
        target.rlIntroductionToPlay = null;
        target.tvComingSoon = null;
        target.tvMore = null;
        target.sslWinner = null;
        target.ivGoods = null;
        target.tvGoodsName = null;
        target.ivReduce = null;
        target.etInput = null;
        target.ivAdd = null;
        target.llAdd = null;
        target.tvNumNeed = null;
        target.tvNumRemaining = null;
        target.pbProgress = null;
        target.tvPayCoins = null;
        target.tvPopularProduct = null;
        target.tvPopularProductMore = null;
        target.rvPopularProductList = null;
        target.srlRefresh = null;
        target.vRedPoint = null;
        target.rlRecommend = null;
        target.includeEmptyTvHint = null;
        target.includeEmptyBtnRetry = null;
        target.includeEmptyLayout = null;
        target.includeErrorTvHint = null;
        target.includeErrorBtnRetry = null;
        target.includeErrorLayoutError = null;
        target.includeErrorLayout = null;
        target.includeProgressLoading = null;
        target.includeStateLayout = null;
        target.tvHomeParticipationRecord = null;
        target.tvHomeIntroductionToPlay = null;
        target.tvWon = null;

        // Removing each listener breaks the view-to-fragment reference held by the anonymous
        // class, and dropping the stored field means the binding no longer holds any view.
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        rlParticipationRecordView.setOnClickListener(null);
        rlParticipationRecordView = null;
        rlIntroductionToPlayView.setOnClickListener(null);
        rlIntroductionToPlayView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        ivReduceView.setOnClickListener(null);
        ivReduceView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        tvPayCoinsView.setOnClickListener(null);
        tvPayCoinsView = null;
        tvPopularProductMoreView.setOnClickListener(null);
        tvPopularProductMoreView = null;
        rlRecommendView.setOnClickListener(null);
        rlRecommendView = null;
    }
}

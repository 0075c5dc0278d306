/*
 * Connects a FeedBackActivity to its inflated views: the constructor looks up each view by id,
 * stores it in the activity's fields, and attaches click listeners that all route to the
 * activity's viewClick. unbind reverses this by nulling those fields and detaching the listeners.
 * The three clickable views are also kept in this object's own fields so unbind can still reach
 * them after the activity's references are cleared. Each instance binds once in its constructor,
 * and unbind may be called only once.
 */
package com.rennevan.supertreasure.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennevan.supertreasure.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value is how unbind detects a second
     * call.
     */
    private FeedBackActivity target;

    /**
     * These three are kept only so unbind can remove their click listeners; the two layout views
     * have no matching field on the activity.
     */
    private View ivBackView;
    private View layoutRecordingView;
    private View layoutFeedbackView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and its message uses this
        // description to name the binding.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'viewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView) {
                // All three clickable views share viewClick, which has to tell them apart by the
                // view passed in.
                target.viewClick(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTextRight = Utils .findRequiredViewAsType(source, R.id.tv_text_right, "field 'tvTextRight'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        target.tvRecording = Utils.findRequiredViewAsType(source, R.id.tv_recording, "field 'tvRecording'", TextView.class);
        // Bound as a plain View, so no cast or type check is made.
        target.vBulletinPoint = Utils.findRequiredView(source, R.id.v_bulletin_point, "field 'vBulletinPoint'");
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RelativeLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);

        // This view is bound for clicks only; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.layout_recordingk, "method 'viewClick'");
        layoutRecordingView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'viewClick'");
        layoutFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView) {
                target.viewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (null == target)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the work below, so a repeated unbind throws instead of touching fields
        // that are already null.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvTextRight = null;
        target.tvFeedback = null;
        target.tvRecording = null;
        target.vBulletinPoint = null;
        target.rgGroup = null;
        target.flContent = null;

        // Each listener captures the activity, so leaving it attached would keep the activity
        // reachable from the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        layoutRecordingView.setOnClickListener(null);
        layoutRecordingView = null;

        layoutFeedbackView.setOnClickListener(null);
        layoutFeedbackView = null;
    }
}

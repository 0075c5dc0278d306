package com.rennevan.supertreasure.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red badge on the top-right corner of a target view. bindToTargetView puts the target in a
 * FrameLayout that takes its place and layout params, and adds the badge on top of it.
 * setBadgeNumber(0) hides the badge.
 */
public class BadgeView extends TextView {

    /**
     * 0 is a plain dot; 1 shows the number, with "99+" above 99.
     */
    private int mBadgeType = 0;
    /**
     * mOverlap keeps the badge inside the target's corner; mOutside moves it half its size up and
     * out past the corner.
     */
    private boolean mOverlap = true;
    private boolean mOutside = false;
    private final GradientDrawable mBackground = new GradientDrawable();

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setIncludeFontPadding(false);
        mBackground.setColor(Color.parseColor("#f43f6e"));
        setBackground(mBackground);
        setVisibility(GONE);
    }

    public BadgeView setBadgeType(int type) {
        mBadgeType = type;
        return this;
    }

    public BadgeView setBadgeOverlap(boolean overlap, boolean outside) {
        mOverlap = overlap;
        mOutside = outside;
        return this;
    }

    public void bindToTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);

        FrameLayout container = new FrameLayout(getContext());
        // The container stands where the target stood, so sibling rules that name the id still hold.
        container.setId(target.getId());
        container.setClipChildren(false);
        parent.setClipChildren(false);
        parent.addView(container, index, params);

        int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        container.addView(target, new FrameLayout.LayoutParams(width, height));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setBadgeNumber(int number) {
        if (number <= 0) {
            setVisibility(GONE);
            return;
        }
        int dot = dp(8);
        int size = dp(16);
        if (mBadgeType == 0) {
            setText("");
            setMinWidth(dot);
            setMinHeight(dot);
            setPadding(0, 0, 0, 0);
            mBackground.setCornerRadius(dot / 2f);
            applyOffset(dot);
        } else {
            setText(number > 99 ? "99+" : String.valueOf(number));
            setMinWidth(size);
            setMinHeight(size);
            setPadding(dp(4), 0, dp(4), 0);
            mBackground.setCornerRadius(size / 2f);
            applyOffset(size);
        }
        setVisibility(VISIBLE);
    }

    private void applyOffset(int size) {
        float shift = mOverlap && !mOutside ? 0 : size / 2f;
        setTranslationX(shift);
        setTranslationY(-shift);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

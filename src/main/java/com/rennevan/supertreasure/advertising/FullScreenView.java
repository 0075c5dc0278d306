/*
 * Plays video stretched to fill all the space its parent offers, instead of the
 * aspect-ratio-preserving size a VideoView normally measures.
 */
package com.rennevan.supertreasure.advertising;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenView extends VideoView {

    private int mVideoWidth;
    private int mVideoHeight;

    public FullScreenView(Context context) {
        super(context);
    }

    public FullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mVideoWidth and mVideoHeight stay 0, so getDefaultSize returns the spec size for exact
        // or at-most specs and 0 only when unspecified.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);

    }
}

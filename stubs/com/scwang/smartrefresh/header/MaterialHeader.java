/* Stand-in for SmartRefreshLayout 1.x's MaterialHeader: a small round spinner drawn in the primary color. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The arc drawn here never spins, unlike the library's animated spinner, and the bezier wave
 * option just fills the whole view flat with the first primary color instead of drawing a curved
 * wave.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowBezierWave;
    private int mPrimaryColor = Color.TRANSPARENT;

    public MaterialHeader(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
        mArcPaint.setColor(0xFF2196F3);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        mShowBezierWave = show;
        invalidate();
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mPrimaryColor = colors[0];
            invalidate();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The wave is the band behind the spinner, in the primary color.
        if (mShowBezierWave) {
            canvas.drawColor(mPrimaryColor);
        }
        float r = Math.min(w, h) / 3f;
        canvas.drawCircle(w / 2f, h / 2f, r, mPaint);
        float a = r * 0.6f;
        canvas.drawArc(w / 2f - a, h / 2f - a, w / 2f + a, h / 2f + a, -90, 270, false, mArcPaint);
    }
}

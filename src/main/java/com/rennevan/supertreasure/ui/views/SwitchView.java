/*
 * Draws a fixed-size on/off toggle: a rounded track, green when on and grey when off, with a white
 * knob that slides between two end positions. The knob's centre x is kept in mCurrentSize across
 * frames; each onDraw moves it 5 px toward the end for the current state and calls invalidate
 * until it arrives. A tap flips the state, calls the listener and starts that slide, and
 * mIsDrawing makes taps during a slide do nothing. setSwitch changes the state and starts the
 * slide the same way but does not call the listener.
 */
package com.rennevan.supertreasure.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SwitchView extends View {

    private float mViewWidth, mViewHeight, mViewRadius;
    private RectF mRectF;

    private float mCircleDiameter;
    private boolean mSwitch;

    private float mPaddingLeftRight, mPaddingTopBottom;

    private float mOpenCircleSize;

    /**
     * Starts at 0; an off-state draw lifts it straight to the closed position, while an on-state
     * draw slides it up from wherever it is.
     */
    private float mCurrentSize = 0;

    private Paint mSwitchTruePaint, mSwitchFalsePaint, mCirclePaint;

    /**
     * True from a tap or setSwitch until onDraw finds the knob at its end position; taps are
     * ignored meanwhile.
     */
    private boolean mIsDrawing;


    public SwitchView(Context context) {
        super(context);
        init(context);
    }

    public SwitchView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwitchView(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mViewWidth = AutoSizeUtils.dp2px(context, 60);
        mViewHeight = AutoSizeUtils.dp2px(context, 30);

        mViewRadius = AutoSizeUtils.dp2px(context, 38);

        mCircleDiameter = AutoSizeUtils.dp2px(context, 25);

        mPaddingLeftRight = AutoSizeUtils.dp2px(context, 3);
        // Centres the knob vertically: (30 - 25) / 2 = 2.5 dp above and below it.
        mPaddingTopBottom = (mViewHeight - mCircleDiameter) / 2;

        // Knob centre when on: 60 - 3 - 12.5 = 44.5 dp; the off position in onDraw is 3 + 12.5 =
        // 15.5 dp.
        mOpenCircleSize = mViewWidth - mPaddingLeftRight - (mCircleDiameter / 2);

        mRectF = new RectF(0, 0, mViewWidth, mViewHeight);

        mSwitch = false;

        mSwitchTruePaint = getInitPaint(new Paint(), Color.parseColor("#16ca5f"));
        mSwitchFalsePaint = getInitPaint(new Paint(), Color.parseColor("#b0b0b0"));
        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSwitch) {
            // The 5 px steps can overshoot the end, so the position is clamped back before
            // drawing.
            if (mCurrentSize > mOpenCircleSize) {
                mCurrentSize = mOpenCircleSize;
            }

            canvas.drawRoundRect(mRectF, mViewRadius,mViewRadius, mSwitchTruePaint);

            canvas.drawCircle(mCurrentSize, mPaddingTopBottom + (mCircleDiameter / 2), mCircleDiameter / 2, mCirclePaint);
            if (mCurrentSize < mOpenCircleSize) {
                // Each frame requests another draw until the end is reached, so a slide lasts as
                // many frames as 5 px steps fit in the 29 dp between the ends.
                mCurrentSize += 5;

                invalidate();
            }else {
                mIsDrawing = false;
            }
        } else {
            float closeCircleSize = mPaddingLeftRight + (mCircleDiameter / 2);
            if (mCurrentSize < closeCircleSize) {
                mCurrentSize = closeCircleSize;
            }

            canvas.drawRoundRect(mRectF, mViewRadius,mViewRadius, mSwitchFalsePaint);

            canvas.drawCircle(mCurrentSize, mPaddingTopBottom + (mCircleDiameter / 2), mCircleDiameter / 2, mCirclePaint);
            if (mCurrentSize > closeCircleSize) {
                mCurrentSize -= 5;
                invalidate();
            }else {
                mIsDrawing = false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP; returning true for every event, ACTION_DOWN included, is what
        // lets the view receive the later ACTION_UP.
        if((event.getAction() == MotionEvent.ACTION_UP)  && !mIsDrawing){
            mIsDrawing = true;
            mSwitch = !mSwitch;
            if(onSwitchListener != null){
                onSwitchListener.switchListener(mSwitch);
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the view is always 60 by 30 dp, the same size as
        // mRectF.
        setMeasuredDimension((int) mViewWidth, (int) mViewHeight);
    }

    private Paint getInitPaint(Paint paint, int paintColor) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setStrokeWidth(mViewHeight);
        paint.setColor(paintColor);
        return paint;
    }

    public boolean isSwitch() {
        return mSwitch;
    }

    /**
     * Does not notify the listener, and blocks taps until the redraw finishes the slide.
     */
    public void setSwitch(boolean aSwitch) {
        mSwitch = aSwitch;
        mIsDrawing = true;
        invalidate();
    }

    private OnSwitchListener onSwitchListener;

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public interface OnSwitchListener{
        void switchListener(boolean isSwitch);
    }
}

/*
 * Draws a horizontal sign-in track: a light background line, a coloured progress line, ringed
 * nodes on days that carry a prize coin, and a dot at the progress end. setProgress turns the day
 * list into node x positions and a target end mMax, then builds both paths. onDraw animates by
 * moving mCurrentIndex 10 px per frame toward mMax and invalidating until it gets there. onMeasure
 * fills mWidth and mHeight only while they are still zero.
 */
package com.rennevan.supertreasure.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.rennevan.supertreasure.model.EarnCoinsInfoModel;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SignInProgressView extends View {
    private Paint mPaintProgress;
    private Paint mPaintBg;
    private Paint mPaintCircleOut;
    private Paint mPaintCircleWhite;
    private Paint mPaintCircleProgress;
    private Path mPathProgress;//路径
    private Path mPathBg;//背景路径
    private float mProgressSize;//进度条宽度
    private int mCircleInSize;//内圆半径
    private int mCircleOutSize;//外圆半径

    private List<Float> mNodeList;
    private float mWidth;
    private int mHeight;
    private float mProgressHeight;//控件高度一半
    private float mCurrentIndex;//当前进度值
    private float mMax;//最大进度值
    private int progressIndex;//进度条位置,0为0%，其他为准确进度

    public SignInProgressView(Context context) {
        super(context);
        initView();
    }

    public SignInProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignInProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化画笔
     */
    private void initView() {
        // dp2px converts dp to pixels for this context, so stroke width and radii scale with the
        // screen.
        mProgressSize = AutoSizeUtils.dp2px(getContext(), 6);

        mPaintProgress = getInitPaint(new Paint(), Color.parseColor("#F43F6E"));
        mPaintProgress.setStrokeWidth(mProgressSize);

        mPaintBg = getInitPaint(new Paint(), Color.parseColor("#F9F0F0"));
        mPaintBg.setStrokeWidth(mProgressSize);

        mPaintCircleOut = getInitPaint(new Paint(), Color.parseColor("#F9F0F0"));
        mPaintCircleOut.setStyle(Paint.Style.FILL);

        mPaintCircleWhite = getInitPaint(new Paint(), Color.parseColor("#ffffff"));
        mPaintCircleWhite.setStyle(Paint.Style.FILL);

        mPaintCircleProgress = getInitPaint(new Paint(), Color.parseColor("#F43F6E"));
        mPaintCircleProgress.setStyle(Paint.Style.FILL);

        mCircleInSize = AutoSizeUtils.dp2px(getContext(), 6);
        mCircleOutSize = AutoSizeUtils.dp2px(getContext(), 10);
        mNodeList = new ArrayList<>();
    }

    /**
     * 设置进度
     *
     * @param list progress
     */
    public void setProgress(List<EarnCoinsInfoModel.DataBean.SignDetailBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Before the first measure mWidth is still zero, so a 335dp width is used instead.
        if (mWidth == 0) {
            mWidth = AutoSizeUtils.dp2px(getContext(), 335);//所以时间轴默认显示占满宽度,为重新写入进度时的宽度处理
        }
        int max = list.size();
        progressIndex = 0;
        mNodeList.clear();
        for (int i = 0; i < list.size(); i++) {
            EarnCoinsInfoModel.DataBean.SignDetailBean timeline = list.get(i);
            // progressIndex ends as the 1-based position of the last signed entry in list order,
            // not a count of signed days.
            if (timeline.getIs_signed() == 1) {
                progressIndex = i + 1;
            }
            if (timeline.getPrize_coin() > 0) {

                // Each day gets a slot of mWidth/max and sits at its slot centre, except the last,
                // which sits at the right edge. With mWidth 700 and 7 days: day 1 is at 100-50=50,
                // and day 7 is at 700, clamped to 700-mCircleOutSize.
                float selectPadding = (mWidth / max * (i + 1));
                if ((i + 1) != max) {
                    selectPadding = selectPadding - (mWidth / max / 2);
                }
                if (selectPadding >= mWidth - mCircleOutSize) {
                    selectPadding = mWidth - mCircleOutSize;
                }
                mNodeList.add(selectPadding);
            }
        }

        // This uses the same rule as the nodes, so the bar ends on the last signed node: 3 of 7
        // signed gives 300-50=250, and 7 of 7 gives 700.
        mMax = (mWidth / max * progressIndex);
        if (progressIndex != max) {//如果不是最后一个，则百分百进度需要往前移一半的宽度
            mMax = mMax - (mWidth / max / 2);
        }
        // With no signed day, both values reset to 0, so onDraw draws neither the progress line
        // nor the dot.
        if (progressIndex < 1) {
            mCurrentIndex = 0;
            mMax = 0;
        }
        // A dot left by an earlier call stops at the new end.
        if (mCurrentIndex > mMax) {
            mCurrentIndex = mMax;
        }

        mHeight = AutoSizeUtils.dp2px(getContext(), 33);//设置视图高度

        mProgressHeight = mHeight / 2f;
        mPathProgress = new Path();
        mPathBg = new Path();

        // The progress path starts one inner radius in and gains segments only in onDraw, so it
        // must be rebuilt on every setProgress.
        mPathProgress.moveTo(mCircleInSize, mProgressHeight);
        mPathBg.moveTo(mCircleInSize, mProgressHeight);
        mPathBg.lineTo(mWidth, mProgressHeight);

        invalidate();//最后绘制
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWidth == 0 || mPathBg == null || mPaintProgress == null) {
            return;
        }
        //当前进度值在最大值范围内
        if (mWidth != 0 && mCurrentIndex <= mMax && progressIndex > 0) {
            mCurrentIndex = mCurrentIndex + 10;//每次绘制前进10
            // The dot's first position is never left of where the progress path starts.
            if (mCurrentIndex < mCircleInSize) {
                mCurrentIndex = mCircleInSize;
            }
            // This keeps the dot's outer ring inside the view's right edge.
            if (mCurrentIndex >= mWidth - mCircleOutSize) {
                mCurrentIndex = mWidth - mCircleOutSize;
            }
            // A new frame is requested only while the dot is short of mMax, which ends the
            // animation.
            if (mCurrentIndex < mMax) {
                invalidate();
            }
        }
        //绘制进度条背景
        canvas.drawPath(mPathBg, mPaintBg);

        if (progressIndex > 0) {
            //绘制进度
            mPathProgress.lineTo(mCurrentIndex, mProgressHeight);
            canvas.drawPath(mPathProgress, mPaintProgress);
        }

        // Nodes are drawn after the progress line, so their rings cover it, and the dot is drawn
        // last on top.
        if (!mNodeList.isEmpty()) {
            for (Float nodeX : mNodeList) {
                //绘制节点外圈
                canvas.drawCircle(nodeX, mHeight / 2f, mCircleOutSize, mPaintCircleOut);
                //绘制节点里圈
                canvas.drawCircle(nodeX, mHeight / 2f, mCircleInSize, mPaintCircleWhite);
            }
        }

        //绘制当前进度圆点
        if (mCurrentIndex > 0) {
            canvas.drawCircle(mCurrentIndex, mHeight / 2f, mCircleOutSize, mPaintCircleOut);
            canvas.drawCircle(mCurrentIndex, mHeight / 2f, mCircleInSize, mPaintCircleProgress);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取控件的宽度
        if (mWidth == 0) {
            // A width set by setProgress's fallback is kept, because this runs only while mWidth
            // is zero.
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        //获取控件的高度
        if (mHeight == 0) {
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
    }

    /**
     * Every paint starts as a round-capped stroke, and the circle paints are switched to FILL
     * after this call.
     */
    private Paint getInitPaint(Paint paint, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);//抗锯齿
        paint.setDither(true);//防抖动
        paint.setFilterBitmap(true);//解决图片锯齿感
        paint.setColor(color);
        return paint;
    }
}

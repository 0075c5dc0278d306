package com.rennevan.supertreasure.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shrinks its text size in steps of 2 until the text fits the width. Every
 * constructor calls initialise, which creates testPaint.
 */
@SuppressLint("AppCompatCustomView")
public class ShadowTextView extends TextView {
    private Paint testPaint;
    private float minTextSize;
    private float maxTextSize;
    private String TAG = "ShadowTextView";
    private static float DEFAULT_MAX_TEXT_SIZE = 85.0f;//设置默认的最大字号
    private static float DEFAULT_MIN_TEXT_SIZE = 10.0f;//设置默认的最小字号
    public ShadowTextView(Context context) {
        super(context);
        initialise();
    }

    public ShadowTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        initialise();
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initialise();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refitText(text.toString(), this.getWidth(), this.getHeight());
    }
    //设置相关参数
    private void initialise() {
        testPaint = new Paint();
        testPaint.set(this.getPaint());
        //max size defaults to the initially specified text size unless it is too small
        maxTextSize = this.getTextSize() / this.getContext().getResources().getDisplayMetrics().scaledDensity;
        // maxTextSize never drops below 85; a larger starting size is kept as the upper bound.
        if (maxTextSize <= DEFAULT_MAX_TEXT_SIZE) {
            maxTextSize = DEFAULT_MAX_TEXT_SIZE;
        }
        minTextSize = DEFAULT_MIN_TEXT_SIZE;
    }

    /**
     * 核心部分
     *
     * @param text 输入的字符串
     * @param textWidth 控件的宽度
     * @param textHeight 控件的高度
     */
    private void refitText(String text, int textWidth, int textHeight)  {
        if (textWidth > 0) {
            int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();

            //size is between min and max text sizes
            float trySize = maxTextSize;
            //根据像素密度设置字号大小
            float scaledDensity = this.getContext().getResources().getDisplayMetrics().scaledDensity;

            //set the paint size
            testPaint.setTextSize(trySize * scaledDensity);

            while (trySize > minTextSize) {
                if (testPaint.measureText(text) > availableWidth) {
                    // The checks below still measure with the paint at the size before this step.
                    trySize -= 2;

                    Paint.FontMetrics fontMetrics = testPaint.getFontMetrics();
                    double height = Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
                    // Rough wrapped height: width ratio as line count, times line height and 1.9;
                    // if it fits the view height the loop stops early.
                    if (testPaint.measureText(text) / availableWidth * height * 1.9 < getHeight()) {
                        break;
                    }
                    if (trySize <= minTextSize) {
                        trySize = minTextSize;
                        break;
                    }

                    //set the paint size
                    testPaint.setTextSize(trySize * scaledDensity);
                }else{
                    break;
                }
            }
            // trySize is in sp, matching the paint sized as trySize times scaledDensity, e.g. 85
            // at density 2 measured as 170 px.
            this.setTextSize(trySize);
        }
    }
}

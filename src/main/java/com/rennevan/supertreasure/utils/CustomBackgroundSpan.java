/*
 * Draws a run of text as white text centred on a filled rounded rectangle in a chosen colour, with
 * its own text size and horizontal padding. getSize copies the line's paint into mPaint with the
 * span's text size and reserves the measured width plus padding. draw reuses that mPaint, so it
 * depends on getSize having run first for the same span.
 */
package com.rennevan.supertreasure.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class CustomBackgroundSpan extends ReplacementSpan {
    private Paint mPaint;
    private int color;
    private int corner;
    private int textSize;
    private int padding;

    public CustomBackgroundSpan(int color, int corner, int textSize, int padding) {
        this.color = color;
        this.corner = corner;
        this.textSize = textSize;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        mPaint = new Paint(paint);
        mPaint.setTextSize(textSize);
        // The line's font metrics are raised only when the span's text is larger than the
        // surrounding text, so the taller badge fits the line; a smaller span leaves the line
        // height unchanged. fm may be null, for example when only the width is being measured.
        if (textSize > paint.getTextSize() && fm != null) {
            Paint.FontMetricsInt tempInt = mPaint.getFontMetricsInt();
            fm.descent = tempInt.descent;
            fm.ascent = tempInt.ascent;
            fm.top = tempInt.top;
            fm.bottom = tempInt.bottom;
        }
        //back ground width
        return (int) mPaint.measureText(text, start, end) + (2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //draw background
        mPaint.setColor(color);
        // The box width repeats getSize's calculation (text width plus padding on each side), so
        // the rectangle fills exactly the space reserved for the span.
        RectF rect = new RectF(x, top, x + mPaint.measureText(text, start, end) + (2 * padding), bottom);
        canvas.drawRoundRect(rect, corner, corner, mPaint);

        //draw text
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // This is the offset from the box centre to the text baseline. For example, with top = -30
        // and bottom = 8 it is 38 / 2 - 8 = 11, which places the baseline 11 px below the centre
        // and so centres the glyphs vertically.
        float metrics = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float centerY = rect.centerY() + metrics;
        canvas.drawText(text, start, end, rect.centerX(), centerY, mPaint);
    }
}

/*
 * Draws a column of equal-height cells, one per entry in mLetters, and maps a touch's y position
 * back to a cell. Drawing and touch handling share mLetters and mChoose, so the highlighted cell
 * is always the one last reported. Call setType before reset, since reset only replaces the
 * letters while the type is 0.
 */
package com.rennevan.supertreasure.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Letter index bar drawn top to bottom. Touching or dragging over a letter reports its index and
 * text to the OnLetterChangedListener, once per change of letter.
 */
public class SideBar extends View {

    private static final String[] ALL_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * 0 shows only the letters given to reset; any other type shows the whole alphabet and "#".
     */
    private int mType = 0;
    /**
     * Drawn and hit-tested as is; while it is empty nothing is drawn and touches go to other
     * views.
     */
    private List<String> mLetters = new ArrayList<>();
    /**
     * Index of the highlighted cell, or -1 when none; cleared on finger up, cancel and reset.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener mListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setType(int type) {
        mType = type;
        if (mType != 0) {
            // Going back to type 0 keeps the full alphabet until reset supplies new letters.
            mLetters = new ArrayList<>(Arrays.asList(ALL_LETTERS));
        }
        invalidate();
    }

    /**
     * Shows the given letters (type 0), e.g. the groups that a sorted list holds.
     */
    public void reset(List<String> letters) {
        if (mType == 0) {
            mLetters = new ArrayList<>(letters);
        }
        mChoose = -1;
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        // Each letter gets an equal slice, e.g. 540 px over 27 letters gives 20 px cells; baseline
        // centres the text in its cell because ascent is negative and descent positive.
        float cellHeight = (float) getHeight() / mLetters.size();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baseline = cellHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#f68029") : Color.parseColor("#666666"));
            canvas.drawText(mLetters.get(i), getWidth() / 2f, cellHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales y to a cell, e.g. y=100 on a 540 px bar with 27 letters gives 5, "F"; the
                // clamp keeps drags above or below the bar on the first or last letter.
                int index = (int) (event.getY() / getHeight() * mLetters.size());
                index = Math.max(0, Math.min(mLetters.size() - 1, index));
                // The listener fires only when the cell changes, not on every move.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onChanged(index, mLetters.get(index));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
        }
        return true;
    }

    public interface OnLetterChangedListener {
        void onChanged(int index, String letter);
    }
}

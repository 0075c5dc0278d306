/*
 * Stand-in for SwipeBackLayout's SwipeBackLayout: attachToActivity(activity) moves the window's decor
 * content into this layout; while the gesture is enabled, a drag that starts at the left edge moves
 * that content right, and releasing it past a third of the width finishes the activity.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Unlike the library, which tracks left, right and bottom edges, settles the content with an
 * animation, draws a shadow and finishes on a fast fling too, this stub tracks only the left edge
 * and checks only distance on release. For example, on a 1080 px wide layout it finishes only past
 * 360 px; otherwise the content snaps back at once.
 */
public class SwipeBackLayout extends FrameLayout {

    private Activity mActivity;
    private View mContentView;
    private boolean mEnableGesture = true;
    private boolean mFromEdge;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private final int mEdgeSize;
    private final int mTouchSlop;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        mEnableGesture = enable;
    }

    /** Puts this layout between the decor view and its content; call once, e.g. from onPostCreate. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnableGesture || mContentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mFromEdge = mDownX <= mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void checkDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (mFromEdge && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnableGesture || mContentView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mFromEdge = mDownX <= mEdgeSize;
                return mFromEdge;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkDrag(ev);
                }
                if (mDragging) {
                    mContentView.setTranslationX(Math.max(0, ev.getX() - mDownX));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging && ev.getX() - mDownX > getWidth() / 3f) {
                    mDragging = false;
                    mActivity.finish();
                    return true;
                }
                mDragging = false;
                mContentView.setTranslationX(0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mContentView.setTranslationX(0);
                return true;
            default:
                return true;
        }
    }
}

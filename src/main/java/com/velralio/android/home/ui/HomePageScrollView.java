/*
 * Scroll container for the home page that halves over-scroll deltas, caps vertical over-scroll at
 * 100 px and decides when to take touches from its children. onInterceptTouchEvent and
 * onTouchEvent share the first flag and the recorded gesture origin: the origin is set on the
 * first ACTION_DOWN and released on up or cancel. A separate Scroller drives fixed 200 px
 * animations, which computeScroll applies frame by frame.
 */
package com.velralio.android.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 首页滚动控件
 */
public class HomePageScrollView extends ScrollView {
    private static final float SCROLL_RATIO = 0.5f;// 阻尼系数

    private static final int MAX_SCROLL = 100;// 最大滚动距离
    private Scroller mScroller;
    /**
     * 动画时间间隔
     */
    public static final int TIME_INTERVAL_ANIMATION = 1000;
    public static final int VALUE_Y_ANIMATION_DISTANCE = 200;

    public HomePageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public PackingListItem mPackingListItem;
    public int mPosition;
    private boolean first = true;
    private int firstX;
    private int firstY;
    private int dX;
    private int dY;
    /**
     * Minimum vertical travel, in pixels, before a move is intercepted.
     */
    private int Move_D = 50;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction();

        switch (action) {
		case MotionEvent.ACTION_DOWN:
            // Only the first ACTION_DOWN of a gesture records the origin. The flag is reset on
            // ACTION_UP or ACTION_CANCEL here and in onTouchEvent, since after interception these
            // reach only onTouchEvent.
            if (first) {
                firstX = x;
                firstY = y;
                first = false;
            }
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			first = true;
			break;
		case MotionEvent.ACTION_MOVE:
			dX = x - firstX;
            dY = y - firstY;
            // Takes over the gesture only for a mostly vertical drag of at least Move_D. dY = 60
            // with dX = 20 intercepts, while dY = 40, or dY = 60 with dX = 70, leaves the events
            // with the child.
            if (Math.abs(dY) >= Move_D && Math.abs(dY) > Math.abs(dX)) {
                Log.i("test1", "return true");
                return true;
            } else {
                Log.i("test", "dY  : " + dY + " : " + dX);
                return false;
            }
		default:
			break;
		}
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            Log.i("test", "onTouchEvent");
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    first = true;
                    break;
            }
            return super.onTouchEvent(ev);
        } catch (Exception e1) {
            e1.printStackTrace();
            return super.onTouchEvent(ev);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        int newDeltaY = deltaY;
        // 阻尼后为0时保留原始位移
        int delta = (int) (deltaY * SCROLL_RATIO);
        if (delta != 0) {
            newDeltaY = delta;
        }
        // The caller's maxOverScrollY is replaced by MAX_SCROLL.
        return super.overScrollBy(deltaX, newDeltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, MAX_SCROLL, isTouchEvent);
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // Called during drawing; while the Scroller is still running, each frame scrolls to its
        // current point and requests another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    public void moveDownAnimation() {
        // Animates scrollY from 0 to 200 over 1000 ms, starting at 0 whatever the current scroll
        // position is.
        mScroller.startScroll(0, 0, 0, VALUE_Y_ANIMATION_DISTANCE, TIME_INTERVAL_ANIMATION);
        Log.d("scroll", "moveDownAnimation()");
        invalidate();
    }

    public void moveUpAnimation() {

        // Reverse of moveDownAnimation: scrolls from 200 back to 0 over the same duration.
        mScroller.startScroll(0, VALUE_Y_ANIMATION_DISTANCE, 0, -VALUE_Y_ANIMATION_DISTANCE, TIME_INTERVAL_ANIMATION);
        Log.d("scroll", "moveUpAnimation(): mOrignialX: ");
        invalidate();
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }

}

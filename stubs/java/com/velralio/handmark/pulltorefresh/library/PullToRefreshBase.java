package com.velralio.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the PullToRefresh library's base view: a vertical LinearLayout holding one
 * refreshable view, into which the children declared inside it go. Dragging down while the
 * refreshable view is at its top moves the content with the finger (half the distance); letting
 * go past PULL_THRESHOLD_DP calls the refresh listener, once until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {

        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_THRESHOLD_DP = 64;

    private final T mRefreshableView;
    private final int mTouchSlop;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    private float mInitialX;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when a pull down would start at the top of the refreshable view's content.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Only clears the flag, where the library also resets its header and scrolls it back.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
    }

    /**
     * Children added to this view (as from a layout file) go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("The refreshable view cannot hold children");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                float dx = event.getX() - mInitialX;
                if (!mRefreshing && isReadyForPull() && dy > mTouchSlop && dy > Math.abs(dx)) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mRefreshing && isReadyForPull()) {
                    mInitialX = event.getX();
                    mInitialY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    scrollTo(0, -(int) (Math.max(0, event.getY() - mInitialY) / 2));
                    return true;
                }
                float dy = event.getY() - mInitialY;
                if (!mRefreshing && isReadyForPull() && dy > mTouchSlop && dy > Math.abs(event.getX() - mInitialX)) {
                    mIsBeingDragged = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Snaps back at once even when a refresh starts, where the library keeps its
                    // header in view while refreshing.
                    scrollTo(0, 0);
                    float pulled = event.getY() - mInitialY;
                    float threshold = PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled > threshold) {
                        // Set even without a listener, so later pulls are ignored until
                        // onRefreshComplete; the library enters refreshing only when a listener is
                        // set.
                        mRefreshing = true;
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh(this);
                        }
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}

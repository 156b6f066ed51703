/*
 * Placement lives in a few fields: mFirstPosition and mFirstLeft say which item the first child
 * shows and where it starts, and mScrollX says which content x is at the left edge. Touch, fling
 * and setSelection change these and request a layout; onLayout then recycles and adds children in
 * fillList and places them in positionItems. Scroll limits are learned only when fillList reaches
 * an end, so a scroll can overshoot and be pulled back in the same pass. Adapter changes set
 * mDataChanged, and the next layout rebuilds the children from the same first position.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A list that lays its adapter's views out side by side, left to right, and scrolls horizontally
 * (drag and fling). Only the views in sight are kept as children; views that leave it are handed
 * back to the adapter as convert views. Each item keeps the width of its layout params (an exact
 * width, the list's width for MATCH_PARENT, or its own width for WRAP_CONTENT); unless the list
 * has an exact height, it is as high as its first item. A tap on an item that does not take the
 * touch itself reaches the OnItemClickListener through performItemClick.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * onChanged keeps the place and lets the next layout rebuild the children; onInvalidated
     * starts over at the first item.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            resetList();
            requestLayout();
            invalidate();
        }
    };
    private boolean mDataChanged;

    /**
     * Recycled views, one list per view type of the adapter.
     */
    private final List<LinkedList<View>> mRecycled = new ArrayList<LinkedList<View>>();

    /**
     * Adapter position of the first child.
     */
    private int mFirstPosition;
    /**
     * Content x of the first child's left edge; content x 0 is where position 0 starts after
     * setAdapter.
     */
    private int mFirstLeft;
    /**
     * Content x shown at the left edge of the list (inside its padding).
     */
    private int mScrollX;
    /**
     * Scroll limits; each is unknown (MIN_VALUE / MAX_VALUE) until the first or last item has been
     * laid out.
     */
    private int mMinScrollX;
    private int mMaxScrollX;
    private int mSelectedPosition = INVALID_POSITION;

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private float mDownX;
    private float mLastX;
    private boolean mIsDragging;

    /**
     * Each frame copies the Scroller's x into mScrollX and requests a layout, which moves the
     * children; it stops reposting once the Scroller is done, including when onLayout forces it to
     * finish at an end.
     */
    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                mScrollX = mScroller.getCurrX();
                requestLayout();
                postOnAnimation(this);
            }
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        resetList();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Replaces the adapter and shows its items from the first one.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Drops all children and rebuilds the recycle bins for the new view types, then starts at
        // content x 0.
        resetList();
        requestLayout();
        invalidate();
    }

    /**
     * Scrolls so that the item at position stands at the left edge.
     */
    @Override
    public void setSelection(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        mSelectedPosition = position;
        mScroller.forceFinished(true);
        removeAllViewsInLayout();
        mFirstPosition = position;
        // The item starts at the current scroll x, so it lands at the left edge without moving
        // mScrollX; items to its left are added again only when the list is scrolled back.
        mFirstLeft = mScrollX;
        // The left limit is known only when position is the first item; the right one stays
        // unknown until the last item is laid out.
        mMinScrollX = position == 0 ? mFirstLeft : Integer.MIN_VALUE;
        mMaxScrollX = Integer.MAX_VALUE;
        requestLayout();
        invalidate();
    }

    /**
     * The view of the item last passed to setSelection, while it is in sight.
     */
    @Override
    public View getSelectedView() {
        int index = mSelectedPosition - mFirstPosition;
        // Null when nothing is selected or the item is out of sight; for example, selection 5 with
        // children for positions 2 to 4 gives index 3, past the last child.
        return mSelectedPosition != INVALID_POSITION && index >= 0 && index < getChildCount() ? getChildAt(index) : null;
    }

    @Override
    public int getFirstVisiblePosition() {
        return mFirstPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        return mFirstPosition + getChildCount() - 1;
    }

    private void resetList() {
        mScroller.forceFinished(true);
        removeAllViewsInLayout();
        mRecycled.clear();
        // One bin per view type, and at least one even when the adapter reports none.
        int typeCount = mAdapter == null ? 1 : Math.max(1, mAdapter.getViewTypeCount());
        for (int i = 0; i < typeCount; i++) {
            mRecycled.add(new LinkedList<View>());
        }
        mFirstPosition = 0;
        mFirstLeft = 0;
        mScrollX = 0;
        mMinScrollX = 0;
        mMaxScrollX = Integer.MAX_VALUE;
        mSelectedPosition = INVALID_POSITION;
        mDataChanged = false;
    }

    private View obtainView(int position) {
        int type = mAdapter.getItemViewType(position);
        // A view type outside the bins gets no convert view, so the adapter makes a new one.
        View convertView = type >= 0 && type < mRecycled.size() ? mRecycled.get(type).poll() : null;
        return mAdapter.getView(position, convertView, this);
    }

    private void recycleView(View view, int position) {
        removeViewInLayout(view);
        int type = mAdapter.getItemViewType(position);
        if (type >= 0 && type < mRecycled.size()) {
            mRecycled.get(type).offer(view);
        }
    }

    private void measureItem(View child, int parentHeightSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
            child.setLayoutParams(lp);
        }
        // Reads the measured width, so onMeasure calls super.onMeasure before measuring any item.
        int contentWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int widthSpec;
        // For example, an exact 120 pixels stays 120, MATCH_PARENT in a 320-pixel list with 10
        // pixels of padding on each side gets 300, and WRAP_CONTENT takes what the item wants.
        if (lp.width > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int heightSpec = getChildMeasureSpec(parentHeightSpec, getPaddingTop() + getPaddingBottom(), lp.height);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY || mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // Not exact: as high as the first item at its natural height.
        boolean borrowed = getChildCount() == 0 || mDataChanged;
        // With no children, or with children built for old data, a view for position 0 comes from
        // the adapter; otherwise the first child in sight is measured, so a scrolled list takes
        // its first visible item's height.
        int position = borrowed ? 0 : mFirstPosition;
        View child = borrowed ? obtainView(0) : getChildAt(0);
        measureItem(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        // For example, a 180-pixel item with 8 pixels of padding above and below wants 196;
        // AT_MOST 150 gives 150.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        if (borrowed) {
            // Not attached: kept as a convert view for the layout pass.
            int type = mAdapter.getItemViewType(position);
            if (type >= 0 && type < mRecycled.size()) {
                mRecycled.get(type).offer(child);
            }
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        // Children and convert views are dropped, as positions and view types may have changed
        // with the data.
        if (mDataChanged) {
            // Rebuild the views from the first one in sight, keeping the place.
            mDataChanged = false;
            removeAllViewsInLayout();
            for (LinkedList<View> bin : mRecycled) {
                bin.clear();
            }
            // If the list shrank below the first position, scrolling starts over at the first
            // item.
            if (mFirstPosition >= count) {
                mFirstPosition = 0;
                mFirstLeft = 0;
                mScrollX = 0;
            }
            mMinScrollX = mFirstPosition == 0 ? mFirstLeft : Integer.MIN_VALUE;
            mMaxScrollX = Integer.MAX_VALUE;
        }
        if (count == 0) {
            return;
        }
        fillList(count);
        // A scroll past an end that was only found while filling is pulled back.
        if (mScrollX > mMaxScrollX || mScrollX < mMinScrollX) {
            // For example, items removed at the end leave mMaxScrollX below mScrollX; the scroll
            // is clamped, a running fling is stopped, and the list is filled again for the new
            // place.
            mScrollX = Math.max(mMinScrollX, Math.min(mScrollX, mMaxScrollX));
            mScroller.forceFinished(true);
            fillList(count);
        }
        positionItems();
    }

    /**
     * Drops the children that are out of sight and adds the ones that came into it.
     */
    private void fillList(int count) {
        // New items get the view's height as an exact spec, so a MATCH_PARENT item fills the
        // height inside the padding.
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        removeOutOfSight(contentWidth);

        int right = mFirstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            right += getChildAt(i).getMeasuredWidth();
        }
        int position = mFirstPosition + getChildCount();
        // Appends until the right edge of the view is covered or the items run out.
        while (right < mScrollX + contentWidth && position < count) {
            View child = obtainView(position);
            addItem(child, -1, heightSpec);
            right += child.getMeasuredWidth();
            position++;
        }
        if (position >= count) {
            // At the end, the right limit puts the last item at the right edge, but never below a
            // known left limit: 300 pixels of items in a 500-pixel view with the left limit at 0
            // give max(0, -200) = 0, so the row cannot scroll.
            mMaxScrollX = Math.max(mMinScrollX == Integer.MIN_VALUE ? right - contentWidth : mMinScrollX,
                    right - contentWidth);
        }

        // Prepends while the first child starts right of the left edge, moving mFirstLeft left by
        // each new item's width.
        while (mFirstLeft > mScrollX && mFirstPosition > 0) {
            View child = obtainView(mFirstPosition - 1);
            addItem(child, 0, heightSpec);
            mFirstPosition--;
            mFirstLeft -= child.getMeasuredWidth();
        }
        if (mFirstPosition == 0) {
            // The first item's left edge becomes the left limit, and a known right limit is raised
            // so that the range never inverts.
            mMinScrollX = mFirstLeft;
            if (mMaxScrollX != Integer.MAX_VALUE) {
                mMaxScrollX = Math.max(mMaxScrollX, mMinScrollX);
            }
        }
        // Each pass keeps one child even if it is out of sight, so after a jump past every child
        // the kept one is dropped here once the new items are in.
        removeOutOfSight(contentWidth);
    }

    private void removeOutOfSight(int contentWidth) {
        while (getChildCount() > 0) {
            View first = getChildAt(0);
            // A child is recycled once its right edge is at or left of the left edge; its position
            // picks the bin, so it is passed before mFirstPosition moves.
            if (mFirstLeft + first.getMeasuredWidth() > mScrollX || getChildCount() == 1) {
                break;
            }
            mFirstLeft += first.getMeasuredWidth();
            recycleView(first, mFirstPosition);
            mFirstPosition++;
        }
        int lastLeft = mFirstLeft;
        for (int i = 0; i < getChildCount() - 1; i++) {
            lastLeft += getChildAt(i).getMeasuredWidth();
        }
        while (getChildCount() > 1) {
            View last = getChildAt(getChildCount() - 1);
            if (lastLeft < mScrollX + contentWidth) {
                break;
            }
            recycleView(last, mFirstPosition + getChildCount() - 1);
            lastLeft -= getChildAt(getChildCount() - 1).getMeasuredWidth();
        }
    }

    private void addItem(View child, int index, int parentHeightSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            // A view without params gets the ViewGroup default, WRAP_CONTENT both ways, so it
            // measures at its own size.
            lp = generateDefaultLayoutParams();
        }
        // Added without requesting another layout, since this runs inside one.
        addViewInLayout(child, index, lp, true);
        measureItem(child, parentHeightSpec);
    }

    private void positionItems() {
        // For example, mFirstLeft 120, mScrollX 150 and 10 pixels of left padding put the first
        // child at -20, partly hidden.
        int x = mFirstLeft - mScrollX + getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(x, top, x + width, top + child.getMeasuredHeight());
            x += width;
        }
    }

    private void scrollByPixels(int dx) {
        mScrollX += dx;
        // Unknown limits are the int extremes and do not bind, so a drag may pass an end not yet
        // found; onLayout pulls it back.
        if (mScrollX < mMinScrollX) {
            mScrollX = mMinScrollX;
        }
        if (mScrollX > mMaxScrollX) {
            mScrollX = mMaxScrollX;
        }
        requestLayout();
    }

    private void startDragging() {
        mIsDragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // A touch during a fling stops it and takes the drag from the items.
                mIsDragging = !mScroller.isFinished();
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the slop is passed, returning true takes the gesture from the item under
                // the finger, which gets a cancel.
                if (!mIsDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mLastX = ev.getX();
                    startDragging();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onInterceptTouchEvent has seen this DOWN and stopped any fling; mIsDragging
                // says whether one was running.
                mDownX = mLastX = x;
                // Taking DOWN makes the following moves come here when no item took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    mLastX = x;
                    startDragging();
                }
                if (mIsDragging) {
                    int dx = (int) (mLastX - x);
                    if (dx != 0) {
                        // Only whole pixels are applied and the rest stays in mLastX: x going from
                        // 100.0 to 99.4 moves nothing, then 98.7 moves 1 and leaves mLastX at
                        // 99.0.
                        mLastX -= dx;
                        scrollByPixels(dx);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // Negated so that a finger moving left scrolls toward later items; bounded
                        // by the limits known now, which onLayout clamps to once an end is found.
                        mScroller.fling(mScrollX, 0, -velocity, 0, mMinScrollX, mMaxScrollX, 0, 0);
                        postOnAnimation(mFlingRunnable);
                    }
                } else {
                    // A touch that stopped a fling counts as a drag and does not click.
                    performClickAt(x, ev.getY());
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        mIsDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void performClickAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are laid out in this view's own coordinates, so their bounds compare
            // directly with the touch point; the first child containing it gets the click.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                int position = mFirstPosition + i;
                performItemClick(child, position, mAdapter.getItemId(position));
                return;
            }
        }
    }
}

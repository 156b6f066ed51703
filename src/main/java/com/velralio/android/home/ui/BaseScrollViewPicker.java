/*
 * All picker state is the one offset mScrollY. A drag writes it directly, while flings, snaps and
 * taps run through a Scroller whose position computeScroll copies back on each frame, snapping
 * once it stops. onDraw and getSelectItem both derive the selected index from mScrollY by
 * rounding, so the middle row is what is returned.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scrolling picker over a list of items, showing five rows with the selected item in the
 * middle row between two lines, in a larger and darker text than the rest. Dragging scrolls the
 * items, a fling runs on, and the list always comes to rest with one item in the middle; a tap on
 * another row scrolls that row to the middle. Subclasses say how an item reads (getItemText).
 */
public abstract class BaseScrollViewPicker<T> extends View {

    /**
     * Gives the default height of five rows and the fade, which spreads over VISIBLE_ITEM_COUNT /
     * 2 + 1 = 3.5 rows.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;
    private static final int SNAP_DURATION = 200;

    private final List<T> mData = new ArrayList<T>();

    /**
     * Row pitch in pixels and the unit of mScrollY; the selected index is mScrollY divided by it.
     */
    private int mItemHeight;
    private float mTextSize;
    private float mSelectedTextSize;
    private int mTextColor;
    private int mSelectedTextColor;

    /**
     * Shared by all rows, so onDraw sets size, color and alpha again for each row; otherwise a
     * faded row would pass its alpha on to the next.
     */
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Scroll position in pixels: the middle row shows the item at mScrollY / mItemHeight.
     */
    private int mScrollY;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private float mDownY;
    private float mLastY;
    /**
     * Set once a move passes the touch slop; at UP it tells a drag from a tap.
     */
    private boolean mIsDragging;

    public BaseScrollViewPicker(Context context) {
        super(context);
        init(context);
    }

    public BaseScrollViewPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseScrollViewPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTextColor = Color.parseColor("#999999");
        mSelectedTextColor = Color.parseColor("#333333");

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#e5e5e5"));
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));

        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Text shown for an item.
     */
    protected abstract String getItemText(T data);

    /**
     * Replaces the items (a copy of the list is kept) and selects the first one.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Stops a fling or snap first, or computeScroll would go on moving mScrollY from the old
        // place.
        mScroller.forceFinished(true);
        mScrollY = 0;
        invalidate();
    }

    /**
     * Moves the item equal to item into the middle row; an item not in the list changes nothing.
     */
    public void setSelected(T item) {
        int index = mData.indexOf(item);
        if (index >= 0) {
            mScroller.forceFinished(true);
            mScrollY = index * mItemHeight;
            invalidate();
        }
    }

    /**
     * The item in the middle row, or null when there are no items.
     */
    public T getSelectItem() {
        if (mData.isEmpty()) {
            return null;
        }
        return mData.get(getSelectedIndex());
    }

    private int getSelectedIndex() {
        // Rounds to the nearest row: with 132-pixel rows, mScrollY 200 gives 1.52, so row 2. With
        // no items the clamp yields 0, which is why getSelectItem checks for emptiness first.
        int index = Math.round((float) mScrollY / mItemHeight);
        return Math.max(0, Math.min(index, mData.size() - 1));
    }

    private int getMaxScrollY() {
        // The last item ends in the middle; a list of zero or one item cannot scroll.
        return Math.max(0, (mData.size() - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Wants five rows plus padding; resolveSize gives less under a smaller AT_MOST limit and
        // the exact size when given one.
        int height = resolveSize(mItemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float getCenterY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getCenterY();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, mLinePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, mLinePaint);
        if (mData.isEmpty()) {
            return;
        }

        int selected = getSelectedIndex();
        // Rows drawn on each side of the selected one: with a height of 660 pixels and 132-pixel
        // rows, ceil(2.5) + 1 = 4, so rows cut by the edges still show.
        int rowsAround = (int) Math.ceil(getHeight() / 2f / mItemHeight) + 1;
        int first = Math.max(0, selected - rowsAround);
        int last = Math.min(mData.size() - 1, selected + rowsAround);
        float textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = first; i <= last; i++) {
            // Row i sits i rows below the first item's place, shifted up by the scroll; with
            // 132-pixel rows and mScrollY 132, row 1 lands on the center.
            float itemCenterY = centerY + i * mItemHeight - mScrollY;
            // Distance in rows: the rows next to the middle get alpha 255 * (1 - 1 / 3.5), about
            // 182, and from three rows on they stay at the 0.3 floor, 76.
            float distance = Math.abs(itemCenterY - centerY) / mItemHeight;
            if (i == selected) {
                // setColor with an opaque color also restores full alpha after a faded row.
                mTextPaint.setTextSize(mSelectedTextSize);
                mTextPaint.setColor(mSelectedTextColor);
            } else {
                mTextPaint.setTextSize(mTextSize);
                mTextPaint.setColor(mTextColor);
                // Rows fade out toward the top and bottom edges.
                mTextPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - distance / (VISIBLE_ITEM_COUNT / 2f + 1))));
            }
            String text = getItemText(mData.get(i));
            if (text == null) {
                text = "";
            }
            text = TextUtils.ellipsize(text, mTextPaint, textWidth, TextUtils.TruncateAt.END).toString();
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Centers the glyphs on the row: with ascent -40 and descent 10, the baseline is 15
            // pixels below the row center.
            float baseline = itemCenterY - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling or snap where it is; the following UP brings the
                // list to rest on a row again, whether by drag or by tap.
                mScroller.forceFinished(true);
                mDownY = mLastY = y;
                mIsDragging = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // mLastY restarts where the slop was passed, so the slop distance is not added as
                // a jump.
                if (!mIsDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mIsDragging = true;
                    mLastY = y;
                }
                if (mIsDragging) {
                    // A finger moving up makes mScrollY grow, bringing later items to the middle;
                    // the value is kept between 0 and getMaxScrollY.
                    mScrollY = Math.max(0, Math.min(mScrollY + (int) (mLastY - y), getMaxScrollY()));
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // Negated because a finger moving up, which is a negative y velocity, must
                        // increase mScrollY; bounded like a drag.
                        mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, getMaxScrollY());
                        invalidate();
                    } else {
                        snapToNearest();
                    }
                } else {
                    // A tap on a row above or below the middle scrolls that row to the middle.
                    int rows = Math.round((y - getCenterY()) / mItemHeight);
                    // With 132-pixel rows, a tap 100 pixels below the center rounds to one row, so
                    // the next item scrolls in; a tap on the middle row only snaps.
                    int target = Math.max(0, Math.min(getSelectedIndex() + rows, mData.size() - 1));
                    scrollToY(target * mItemHeight);
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                snapToNearest();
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

    private void snapToNearest() {
        scrollToY(getSelectedIndex() * mItemHeight);
    }

    private void scrollToY(int target) {
        // Nothing starts when the scroll is already on target, which ends the snap that
        // computeScroll begins after every finished scroll.
        if (target != mScrollY) {
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, SNAP_DURATION);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                // A fling can stop between two rows; it is followed by a snap.
                snapToNearest();
            }
            // Asks for the next frame, which calls computeScroll again.
            postInvalidateOnAnimation();
        }
    }
}

package com.velralio.android.home.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.velralio.android.home.R;

/**
 * A bar with two thumbs over a row of labels (e.g. the prices of HotelConstants.HOTEL_FILTERPRICE_RANGE),
 * spread evenly along the track. Each thumb always stands on a label; the left one never passes
 * the right one, and both may stand on the same label. The text of the label under each thumb is
 * drawn above it.
 * <p>
 * setLabels takes label indices; getMinValue, getMaxValue and the listeners give label values.
 * Dragging a thumb moves it to the label nearest the finger and reports every change through
 * OnRangeLabelMoveListener; lifting the finger reports the range through OnRangeSelectedListener.
 */
public class RangeSeekBar extends View {

    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_NORMAL = {};

    private float mTrackHeight;
    private int mTrackUnselectedColor;
    private int mTrackSelectedColor;
    private Drawable mThumbDrawable;
    /**
     * Largest size of the thumb over its normal and pressed states, used for the layout so that it
     * does not shift when a thumb is pressed.
     */
    private int mThumbWidth;
    private int mThumbHeight;
    private float mTrackMargin;
    private float mLabelNormalTextSize;
    private float mLabelPressedTextSize;
    private int mLabelTextColor;
    private float mLabelTextMargin;
    /**
     * When set, the label of the thumb being dragged is drawn in the pressed text size.
     */
    private boolean mSupportZoom;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrackRect = new RectF();

    private int[] mLabels;
    private int mMinIndex;
    private int mMaxIndex;
    private int mPressedThumb = THUMB_NONE;

    private LabelGenerator mLabelGenerator;
    private OnRangeSelectedListener mOnRangeSelectedListener;
    private OnRangeLabelMoveListener mOnRangeLabelMoveListener;

    @SuppressWarnings("deprecation")
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every attribute left out of the layout falls back to the range_seek_bar_* resource.
        Resources res = getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PriceRangeSeekBar);
        mTrackHeight = a.hasValue(R.styleable.PriceRangeSeekBar_track_height)
                ? a.getDimension(R.styleable.PriceRangeSeekBar_track_height, 0)
                : res.getDimension(R.dimen.range_seek_bar_track_height);
        mTrackUnselectedColor = a.hasValue(R.styleable.PriceRangeSeekBar_track_unselected_color)
                ? a.getColor(R.styleable.PriceRangeSeekBar_track_unselected_color, 0)
                : res.getColor(R.color.range_seek_bar_track_unselected_color);
        mTrackSelectedColor = a.hasValue(R.styleable.PriceRangeSeekBar_track_selected_color)
                ? a.getColor(R.styleable.PriceRangeSeekBar_track_selected_color, 0)
                : res.getColor(R.color.range_seek_bar_track_selected_color);
        mThumbDrawable = a.hasValue(R.styleable.PriceRangeSeekBar_thumb_drawable)
                ? a.getDrawable(R.styleable.PriceRangeSeekBar_thumb_drawable)
                : res.getDrawable(R.drawable.range_seek_bar_thumb_drawable);
        mTrackMargin = a.hasValue(R.styleable.PriceRangeSeekBar_track_margin)
                ? a.getDimension(R.styleable.PriceRangeSeekBar_track_margin, 0)
                : res.getDimension(R.dimen.range_seek_bar_track_margin);
        mLabelNormalTextSize = a.hasValue(R.styleable.PriceRangeSeekBar_label_normal_text_size)
                ? a.getDimension(R.styleable.PriceRangeSeekBar_label_normal_text_size, 0)
                : res.getDimension(R.dimen.range_seek_bar_label_normal_text_size);
        mLabelPressedTextSize = a.hasValue(R.styleable.PriceRangeSeekBar_label_pressed_text_size)
                ? a.getDimension(R.styleable.PriceRangeSeekBar_label_pressed_text_size, 0)
                : res.getDimension(R.dimen.range_seek_bar_label_pressed_text_size);
        mLabelTextColor = a.hasValue(R.styleable.PriceRangeSeekBar_label_text_color)
                ? a.getColor(R.styleable.PriceRangeSeekBar_label_text_color, 0)
                : res.getColor(R.color.range_seek_bar_label_text_color);
        mLabelTextMargin = a.hasValue(R.styleable.PriceRangeSeekBar_label_text_margin)
                ? a.getDimension(R.styleable.PriceRangeSeekBar_label_text_margin, 0)
                : res.getDimension(R.dimen.range_seek_bar_label_margin);
        mSupportZoom = a.getBoolean(R.styleable.PriceRangeSeekBar_support_zoom, false);
        a.recycle();

        if (mThumbDrawable != null) {
            mThumbDrawable.setState(STATE_PRESSED);
            mThumbWidth = Math.max(0, mThumbDrawable.getIntrinsicWidth());
            mThumbHeight = Math.max(0, mThumbDrawable.getIntrinsicHeight());
            mThumbDrawable.setState(STATE_NORMAL);
            mThumbWidth = Math.max(mThumbWidth, mThumbDrawable.getIntrinsicWidth());
            mThumbHeight = Math.max(mThumbHeight, mThumbDrawable.getIntrinsicHeight());
        }
        mTrackPaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setColor(mLabelTextColor);
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Sets the labels and puts the thumbs on the labels at minIndex and maxIndex. Indices outside
     * the labels are pulled to the nearest end, and a minIndex above maxIndex is lowered to it. The
     * label move listener, if set, hears the new values.
     */
    public void setLabels(int[] labels, int minIndex, int maxIndex) {
        mLabels = labels;
        int last = labels == null || labels.length == 0 ? 0 : labels.length - 1;
        mMaxIndex = Math.max(0, Math.min(maxIndex, last));
        mMinIndex = Math.max(0, Math.min(minIndex, mMaxIndex));
        invalidate();
        notifyLabelMove();
    }

    /**
     * Label value under the left thumb, 0 without labels.
     */
    public int getMinValue() {
        return mLabels == null || mLabels.length == 0 ? 0 : mLabels[mMinIndex];
    }

    /**
     * Label value under the right thumb, 0 without labels.
     */
    public int getMaxValue() {
        return mLabels == null || mLabels.length == 0 ? 0 : mLabels[mMaxIndex];
    }

    public void setLabelGenerator(LabelGenerator labelGenerator) {
        mLabelGenerator = labelGenerator;
        invalidate();
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        mOnRangeSelectedListener = listener;
    }

    public void setOnRangeLabelMoveListener(OnRangeLabelMoveListener listener) {
        mOnRangeLabelMoveListener = listener;
    }

    private void notifyLabelMove() {
        if (mOnRangeLabelMoveListener != null && mLabels != null && mLabels.length > 0) {
            mOnRangeLabelMoveListener.onLabelMove(getMinValue(), getMaxValue());
        }
    }

    /**
     * Height of one line of label text, taken at the larger of the two text sizes so that the view
     * does not change height while a label zooms.
     */
    private float getLabelAreaHeight() {
        mLabelPaint.setTextSize(Math.max(mLabelNormalTextSize, mLabelPressedTextSize));
        Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = (int) Math.ceil(getPaddingTop() + getLabelAreaHeight() + mLabelTextMargin
                + Math.max(mThumbHeight, mTrackHeight) + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private float getTrackLeft() {
        return getPaddingLeft() + Math.max(mTrackMargin, mThumbWidth / 2f);
    }

    private float getTrackRight() {
        return getWidth() - getPaddingRight() - Math.max(mTrackMargin, mThumbWidth / 2f);
    }

    private float getTrackCenterY() {
        return getPaddingTop() + getLabelAreaHeight() + mLabelTextMargin
                + Math.max(mThumbHeight, mTrackHeight) / 2f;
    }

    /**
     * x of the label at index; labels are spread evenly from the left to the right end of the
     * track.
     */
    private float indexToX(int index) {
        float left = getTrackLeft();
        if (mLabels == null || mLabels.length < 2) {
            return left;
        }
        return left + (getTrackRight() - left) * index / (mLabels.length - 1);
    }

    private int xToIndex(float x) {
        if (mLabels == null || mLabels.length < 2) {
            return 0;
        }
        float left = getTrackLeft();
        float width = getTrackRight() - left;
        if (width <= 0) {
            return 0;
        }
        int index = Math.round((x - left) * (mLabels.length - 1) / width);
        return Math.max(0, Math.min(index, mLabels.length - 1));
    }

    private String getLabelText(int index) {
        int value = mLabels[index];
        return mLabelGenerator != null ? mLabelGenerator.generateLabel(value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getTrackCenterY();
        float radius = mTrackHeight / 2f;

        mTrackRect.set(getTrackLeft(), centerY - radius, getTrackRight(), centerY + radius);
        mTrackPaint.setColor(mTrackUnselectedColor);
        canvas.drawRoundRect(mTrackRect, radius, radius, mTrackPaint);

        if (mLabels == null || mLabels.length == 0) {
            return;
        }
        float minX = indexToX(mMinIndex);
        float maxX = indexToX(mMaxIndex);
        mTrackRect.set(minX, centerY - radius, maxX, centerY + radius);
        mTrackPaint.setColor(mTrackSelectedColor);
        canvas.drawRect(mTrackRect, mTrackPaint);

        drawLabels(canvas, minX, maxX);

        // The thumb being dragged is drawn last so it stays on top when both stand on one label.
        if (mPressedThumb == THUMB_MIN) {
            drawThumb(canvas, maxX, centerY, false);
            drawThumb(canvas, minX, centerY, true);
        } else {
            drawThumb(canvas, minX, centerY, false);
            drawThumb(canvas, maxX, centerY, mPressedThumb == THUMB_MAX);
        }
    }

    private void drawThumb(Canvas canvas, float x, float centerY, boolean pressed) {
        if (mThumbDrawable == null) {
            return;
        }
        mThumbDrawable.setState(pressed ? STATE_PRESSED : STATE_NORMAL);
        int width = mThumbDrawable.getIntrinsicWidth() > 0 ? mThumbDrawable.getIntrinsicWidth() : mThumbWidth;
        int height = mThumbDrawable.getIntrinsicHeight() > 0 ? mThumbDrawable.getIntrinsicHeight() : mThumbHeight;
        int left = (int) x - width / 2;
        int top = (int) centerY - height / 2;
        mThumbDrawable.setBounds(left, top, left + width, top + height);
        mThumbDrawable.draw(canvas);
    }

    /**
     * Draws each thumb's label centred over it. Labels that would overlap are pushed apart, and
     * both are kept inside the view.
     */
    private void drawLabels(Canvas canvas, float minX, float maxX) {
        String minText = getLabelText(mMinIndex);
        String maxText = getLabelText(mMaxIndex);
        boolean sameLabel = mMinIndex == mMaxIndex;

        float minSize = mSupportZoom && mPressedThumb == THUMB_MIN ? mLabelPressedTextSize : mLabelNormalTextSize;
        float maxSize = mSupportZoom && mPressedThumb == THUMB_MAX ? mLabelPressedTextSize : mLabelNormalTextSize;
        mLabelPaint.setTextSize(minSize);
        float minWidth = mLabelPaint.measureText(minText);
        mLabelPaint.setTextSize(maxSize);
        float maxWidth = mLabelPaint.measureText(maxText);

        float minLeft = minX - minWidth / 2f;
        float maxLeft = maxX - maxWidth / 2f;
        if (!sameLabel) {
            float overlap = minLeft + minWidth - maxLeft;
            if (overlap > 0) {
                minLeft -= overlap / 2f;
                maxLeft += overlap / 2f;
            }
        }
        float viewLeft = getPaddingLeft();
        float viewRight = getWidth() - getPaddingRight();
        minLeft = Math.max(viewLeft, Math.min(minLeft, viewRight - minWidth));
        maxLeft = Math.max(viewLeft, Math.min(maxLeft, viewRight - maxWidth));
        if (!sameLabel && minLeft + minWidth > maxLeft) {
            // Still overlapping after the push at an end of the view: keep the right label at the
            // edge and move the left one further left.
            minLeft = Math.max(viewLeft, maxLeft - minWidth);
        }

        // getLabelAreaHeight leaves the paint at the larger text size; all labels share its baseline.
        float baseline = getPaddingTop() + getLabelAreaHeight() - mLabelPaint.getFontMetrics().descent;
        if (sameLabel) {
            // One label for both thumbs, in the pressed size if either is dragged.
            float size = mPressedThumb != THUMB_NONE ? Math.max(minSize, maxSize) : minSize;
            mLabelPaint.setTextSize(size);
            float width = mLabelPaint.measureText(minText);
            float left = Math.max(viewLeft, Math.min(minX - width / 2f, viewRight - width));
            canvas.drawText(minText, left, baseline, mLabelPaint);
            return;
        }
        mLabelPaint.setTextSize(minSize);
        canvas.drawText(minText, minLeft, baseline, mLabelPaint);
        mLabelPaint.setTextSize(maxSize);
        canvas.drawText(maxText, maxLeft, baseline, mLabelPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mLabels == null || mLabels.length < 2) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedThumb = pickThumb(x);
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps an enclosing scroll view from taking the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                moveThumbTo(x);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb != THUMB_NONE) {
                    moveThumbTo(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedThumb != THUMB_NONE) {
                    mPressedThumb = THUMB_NONE;
                    invalidate();
                    if (mOnRangeSelectedListener != null) {
                        mOnRangeSelectedListener.onRangeSelected(this, getMinValue(), getMaxValue());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The thumb nearest to x. When both stand on one label, the one that can move toward x is
     * taken.
     */
    private int pickThumb(float x) {
        if (mMinIndex == mMaxIndex) {
            if (mMaxIndex == mLabels.length - 1) {
                return THUMB_MIN;
            }
            if (mMinIndex == 0) {
                return THUMB_MAX;
            }
            return x < indexToX(mMinIndex) ? THUMB_MIN : THUMB_MAX;
        }
        float toMin = Math.abs(x - indexToX(mMinIndex));
        float toMax = Math.abs(x - indexToX(mMaxIndex));
        return toMin <= toMax ? THUMB_MIN : THUMB_MAX;
    }

    private void moveThumbTo(float x) {
        int index = xToIndex(x);
        boolean changed = false;
        if (mPressedThumb == THUMB_MIN) {
            index = Math.min(index, mMaxIndex);
            if (index != mMinIndex) {
                mMinIndex = index;
                changed = true;
            }
        } else if (mPressedThumb == THUMB_MAX) {
            index = Math.max(index, mMinIndex);
            if (index != mMaxIndex) {
                mMaxIndex = index;
                changed = true;
            }
        }
        if (changed) {
            invalidate();
            notifyLabelMove();
        }
    }

    /**
     * Turns a label value into the text drawn for it.
     */
    public interface LabelGenerator {
        String generateLabel(int originalLabel);
    }

    /**
     * Called when the finger leaves the bar, with the label values under the two thumbs.
     */
    public interface OnRangeSelectedListener {
        void onRangeSelected(RangeSeekBar rangeSeekBar, int minValue, int maxValue);
    }

    /**
     * Called whenever a thumb moves to another label and after setLabels, with the label values
     * under the left and right thumbs.
     */
    public interface OnRangeLabelMoveListener {
        void onLabelMove(int leftLabel, int rightLabel);
    }
}

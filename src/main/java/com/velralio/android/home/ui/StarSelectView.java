/*
 * Draws a one-row strip of labelled segments, one per label passed to set(), each shown as
 * selected or not, and changes those flags on touch. set() supplies the labels and a starting flag
 * array. onMeasure and onSizeChanged fix the height from a resource and the width from layout, and
 * onDraw paints from those fields. A finished tap goes from processTouch to processIndex, which
 * updates the flags, passes a click spot to CountlyUtils, notifies the listener and redraws. Entry
 * 0 is a catch-all choice that excludes every other entry.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velralio.android.home.R;
import com.velralio.android.home.utils.CountlyUtils;

public class StarSelectView extends View {

	private TextPaint mUnSelectedTextPaint;
	private TextPaint mSelectedTextPaint;
	private Paint mUnSelectedBorderPaint;
	private Paint mSelectedBorderPaint;

	private int mWidth;
	private int mHeight;
	private int mUnSelectedBorderColor;
	private int mSelectedBorderColor;
	private int mUnSelectedTextColor;
	private int mSelectedTextColor;
	private int mTextSize;
	private float mUnSelectedBorderWidth;
	private float mSelectedBorderWidth;
	/**
	 * Per-segment selection flags, with index 0 as the catch-all entry; after each tap, index 0 is
	 * true exactly when no other flag is true.
	 */
	private boolean[] mSelectedResult;
	private OnChangedListener mOnChangedListener;
	/**
	 * Half the width of one segment, recomputed in every onDraw from mWidth and the label count.
	 */
	private float avgWidth;
	/**
	 * Segment labels, kept by reference from set(); their count decides the segment width for both
	 * drawing and touch.
	 */
	private String[] mStars;

	public StarSelectView(Context context) {
		this(context, null);
	}

	public StarSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StarSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		Resources resources = getResources();
		mHeight = resources
				.getDimensionPixelOffset(R.dimen.star_select_view_height);
		mUnSelectedBorderColor = resources.getColor(R.color.star_unselected_border_color);
		mSelectedBorderColor = resources.getColor(R.color.star_selected_border_color);
		mUnSelectedTextColor = resources.getColor(R.color.star_unselected_text_color);
		mSelectedTextColor = resources.getColor(R.color.star_selected_text_color);
		mTextSize = resources
				.getDimensionPixelOffset(R.dimen.star_select_text_size);
		mUnSelectedBorderWidth = resources.getDimension(R.dimen.star_unselected_border_width);
		mSelectedBorderWidth = resources.getDimension(R.dimen.star_selected_border_width);

		mUnSelectedBorderPaint = new Paint();
		mUnSelectedBorderPaint.setAntiAlias(true);
		mUnSelectedBorderPaint.setColor(mUnSelectedBorderColor);
		mUnSelectedBorderPaint.setStrokeWidth(mUnSelectedBorderWidth);
		mUnSelectedBorderPaint.setStyle(Paint.Style.STROKE);

		mSelectedBorderPaint = new Paint();
		mSelectedBorderPaint.setAntiAlias(true);
		mSelectedBorderPaint.setColor(mSelectedBorderColor);
		mSelectedBorderPaint.setStrokeWidth(mSelectedBorderWidth);
		mSelectedBorderPaint.setStyle(Paint.Style.STROKE);

		mUnSelectedTextPaint = new TextPaint();
		mUnSelectedTextPaint.setAntiAlias(true);
		mUnSelectedTextPaint.setTextSize(mTextSize);
		mUnSelectedTextPaint.setColor(mUnSelectedTextColor);
		mUnSelectedTextPaint.setTextAlign(Paint.Align.CENTER);
		mUnSelectedTextPaint.setStyle(Paint.Style.FILL);

		mSelectedTextPaint = new TextPaint();
		mSelectedTextPaint.setAntiAlias(true);
		mSelectedTextPaint.setTextSize(mTextSize);
		mSelectedTextPaint.setColor(mSelectedTextColor);
		mSelectedTextPaint.setTextAlign(Paint.Align.CENTER);
		mSelectedTextPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Only the width is kept; the height stays at the resource value read in init().
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mWidth = w;
	}

	/**
	 * Takes the width spec's size in any mode and always reports the fixed resource height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The outer frame uses the unselected stroke; selected segments later draw their own frame
		// over it with the selected paint.
		canvas.drawRect(0, 0, mWidth, mHeight, mUnSelectedBorderPaint);
		if (mSelectedResult != null && mStars != null) {
			// 如果画布全长len, 星级数numCount, 那么半个item的长度为：len / (2 *
			// numCount)，每个星级占两个半宽
			avgWidth = (float) mWidth / (2 * mStars.length);
			// Example: width 500 with 5 labels gives avgWidth 50, so segment i spans x 100*i to
			// 100*(i+1), its divider sits at 100*(i+1) and its label is centred at 100*i+50.
			// Looping over the flags also covers every label, because set() rejects arrays of
			// different lengths.
			for (int i = 0; i < mSelectedResult.length; i++) {
				// 分割线的绘制
				canvas.drawLine((i + 1) * avgWidth * 2, 0,
						(i + 1) * avgWidth * 2, mHeight, mUnSelectedBorderPaint);
				// A selected segment gets a frame spanning its full width, with its top and bottom
				// edges one pixel inside the view.
				if (mSelectedResult[i]) {
					// 选中星级的绘制
					canvas.drawRect(i * avgWidth * 2, 1, (i + 1) * avgWidth * 2,
							mHeight - 1, mSelectedBorderPaint);
					// The layout width is the pixel width of the label's first two characters, so
					// longer labels wrap onto more lines. Translating to the segment centre with
					// centre-aligned paint centres each line horizontally, and subtracting half
					// the layout height centres the block vertically.
					StaticLayout staticLayout = new StaticLayout(mStars[i],
							mSelectedTextPaint,
							measureText(mSelectedTextPaint, mStars[i]),
							Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
					// save/restore keeps this translation from shifting the segments drawn after
					// it.
					canvas.save();
					// 星级文字偏移量
					canvas.translate(i * avgWidth * 2 + avgWidth,
							(mHeight / 2 - staticLayout.getHeight() / 2));
					staticLayout.draw(canvas);
					canvas.restore();

					// 首尾选中项补画一条边框线，避免边缘处线宽只显示一半
					if (i == 0) {
						canvas.drawLine(i * avgWidth * 2 + 1, 0, i * avgWidth
								* 2 + 1, mHeight, mSelectedBorderPaint);
					} else if (i == mSelectedResult.length - 1) {
						canvas.drawLine((i + 1) * avgWidth * 2 - 1, 0,
								(i + 1) * avgWidth * 2 - 1, mHeight,
								mSelectedBorderPaint);
					}
				} else {
					// 非选中字体居中
					StaticLayout staticLayout = new StaticLayout(mStars[i],
							mUnSelectedTextPaint,
							measureText(mUnSelectedTextPaint, mStars[i]),
							Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
					canvas.save();
					canvas.translate(i * avgWidth * 2 + avgWidth,
							(mHeight / 2 - staticLayout.getHeight() / 2));
					staticLayout.draw(canvas);
					canvas.restore();
				}

			}
		}
	}

	/**
	 * Returning true for every action keeps the gesture coming to this view so that ACTION_UP
	 * arrives; only the release position changes anything.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			processTouch(event.getX(), event.getY());
		}
		return true;
	}

	private void processTouch(float x, float y) {
		// A release outside the view bounds, for example after dragging off it, is ignored.
		if (x < 0 || x > mWidth || y < 0 || y > mHeight) {
			return;
		}
		if (mSelectedResult == null || mStars == null) {
			return;
		}
		// Integer division leaves spare pixels at the right edge: width 503 with 5 labels gives
		// itemWidth 100, so x = 502 yields index 5, which the clamp below turns into 4.
		int itemWidth = mWidth / mStars.length;
		int index = (int) x / itemWidth;
		// 右边缘剩余的像素归入最后一项
		if (index >= mStars.length) {
			index = mStars.length - 1;
		}
		processIndex(index);
	}

	// 0表示不限
	private void processIndex(int index) {
		// Only indices 0 to 4 have a click-spot name passed to CountlyUtils; a longer label array
		// still toggles but sends no spot for higher indices.
		switch (index) {
		case 0:
			CountlyUtils.sendPageSpotEvent("price_page", "price_all");
			break;
		case 1:
			CountlyUtils.sendPageSpotEvent("price_page", "price_eco");
			break;
		case 2:
			CountlyUtils.sendPageSpotEvent("price_page", "price_3star");
			break;
		case 3:
			CountlyUtils.sendPageSpotEvent("price_page", "price_4star");
			break;
		case 4:
			CountlyUtils.sendPageSpotEvent("price_page", "price_5star");
			break;
		default:
			break;
		}
		// 如果不限则其余选项全部置为零
		if (index != 0 ) {
			// Tapping a non-zero entry toggles it, and then the catch-all is recomputed. Example
			// with 5 entries: if 1, 2 and 3 are on, tapping 4 makes 1 to 4 all true, so the state
			// collapses to only entry 0. Turning off the last selected entry collapses the same
			// way.
			mSelectedResult[index] = !mSelectedResult[index];
			boolean allResultIsFalse = true;
			boolean allResultIsTrue = true;
			//遍历查找是否整个列表均为false
			for (int i = 1; i < mSelectedResult.length; i++) {
				if(mSelectedResult[i]){
					allResultIsFalse = false;
					break;
				}
			}
			//遍历查找是否整个列表均为true
			for (int i = 1; i < mSelectedResult.length; i++) {
				if(!mSelectedResult[i]){
					allResultIsTrue = false;
					break;
				}
			}
			mSelectedResult[0] = allResultIsFalse || allResultIsTrue ? true : false;
			// 如果全不选中或全选中,则只选中第一个,即不限
			if (mSelectedResult[0]) {
				for (int i = 1; i < mSelectedResult.length; i++) {
					mSelectedResult[i] = false;
				}
			}

		} else {
			// Tapping entry 0 selects it alone, even when it was already selected; it never
			// toggles off.
			for (int i = 1; i < mSelectedResult.length; i++) {
				mSelectedResult[i] = false;
			}
			mSelectedResult[0] = true;
		}
		// The listener receives the view's own array, the same one getResult() returns, not a
		// copy.
		if(mOnChangedListener != null){
			mOnChangedListener.onChanged(mSelectedResult);
		}
		
		invalidate();
	}

	// 测量文字前两个字符的宽度
	private int measureText(Paint paint, String str) {
		// Labels of two characters or fewer are measured whole, and the float width is truncated
		// to int.
		if (str.length() > 2) {
			str = str.substring(0, 2);
		}
		return (int) paint.measureText(str, 0, str.length());
	}

	/**
	 * Null or length-mismatched arrays throw IllegalArgumentException. The flags are copied, so
	 * later edits to the caller's array do not reach the view, while the label array is kept by
	 * reference.
	 */
	public void set(String[] stars, boolean[] selectedResult) {
		if (stars == null || selectedResult == null
				|| stars.length != selectedResult.length) {
			throw new IllegalArgumentException("参数错误");
		}
		mSelectedResult = new boolean[selectedResult.length];
		for (int i = 0; i < selectedResult.length; i++) {
			mSelectedResult[i] = selectedResult[i];
		}
		this.mStars = stars;
		invalidate();
	}

	/**
	 * Returns the internal array itself, which later taps keep changing.
	 */
	public boolean[] getResult() {
		return mSelectedResult;
	}

	public void setOnChangedListener(OnChangedListener onChangedListener) {
		mOnChangedListener = onChangedListener;
	}

	public interface OnChangedListener {
		void onChanged(boolean[] selectedResult);
	}
}

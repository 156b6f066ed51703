/*
 * Multi-select star-rating filter of five text buttons, where index 0 means "all" and indices 1 to
 * 4 are individual levels. set copies the caller's flags and paints the labels. Each click passes
 * its fixed index to onStarClick, which updates the flags, notifies the listener with the live
 * array, and repaints colors and selected states. set must be called before any click, and both
 * arrays need at least five entries because the paint methods read indices 0 to 4.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;

/**
 * 酒店星级点击选择View，可多选
 * <br>
 * <div>使用方法：</div>
 * <br>
 * <pre>
 * NewStarSelectView view = (NewStarSelectView) findViewById(viewId);
 * view.set(String[] stars, boolean[] selectedResult);
 * </pre>
 * 对应的布局为：new_hotel_starfilter_layout_1
 * @see  StarSelectView
 * */
public class NewStarSelectView extends LinearLayout {

	/**
	 * Private copy of the caller's flags; this same array is handed to the listener and returned
	 * by getResult.
	 */
	private boolean[] mSelectedResult; // 用于返回value
	private String[] mStars;
	private StarSelectView.OnChangedListener mOnChangedListener;

	private TextView mHotelStarAllTv;
	private TextView mHotelStarTwoTv;
	private TextView mHotelStarThreeTv;
	private TextView mHotelStarFourTv;
	private TextView mHotelStarFiveTv;

	private int COLOR_GRAY;
	private int COLOR_BLUE;

	public NewStarSelectView(Context context) {
		this(context, null);
	}

	public NewStarSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewStarSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflates through the plugin context's inflater and resources and attaches the layout
		// with this view as parent.
		View view = RevisionHomeActivity.pluginContext.getInflater().inflate(
				RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.new_hotel_starfilter_layout_1), this);
		mHotelStarAllTv = (TextView) view.findViewById(R.id.home_starselect_all);
		mHotelStarTwoTv = (TextView) view.findViewById(R.id.home_starselect_two);
		mHotelStarThreeTv = (TextView) view.findViewById(R.id.home_starselect_three);
		mHotelStarFourTv = (TextView) view.findViewById(R.id.home_starselect_four);
		mHotelStarFiveTv = (TextView) view.findViewById(R.id.home_starselect_five);

		// Colors come from the view's own context, not the plugin context.
		COLOR_GRAY = context.getResources().getColor(R.color.common_black);
		COLOR_BLUE = context.getResources().getColor(R.color.hotel_pricstart_pop_blue);

		// Each button's wrapped listener only forwards its fixed index, 0 for "all" through 4.
		mHotelStarAllTv.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStarClick(0);
			}
		}, "com.velralio.android.home"));

		mHotelStarTwoTv.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStarClick(1);
			}
		}, "com.velralio.android.home"));

		mHotelStarThreeTv.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStarClick(2);
			}
		}, "com.velralio.android.home"));

		mHotelStarFourTv.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStarClick(3);
			}
		}, "com.velralio.android.home"));

		mHotelStarFiveTv.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onStarClick(4);
			}
		}, "com.velralio.android.home"));
	}

	private void onStarClick(int which) {
		// Toggling a single level: afterwards, if no level or every level is on, the selection
		// collapses to "all" alone.
		if (which != 0) {
			mSelectedResult[which] = !mSelectedResult[which];

			// Both loops start at 1 so the "all" flag never counts toward these checks.
			boolean isAllSelected = true;
			boolean isNotAnySelected = true;
			for (int i = 1; i < mSelectedResult.length; i++) {
				if (mSelectedResult[i]) {
					isNotAnySelected = false;
					break;
				}
			}
			for (int i = 1; i < mSelectedResult.length; i++) {
				if (!mSelectedResult[i]) {
					isAllSelected = false;
					break;
				}
			}

			// Example with five flags: from [T,F,F,F,F], clicking index 2 gives [F,F,T,F,F];
			// clicking 2 again leaves no level on, so it returns to [T,F,F,F,F]; turning on 1 to 4
			// in turn also ends at [T,F,F,F,F].
			mSelectedResult[0] = isNotAnySelected || isAllSelected;
			//还原全部
			if (mSelectedResult[0]) {
				for (int i = 1; i < mSelectedResult.length; i++) {
					mSelectedResult[i] = false;
				}
			}
		} else {
			// Clicking "all" clears every level and selects "all", even when it was already
			// selected, and the listener is still notified.
			for (int i = 1; i < mSelectedResult.length; i++) {
				mSelectedResult[i] = false;
			}
			mSelectedResult[0] = true;
		}

		if (mOnChangedListener != null) {
			// The listener gets the internal array, so it sees later changes and any edits it
			// makes alter this view's state.
			mOnChangedListener.onChanged(mSelectedResult);
		}

		initViewTextColor();
		initViewSelected();
	}

	/**
	 *
	 * @param stars
	 *            星级的text
	 * @param selectedResult
	 *            各星级的选中状态
	 */
	public void set(String[] stars, boolean[] selectedResult) {
		// Only equal lengths are checked; a length under five fails later in initViewText with an
		// index error.
		if (stars == null || selectedResult == null || stars.length != selectedResult.length) {
			throw new IllegalArgumentException("参数错误");
		}
		mSelectedResult = new boolean[selectedResult.length];
		for (int i = 0; i < selectedResult.length; i++) {
			mSelectedResult[i] = selectedResult[i];
		}
		// Labels are kept by reference, unlike the flags, which are copied.
		mStars = stars;

		initViewByData();
	}

	private void initViewText() {
		mHotelStarAllTv.setText(mStars[0]);
		mHotelStarTwoTv.setText(mStars[1]);
		mHotelStarThreeTv.setText(mStars[2]);
		mHotelStarFourTv.setText(mStars[3]);
		mHotelStarFiveTv.setText(mStars[4]);
	}

	private void initViewTextColor() {
		mHotelStarAllTv.setTextColor(mSelectedResult[0] ? COLOR_BLUE : COLOR_GRAY);
		mHotelStarTwoTv.setTextColor(mSelectedResult[1] ? COLOR_BLUE : COLOR_GRAY);
		mHotelStarThreeTv.setTextColor(mSelectedResult[2] ? COLOR_BLUE : COLOR_GRAY);
		mHotelStarFourTv.setTextColor(mSelectedResult[3] ? COLOR_BLUE : COLOR_GRAY);
		mHotelStarFiveTv.setTextColor(mSelectedResult[4] ? COLOR_BLUE : COLOR_GRAY);
	}

	private void initViewSelected() {
		mHotelStarAllTv.setSelected(mSelectedResult[0]);
		mHotelStarTwoTv.setSelected(mSelectedResult[1]);
		mHotelStarThreeTv.setSelected(mSelectedResult[2]);
		mHotelStarFourTv.setSelected(mSelectedResult[3]);
		mHotelStarFiveTv.setSelected(mSelectedResult[4]);
	}
	
	private void initViewByData(){
		initViewText();
		initViewTextColor();
		initViewSelected();
	}

	/**
	 * Returns the live array, not a copy.
	 */
	public boolean[] getResult() {
		return mSelectedResult;
	}

	public void setOnChangedListener(StarSelectView.OnChangedListener listener) {
		mOnChangedListener = listener;
	}

}

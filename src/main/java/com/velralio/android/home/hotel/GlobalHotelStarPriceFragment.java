package com.velralio.android.home.hotel;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.ui.GlobalHotelRangeSeekBar;
import com.velralio.android.home.ui.RangeSeekBar;
import com.velralio.android.home.ui.StarSelectView;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;

/**
 * Bottom panel of the global hotel search for choosing hotel stars and a price span, the global
 * twin of HotelStarPriceFragment. Prices go in and out as prices (not indices): a low price of 0
 * means no lower bound and PRICE_NO_LIMIT (any high price above 2000 for the caller) no upper
 * bound. Results go back through IChangePriceStar only on confirm; closing any other way drops
 * the changes.
 */
public class GlobalHotelStarPriceFragment extends Fragment {

    /**
     * The high price that stands for "no upper bound", as GlobalHotelSearchActivity keeps it.
     */
    private static final int PRICE_NO_LIMIT = 2150;

    /**
     * Labels of the price bar: 0 to 2000 in steps of 100, then the no-limit value.
     */
    private static final int[] PRICE_RANGE = {0, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000,
            1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, PRICE_NO_LIMIT};

    /**
     * Entry 0 is the no-restriction option; clear selects it alone.
     */
    private static final String[] STARS = {"不限", "经济", "三星舒适", "四星高档", "五星豪华"};

    private static final String FILTER = "com.velralio.android.home.hotel.CLOSE_STAR_PRICE_FRAGMENT";

    private int lowPrice = 0;
    private int highPrice = PRICE_NO_LIMIT;
    private boolean[] starState;
    private GlobalHotelRangeSeekBar.IChangePriceStar iChangePriceStar;

    private ScrollView mScrollView;
    private RangeSeekBar mRangeSeekBar;
    private StarSelectView mStarSelectView;
    private TextView mTvClear;
    private TextView mTvPriceSelected;
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Must run before onCreateView. lowprice and highprice are prices; each is put on the nearest
     * label of the price bar, and a high price above 2000 on the no-limit one. starState holds one
     * flag per entry of STARS, index 0 being "no star limit".
     */
    public void setPriceRangeOption(int lowprice, int highprice, boolean[] starState,
                                    GlobalHotelRangeSeekBar.IChangePriceStar changePriceStar) {
        this.lowPrice = lowprice;
        this.highPrice = highprice;
        this.starState = starState;
        this.iChangePriceStar = changePriceStar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any local broadcast with action FILTER closes the panel, as for the domestic one.
        mBroadcastReceiver = new CloseReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, new IntentFilter(FILTER));

        View rootView = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.hotel_star_price_layout), null);

        if (starState == null || starState.length != STARS.length) {
            starState = new boolean[]{true, false, false, false, false};
        }
        mStarSelectView = (StarSelectView) rootView.findViewById(R.id.star_select_view);
        mStarSelectView.setVisibility(View.VISIBLE);
        mStarSelectView.set(STARS, starState);
        mStarSelectView.setOnChangedListener(new StarSelectView.OnChangedListener() {
            @Override
            public void onChanged(boolean[] selectedResult) {
                setupClearButton();
            }
        });
        // The city price ranges of the domestic panel do not apply abroad.
        rootView.findViewById(R.id.home_price_range).setVisibility(View.GONE);

        mTvClear = (TextView) rootView.findViewById(R.id.price_cancel);
        mTvPriceSelected = (TextView) rootView.findViewById(R.id.price_range_selected);
        mRangeSeekBar = (RangeSeekBar) rootView.findViewById(R.id.rangeseekbar);
        mRangeSeekBar.setLabelGenerator(new RangeSeekBar.LabelGenerator() {
            @Override
            public String generateLabel(int originalLabel) {
                return originalLabel == PRICE_NO_LIMIT ? "不限" : ("\u00a5" + originalLabel);
            }
        });
        mRangeSeekBar.setLabels(PRICE_RANGE, priceToIndex(lowPrice), priceToIndex(highPrice));
        showPriceSelected(mRangeSeekBar.getMinValue(), mRangeSeekBar.getMaxValue());
        mRangeSeekBar.setOnRangeLabelMoveListener(new RangeSeekBar.OnRangeLabelMoveListener() {
            @Override
            public void onLabelMove(int leftLabel, int rightLabel) {
                showPriceSelected(leftLabel, rightLabel);
                setupClearButton();
            }
        });
        mRangeSeekBar.setOnRangeSelectedListener(new RangeSeekBar.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(RangeSeekBar rangeSeekBar, int minValue, int maxValue) {
                setupClearButton();
            }
        });
        setupClearButton();

        rootView.findViewById(R.id.price_confirm).setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iChangePriceStar != null) {
                    int min = mRangeSeekBar.getMinValue();
                    int max = mRangeSeekBar.getMaxValue();
                    // Equal thumbs mean an empty interval. The panel stays open so the user can
                    // adjust it.
                    if (min == max) {
                        Toast.makeText(getActivity(), "请选择合理的区间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    iChangePriceStar.callback(min, max, mStarSelectView.getResult());
                }
                popBackStackAnim();
            }
        }, "com.velralio.android.home"));

        mTvClear.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean[] cleared = new boolean[STARS.length];
                cleared[0] = true;
                mStarSelectView.set(STARS, cleared);
                mRangeSeekBar.setLabels(PRICE_RANGE, 0, PRICE_RANGE.length - 1);
                mTvClear.setEnabled(false);
            }
        }, "com.velralio.android.home"));

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStackAnim();
            }
        };
        rootView.findViewById(R.id.priceClose).setOnClickListener(new OnClickListenerAgent(closeListener, "com.velralio.android.home"));
        // A tap outside the panel closes it too.
        rootView.setOnClickListener(new OnClickListenerAgent(closeListener, "com.velralio.android.home"));

        mScrollView = (ScrollView) rootView.findViewById(R.id.hotel_star_price_sv);
        createViewAnim();
        return rootView;
    }

    /**
     * Index of the label nearest to price; any price above 2000 maps to the no-limit label.
     */
    private static int priceToIndex(int price) {
        if (price > PRICE_RANGE[PRICE_RANGE.length - 2]) {
            return PRICE_RANGE.length - 1;
        }
        int best = 0;
        for (int i = 1; i < PRICE_RANGE.length - 1; i++) {
            if (Math.abs(PRICE_RANGE[i] - price) < Math.abs(PRICE_RANGE[best] - price)) {
                best = i;
            }
        }
        return best;
    }

    private void showPriceSelected(int low, int high) {
        if (high == PRICE_NO_LIMIT) {
            mTvPriceSelected.setText("￥" + low + " - 不限");
        } else {
            mTvPriceSelected.setText("￥" + low + " - ￥" + high);
        }
    }

    /**
     * Clear is disabled only in the default state: "no star limit" alone, and the full price span.
     */
    private void setupClearButton() {
        boolean[] stars = mStarSelectView.getResult();
        boolean starDefault = stars != null && stars.length > 0 && stars[0];
        mTvClear.setEnabled(!(starDefault && mRangeSeekBar.getMinValue() == 0
                && mRangeSeekBar.getMaxValue() == PRICE_NO_LIMIT));
    }

    /**
     * Slides the panel up from one full height below its place over 200 ms.
     */
    private void createViewAnim() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0
        );
        translateAnimation.setDuration(200);
        mScrollView.setAnimation(translateAnimation);
    }

    /**
     * Slides the panel down, then pops this fragment off the back stack.
     */
    private void popBackStackAnim() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1
        );
        translateAnimation.setDuration(200);
        mScrollView.setAnimation(translateAnimation);
        mScrollView.setVisibility(View.GONE);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFragmentManager().popBackStack();
                    }
                }, 100L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Closes the panel with the same slide-down as the close button when a FILTER broadcast
     * arrives.
     */
    private class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            popBackStackAnim();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }
}

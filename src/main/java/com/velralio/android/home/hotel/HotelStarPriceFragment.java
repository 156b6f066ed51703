/*
 * Shows a star-level and price filter panel that slides up from the bottom and hands the chosen
 * price range, star flags and preset price chip back to a caller. The caller must call
 * setPriceRangeOption before the view is created. onCreateView then builds a star selector, a
 * price RangeSeekBar and, in one experiment branch, a three-column grid of preset price chips. It
 * wires them so that moving the bar, tapping a chip or clearing keeps the chip selection, the
 * range text and the clear button's enabled state in step. The experiment value read through
 * MVTTools picks which star view and label wording are used. Confirm, close, a tap on the root
 * view and a local broadcast all leave through popBackStackAnim, which animates out and then pops
 * the back stack.
 */
package com.velralio.android.home.hotel;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.adapter.homePriceRangeAdapter;
import com.velralio.android.home.hotel.entity.PriceRangeData;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.android.home.ui.HotelRangeSeekBar;
import com.velralio.android.home.ui.NewStarSelectView;
import com.velralio.android.home.ui.RangeSeekBar;
import com.velralio.android.home.ui.StarSelectView;
import com.velralio.android.home.utils.CountlyUtils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;

import java.util.List;

public class HotelStarPriceFragment extends Fragment implements homePriceRangeAdapter.OnHotelListPirceRangeItemClickListener{
    public static final float PRICE_SEEKBAR_END = 5f;
    public static final float PRICE_SEEKBAR_START = 0;
    private String mCityId;
    /**
     * Star option labels, parallel to starState; index 0 is the no-limit option, which clearing
     * sets alone to true and setupClearButtn treats as the default.
     */
    private static final String[] STARS = {"不限", "经济", "三星舒适", "四星高档", "五星豪华"};
    private RecyclerView mPriceRangeRv;
    private RangeSeekBar mRangeSeekBar;
    private StarSelectView mStarSelectView;
    private NewStarSelectView mNewStarSelectView;
    private TextView mTvClear;
    /**
     * Star flags supplied by the caller. They seed the star view, serve as the fallback result on
     * confirm, and their length sizes the reset array when clearing, so they must be set before
     * onCreateView.
     */
    private boolean[] starState; // 各类状态
    private int[] priceAreaInt; // 价格筛选值
    /**
     * Initial seek bar positions, used as indices into HotelConstants.HOTEL_FILTERPRICE_RANGE
     * after a cast to int in onCreateView; the high default is PRICE_INDEX_HIGH, the open top end.
     */
    private float originallowprice = 0;
    private float originalhighprice = HotelConstants.PRICE_INDEX_HIGH;
    /**
     * Receives min, max, star flags and the checked chip on confirm; when null, confirm only
     * closes the panel.
     */
    private HotelRangeSeekBar.IChangePriceStar iChangePriceStar;

    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Local broadcast action that makes CloseReceiver close the panel with the exit animation.
     */
    private static final String FILTER = "com.velralio.android.home.hotel.CLOSE_STAR_PRICE_FRAGMENT";

    /**
     * Stores the caller's initial state and must run before onCreateView, which reads these
     * fields. lowprice and highprice are indices into the price array rather than amounts, and
     * priceRangeData preselects a chip.
     */
    public void setPriceRangeOption(int lowprice, int highprice, boolean[] starState, String cityId, int[] priceAreaInt,
                                    HotelRangeSeekBar.IChangePriceStar changePricestar, PriceRangeData priceRangeData) {
        originalhighprice = highprice;
        originallowprice = lowprice;
        iChangePriceStar = changePricestar;
        this.starState = starState;
        this.priceAreaInt = priceAreaInt;
        this.mCityId = cityId;
        this.mPriceRangeData = priceRangeData;
    }

    private View parentView;
    //  星级和价格区间
    private ScrollView mScrollView;
    /**
     * Currently checked preset price chip, or null when none is checked; it is passed to the
     * callback and decides which info event confirm records.
     */
    private PriceRangeData mPriceRangeData;
    /**
     * Preset chips for the city, loaded only in the experiment branch that shows the grid; when
     * its first entry is titled 不限, every reset path falls back to that entry.
     */
    private List<PriceRangeData> priceRangeDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //1  注册广播
        mBroadcastReceiver = new CloseReceiver();
        IntentFilter intentFilter = new IntentFilter(FILTER);
        // Registered here and unregistered in onDestroyView, so each view creation pairs with one
        // teardown.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);

        //2 初始化数据
        View rootView = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.hotel_star_price_layout), null);
        CountlyUtils.sendPageOpenEvent("price_page", AppConstants.NAVI_HOTEL_GENERAL_STATUS);
        
        
        // Experiment value 0 shows the new star view and any other value shows the older one. Only
        // the chosen view is looked up, so the other field stays null, which is why later code
        // checks both.
        if (MVTTools.getMvtExpVarValue("355", "339", "0").equals("0")) {
            //        星级
            mNewStarSelectView = (NewStarSelectView) rootView.findViewById(R.id.star_select_view_new);
            mNewStarSelectView.setVisibility(View.VISIBLE);
            mNewStarSelectView.set(STARS, starState);
            mNewStarSelectView.setOnChangedListener(new StarSelectView.OnChangedListener() {
                @Override
                public void onChanged(boolean[] selectedResult) {
                    setupClearButtn();
                }
            });
        }else {
            //        星级
            mStarSelectView = (StarSelectView) rootView.findViewById(R.id.star_select_view);
            mStarSelectView.setVisibility(View.VISIBLE);
            mStarSelectView.set(STARS, starState);
            mStarSelectView.setOnChangedListener(new StarSelectView.OnChangedListener() {
                @Override
                public void onChanged(boolean[] selectedResult) {
                    setupClearButtn();
                }
            });
        }

        mTvClear = (TextView) rootView.findViewById(R.id.price_cancel);
        final TextView hotel_price_range_selected = (TextView) rootView.findViewById(R.id.price_range_selected);
        //        价格条
        mRangeSeekBar = (RangeSeekBar) rootView.findViewById(R.id.rangeseekbar);
        // The initial ends are passed as indices into the price array.
        mRangeSeekBar.setLabels(HotelConstants.HOTEL_FILTERPRICE_RANGE, (int) originallowprice, (int) originalhighprice);
        mRangeSeekBar.setLabelGenerator(new RangeSeekBar.LabelGenerator() {

            @Override
            public String generateLabel(int originalLabel) {
                // The top value of the array is labelled as open-ended: in branch 0 as the next
                // lower value followed by 以上, otherwise as 不限; every other label gets a yuan sign.
                return originalLabel == HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH] ? (MVTTools.getMvtExpVarValue("355", "339", "0").equals("0") ? HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH - 1]
                        + "以上" : ("不限")) : ("\u00a5" + originalLabel);
            }
        });
        //设置seekbar滑动监听
        mRangeSeekBar.setOnRangeSelectedListener(new RangeSeekBar.OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(RangeSeekBar rangeSeekBar, int minValue, int maxValue) {
                setupClearButtn();

                // When the bar spans from the first to the top array value and the first chip is
                // 不限, that chip is rechecked so the chip grid and the bar agree.
                if (adapter != null && minValue == HotelConstants.HOTEL_FILTERPRICE_RANGE[0] && maxValue == HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH]) {
                    if (priceRangeDataList != null && priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0).getPriceRangeTitle())) {
                        mPriceRangeData = priceRangeDataList.get(0);
                        adapter.setCheckedPriceRange(mPriceRangeData);
                    }
                }
            }
        });

        //seekbar左右滑动seekbar上刻度变化
        mRangeSeekBar.setOnRangeLabelMoveListener(new RangeSeekBar.OnRangeLabelMoveListener() {
            @Override
            public void onLabelMove(int leftLabel, int rightLabel) {
                if (rightLabel == HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH]) {
                    if (MVTTools.getMvtExpVarValue("355", "339", "0").equals("0")) {
                        hotel_price_range_selected.setText("￥" + leftLabel + " - " + HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH - 1] + "以上");
                    } else {
                        hotel_price_range_selected.setText("￥" + leftLabel + " - 不限");
                    }
                } else {
                    hotel_price_range_selected.setText("￥" + leftLabel + " - ￥" + rightLabel);
                }

                setupClearButtn();

                // The top label is mapped to 0 before comparing, matching chips whose max price 0
                // onItemClick treats as open-ended.
                int tmpRightLabel = rightLabel;
                if (rightLabel == HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH]) {
                    tmpRightLabel = 0;
                }
                if (adapter != null && mPriceRangeData != null) {
                    // Only a mismatch with the checked chip's bounds changes the selection: if
                    // left equals the first array value and the mapped right equals the top array
                    // value, the 不限 chip is checked; otherwise all chips are unchecked.
                    if (leftLabel != Integer.valueOf(mPriceRangeData.getMinPrice()) || tmpRightLabel != Integer.valueOf(mPriceRangeData.getMaxPrice())) {
                        if (leftLabel == HotelConstants.HOTEL_FILTERPRICE_RANGE[0] && tmpRightLabel == HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH]) {
                            if (priceRangeDataList != null && priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0).getPriceRangeTitle())) {
                                mPriceRangeData = priceRangeDataList.get(0);
                                adapter.setCheckedPriceRange(mPriceRangeData);
                            }
                        } else {
                            mPriceRangeData = null;
                            adapter.setCheckedPriceRange(mPriceRangeData);
                        }
                    }
                }
            }
        });

        //        初始化价格区间数据
        mPriceRangeRv = (RecyclerView) rootView.findViewById(R.id.home_price_range);
        // Three columns; the item decoration adds 6dp on every side of each chip.
        mPriceRangeRv.setLayoutManager(new GridLayoutManager(RevisionHomeActivity.pluginContext, 3));
        mPriceRangeRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(Utils.dip2px(RevisionHomeActivity.pluginContext, 6),
                        Utils.dip2px(RevisionHomeActivity.pluginContext, 6),
                        Utils.dip2px(RevisionHomeActivity.pluginContext, 6),
                        Utils.dip2px(RevisionHomeActivity.pluginContext, 6));
            }
        });

        if (MVTTools.getMvtExpVarValue("355", "339", "0").equals("0")) {
            priceRangeDataList = HotelUtils.getPriceList(RevisionHomeActivity.pluginContext, mCityId);


            if (priceRangeDataList != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPriceRangeRv.getLayoutParams();
                // Rows are the ceiling of size/3, so 7 chips give 2 + 1 = 3 rows and a grid height
                // of 3 × 44dp = 132dp, set up front rather than measured.
                int rows = priceRangeDataList.size() / 3 + (priceRangeDataList.size() % 3 == 0 ? 0 : 1);
                layoutParams.height = Utils.dip2px(RevisionHomeActivity.pluginContext, 44) * rows;
                mPriceRangeRv.setLayoutParams(layoutParams);


                // With no chip passed in and an initial range from index 0 to PRICE_INDEX_HIGH (or
                // a high of 0), the 不限 chip is preselected.
                if (mPriceRangeData == null && originallowprice == 0 && (originalhighprice == HotelConstants.PRICE_INDEX_HIGH || originalhighprice == 0) && priceRangeDataList != null
                        && priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0).getPriceRangeTitle())) {
                    mPriceRangeData = priceRangeDataList.get(0);
                }

                adapter = new homePriceRangeAdapter(RevisionHomeActivity.pluginContext, priceRangeDataList, mPriceRangeData);
                // Chip taps are handled by this fragment's onItemClick.
                adapter.setOnItemClickListener(this);
                mPriceRangeRv.setAdapter(adapter);
            }
        }

        // The starting text reads the stored indices directly; an open top end gets a trailing
        // plus.
        if (originalhighprice == HotelConstants.PRICE_INDEX_HIGH) {
            hotel_price_range_selected.setText("￥" + HotelConstants.HOTEL_FILTERPRICE_RANGE[(int) originallowprice] + " - ￥" + HotelConstants.HOTEL_FILTERPRICE_RANGE[(int) originalhighprice] + "+");
        } else {
            hotel_price_range_selected.setText("￥" + HotelConstants.HOTEL_FILTERPRICE_RANGE[(int) originallowprice] + " - ￥" + HotelConstants.HOTEL_FILTERPRICE_RANGE[(int) originalhighprice]);
        }

        // Sets the clear button's starting enabled state from the initial star and bar values.
        setupClearButtn();
        View confirmView = rootView.findViewById(R.id.price_confirm);
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iChangePriceStar != null) {
                    int min, max;
                    min = mRangeSeekBar.getMinValue();
                    max = mRangeSeekBar.getMaxValue();

                    // Equal ends give an empty range, so confirm shows a toast and stays open
                    // without calling back.
                    if (min == max) {
                        Toast.makeText(getActivity(), "请选择合理的区间", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Star flags come from the view matching the experiment branch, then the other
                    // view, then the caller's array.
                    boolean[] starstates = starState;
                    if (MVTTools.getMvtExpVarValue("355", "339", "0").equals("0")) {
                        if (mNewStarSelectView != null){
                            starstates = mNewStarSelectView.getResult();
                        }else if (mStarSelectView != null){
                            starstates = mStarSelectView.getResult();
                        }
                    }else {
                        if (mStarSelectView != null){
                            starstates = mStarSelectView.getResult();
                        }else if (mNewStarSelectView != null){
                            starstates = mNewStarSelectView.getResult();
                        }
                    }
                    iChangePriceStar.callback(min, max, starstates, mPriceRangeData);
                    InfoEvent event = new InfoEvent();
                    event.put("cityid", mCityId);
                    // Records pricerange when a chip is checked and pricetag otherwise, both
                    // tagged with the city id.
                    if (mPriceRangeData != null) {
                        MVTTools.recordInfoEvent("pricestarPage", "pricerange" , event);
                    }
                    else {

                        MVTTools.recordInfoEvent("pricestarPage", "pricetag" , event);
                    }
                }

                // Closes even when no callback was set.
                popBackStackAnim();
            }
        };
        if (confirmListener instanceof View.OnClickListener) {
            // Clicks are routed through OnClickListenerAgent with the module's package name.
            confirmView.setOnClickListener(new OnClickListenerAgent(confirmListener, "com.velralio.android.home"));
        } else {
            confirmView.setOnClickListener(confirmListener);
        }

        View clearView = rootView.findViewById(R.id.price_cancel);
        View.OnClickListener clearListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                CountlyUtils.sendPageSpotEvent("price_page", "price_clear");

                // The reset runs 100ms later on a Handler bound to the looper of the clicking
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {

                            if (priceRangeDataList != null && priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0)
                                    .getPriceRangeTitle())) {
                                mPriceRangeData = priceRangeDataList.get(0);
                                adapter.setCheckedPriceRange(mPriceRangeData);
                            }else {
                                mPriceRangeData = null;
                                adapter.setCheckedPriceRange(mPriceRangeData);
                            }
                        }

                        // Builds a fresh array of the same length with index 0 (no limit) true and
                        // the rest false; with length 1 the single flag stays false, and with
                        // length 0 it is empty.
                        boolean[] tmpStarState = new boolean[starState.length];
                        if (tmpStarState != null && tmpStarState.length > 1) {
                            tmpStarState[0] = true;
                            for (int i = 1; i < tmpStarState.length; i++) {
                                tmpStarState[i] = false;
                            }
                        }


                        if (MVTTools.getMvtExpVarValue("355", "339", "0").equals("0")) {
                            if (mNewStarSelectView != null){
                                mNewStarSelectView.set(STARS, tmpStarState);
                            }else if (mStarSelectView != null){
                                mStarSelectView.set(STARS, tmpStarState);
                            }
                        }else {
                            if (mStarSelectView != null){
                                mStarSelectView.set(STARS, tmpStarState);
                            }else if (mNewStarSelectView != null){
                                mNewStarSelectView.set(STARS, tmpStarState);
                            }
                        }

                        // Resets the bar to span from index 0 to the last index; the guard yields
                        // 0 for an empty array.
                        mRangeSeekBar.setLabels(HotelConstants.HOTEL_FILTERPRICE_RANGE, 0, HotelConstants.HOTEL_FILTERPRICE_RANGE.length - 1 < 0 ? 0
                                : HotelConstants.HOTEL_FILTERPRICE_RANGE.length - 1);

                        // After the reset the panel is in its default state, so clearing stays
                        // disabled until something changes.
                        mTvClear.setEnabled(false);
                    }
                }, 100);
            }
        };
        if (clearListener instanceof View.OnClickListener) {
            clearView.setOnClickListener(new OnClickListenerAgent(clearListener, "com.velralio.android.home"));
        } else {
            clearView.setOnClickListener(clearListener);
        }

        View closeView = rootView.findViewById(R.id.priceClose);
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStackAnim();
            }
        };
        if (closeListener instanceof View.OnClickListener) {
            closeView.setOnClickListener(new OnClickListenerAgent(closeListener, "com.velralio.android.home"));
        } else {
            closeView.setOnClickListener(closeListener);
        }

        View.OnClickListener rootListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the root view also closes the panel.
                popBackStackAnim();
            }
        };
        if (rootListener instanceof View.OnClickListener) {
            rootView.setOnClickListener(new OnClickListenerAgent(rootListener, "com.velralio.android.home"));
        } else {
            rootView.setOnClickListener(rootListener);
        }

        // The scroll view holds the panel content and is the view both animations move.
        mScrollView = (ScrollView) rootView.findViewById(R.id.hotel_star_price_sv);

        createViewAnim();
        parentView = rootView;
        return parentView;
    }


    private void createViewAnim() {
        // Slides the content up from one full own height below its place to its place over 200ms
        // when the view is first shown.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0
        );
        translateAnimation.setDuration(200);
        mScrollView.setAnimation(translateAnimation);
    }

    /*
       PopBackStack时的动画
       */
    private void popBackStackAnim() {
        // Slides the content down by its own height over 200ms and hides it. Once the animation
        // ends, a further 100ms passes before the back stack is popped, so callers need only call
        // this to close.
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
                        // Pops the top entry of this fragment manager's back stack.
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
     * Closes the panel on any local broadcast with the FILTER action, letting other screens
     * dismiss it.
     */
    private class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            popBackStackAnim();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver from onCreateView so it does not outlive the view.
        super.onDestroyView();
        //注销广播
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Created only when the chip grid is built; the listeners check it for null, and onItemClick
     * only fires from this adapter.
     */
    private homePriceRangeAdapter adapter;
    @Override
    public void onItemClick(View v, int position, PriceRangeData data) {
        // The tapped item view is cast to CheckedTextView; toggling it first means isChecked
        // reports the state after the tap.
        CheckedTextView newTv = (CheckedTextView) v;
        newTv.toggle(); // 反选

        int min = -1;
        int max = -1;
        if (newTv.isChecked()) {
            mPriceRangeData = data;
                try {
                    // Chip prices become seek bar indices by dividing by 50, so a chip from 150 to
                    // 300 gives indices 3 and 6. A parse failure leaves -1 in whichever value was
                    // not parsed.
                    min = Integer.valueOf(data.getMinPrice()) / 50;
                    max = Integer.valueOf(data.getMaxPrice()) / 50;
                } catch (Exception e) {
                }


                // A negative min, such as one left at -1 by a failed parse, becomes index 0.
                if (min < 0) {
                    min = 0;
                }
                // A max at or below min, including 0 or -1, or one beyond PRICE_INDEX_HIGH becomes
                // the open top index; a chip from 500 to 0 gives min 10 and max PRICE_INDEX_HIGH.
                if (max <= min || max > HotelConstants.PRICE_INDEX_HIGH) {
                    max = HotelConstants.PRICE_INDEX_HIGH;
                }

        } else {
            // Unchecking a chip falls back to the 不限 chip if it is first, else to no chip, with
            // the full index range.
            if (priceRangeDataList != null && priceRangeDataList.size() > 0 && "不限".equals(priceRangeDataList.get(0).getPriceRangeTitle())) {
                mPriceRangeData = priceRangeDataList.get(0);
            } else {
                mPriceRangeData = null;
            }
            min = 0;
            max = HotelConstants.PRICE_INDEX_HIGH;
        }

        // The adapter redraws the check marks, and the bar moves to the chip's indices.
        adapter.setCheckedPriceRange(mPriceRangeData);
        mRangeSeekBar.setLabels(HotelConstants.HOTEL_FILTERPRICE_RANGE, min < 0 ? 0 : min, max < 0 ? 0 : max);

    }


    /**
     * Disables the clear button only in the default state: first star flag set, bar minimum 0 and
     * maximum equal to the top array value. With no star view, selectedResult stays null and the
     * button is enabled. Called after star changes, bar changes and initial setup.
     */
    public void setupClearButtn() {

        int minValue = mRangeSeekBar.getMinValue();
        int maxValue = mRangeSeekBar.getMaxValue();
        boolean[] selectedResult = null;
        if (MVTTools.getMvtExpVarValue("355", "339", "0").equals("0")) {
            if (mNewStarSelectView != null) {
                selectedResult = mNewStarSelectView.getResult();
            }else if (mStarSelectView != null){
                selectedResult = mStarSelectView.getResult();
            }
        }else {

            if (mStarSelectView != null) {
                selectedResult = mStarSelectView.getResult();
            }else if (mNewStarSelectView != null){
                selectedResult = mNewStarSelectView.getResult();
            }
        }
        if (selectedResult != null && selectedResult.length > 0 && selectedResult[0] && minValue == 0 && HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH] == maxValue) {
            mTvClear.setEnabled(false);
        } else {
            mTvClear.setEnabled(true);
        }
    }
}

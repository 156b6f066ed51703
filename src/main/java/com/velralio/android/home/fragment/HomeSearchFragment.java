/*
 * Hosts the home page search card: a tab strip with one tab per business in mBusTypes (hotel,
 * flight, train), each tab backed by its own child search fragment, drawn over a tinted background
 * panel. onCreateView inflates the layout from the plugin context and binds the views.
 * onActivityCreated then builds the tabs and fragments before it wires the listeners and the
 * receiver, which needs getActivity(). mBusTypes maps tab position to business type for drawables,
 * red dots, analytics and broadcasts. A local broadcast receiver lets other code recolor the panel
 * or jump to a business tab.
 */
package com.velralio.android.home.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dp.android.elong.Utils;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.TabEntity;
import com.velralio.android.home.listener.CommonTabEntity;
import com.velralio.android.home.listener.OnTabSelectListener;
import com.velralio.android.home.ui.HomeSearchTabLayout;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.utils.MVTTools;

import java.util.ArrayList;

/**
 * 首页卡片内容视图
 */
public class HomeSearchFragment extends BaseNetFragment<IResponse<?>> {
    /**
     * Filled by HomeSearchFragment$$ViewBinder during ButterKnife.bind in onCreateView, so it is
     * null before that.
     */
    @Bind(R.id.hstl_search_tab_layout)
    HomeSearchTabLayout tabLayout;
    @Bind(R.id.search_card_bg_container)
    View searchBgContainer;
    @Bind(R.id.ll_search_card_container)
    LinearLayout searchContainer;

    private View parentView;
    private final int BUS_HOTEL = 1;
    private final int BUS_FLIGHT = 2;
    private final int BUS_TRAIN = 3;
    /**
     * The array order is the tab order: entry i is the business shown at tab position i, so tab
     * index 1 means BUS_FLIGHT.
     */
    private int[] mBusTypes = new int[]{BUS_HOTEL, BUS_FLIGHT, BUS_TRAIN};  //支撑的业务类型
    /**
     * Keyed by tab position 0..n-1, which is why getFragmentFromBusType can walk it with get(i).
     */
    private SparseArray<SearchFragmentEntity> searchBusEntityList;  //卡片搜索条对应的fragment
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CommonTabEntity> mTabEntities = new ArrayList<>();
    private BroadcastReceiver mReceiver;
    private ValueAnimator mColorAnimtor;  //颜色切换
    /**
     * Holds the last applied panel color and is the start value of the next fade.
     */
    private int mCurbgColor = Color.parseColor("#e6f2ff");  //全局变量，保存选中的背景图色值

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with the plugin context's inflater and resources instead of the passed
        // inflater, and with no parent.
        parentView = RevisionHomeActivity.pluginContext.getInflater().inflate(
                RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.fragment_home_search), null);
        ButterKnife.bind(this, parentView);
        initContentView();
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before initEvent, because the listeners and the receiver read the tab
        // state and the fragment table that initData fills.
        initData();
        initEvent();
    }

    protected void initContentView() {
    }

    protected void onTabRestart() {
    }

    @Override
    public void onDestroy() {
        // The receiver is created only in initEvent, so it is still null if the fragment is
        // destroyed before onActivityCreated.
        if (getActivity() != null && mReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    /**
     * Builds the fragments and titles, gives each tab a drawable by its position, and hands the
     * tabs and fragments to tabLayout, which shows them in fl_search_fragment_layout.
     */
    private void initData() {
        initSearchBus();
        for (int i = 0; i < mTitles.length; i++) {
            //需要指定每一个tab的drawable
            int selectDrawableId = 0;
            // A single tab gets the middle drawable. Otherwise the first tab gets the left one,
            // the last the right one and the rest the middle one, so three tabs give left, middle,
            // right.
            if (mTitles.length == 1) {
                selectDrawableId = R.drawable.home_toptab_middle;
            } else {
                if (i == 0) {
                    selectDrawableId = R.drawable.home_toptab_left;
                } else if (i == mTitles.length - 1) {
                    selectDrawableId = R.drawable.home_toptab_right;
                } else {
                    selectDrawableId = R.drawable.home_toptab_middle;
                }
            }
            mTabEntities.add(new TabEntity(mTitles[i], selectDrawableId, 0));
        }
        tabLayout.setTabData(mTabEntities, getChildFragmentManager(), R.id.fl_search_fragment_layout, mFragments);
        // Sets the initial red dots and logs a show event for whichever tab tabLayout starts on.
        updateTabRedDot(tabLayout.getCurrentTabIndex());
        recordMvtShowEvent();
    }

    /**
     * Logs a click for the business at the current tab, after setting the home channel and IF
     * values that go with the record call.
     */
    private void updateMvtConfig() {
        MVTTools.setCH("home");
        MVTTools.setIF("10000");
        // The tab position is translated through mBusTypes, so this variable holds a business
        // type, not an index.
        int currTabIndex = mBusTypes[tabLayout.getCurrentTabIndex()];
        switch (currTabIndex) {
            case BUS_HOTEL:
                MVTTools.recordClickEvent("homePage", "oneclass-hotel");
                break;
            case BUS_FLIGHT:
                MVTTools.recordClickEvent("homePage", "oneclassplane");
                break;
            case BUS_TRAIN:
                MVTTools.recordClickEvent("homePage", "oneclasstrain");
                break;
            default:
                break;
        }
    }


    /**
     * Does the same lookup as updateMvtConfig but logs a sub-page show event. It runs at startup
     * and after every tab change.
     */
    private void recordMvtShowEvent() {
        MVTTools.setCH("home");
        MVTTools.setIF("10000");
        int currTabIndex = mBusTypes[tabLayout.getCurrentTabIndex()];
        switch (currTabIndex) {
            case BUS_HOTEL:
                MVTTools.recordShowEvent("hotelSubPage");
                break;
            case BUS_FLIGHT:
                MVTTools.recordShowEvent("planeSubPage");
                break;
            case BUS_TRAIN:
                MVTTools.recordShowEvent("trainSubPage");
                break;
            default:
                break;
        }
    }

    private void initEvent() {
        // Runs once before the first draw: it stretches the panel from its top margin to the
        // bottom of the measured root, shows it, and removes itself. Returning false cancels that
        // one draw, so the panel never appears at its old size.
        parentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //高度已经测量完成了
                int height = parentView.getMeasuredHeight();
                View v = parentView.findViewById(R.id.search_card_bg_container);
                FrameLayout.LayoutParams colorBgLp = (FrameLayout.LayoutParams) v.getLayoutParams();
                colorBgLp.height = (height - colorBgLp.topMargin);
                v.setLayoutParams(colorBgLp);
                v.setVisibility(View.VISIBLE);
                parentView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // A tab change refreshes the red dots and logs both a click and a show event; reselecting
        // the same tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                updateTabRedDot(position);
                updateMvtConfig();
                recordMvtShowEvent();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        IntentFilter mReceiverIntentFilter = new IntentFilter();
        mReceiverIntentFilter.addAction("com.velralio.android.home.action.onadvsbgchanged");
        mReceiverIntentFilter.addAction("com.velralio.android.home.broadcast.action.homesearch");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For a background change, the color falls back to #e6f2ff when
                // bgcolor_selected_adv is missing, empty or unparseable. Nothing happens when the
                // result equals the current color.
                if ("com.velralio.android.home.action.onadvsbgchanged".equals(intent.getAction())) {
                    //如果颜色变化正在执行，则结束之前的变化，重新切换
                    if (mColorAnimtor != null && mColorAnimtor.isRunning()) {
                        mColorAnimtor.end();
                        mColorAnimtor = null;
                    }
                    int oldColor = mCurbgColor;
                    String bgColor = intent.getStringExtra("bgcolor_selected_adv");
                    mCurbgColor = Color.parseColor("#e6f2ff");
                    try {
                        if (!TextUtils.isEmpty(bgColor)) {
                            mCurbgColor = Color.parseColor(bgColor);
                        }
                    } catch (Exception e) {
                    }

                    if (oldColor != mCurbgColor) {
                        // When bgcolor_change_now is set the color applies at once; otherwise it
                        // fades over 500 ms, for example from #e6f2ff to the ad's color.
                        boolean now = intent.getBooleanExtra("bgcolor_change_now", false);
                        if (now) {
                            searchBgContainer.setBackgroundColor(mCurbgColor);
                        } else {
                            mColorAnimtor = ObjectAnimator.ofInt(searchBgContainer, "backgroundColor",
                                    new int[]{oldColor, mCurbgColor});
                            mColorAnimtor.setDuration(500);
                            // ArgbEvaluator blends each channel separately, so the in-between
                            // frames are real mixes of the two colors, not steps through the
                            // packed int.
                            mColorAnimtor.setEvaluator(new ArgbEvaluator());
                            mColorAnimtor.setInterpolator(new AccelerateDecelerateInterpolator());
                            mColorAnimtor.start();
                        }
                    }
                } else if ("com.velralio.android.home.broadcast.action.homesearch".equals(intent.getAction())) {
                    // For a search jump, business_type defaults to 1 (hotel). A type not found in
                    // mBusTypes leaves selectedIndex at 0, so the first tab is chosen.
                    int businessType = intent.getIntExtra("business_type", 1);
                    boolean isInternational = intent.getBooleanExtra("international_travel", false);
                    String params = intent.getStringExtra("params");
                    int selectedIndex = 0;
                    for (int i = 0; i < mBusTypes.length; i++) {
                        if (mBusTypes[i] == businessType) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    tabLayout.setCurrentTab(selectedIndex);
                    // The matching fragment gets the international flag and the params string as
                    // its arguments. An unknown type gives null and is skipped.
                    Fragment currFragment = getFragmentFromBusType(businessType);
                    if (currFragment != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("international_travel", isInternational);
                        bundle.putString("params", params);
                        currFragment.setArguments(bundle);
                    }
                    //需要再次跳转到TabHomeActivity中
                    Intent intentHome = new Intent(RevisionHomeActivity.pluginContext, TabHomeActivity.class);
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intentHome);
                    if (TabHomeActivity.s_instance != null) {
                        TabHomeActivity.s_instance.selectTabByIndex(0);
                    }
                    return;
                }
            }
        };
        // Only broadcasts sent in-process through LocalBroadcastManager reach this receiver;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, mReceiverIntentFilter);

        // Stays registered and reruns on every layout pass; it asks for a new layout only when the
        // size changed, so it does not start another pass forever. The background height is the
        // search container height minus 8dp, with an 8dp top margin. For example, a 300 px
        // container at density 2 gives height 284 and margin 16.
        searchBgContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) searchBgContainer.getLayoutParams();
                int height = searchContainer.getHeight() - Utils.dip2px(searchBgContainer.getContext(), 8f);
                int topMargin = Utils.dip2px(searchBgContainer.getContext(), 8f);
                if (params.height != height || params.topMargin != topMargin) {
                    params.height = height;
                    params.topMargin = topMargin;
                    searchBgContainer.requestLayout();
                }
            }
        });
    }

    /**
     * 更新Tab的是否需要显示 红点的状态
     *
     * @param index
     */
    private void updateTabRedDot(int index) {
        // Only the flight and train tabs carry a red dot: the selected one is hidden and the other
        // is shown, and hotel is never touched. For example, index 1 hides the flight dot and
        // shows the train dot.
        for (int i = 0; i < mBusTypes.length; i++) {
            if (mBusTypes[i] == BUS_FLIGHT || mBusTypes[i] == BUS_TRAIN) {
                if (i == index) {
                    tabLayout.updateRedDot(i, false);
                } else {
                    tabLayout.updateRedDot(i, true);
                }
            }
        }
    }

    /**
     * Creates a title and a new fragment for each mBusTypes entry in order, so mTitles, mFragments
     * and searchBusEntityList share the same indexes.
     */
    private void initSearchBus() {
        if (mBusTypes.length > 0) {
            mTitles = new String[mBusTypes.length];
            searchBusEntityList = new SparseArray<>();
            for (int i = 0; i < mBusTypes.length; i++) {
                String title = "";
                Fragment frag;
                if (BUS_HOTEL == mBusTypes[i]) {
                    title = "酒店";
                    frag = new HomeCardHotelFragment();
                } else if (BUS_FLIGHT == mBusTypes[i]) {
                    title = "机票";
                    frag = new SearchFlightFragment();
                } else if (BUS_TRAIN == mBusTypes[i]) {
                    title = "火车票";
                    frag = new SearchTrainFragment();
                } else {
                    // A type with no branch stops the build at that entry, so later titles stay
                    // null and later fragments are never added.
                    return;
                }
                mTitles[i] = title;
                mFragments.add(frag);
                searchBusEntityList.put(i, new SearchFragmentEntity(mBusTypes[i], title, frag));
            }
        }
    }

    /**
     * Returns null if initSearchBus has not run. The cast holds because initSearchBus pairs
     * BUS_HOTEL with a HomeCardHotelFragment.
     */
    public HomeCardHotelFragment getHotelSearchFragment() {
        return (HomeCardHotelFragment) getFragmentFromBusType(BUS_HOTEL);
    }

    private SearchFlightFragment getFlightSearchFragment() {
        return (SearchFlightFragment) getFragmentFromBusType(BUS_FLIGHT);
    }

    /**
     * Searches positions 0..size-1 in order and returns the first fragment whose type matches, or
     * null when nothing was built or nothing matches.
     */
    private Fragment getFragmentFromBusType(int busType) {
        if (searchBusEntityList != null && searchBusEntityList.size() > 0) {
            SearchFragmentEntity frag;
            for (int i = 0; i < searchBusEntityList.size(); i++) {
                frag = searchBusEntityList.get(i);
                if (busType == frag.mType) return frag.mFragment;
            }
        }
        return null;
    }

    /**
     * Ties a business type to its tab title and fragment instance at one tab position.
     */
    class SearchFragmentEntity {
        int mType;
        String mTitle;
        Fragment mFragment;

        public SearchFragmentEntity(int type, String title, Fragment frag) {
            mType = type;
            mTitle = title;
            mFragment = frag;
        }
    }

}

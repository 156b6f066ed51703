/*
 * Builds the home screen's grid of business-line tiles as swipeable pages in a ViewPager and
 * routes each tile tap to a web page or a plugin activity. onCreateView registers a local
 * broadcast receiver, calls initBusinessLineShow to inflate the tiles and lay them out into the
 * pages held in views, and posts getBussinessLineOrder, which caches a validated order document in
 * shared preferences for later layouts. setBussinessLineLevel reads that cached order (or a
 * built-in fallback), filters it and moves the tiles into pages sized by screen width and app
 * variant; the receiver repeats this whole layout and installs a new adapter. Taps pass a 700 ms
 * throttle in isWindowLocked and then dispatch on view id to one goto method per tile.
 * refreshPluginInfoList attaches plugin state to the current tile instances, so it must run after
 * the tiles exist.
 */
package com.velralio.android.home.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.home.ActivityConfig;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.HostConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.ThemeUtils;
import com.velralio.android.home.hotel.entity.HotelSearchParam;
import com.velralio.android.home.ui.HomeSmallModuleView;
import com.velralio.android.home.ui.IndexDotsView;
import com.velralio.android.home.utils.CountlyUtils;
import com.velralio.android.home.utils.HomeConUtils;
import com.velralio.android.home.utils.PluginViewUpdateUtil;
import com.velralio.android.home.utils.SPUtil;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnPageChangeListenerAgent;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.sdu.didi.openapi.DiDiWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主页面-功能版块fragment
 *
 */
public class FunctionModuleFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Name of the private SharedPreferences file that holds the cached order JSON under the key
     * "order"; getBussinessLineOrder writes it and setBussinessLineLevel reads it, both through
     * the plugin context's application context, so the two must keep using this same name and key.
     */
    private final String BUSSINESS_LINE_ORDER_KEY = "BUSSINESS_LINE_ORDER_KEY";
    /**
     * Log tag handed to LogWriter.logException when a navigation method catches and logs an
     * exception.
     */
    public static final String TAG = "HomeActivity";

    //优化点击速度
    private long mLastOnClickTime = 0;

    /**
     * Page indicator; its dot count is reset from views.size() every time the pages are rebuilt,
     * and its current dot follows onPageSelected.
     */
    private IndexDotsView mIndexDots;
    private ViewPager viewpager;
    /**
     * Page count from the last setBussinessLineLevel run that got past its early returns; it keeps
     * its previous value (0 at first) when that method returns early. Only the value 1 hides the
     * dots.
     */
    private int onPageCount;

    /**
     * Tile fields are looked up in freshly inflated template pages by initFunctionView or
     * initFunctionViewWith720p, and every rebuild replaces them with new instances, so plugin
     * state set by refreshPluginInfoList lives on the instances current at that call. The goto
     * methods read PluginInfo back from these fields.
     */
    private HomeSmallModuleView mModuleViewFlight;
    private HomeSmallModuleView mModuleViewTrain;
    private HomeSmallModuleView mModuleViewBusTicket;
    private HomeSmallModuleView mModuleViewTicket;

    private HomeSmallModuleView mModuleViewClockHotel;
    private HomeSmallModuleView mModuleViewBoutiqueHotel;
    private HomeSmallModuleView mModuleViewSalePrice;
    private HomeSmallModuleView mModuleViewHoliday;
    private HomeSmallModuleView mModuleViewApartment;
    private HomeSmallModuleView mModuleViewUserCar;
    private HomeSmallModuleView mModuleViewTravelGuide;
    private HomeSmallModuleView mModuleViewGroupon;
    private HomeSmallModuleView mModuleViewBoatTicket;
    private HomeSmallModuleView mModuleViewSpecialHouse;

    /**
     * Pages shown by FunctionModulePagerAdapter, which reads this list live; the code refills it
     * and then installs a new adapter rather than notifying the old one.
     */
    private List<View> views;

    /**
     * Built-in travel order used when the cached JSON is missing or fails judgeDataIsRight.
     * "order8" is read on narrow screens and "order" on wide ones. The field is not final:
     * setBussinessLineLevel may strip the flight and train entries from it, and that edit stays
     * for the life of the fragment.
     */
    private String BZL_FOR_TRAVEL = "{\"order8\":[\"flight\",\"train\",\"specialHouse\",\"ticket\",\"clockHotel\",\"salePriceHotel\",\"busTicket\","
            + "\"holiday\",\"travelGuide\",\"apartment\",\"boutique\",\"userCar\",\"groupon\",\"boatticket\"],\"order\":[\"flight\",\"train\","
            + "\"specialHouse\",\"clockHotel\",\"travelGuide\",\"ticket\",\"salePriceHotel\",\"busTicket\",\"holiday\",\"apartment\",\"boutique\","
            + "\"userCar\",\"groupon\",\"boatticket\"]}";

    /**
     * Fallback for the hotel variant with the same shape and the same in-place flight/train
     * stripping as BZL_FOR_TRAVEL; both of its arrays list the same seven keys, all present in
     * judge.
     */
    private String BZL_FOR_HOTEL = "{\"order8\":[\"flight\",\"train\",\"clockHotel\","
            + "\"salePriceHotel\",\"specialHouse\",\"apartment\",\"holiday\"],\"order\":[\"flight\",\"train\",\"clockHotel\",\"salePriceHotel\",\"specialHouse\","
            + "\"apartment\",\"holiday\"]}";
    /**
     * Whitelist of the fourteen keys accepted by judgeDataIsRight; each has a matching tile field
     * and a branch in the placement chain of setBussinessLineLevel. A single "order" entry outside
     * this list makes the whole document invalid.
     */
    private final String judge[] = new String[] { "clockHotel", "ticket", "salePriceHotel", "specialHouse", "travelGuide", "flight", "train",
            "busTicket", "apartment", "boutique", "userCar", "groupon", "holiday", "boatticket" };

    /**
     * Rebuilds tiles and pages when AppConstants.boardCastWithMVT arrives on the local broadcast
     * manager, repeating the dot and pager setup of onCreateView; registered in onCreateView and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConstants.boardCastWithMVT.equals(intent.getAction())) {
                // Re-inflates every tile and recomputes views and onPageCount, so the visibility
                // test below already sees the new page count.
                initBusinessLineShow();
                // The dots are hidden for a single page and shown again when there are more.
                if (onPageCount == 1) {
                    mIndexDots.setVisibility(View.INVISIBLE);
                } else {
                    mIndexDots.setVisibility(View.VISIBLE);
                }
                if (HomeConUtils.isElongHotel()) {
                    mIndexDots.setPosId(R.drawable.pos_h_n, R.drawable.pos_n_n, 1.0);
                } else {
                    mIndexDots.setPosId(R.drawable.model_dot_selected, R.drawable.model_dot_normal);
                }
                // Dots restart at 0 to match the new adapter, which shows its first page.
                mIndexDots.initViews(views.size(), 0);
                // A new adapter is installed instead of calling notifyDataSetChanged on the old
                // one, so the pager drops its old pages and reads the rebuilt views list.
                viewpager.setAdapter(new FunctionModulePagerAdapter());
                if (HomeConUtils.isElongHotel()) {
                    // The hotel variant lays out one row per page, so the pager height is set to
                    // 80 dp, converted to pixels with the plugin context.
                    ViewGroup.LayoutParams layout = viewpager.getLayoutParams();
                    layout.height = Utils.dip2px(RevisionHomeActivity.pluginContext, 80.0F);
                    viewpager.setLayoutParams(layout);
                }
            }
        }
    };

    /**
     * Public no-argument constructor, which the framework uses when it re-creates the fragment.
     */
    public FunctionModuleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The receiver is registered against the activity's LocalBroadcastManager and stays
        // registered until onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.boardCastWithMVT);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);

        // views must exist before initBusinessLineShow, which clears and refills it.
        views = new ArrayList<View>();

        // Lays the tiles out from whatever order is cached right now; the fetch posted below does
        // not change this layout.
        initBusinessLineShow();

        // Posting defers the cloud read to a later turn of the main looper, after this method has
        // returned its view; the stored result is only applied by the next rebuild, a broadcast or
        // a new view.
        handler.post(new Runnable() {

            @Override
            public void run() {
                getBussinessLineOrder();
            }
        });

        // All layouts in this class are inflated through RevisionHomeActivity.pluginContext's
        // inflater and resources, not the fragment's own inflater.
        View view = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.function_module), null);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        mIndexDots = (IndexDotsView) view.findViewById(R.id.dot_position);
        // onPageCount was just set by initBusinessLineShow; a single page hides the dots, and
        // INVISIBLE keeps their space in the layout so the pager does not move.
        if (onPageCount == 1) {
            mIndexDots.setVisibility(View.INVISIBLE);
        }
        // The hotel variant uses its own pair of dot drawables plus an extra 1.0 argument; other
        // builds use the model dot drawables.
        if (HomeConUtils.isElongHotel()) {
            mIndexDots.setPosId(R.drawable.pos_h_n, R.drawable.pos_n_n, 1.0);
        } else {
            mIndexDots.setPosId(R.drawable.model_dot_selected, R.drawable.model_dot_normal);
        }
        mIndexDots.initViews(views.size(), 0);
        viewpager.setAdapter(new FunctionModulePagerAdapter());
        ViewPager viewpager1 = viewpager;
        // The fragment implements ViewPager.OnPageChangeListener, so this test is true and the
        // pager gets an OnPageChangeListenerAgent built from this fragment, the package name and
        // the pager.
        if (this instanceof android.support.v4.view.ViewPager.OnPageChangeListener) {
            viewpager1.setOnPageChangeListener(new OnPageChangeListenerAgent((android.support.v4.view.ViewPager.OnPageChangeListener) this, "com.velralio.android.home", viewpager1));
        } else
            viewpager1.setOnPageChangeListener((android.support.v4.view.ViewPager.OnPageChangeListener) this);
        // Restyles the inflated view for theme area 6, the same area whose presence switches the
        // tile backgrounds in the init methods.
        ThemeUtils.setTheme(view, getResources(), 6);
        if (HomeConUtils.isElongHotel()) {
            ViewGroup.LayoutParams layout = viewpager.getLayoutParams();
            layout.height = Utils.dip2px(RevisionHomeActivity.pluginContext, 80.0F);
            viewpager.setLayoutParams(layout);
        }
        return view;
    }

    /**
     * 根据屏幕宽度初始化业务线显示
     *
     */
    private void initBusinessLineShow() {
        // Screen width picks the template and page density. Example: width 1080 in the travel
        // variant gives ten icons per page in two rows read from "order"; width 480 in the hotel
        // variant gives four icons in one row read from "order8".
        int dpi = Utils.getScreenWidth();
        if (dpi >= 720) {
            // Tiles are created first because setBussinessLineLevel moves these fresh instances
            // into the page rows.
            initFunctionViewWith720p();
            if (HomeConUtils.isElongHotel()) {
                setBussinessLineLevel(ST.one_page_5_icon);
            } else {
                setBussinessLineLevel(ST.one_page_10_icon);
            }
        } else {
            initFunctionView();
            if (HomeConUtils.isElongHotel()) {
                setBussinessLineLevel(ST.one_page_4_icon);
            } else {
                setBussinessLineLevel(ST.one_page_8_icon);
            }
        }
    }

    /**
     * Narrow-screen tile setup: inflates two template layouts only to pull the tile views out of
     * them, since the template pages themselves are not added to views. It also sets badges,
     * optional theme backgrounds and click listeners on each tile, and replaces every tile field
     * with a new instance on each call.
     */
    private void initFunctionView() {
        // Because views is emptied here, an early return in setBussinessLineLevel leaves no pages
        // at all and the pager shows nothing until a later rebuild succeeds.
        views.clear();
        View page1 = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.function_module_item1), null);
        mModuleViewClockHotel = (HomeSmallModuleView) page1.findViewById(R.id.home_module_clock_hotel);
        mModuleViewTicket = (HomeSmallModuleView) page1.findViewById(R.id.home_module_ticket);
        mModuleViewSalePrice = (HomeSmallModuleView) page1.findViewById(R.id.home_module_sale_price_hotel);
        // setRedPacketResource picks the badge drawable and showRedPacketMark decides whether it
        // is shown; the sale-price badge is prepared but hidden.
        mModuleViewSalePrice.setRedPacketResource(R.drawable.module_corner_new);
        mModuleViewSalePrice.showRedPacketMark(false);

        mModuleViewSpecialHouse = (HomeSmallModuleView) page1.findViewById(R.id.home_module_specialhouse);
        mModuleViewSpecialHouse.setRedPacketResource(R.drawable.icon_home_hot_sale);
        // Special house shows its badge on narrow screens only; the wide setup does not configure
        // one.
        mModuleViewSpecialHouse.showRedPacketMark(true);

        mModuleViewTravelGuide = (HomeSmallModuleView) page1.findViewById(R.id.home_module_travel_guide);
        mModuleViewFlight = (HomeSmallModuleView) page1.findViewById(R.id.home_module_flight);
        mModuleViewTrain = (HomeSmallModuleView) page1.findViewById(R.id.home_module_train);
        mModuleViewTrain.setRedPacketResource(R.drawable.icon_home_qiangpiao);
        mModuleViewTrain.showRedPacketMark(false);
        mModuleViewBusTicket = (HomeSmallModuleView) page1.findViewById(R.id.home_module_bus_ticket);

        View page2 = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.function_module_item2), null);
        mModuleViewApartment = (HomeSmallModuleView) page2.findViewById(R.id.home_module_apartment);
        mModuleViewBoutiqueHotel = (HomeSmallModuleView) page2.findViewById(R.id.home_module_boutique);
        mModuleViewUserCar = (HomeSmallModuleView) page2.findViewById(R.id.home_module_user_car);
        mModuleViewGroupon = (HomeSmallModuleView) page2.findViewById(R.id.home_module_groupon);
        mModuleViewHoliday = (HomeSmallModuleView) page2.findViewById(R.id.home_module_holiday);
        mModuleViewBoatTicket = (HomeSmallModuleView) page2.findViewById(R.id.home_module_boatticket);

        mModuleViewBoatTicket.setRedPacketResource(R.drawable.icon_bus_new);
        mModuleViewBoatTicket.showRedPacketMark(true);
        //设置功能模块主题
        if (ThemeUtils.isHasThisArea(6)) {
            mModuleViewClockHotel.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewFlight.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewTrain.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewBusTicket.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewTravelGuide.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewGroupon.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewApartment.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewSalePrice.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewUserCar.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewSpecialHouse.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewTicket.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewBoutiqueHotel.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewHoliday.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewBoatTicket.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
        }
        View mModuleViewClockHotel1 = mModuleViewClockHotel;
        // The fragment implements View.OnClickListener, so each of these tests is true and every
        // tile receives its own new OnClickListenerAgent built from this fragment and the package
        // name.
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewClockHotel1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewClockHotel1.setOnClickListener(this);
        View mModuleViewFlight1 = mModuleViewFlight;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewFlight1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewFlight1.setOnClickListener(this);
        View mModuleViewTrain1 = mModuleViewTrain;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewTrain1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewTrain1.setOnClickListener(this);
        View mModuleViewBusTicket1 = mModuleViewBusTicket;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewBusTicket1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewBusTicket1.setOnClickListener(this);
        View mModuleViewTravelGuide1 = mModuleViewTravelGuide;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewTravelGuide1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewTravelGuide1.setOnClickListener(this);
        View mModuleViewGroupon1 = mModuleViewGroupon;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewGroupon1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewGroupon1.setOnClickListener(this);
        View mModuleViewApartment1 = mModuleViewApartment;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewApartment1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewApartment1.setOnClickListener(this);
        // The apartment badge is always shown, with its own drawable; the flight badge set further
        // down is likewise always shown on both screen classes.
        mModuleViewApartment.showRedPacketMark(true);
        mModuleViewApartment.setRedPacketResource(R.drawable.save_money);
        View mModuleViewSalePrice1 = mModuleViewSalePrice;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewSalePrice1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewSalePrice1.setOnClickListener(this);
        View mModuleViewUserCar1 = mModuleViewUserCar;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewUserCar1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewUserCar1.setOnClickListener(this);
        View mModuleViewSpecialHouse1 = mModuleViewSpecialHouse;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewSpecialHouse1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewSpecialHouse1.setOnClickListener(this);
        mModuleViewFlight.showRedPacketMark(true);
        mModuleViewFlight.setRedPacketResource(R.drawable.icon_home_hot_sale);
        View mModuleViewTicket1 = mModuleViewTicket;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewTicket1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewTicket1.setOnClickListener(this);
        View mModuleViewBoutiqueHotel1 = mModuleViewBoutiqueHotel;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewBoutiqueHotel1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewBoutiqueHotel1.setOnClickListener(this);
        View mModuleViewHoliday1 = mModuleViewHoliday;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewHoliday1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewHoliday1.setOnClickListener(this);
        View mModuleViewBoatTicket1 = mModuleViewBoatTicket;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewBoatTicket1.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewBoatTicket1.setOnClickListener(this);
    }

    /**
     * Detaches a tile from its template page so it can be added to a page row, since a View may
     * have only one parent. removeAllViewsInLayout empties the whole parent without requesting a
     * new layout, so every sibling still in that template loses its parent too. Returns v itself;
     * a tile with no parent is returned unchanged.
     */
    private View getCanUseView(View v) {
        final ViewGroup p = (ViewGroup) v.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }

        return v;
    }

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed the
     * fragment; onCreateView uses it to defer the order fetch.
     */
    private Handler handler = new Handler();

    /**
     * Reads the extended params from the cloud manager with the arguments 0 and 4 and caches the
     * text only when judgeDataIsRight accepts it; an invalid reply leaves the previous cache
     * untouched, so the last good order stays in use.
     */
    private void getBussinessLineOrder() {
        String jsonStr = ElongCloudManager.getInstance(Globals.getContext()).getExtendParams(0, 4);
        if (judgeDataIsRight(jsonStr)) {
            final SharedPreferences loccache = RevisionHomeActivity.pluginContext.getApplicationContext().getSharedPreferences(BUSSINESS_LINE_ORDER_KEY,
                    Context.MODE_PRIVATE);
            // commit writes synchronously; the new order takes effect only at the next rebuild.
            loccache.edit().putString("order", jsonStr).commit();
        }
    }

    /**
     * Validates an order document: it must parse to a JSON object holding "order" or "order8",
     * every "order" entry must be a judge key, and no key may repeat in "order". A null parse
     * result returns false, and any exception, including a non-object root failing the cast,
     * returns false through the catch. Only "order" is checked entry by entry; "order8" counts
     * only in the null test.
     */
    private boolean judgeDataIsRight(String jsonStr) {
        try {
            JSONObject json = (JSONObject) JSONObject.parse(jsonStr);
            boolean result = false;
            if (json == null) {
                return result;
            } else {
                JSONArray order = json.getJSONArray("order");
                JSONArray order8 = json.getJSONArray("order8");

                if (order == null && order8 == null)
                    return false;

                // order.size() is read directly and any exception ends in the catch, so a document
                // is accepted only when "order" is present. Example: ["flight","train","ticket"]
                // passes, ["flight","cruise"] fails at "cruise", and an empty "order" passes both
                // loops.
                int length = order.size();
                for (int i = 0; i < length; i++) {
                    boolean isCotain = false;
                    String item = order.getString(i);
                    for (int j = 0; j < judge.length; j++) {
                        if (judge[j].equals(item)) {
                            isCotain = true;
                        }
                    }
                    if (!isCotain) {
                        return result;
                    }
                }

                // Duplicate test: the set drops repeats, so ["train","flight","train"] gives size
                // 2 against length 3 and the document is rejected.
                Set<String> repectJudge = new HashSet<String>();

                for (int i = 0; i < length; i++) {
                    String item = order.getString(i);
                    repectJudge.add(item);
                }

                if (repectJudge.size() != length) {
                    return result;
                }

            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Page density choices; setBussinessLineLevel maps each to icons per page, rows per page and
     * which order array to read, e.g. one_page_10_icon is ten icons in two rows of five from
     * "order".
     */
    private enum ST {
        one_page_8_icon, one_page_10_icon, one_page_4_icon, one_page_5_icon
    }

    /**
     * 每一页显示的图标数目
     * @param st
     */
    private void setBussinessLineLevel(ST st) {
        // Defaults equal the one_page_10_icon case; every constant has its own case, so the
        // defaults are never the deciding values.
        int onePageIconCount = 10;
        int lineCount = 2;
        String orderKey = "order";
        switch (st) {
            case one_page_8_icon:
                onePageIconCount = 8;
                lineCount = 2;
                orderKey = "order8";
                break;
            case one_page_10_icon:
                onePageIconCount = 10;
                lineCount = 2;
                orderKey = "order";
                break;
            case one_page_4_icon:
                onePageIconCount = 4;
                lineCount = 1;
                orderKey = "order8";
                break;
            case one_page_5_icon:
                onePageIconCount = 5;
                lineCount = 1;
                orderKey = "order";
                break;
            default:
                break;
        }

        // Prefers the cached cloud order; when nothing is cached the default is rejected by
        // judgeDataIsRight like any other invalid text and the fallback is used.
        final SharedPreferences loccache = RevisionHomeActivity.pluginContext.getApplicationContext().getSharedPreferences(BUSSINESS_LINE_ORDER_KEY,
                Context.MODE_PRIVATE);
        String jsonStr = loccache.getString("order", "");

        if (!judgeDataIsRight(jsonStr)) {
            // When MVTTools.getMvtExpVarValue("443", "436", "0") returns "1", flight and train are
            // cut from both fallbacks before one is chosen. Each replace targets the quoted key
            // followed by a comma, which matches here because neither key is last in either array;
            // the travel "order" then starts at "specialHouse". The edit persists in the fields
            // for later calls.
            if ("1".equals(MVTTools.getMvtExpVarValue("443", "436", "0"))) {
                BZL_FOR_TRAVEL = BZL_FOR_TRAVEL.replace("\"flight\",", "");
                BZL_FOR_TRAVEL = BZL_FOR_TRAVEL.replace("\"train\",", "");
                BZL_FOR_HOTEL = BZL_FOR_HOTEL.replace("\"flight\",", "");
                BZL_FOR_HOTEL = BZL_FOR_HOTEL.replace("\"train\",", "");
            }
            if (HomeConUtils.isElongHotel()) {
                jsonStr = BZL_FOR_HOTEL;
            } else {
                jsonStr = BZL_FOR_TRAVEL;
            }

            // The built-in strings, stripped or not, pass this check, so this return is only
            // reached if they are edited into an invalid form.
            if (!judgeDataIsRight(jsonStr)) {
                return;
            }
        }

        // orderKey selects "order" or "order8" from whichever JSON was chosen. A missing array
        // is taken from the hard-coded fallback instead.
        JSONArray order = null;
        try {
            JSONObject json = (JSONObject) JSONObject.parse(jsonStr);
            if (json == null) {
                return;
            }

            order = json.getJSONArray(orderKey);
            if (order == null) {
                // The fallback is parsed from the current field value, so it is already stripped
                // of flight and train when the experiment value was "1".
                JSONObject fallback = (JSONObject) JSONObject.parse(HomeConUtils.isElongHotel() ? BZL_FOR_HOTEL : BZL_FOR_TRAVEL);
                order = fallback.getJSONArray(orderKey);
            }
            // With the key missing from both documents the method returns with views already
            // cleared by the init method, leaving the pager empty.
            if (order == null) {
                return;
            }

        } catch (Exception e) {
            return;
        }

        // Filter pass: groupon, apartment, boutique, userCar and boatticket are always dropped;
        // holiday stays because isOpen is fixed at true; flight and train are dropped whenever the
        // experiment value is "1", which also covers a cached cloud order. Example with the travel
        // fallback, a narrow screen and the experiment off: fourteen "order8" keys shrink to nine,
        // namely flight, train, specialHouse, ticket, clockHotel, salePriceHotel, busTicket,
        // holiday and travelGuide.
        JSONArray orderTemp = new JSONArray();
        for (int i = 0; i < order.size(); i++) {
            String temp = order.getString(i);
            Utils.getAppSwitch("ctripVacation", false);
            boolean isOpen = true;
            if ("1".equals(MVTTools.getMvtExpVarValue("443", "436", "0")) && (temp.equals("flight") || temp.equals("train"))) {
                // 不显示该业务线
            } else if (temp.equals("groupon") || temp.equals("apartment") || temp.equals("boutique") || temp.equals("userCar") || temp.equals("boutique")
                    || temp.equals("boatticket")
                    || (temp.equals("holiday") && !isOpen)) {
                // 不显示该业务线
            } else {
                orderTemp.add(temp);
            }
        }

        order = orderTemp;

        // 清除页面显示的图标
        for (int i = 0, size = views.size(); i < size; i++) {
            // Removing index 0 once per original entry empties the list; size is captured before
            // the loop, so the shrinking list does not end it early.
            views.remove(0);
        }

        // 要显示的图标Line，要显示的Page数目
        onPageCount = order.size() / onePageIconCount;
        // Ceiling division: nine keys at eight per page give 9 / 8 = 1 plus 1 for the remainder,
        // so two pages; sixteen keys give exactly two; an empty filtered list gives zero pages and
        // an empty pager.
        if (order.size() % onePageIconCount > 0) {
            onPageCount++;
        }
        // Icons per row: 8 / 2 = 4, 10 / 2 = 5, 4 / 1 = 4 and 5 / 1 = 5.
        int onelineCount = onePageIconCount / lineCount;

        for (int i = 0, index = 0; i < onPageCount; i++) {
            // Every page inflates the same template; its first lineCount children are cast to
            // LinearLayout rows and made visible, so the template needs at least two such children
            // for the two-row modes, and rows past lineCount keep the template's own visibility.
            LinearLayout module = (LinearLayout) RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.function_module_1080item3), null);
            LinearLayout[] line = new LinearLayout[lineCount];
            for (int l = 0; l < lineCount; l++) {
                line[l] = (LinearLayout) module.getChildAt(l);
                line[l].setVisibility(View.VISIBLE);
            }
            // 每屏X lineCount*onelineCount个图标的计算
            for (int j = 0; j < lineCount; j++) {
                // index runs across rows and pages without resetting, so each page continues where
                // the last stopped. In the nine-key example page 2 holds travelGuide at index 8,
                // and from index 9 seven spacers fill the rest of its two rows of four.
                for (int k = 0; k < onelineCount; k++, index++) {
                    if (index >= order.size()) { // 显示图标的填充
                        // A zero-width view with weight 1 fills each slot left after the order
                        // runs out, on the last page only.
                        View view = new View(RevisionHomeActivity.pluginContext);
                        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                        view.setLayoutParams(layout);
                        line[j].addView(view);
                    } else {
                        String str = order.getString(index);
                        // Key-to-tile dispatch; a key with no branch here still consumes an index,
                        // so its row ends up one slot short with no spacer in its place.
                        if (str.equals("clockHotel")) {
                            line[j].addView(getCanUseView(mModuleViewClockHotel));
                        } else if (str.equals("ticket")) {
                            line[j].addView(getCanUseView(mModuleViewTicket));
                        } else if (str.equals("salePriceHotel")) {
                            line[j].addView(getCanUseView(mModuleViewSalePrice));
                        } else if (str.equals("specialHouse")) {
                            line[j].addView(getCanUseView(mModuleViewSpecialHouse));
                        } else if (str.equals("travelGuide")) {
                            line[j].addView(getCanUseView(mModuleViewTravelGuide));
                        } else if (str.equals("flight")) {
                            line[j].addView(getCanUseView(mModuleViewFlight));
                        } else if (str.equals("train")) {
                            line[j].addView(getCanUseView(mModuleViewTrain));
                        } else if (str.equals("busTicket")) {
                            line[j].addView(getCanUseView(mModuleViewBusTicket));
                        } else if (str.equals("apartment")) {
                            line[j].addView(getCanUseView(mModuleViewApartment));
                        } else if (str.equals("boutique")) {
                            line[j].addView(getCanUseView(mModuleViewBoutiqueHotel));
                        } else if (str.equals("userCar")) {
                            line[j].addView(getCanUseView(mModuleViewUserCar));
                        } else if (str.equals("groupon")) {
                            line[j].addView(getCanUseView(mModuleViewGroupon));
                        } else if (str.equals("holiday")) {
                            line[j].addView(getCanUseView(mModuleViewHoliday));
                        } else if (str.equals("boatticket")) {
                            line[j].addView(getCanUseView(mModuleViewBoatTicket));
                        }
                    }
                }
            }
            // A page is added only after all its rows are filled; views ends up holding exactly
            // onPageCount pages.
            views.add(module);
        }
    }

    /**
     * 宽屏（宽度不小于720）的主页图标布局处理
     *
     */
    private void initFunctionViewWith720p() {
        // Wide-screen counterpart of initFunctionView with the same clearing rule: apartment and
        // boutique come from the first template instead of the second, and no special house badge
        // is configured; tiles, badges, theme backgrounds and click agents are otherwise set up
        // the same way.
        views.clear();
        View page1 = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.function_module_1080item1), null);
        mModuleViewClockHotel = (HomeSmallModuleView) page1.findViewById(R.id.home_module_clock_hotel);
        mModuleViewTicket = (HomeSmallModuleView) page1.findViewById(R.id.home_module_ticket);
        mModuleViewSalePrice = (HomeSmallModuleView) page1.findViewById(R.id.home_module_sale_price_hotel);
        mModuleViewSalePrice.setRedPacketResource(R.drawable.module_corner_new);
        mModuleViewSalePrice.showRedPacketMark(false);

        mModuleViewSpecialHouse = (HomeSmallModuleView) page1.findViewById(R.id.home_module_specialhouse);

        mModuleViewTravelGuide = (HomeSmallModuleView) page1.findViewById(R.id.home_module_travel_guide);
        mModuleViewFlight = (HomeSmallModuleView) page1.findViewById(R.id.home_module_flight);
        mModuleViewTrain = (HomeSmallModuleView) page1.findViewById(R.id.home_module_train);
        mModuleViewTrain.setRedPacketResource(R.drawable.icon_home_qiangpiao);
        mModuleViewTrain.showRedPacketMark(false);
        mModuleViewBusTicket = (HomeSmallModuleView) page1.findViewById(R.id.home_module_bus_ticket);
        mModuleViewApartment = (HomeSmallModuleView) page1.findViewById(R.id.home_module_apartment);
        mModuleViewBoutiqueHotel = (HomeSmallModuleView) page1.findViewById(R.id.home_module_boutique);

        View page2 = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.function_module_1080item2), null);
        mModuleViewUserCar = (HomeSmallModuleView) page2.findViewById(R.id.home_module_user_car);
        mModuleViewGroupon = (HomeSmallModuleView) page2.findViewById(R.id.home_module_groupon);
        mModuleViewHoliday = (HomeSmallModuleView) page2.findViewById(R.id.home_module_holiday);
        mModuleViewBoatTicket = (HomeSmallModuleView) page2.findViewById(R.id.home_module_boatticket);
        mModuleViewBoatTicket.setRedPacketResource(R.drawable.icon_bus_new);
        mModuleViewBoatTicket.showRedPacketMark(true);

        //设置功能模块主题
        if (ThemeUtils.isHasThisArea(6)) {
            mModuleViewClockHotel.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewFlight.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewTrain.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewBusTicket.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewTravelGuide.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewGroupon.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewApartment.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewSalePrice.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewUserCar.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewSpecialHouse.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewTicket.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewBoutiqueHotel.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewHoliday.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
            mModuleViewBoatTicket.setBackgroundResource(R.drawable.home_center_icon_bg_a30_selecter);
        }
        // Same wiring as the narrow setup: one new OnClickListenerAgent per tile, built from this
        // fragment and the package name.
        View mModuleViewClockHotel2 = mModuleViewClockHotel;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewClockHotel2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewClockHotel2.setOnClickListener(this);
        View mModuleViewFlight2 = mModuleViewFlight;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewFlight2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewFlight2.setOnClickListener(this);
        View mModuleViewTrain2 = mModuleViewTrain;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewTrain2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewTrain2.setOnClickListener(this);
        View mModuleViewBusTicket2 = mModuleViewBusTicket;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewBusTicket2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewBusTicket2.setOnClickListener(this);
        View mModuleViewTravelGuide2 = mModuleViewTravelGuide;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewTravelGuide2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewTravelGuide2.setOnClickListener(this);
        View mModuleViewGroupon2 = mModuleViewGroupon;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewGroupon2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewGroupon2.setOnClickListener(this);
        View mModuleViewApartment2 = mModuleViewApartment;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewApartment2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewApartment2.setOnClickListener(this);
        mModuleViewApartment.showRedPacketMark(true);
        mModuleViewApartment.setRedPacketResource(R.drawable.save_money);
        View mModuleViewSalePrice2 = mModuleViewSalePrice;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewSalePrice2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewSalePrice2.setOnClickListener(this);
        View mModuleViewUserCar2 = mModuleViewUserCar;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewUserCar2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewUserCar2.setOnClickListener(this);
        View mModuleViewSpecialHouse2 = mModuleViewSpecialHouse;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewSpecialHouse2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewSpecialHouse2.setOnClickListener(this);
        mModuleViewFlight.showRedPacketMark(true);
        mModuleViewFlight.setRedPacketResource(R.drawable.icon_home_hot_sale);
        View mModuleViewTicket2 = mModuleViewTicket;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewTicket2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewTicket2.setOnClickListener(this);
        View mModuleViewBoutiqueHotel2 = mModuleViewBoutiqueHotel;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewBoutiqueHotel2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewBoutiqueHotel2.setOnClickListener(this);
        View mModuleViewHoliday2 = mModuleViewHoliday;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewHoliday2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewHoliday2.setOnClickListener(this);
        View mModuleViewBoatTicket2 = mModuleViewBoatTicket;
        if (this instanceof android.view.View.OnClickListener)
            mModuleViewBoatTicket2.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        else
            mModuleViewBoatTicket2.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Ignores selections that arrive before any page exists.
        if (views == null || views.size() < 1)
            return;
        // Moves the dot indicator to the swiped page, then sets the channel and IF values before
        // recording the swipe event, the order most handlers here use.
        mIndexDots.setCurrent(position);
        MVTTools.setCH("home");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "sweep");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View view) {
        // Throttle first: a tap within 700 ms of the last accepted one is dropped before the id is
        // read, which also stops double starts of the same page.
        if (isWindowLocked()) {
            return;
        }
        int id = view.getId();
        // Both tile setups look tiles up by the same ids, so one switch serves both templates; ids
        // with no case do nothing.
        switch (id) {

            case R.id.home_module_clock_hotel:
                gotoClockHotel();
                break;
            case R.id.home_module_ticket:
                gotoTicket();
                break;
            case R.id.home_module_sale_price_hotel:
                gotoSalePriceHotel();
                break;
            case R.id.home_module_specialhouse:
                gotoSpecialHouse();
                break;
            case R.id.home_module_travel_guide:
                gotoTravelGuide();
                break;
            case R.id.home_module_flight:
                gotoFlight();
                break;
            case R.id.home_module_train:
                gotoTrain();
                break;
            case R.id.home_module_bus_ticket:
                gotoBus();
                break;
            case R.id.home_module_apartment: {
                // The apartment tile opens a fixed long-stay web page directly instead of going
                // through gotoApartment; the address is switched to https before the web view
                // starts and is then passed to SaviorRecorder.recordIF.
                String url = "http://m.travelsite.example/longstayh5?ch=appczs";
                MVTTools.setCH("appczs");
                MVTTools.recordClickEvent("homePage", "appczs");
                url = url.replace("http://", "https://");
                TabHomeActivity.startWebView(getActivity(), url, "");
                SaviorRecorder.recordIF(url);
                break;
            }
            case R.id.home_module_boutique:
                gotoDiscover();
                break;
            case R.id.home_module_user_car:
                gotoUseCar();
                break;
            case R.id.home_module_groupon:
                gotoGroupon();
                break;
            case R.id.home_module_holiday:
                gotoHoliday();
                break;
            case R.id.home_module_boatticket:
                gotoBoatTicket();
                break;
        }
    }

    private void gotoHolidayWithOutMVT() {
        // Appends the current location's longitude and latitude, each wrapped in braces, to the
        // holiday address; any exception while reading the location or starting the page is logged
        // under TAG instead of reaching onClick.
        try {
            MVTTools.recordClickEvent("homePage", "vacation_trip");
            String url = "https://m.ctrip.com/webapp/vacations/elong/vacations?allianceid=263368&sid=712730&ctm_ref=va_dc_elongapp" + "&longtitude={" + BDLocationManager.getInstance().getLocation().longitude + "}&latitude={"
                    + BDLocationManager.getInstance().getLocation().latitude + "}";
            TabHomeActivity.startWebView(getActivity(), url, "旅游度假");
        } catch (Exception e) {
            LogWriter.logException(FunctionModuleFragment.TAG, "", e);
        }
    }

    private void gotoBoatTicket() {
        // Opens the boat ticket web page and records its address; failures are only logged, so the
        // user sees nothing.
        try {
            MVTTools.recordClickEvent("homePage", "ly_shipticket");
            String url = "https://m.ly.com/ship/elong/#/index?refid=464341590";
            TabHomeActivity.startWebView(getActivity(), url, "船票");
            SaviorRecorder.recordIF(url);
        } catch (Exception e) {
            LogWriter.logException(FunctionModuleFragment.TAG, "", e);
        }
    }

    private void gotoHoliday() {
        try {
            MVTTools.recordClickEvent("homePage", "vacation_trip");
            // Same address building as gotoHolidayWithOutMVT, followed by SaviorRecorder.recordIF
            // on the final address.
            String url = "https://m.ctrip.com/webapp/vacations/elong/vacations?allianceid=263368&sid=712730&ctm_ref=va_dc_elongapp" + "&longtitude={" + BDLocationManager.getInstance().getLocation().longitude + "}&latitude={"
                    + BDLocationManager.getInstance().getLocation().latitude + "}";
            TabHomeActivity.startWebView(getActivity(), url, "旅游度假");
            SaviorRecorder.recordIF(url);
        } catch (Exception e) {
            LogWriter.logException(FunctionModuleFragment.TAG, "", e);
        }
    }

    private void gotoDiscoverWithOutMVT() {
        try {
            MVTTools.setCH("perfecthotel");
            MVTTools.setIF("11009");
            MVTTools.recordClickEvent("homePage", "perfecthotel");
            // The cast requires the hosting activity to be a TabHomeActivity; otherwise the
            // ClassCastException lands in the catch and is only logged, so the tap has no visible
            // effect.
            TabHomeActivity homeActivity = (TabHomeActivity) getActivity();
            homeActivity.boutiqueToFindhotel();
        } catch (Exception e) {
            LogWriter.logException(FunctionModuleFragment.TAG, "", e);
        }
    }

    private void gotoDiscover() {
        try {
            MVTTools.setCH("perfecthotel");
            MVTTools.setIF("11009");
            MVTTools.recordClickEvent("homePage", "perfecthotel");
            TabHomeActivity homeActivity = (TabHomeActivity) getActivity();
            homeActivity.boutiqueToFindhotel();
        } catch (Exception e) {
            LogWriter.logException(FunctionModuleFragment.TAG, "", e);
        }
    }

    /**
     * Fixed web addresses opened by gotoTicket and gotoTrain through gotoWebViewMessage.
     */
    private static final String H5_INDEX_FOR_TC_TICKET = "https://m.ly.com/scenery/?refid=488593140";
    private static final String H5_INDEX_FOR_TC_TRAIN = "https://m.ly.com/eltrain/elong/#/index";

    private void gotoTicketWithOutMVT() {
        try {
            MVTTools.setCH("spotticket");
            MVTTools.setIF("10000");
            MVTTools.recordClickEvent("homePage", "spotticket");
            // Resolves the ticket plugin's main intent through Mantis; when the plugin package is
            // not found the exception is logged and nothing opens.
            Intent intentTicket = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.TicketHomeActivity.getPackageName(),
                    ActivityConfig.TicketHomeActivity.getAction());
            getActivity().startActivity(intentTicket);
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.logException(FunctionModuleFragment.TAG, "", e);
        }
    }

    private void gotoTicket() {
        MVTTools.setCH("spotticket");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "spotticket");
        // Opens the ticket web page directly, unlike gotoTicketWithOutMVT, which starts the ticket
        // plugin.
        FunctionModuleFragment.gotoWebViewMessage(getActivity(), H5_INDEX_FOR_TC_TICKET, "景点门票");
    }

    private void gotoGlobalHotel() {
        try {
            // Uses Mantis.getPluginIntent rather than getPluginMainIntent and flags the launch
            // with extra_indexfrom; the events are recorded only after startActivity returns, so a
            // missing plugin records nothing.
            Intent intentGolbalHotel = Mantis.getPluginIntent(getActivity(), ActivityConfig.GlobalHotelRestructSearchActivity.getPackageName(),
                    ActivityConfig.GlobalHotelRestructSearchActivity.getAction());
            intentGolbalHotel.putExtra("extra_indexfrom", true);
            getActivity().startActivity(intentGolbalHotel);
            MVTTools.recordClickEvent("homePage", "globalhotel2");
            MVTTools.setCH("globalhotel2");
            MVTTools.setIF("10000");
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.logException(FunctionModuleFragment.TAG, "", e);
        }
    }

    /**
     * 团购
     */
    private void gotoGroupon() {
        MVTTools.setCH("newGroupon");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "newGroupon");
        // Three outcomes: when SPUtil reports the new group mode as off, the tap opens the
        // currency widget activity and sends an exchangerate block event. Otherwise it prefers the
        // plugin's H5 address, then the urgent page while AppConstants.isUrgentGrouponOpen is set,
        // then the groupon plugin, and sends the groupon block event after whichever of those ran.
        if (!SPUtil.getInstance().isNewGroup(getActivity())) {
            HostConfig.getHostConfig().setCountlyRootText("exchangerate");
            CountlyUtils.sendHomeBlockEvent(12, "exchangerate");
            Intent intentHuilv = new Intent();
            intentHuilv.setComponent(new ComponentName(getActivity(),
                    "com.velralio.activity.exrate.CurrencyWidgetActivity"));
            getActivity().startActivity(intentHuilv);
        } else {
            // A null PluginInfo skips the H5 branch and falls through to the urgent flag test.
            PluginInfo grouponPluginInfo = mModuleViewGroupon.getPluginInfo();
            if (grouponPluginInfo != null && grouponPluginInfo.getIsGoH5()) {
                gotoWebViewMessage(getActivity(), grouponPluginInfo.getGoH5Url(), "团购");
                SaviorRecorder.recordIF(grouponPluginInfo.getGoH5Url());
            } else if (AppConstants.isUrgentGrouponOpen) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(getActivity(), "com.velralio.activity.others.UrgentPageActivity"));
                intent.putExtra("title", mModuleViewGroupon.getContext().getResources().getString(R.string.group_hotel));
                intent.putExtra("url", "https://msecure.travelsite.example/login/appembedded/urgenta?redirecturl=http%3A%2F%2Fm.travelsite.example%2Ftuan%2F%3Fref%3Durgenta");
                getActivity().startActivity(intent);
            } else {
                gotoGrouponPage(getActivity());
            }
            HostConfig.getHostConfig().setCountlyRootText("newGroupon");
            CountlyUtils.sendHomeBlockEvent(4, AppConstants.NAVI_GROUPON_STATUS);
        }
    }

    private void gotoGrouponPage(Activity activity) {
        try {
            // Any exception while resolving or starting the groupon plugin is printed and shown to
            // the user as the plugin start error toast.
            Intent intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.GroupOnWebViewActivity.getPackageName(),
                    ActivityConfig.GroupOnWebViewActivity.getAction());
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity().getApplicationContext(), mModuleViewGroupon.getContext().getResources().getString(R.string.plugin_start_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoSpecialHouseWithOutMVT() {
        MVTTools.setCH("bnb");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "specialhouse");

        try {
            // Starts the special house plugin's home activity by package and activity name; a
            // missing package is logged and the block event below is still sent.
            Intent intentFeedback = Mantis.getPluginMainIntent(getActivity(), "com.velralio.android.specialhouse", "YouFangHomeActivity");
            getActivity().startActivity(intentFeedback);
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.logException(FunctionModuleFragment.TAG, "", e);
        }
        HostConfig.getHostConfig().setCountlyRootText("specialhouse");
        CountlyUtils.sendHomeBlockEvent(13, "specialhouse");
    }

    private void gotoSpecialHouse() {
        MVTTools.setCH("bnb");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "specialhouse");

        try {
            // Same launch as gotoSpecialHouseWithOutMVT; both record the same events in the same
            // order.
            Intent intentFeedback = Mantis.getPluginMainIntent(getActivity(), "com.velralio.android.specialhouse", "YouFangHomeActivity");
            getActivity().startActivity(intentFeedback);
        } catch (PackageManager.NameNotFoundException e) {
            LogWriter.logException(FunctionModuleFragment.TAG, "", e);
        }
        HostConfig.getHostConfig().setCountlyRootText("specialhouse");
        CountlyUtils.sendHomeBlockEvent(13, "specialhouse");
    }

    private void gotoUseCarWithOutMVT() {
        MVTTools.setCH("car");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "car");
        HostConfig.getHostConfig().setCountlyRootText("car");
        CountlyUtils.sendHomeBlockEvent(9, AppConstants.NAVI_CAR_STATUS);
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("maptype", "baidu");
        if (BDLocationManager.getInstance() != null && BDLocationManager.getInstance().isLocateSuccess()) {
            map.put("fromlat", BDLocationManager.getInstance().getLocation().latitude + "");
            map.put("fromlng", BDLocationManager.getInstance().getLocation().longitude + "");
        }
        DiDiWebActivity.showDDPage(getActivity(), map);
    }

    private void gotoUseCar() {
        MVTTools.setCH("car");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "car");
        HostConfig.getHostConfig().setCountlyRootText("car");
        CountlyUtils.sendHomeBlockEvent(9, AppConstants.NAVI_CAR_STATUS);
        // The parameter map always carries maptype=baidu; start coordinates are added only when
        // the location manager exists and reports a successful fix, turned into text by string
        // concatenation.
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("maptype", "baidu");
        if (BDLocationManager.getInstance() != null && BDLocationManager.getInstance().isLocateSuccess()) {
            map.put("fromlat", BDLocationManager.getInstance().getLocation().latitude + "");
            map.put("fromlng", BDLocationManager.getInstance().getLocation().longitude + "");
        }
        // Hands the activity and the parameter map to DiDiWebActivity.showDDPage.
        DiDiWebActivity.showDDPage(getActivity(), map);
    }

    private void gotoTravelGuideWithOutMVT() {
        MVTTools.setCH("local");
        MVTTools.setIF("11003");
        MVTTools.recordClickEvent("homePage", "local");
        // Uses the plugin's H5 address when the plugin asks for it; otherwise builds the guide
        // address from AppConstants.URL_GONGLUE plus of, if, ch and chid read back from MVTTools,
        // which is why setCH and setIF run first, so the address carries ch=local and if=11003.
        PluginInfo travelGuidePluginInfo = mModuleViewTravelGuide.getPluginInfo();
        if (travelGuidePluginInfo != null && travelGuidePluginInfo.getIsGoH5()) {
            gotoWebViewMessage(getActivity(), travelGuidePluginInfo.getGoH5Url(), "目的地");
        } else {
            String url_gonglue = AppConstants.URL_GONGLUE + "&of=" + MVTTools.getOF() + "&if=" + MVTTools.getIF() + "&ch=" + MVTTools.getCH() + "&chid="
                    + MVTTools.getChid();
            FunctionModuleFragment.gotoWebViewMessage(getActivity(), url_gonglue, mModuleViewTravelGuide.getContext().getString(R.string.gonglue_title));
        }
        HostConfig.getHostConfig().setCountlyRootText("local");
        CountlyUtils.sendHomeBlockEvent(10, AppConstants.NAVI_TRAVELGUIDE_STATUS);
    }

    private void gotoTravelGuide() {
        MVTTools.setCH("local");
        MVTTools.setIF("11003");
        MVTTools.recordClickEvent("homePage", "local");
        PluginInfo travelGuidePluginInfo = mModuleViewTravelGuide.getPluginInfo();
        if (travelGuidePluginInfo != null && travelGuidePluginInfo.getIsGoH5()) {
            // The plugin's H5 address is switched to https before opening, while SaviorRecorder
            // receives it as the plugin supplied it.
            String url = travelGuidePluginInfo.getGoH5Url().replace("http://", "https://");
            gotoWebViewMessage(getActivity(), url, "目的地");
            SaviorRecorder.recordIF(travelGuidePluginInfo.getGoH5Url());
        } else {
            String url_gonglue = AppConstants.URL_GONGLUE + "&of=" + MVTTools.getOF() + "&if=" + MVTTools.getIF() + "&ch=" + MVTTools.getCH() + "&chid="
                    + MVTTools.getChid();
            // The built guide address is switched to https, and this final form is both opened and
            // recorded.
            url_gonglue = url_gonglue.replace("http://", "https://");
            gotoWebViewMessage(getActivity(), url_gonglue, mModuleViewTravelGuide.getContext().getString(R.string.gonglue_title));
            SaviorRecorder.recordIF(url_gonglue);
        }
        HostConfig.getHostConfig().setCountlyRootText("local");
        CountlyUtils.sendHomeBlockEvent(10, AppConstants.NAVI_TRAVELGUIDE_STATUS);
    }

    private void gotoBusWithOutMVT() {
        MVTTools.setCH("bus");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "bus");
        HostConfig.getHostConfig().setCountlyRootText("bus");
        CountlyUtils.sendHomeBlockEvent(11, AppConstants.NAVI_BUS_STATUS);
        // Fallback order: the plugin's H5 address when flagged, else the bus plugin; if that
        // plugin package is missing, the plugin's H5 address when non-empty, else the start-error
        // toast.
        PluginInfo busTicketPluginInfo = mModuleViewBusTicket.getPluginInfo();
        if (busTicketPluginInfo != null && busTicketPluginInfo.getIsGoH5()) {
            gotoWebViewMessage(getActivity(), busTicketPluginInfo.getGoH5Url(), "汽车票");
        } else {
            try {
                Intent intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.BUSMainFragmentActivity.getPackageName(),
                        ActivityConfig.BUSMainFragmentActivity.getAction());
                getActivity().startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
                if (busTicketPluginInfo != null && !TextUtils.isEmpty(busTicketPluginInfo.getGoH5Url())) {
                    gotoWebViewMessage(getActivity(), busTicketPluginInfo.getGoH5Url(), "汽车票");
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), mModuleViewBusTicket.getContext().getResources().getString(R.string.plugin_start_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void gotoBus() {
        // Only IF is set here, so the channel left by the previous handler is still in MVTTools
        // when the event is recorded; the one web page serves both bus and boat tickets.
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "bus_ship");
        // 汽车票和船票都跳转到此webview
        gotoWebViewMessage(getActivity(), "https://m.ly.com/buscooperators/elongwebapp/bus/index.html?refid=363901939", "汽车票·船票");
    }

    protected void gotoTrainWithOUTMVT() {
        MVTTools.setCH("ticket");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homepage", "ticket");
        HostConfig.getHostConfig().setCountlyRootText("ticket");
        CountlyUtils.sendHomeBlockEvent(8, AppConstants.NAVI_TICKET_STATUS);
        PluginInfo trainPluginInfo = mModuleViewTrain.getPluginInfo();
        // Same cascade as gotoFlight, except that any Exception from starting the railway plugin
        // leads to the fallback, not only NameNotFoundException.
        if (trainPluginInfo != null && trainPluginInfo.getIsGoH5()) {
            gotoWebViewMessage(getActivity(), trainPluginInfo.getGoH5Url(), "火车票");
            SaviorRecorder.recordIF(trainPluginInfo.getGoH5Url());
        } else if (AppConstants.isUrgentTrainOpen) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getActivity(), "com.velralio.activity.others.UrgentPageActivity"));
            intent.putExtra("title", mModuleViewTrain.getContext().getResources().getString(R.string.train_search_tile));
            intent.putExtra("url", "https://msecure.travelsite.example/login/appembedded/urgenta?redirecturl=http%3A%2F%2Fm.travelsite.example%2Fhuoche%2F%3Fref%3Durgenta");
            getActivity().startActivity(intent);
        } else {
            try {
                gotoRailwayPagePlugin(getActivity());
            } catch (Exception e) {
                if (trainPluginInfo != null && !TextUtils.isEmpty(trainPluginInfo.getGoH5Url())) {
                    gotoWebViewMessage(getActivity(), trainPluginInfo.getGoH5Url(), "火车票");
                    SaviorRecorder.recordIF(trainPluginInfo.getGoH5Url());
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), mModuleViewTrain.getContext().getResources().getString(R.string.plugin_start_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void gotoTrain() {
        MVTTools.setCH("ticket");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homepage", "ticket");
        // Opens the fixed train web page; no block event is sent here, unlike gotoTrainWithOUTMVT.
        gotoWebViewMessage(getActivity(), H5_INDEX_FOR_TC_TRAIN, "火车票");
    }

    public static void gotoRailwayPagePlugin(Activity activity) throws PackageManager.NameNotFoundException {
        // Static, so it needs only an activity; NameNotFoundException from Mantis goes to the
        // caller, and request code 0 sends any result to the activity's onActivityResult.
        Intent messageIntent = Mantis.getPluginMainIntent(activity, ActivityConfig.RailwaySearchActicvity.getPackageName(),
                ActivityConfig.RailwaySearchActicvity.getAction());
        activity.startActivityForResult(messageIntent, 0);
    }

    private void gotoFlight() {
        MVTTools.setCH("flight");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homepage", "flight");
        HostConfig.getHostConfig().setCountlyRootText("flight");
        CountlyUtils.sendHomeBlockEvent(7, AppConstants.NAVI_FLIGHT_STATUS);
        // Cascade: the plugin's H5 address when getIsGoH5 is set; else the urgent page while
        // AppConstants.isUrgentFlightOpen; else the flight plugin; if that package is missing, the
        // plugin's H5 address when non-empty; else the start-error toast. Both H5 paths also pass
        // the address to SaviorRecorder.recordIF.
        PluginInfo flightPluginInfo = mModuleViewFlight.getPluginInfo();
        if (flightPluginInfo != null && flightPluginInfo.getIsGoH5()) {
            gotoWebViewMessage(getActivity(), flightPluginInfo.getGoH5Url(), "机票");
            SaviorRecorder.recordIF(flightPluginInfo.getGoH5Url());
        } else if (AppConstants.isUrgentFlightOpen) {
            Intent intent = new Intent();
            // The urgent page gets a localized title and a fixed address whose redirect parameter
            // is already URL-encoded.
            intent.setComponent(new ComponentName(getActivity(), "com.velralio.activity.others.UrgentPageActivity"));
            intent.putExtra("title", mModuleViewFlight.getContext().getResources().getString(R.string.flights_search));
            intent.putExtra("url", "https://msecure.travelsite.example/login/appembedded/urgenta?redirecturl=http%3A%2F%2Fm.travelsite.example%2Fflight%2F%3Fref%3Durgenta");
            getActivity().startActivity(intent);
        } else {
            try {
                gotoFlightPagePlugin(getActivity());
            } catch (PackageManager.NameNotFoundException e) {
                if (flightPluginInfo != null && !TextUtils.isEmpty(flightPluginInfo.getGoH5Url())) {
                    gotoWebViewMessage(getActivity(), flightPluginInfo.getGoH5Url(), "机票");
                    SaviorRecorder.recordIF(flightPluginInfo.getGoH5Url());
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), mModuleViewFlight.getContext().getResources().getString(R.string.plugin_start_error),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static void gotoFlightPagePlugin(Activity activity) throws PackageManager.NameNotFoundException {
        // Like gotoRailwayPagePlugin: static, throws NameNotFoundException to the caller and
        // starts with request code 0.
        Intent messageIntent = Mantis.getPluginMainIntent(activity, ActivityConfig.FlightsSearchActivity.getPackageName(),
                ActivityConfig.FlightsSearchActivity.getAction());
        activity.startActivityForResult(messageIntent, 0);
    }

    /**
     * 钟点酒店
     */
    protected void gotoClockHotelWithOutMVT() {
        HostConfig.getHostConfig().setCountlyRootText("clockhotel");
        MVTTools.setCH("clockhotel");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homepage", "clockhotel");
        CountlyUtils.sendHomeBlockEvent(4, AppConstants.NAVI_CLOCK_HOTEL);
        Intent clockHotelIntent = new Intent();
        clockHotelIntent.setComponent(new ComponentName(getActivity(),
                "com.velralio.activity.others.WebViewActivity"));
        String url = "http://m.travelsite.example/clockhotel/0101/nlist/";
        // Query order matters: the first parameter opens with '?', later ones use '&', and
        // '#neednear=1' must come last or the parameters after it would fall into the fragment.
        // Example when logged out: base + "?randomId=<ms>" + "&of=…&if=10000&ch=clockhotel&chid=…"
        // + "#neednear=1"; randomId from currentTimeMillis makes every address differ.
        if (User.getInstance() != null && User.getInstance().isLogin()) {
            url += "?session_token=" + User.getInstance().getSessionToken() + "&randomId=" + System.currentTimeMillis();
        } else {
            url += "?randomId=" + System.currentTimeMillis();
        }
        url += "&of=" + MVTTools.getOF() + "&if=" + MVTTools.getIF() + "&ch=" + MVTTools.getCH() + "&chid=" + MVTTools.getChid();
        url += "#neednear=1";
        // Extras for the web view activity: no header, and a flag marking the launch as coming
        // from the clock hotel tile.
        clockHotelIntent.putExtra("isNeedHead", false);
        clockHotelIntent.putExtra("url", url);
        clockHotelIntent.putExtra("isFromClockHotel", true);
        getActivity().startActivity(clockHotelIntent);
    }

    private void gotoClockHotel() {
        HostConfig.getHostConfig().setCountlyRootText("clockhotel");
        MVTTools.setCH("clockhotel");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homepage", "clockhotel");
        CountlyUtils.sendHomeBlockEvent(4, AppConstants.NAVI_CLOCK_HOTEL);
        Intent clockHotelIntent = new Intent();
        clockHotelIntent.setComponent(new ComponentName(getActivity(),
                "com.velralio.activity.others.WebViewActivity"));
        String url = "http://m.travelsite.example/clockhotel/0101/nlist/";
        // Same session-or-anonymous address as gotoClockHotelWithOutMVT; the token is appended
        // only while User reports a login.
        if (User.getInstance() != null && User.getInstance().isLogin()) {
            url += "?session_token=" + User.getInstance().getSessionToken() + "&randomId=" + System.currentTimeMillis();
        } else {
            url += "?randomId=" + System.currentTimeMillis();
        }
        url += "&of=" + MVTTools.getOF() + "&if=" + MVTTools.getIF() + "&ch=" + MVTTools.getCH() + "&chid=" + MVTTools.getChid();
        url += "#neednear=1";
        // Switches the finished address to https before it is opened and recorded; the WithOutMVT
        // variant keeps the address as built.
        url = url.replace("http://", "https://");
        clockHotelIntent.putExtra("isNeedHead", false);
        clockHotelIntent.putExtra("url", url);
        clockHotelIntent.putExtra("isFromClockHotel", true);
        getActivity().startActivity(clockHotelIntent);
        SaviorRecorder.recordIF(url);
    }

    protected void gotoApartmentWithOutMVT() {
        MVTTools.setCH("apartment");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homepage", "apartment");
        HostConfig.getHostConfig().setCountlyRootText("apartment");
        CountlyUtils.sendHomeBlockEvent(6, AppConstants.NAVI_APARTMENT_STATUS);
        PluginInfo apartmentPluginInfo = mModuleViewApartment.getPluginInfo();
        if (apartmentPluginInfo != null && apartmentPluginInfo.getIsGoH5()) {
            gotoWebViewMessage(getActivity(), apartmentPluginInfo.getGoH5Url(), "公寓");
        } else {
            gotoApartmentPage(getActivity());
        }
    }

    private void gotoApartment() {
        MVTTools.setCH("apartment");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homepage", "apartment");
        HostConfig.getHostConfig().setCountlyRootText("apartment");
        CountlyUtils.sendHomeBlockEvent(6, AppConstants.NAVI_APARTMENT_STATUS);
        // Prefers the plugin's H5 address, else the apartment product list inside the special
        // house plugin, whose PluginInfo refreshPluginInfoList also attaches to this tile.
        PluginInfo apartmentPluginInfo = mModuleViewApartment.getPluginInfo();
        if (apartmentPluginInfo != null && apartmentPluginInfo.getIsGoH5()) {
            gotoWebViewMessage(getActivity(), apartmentPluginInfo.getGoH5Url(), "公寓");
        } else {
            gotoApartmentPage(getActivity());
        }
    }

    protected void gotoApartmentPageWithOutMVT(Activity activity) {
        if (activity != null) {
            try {
                Intent intent = Mantis.getPluginMainIntent(activity, "com.velralio.android.specialhouse", "ApartmentProductListActivity");
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.getApplicationContext(), mModuleViewApartment.getContext().getResources().getString(R.string.plugin_start_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void gotoApartmentPage(Activity activity) {
        // A null activity, as when the fragment is detached, skips the launch silently; any
        // exception starting the plugin is printed and shown as the start-error toast.
        if (activity != null) {
            try {
                Intent intent = Mantis.getPluginMainIntent(activity, "com.velralio.android.specialhouse", "ApartmentProductListActivity");
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.getApplicationContext(), mModuleViewApartment.getContext().getResources().getString(R.string.plugin_start_error),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 打开特价酒店页面
     *
     */
    protected void gotoNewSalePriceHotelWithOutMVT() {
        String url = "http://m.travelsite.example/sales/index.html?if=12579&ref=apphuodong666&ch=offprice";
        TabHomeActivity.gotoWebViewMessageNeedSession(getActivity(), url, "");
    }

    /**
     * 打开特价酒店页面
     *
     */
    private void gotoNewSalePriceHotel() {
        String url = "http://m.travelsite.example/sales/index.html?if=12579&ref=apphuodong666&ch=offprice";
        // Switches the address to https and opens it through
        // TabHomeActivity.gotoWebViewMessageNeedSession with an empty title.
        url = url.replace("http://", "https://");
        TabHomeActivity.gotoWebViewMessageNeedSession(getActivity(), url, "");
    }

    protected void gotoSalePriceHotelWithOutMVT() {
        MVTTools.setCH("offprice");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "offprice");
        HostConfig.getHostConfig().setCountlyRootText("offprice");
        CountlyUtils.sendHomeBlockEvent(3, AppConstants.NAVI_HOTEL_OFFPRICE_STATUS);

        // Both sale-price handlers end here, so both open the https address after recording their
        // events.
        gotoNewSalePriceHotel();
    }

    private void gotoSalePriceHotel() {
        MVTTools.setCH("offprice");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", "offprice");
        HostConfig.getHostConfig().setCountlyRootText("offprice");
        CountlyUtils.sendHomeBlockEvent(3, AppConstants.NAVI_HOTEL_OFFPRICE_STATUS);

        gotoNewSalePriceHotel();
    }

    public HotelSearchParam change(HotelSearchParam hotelSearchParam) {
        // Builds a new HotelSearchParam by parsing the text returned by its toString with
        // fastjson, so the result depends on that text being JSON the parser accepts.
        return JSON.parseObject(hotelSearchParam.toString(), HotelSearchParam.class);
    }

    public static void gotoWebViewMessage(Activity activity, String url, String title) {
        // A null or empty url does nothing. Otherwise WebViewActivity is started by class name
        // with the title, url and needsession=true extras through startActivityForResult with
        // request code 0, so any result goes to the hosting activity.
        if (!TextUtils.isEmpty(url)) {
            Intent messageIntent = new Intent();
            messageIntent.setComponent(new ComponentName(activity, "com.velralio.activity.others.WebViewActivity"));
            messageIntent.putExtra("title", title);
            messageIntent.putExtra("url", url);
            messageIntent.putExtra("needsession", true);
            activity.startActivityForResult(messageIntent, 0);
        }
    }

    /**
     * 判断点击速度
     *
     */
    public boolean isWindowLocked() {
        // Example: a tap at 10000 ms is accepted and stored; a tap at 10500 is 500 ms later, not
        // over 700, so it is rejected without moving the stamp; a tap at 10701 is accepted again.
        long current = SystemClock.elapsedRealtime();
        if (current - mLastOnClickTime > (700)) {
            mLastOnClickTime = current;
            return false;
        }
        return true;
    }

    /**
     * 向模块列表中加载模块
     *
     * @param pluginInfos
     */
    public void refreshPluginInfoList(List<PluginInfo> pluginInfos) {
        // pluginInfos must not be null; an empty list changes nothing. Each known plugin name is
        // bound to its tile through PluginViewUpdateUtil, whose object is not kept, so any update
        // happens in its constructor. Unknown names are ignored.
        for (PluginInfo pluginInfo : pluginInfos) {
            String name = pluginInfo.getName();
            if ("com.velralio.android.hotel".equals(name)) {
                // The hotel plugin is bound to the sale-price tile.
                new PluginViewUpdateUtil(mModuleViewSalePrice.getContext(), mModuleViewSalePrice, pluginInfo);
                if (pluginInfo.getIsNeedUpdate()) {
                }
            } else if ("com.velralio.android.group".equals(name)) {
                initPluginModel(mModuleViewGroupon, pluginInfo);
            } else if ("com.velralio.android.apartment".equals(name)) {
                // 公寓插件不处理
            } else if ("com.velralio.android.flight".equals(name)) {
                initPluginModel(mModuleViewFlight, pluginInfo);
            } else if ("com.velralio.android.railway".equals(name) && AppConstants.pluginRailwayABTest == 0) {
                initPluginModel(mModuleViewTrain, pluginInfo);
            } else if ("com.velralio.android.hybrid.railway".equals(name) && AppConstants.pluginRailwayABTest == 1) {
                initPluginModel(mModuleViewTrain, pluginInfo);
            } else if ("com.velralio.android.bus".equals(name)) {
                initPluginModel(mModuleViewBusTicket, pluginInfo);
            } else if ("com.velralio.android.specialhouse".equals(name)) {
                // The special house plugin feeds both the apartment and special house tiles.
                initPluginModel(mModuleViewApartment, pluginInfo);
                initPluginModel(mModuleViewSpecialHouse, pluginInfo);
            } else if ("com.velralio.android.tickets".equals(name)) {
                initPluginModel(mModuleViewTicket, pluginInfo);
            }

        }
    }

    /**
     * HomeSmallModuleView tiles are passed as RelativeLayout, so the tile type must extend it.
     */
    private void initPluginModel(RelativeLayout view, PluginInfo pluginInfo) {
        new PluginViewUpdateUtil(view.getContext(), view, pluginInfo);
    }

    /**
     * viewpager数据填充
     */
    private class FunctionModulePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Count follows views at call time; after views is rebuilt the fragment installs a new
            // adapter rather than notifying this one.
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, since instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            // The page is inserted at child index 0 of the pager and the same view is returned as
            // its key.
            return views.get(position);
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            // The view removed is looked up in the current views list by position, not taken from
            // object; position 0 is never removed, and positions past the list's end are skipped.
            if (position > 0 && views.size() > position) {
                ((ViewPager) view).removeView(views.get(position));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null checks avoid unregistering without an activity; the receiver field is only set
        // by its initializer.
        if (getActivity() != null && mReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

}

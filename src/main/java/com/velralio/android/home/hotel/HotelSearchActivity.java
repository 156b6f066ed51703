/*
 * Drives the domestic hotel search form: it restores or builds a HotelSearchParam, fills the city,
 * date, keyword and price/star rows from saved preferences and the current location, and launches
 * plugin screens for city, date, keyword and price/star choice. Results come back through
 * onActivityResult, the star/price fragment callback, or onSelectedGetFragmentBundle for data sent
 * from the global hotel tab. Each of these updates mSearchParam, the static HotelSearchUtils star
 * array and the persisted history before refreshing the views. Submitting runs goToSearch, which
 * validates city and dates and then routes to a nearby search, a domestic hotel list or a global
 * hotel list chosen from a cached city list. Location arrives through one reusable
 * BDLocationManager listener, and a Handler message shows a failure dialog when no address comes
 * in time.
 */
package com.velralio.android.home.hotel;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.HostConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.exrate.CitySelectActivity;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.home.ActivityConfig;
import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.HomeApi;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.ThemeUtils;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.android.home.hotel.entity.GPSPoint;
import com.velralio.android.home.hotel.entity.GetSkipGlobalHotelCityListResp;
import com.velralio.android.home.hotel.entity.GlobalHotelSearchFilterEntity;
import com.velralio.android.home.hotel.entity.HotelDatepickerParam;
import com.velralio.android.home.hotel.entity.HotelFilterInfo;
import com.velralio.android.home.hotel.entity.HotelKeyword;
import com.velralio.android.home.hotel.entity.HotelListResponse;
import com.velralio.android.home.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.android.home.hotel.entity.HotelSearchParam;
import com.velralio.android.home.hotel.entity.IHotelListV2Req;
import com.velralio.android.home.hotel.entity.LatAndLonInfo;
import com.velralio.android.home.hotel.entity.NameOrLngResponse;
import com.velralio.android.home.hotel.entity.PriceRangeData;
import com.velralio.android.home.hotel.entity.SkipGlobalHotelCity;
import com.velralio.android.home.hotel.glentity.GlobalHotelToHotelEntity;
import com.velralio.android.home.hotel.utils.GeoAddressTask;
import com.velralio.android.home.hotel.utils.HotelSearchUtils;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.android.home.hotel.utils.MVTConstants;
import com.velralio.android.home.ui.HotelRangeSeekBar;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.CountlyUtils;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.android.home.utils.HomeConUtils;
import com.velralio.android.home.utils.MVTCountlyTools;
import com.velralio.android.home.utils.MvtSwitch;
import com.velralio.android.home.utils.Utils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.entity.RegionResponseData;
import com.velralio.android.home.utils.NetUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.interfaces.RequestLocationListener;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.android.home.utils.CityDataUtils;
import com.velralio.utils.MVTTools;
import com.velralio.android.home.utils.StringUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import com.velralio.walleapm.collector.BDLocNetworkCollector;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Handler.Callback lets mHandler, created in initLocalData, deliver the MESSAGE_* codes to
 * handleMessage on the main thread. PermissionCallbacks receive the grant or deny outcome for the
 * two location request codes. Network replies for the JSONTASK_* requests arrive in onTaskPost as
 * IResponse objects, and this class parses each one as a StringResponse holding JSON.
 */
public class HotelSearchActivity extends BaseNetFragment<IResponse<?>> implements Handler.Callback, ElongPermissions.PermissionCallbacks {

    private static final String TAG = "HotelSearchActivity";
    /**
     * The request codes in this group share the upper half 0x3333 with RESULTCODE_PREFIX, which
     * onCreateView passes to listenOnActivityResult. onActivityResult compares requestCode against
     * the full values, so each code must stay distinct from the others.
     */
    private static final int ACTIVITY_SELECT_CITY = 0x33330002;

    public static final int RESULTCODE_PREFIX = 0x33330000;
    private static final int ACTIVITY_SELECT_CHECKIN_CHECKOUT = 0x33330006;
    private static final int ACTIVITY_HOTLE_LIST = 0x33330007;
    private static final int ACTIVITY_SELECT_KEYWORDS_DOMESTIC = 0x33330004;

    /**
     * Public so other classes can start the fast-entry list with this code. Its result is handled
     * exactly like a date-picker result, by reading a HotelDatepickerParam back out of the
     * returned intent.
     */
    public static final int ACTIVITY_LAZY_LIST = 0x3333000A;

    /**
     * Set to true on most intents this class starts, including the date pickers, keyword screen,
     * hotel lists and the older city screen, so the opened screen can tell it came from this form.
     */
    private static final String EXTRA_INDEXFROM = "extra_indexfrom";

    /**
     * MESSAGE_* values are Handler what codes read by handleMessage. JSONTASK_* values are set as
     * RequestOption tags and read back in onTaskPost to pick the parser for each reply.
     */
    private static final int MESSAGE_LOCATE_TIMEOUT = 0;
    private static final int MESSAGE_LOCATE_DELAYED = 1;
    private static final int MESSAGE_GET_GLOBALHOTEL_FINISH = 2;
    private static final int JSONTASK_GETAROUND_SALE_NUM = 5;
    private static final int JSONTASK_GETSKIPGLOBALHOTELCITYLIST = 6;
    private static final int JSONTASK_GETCITYIDBYNAMEORLONGLNG = 7;
    /**
     * Created in initLocalData, so it is null until then. showMorningTip and the location listener
     * post delayed work on it, which means they must not run before initLocalData.
     */
    private Handler mHandler;
    /**
     * Built lazily by the first refreshLocation call and reused by every later call.
     * stopLocationService unregisters it, and the listener unregisters itself once it gets a
     * usable address.
     */
    private RequestLocationListener requestLocationListener = null;
    /**
     * Two collectors that time each location attempt. onBDLocDataCollectStart replaces both at the
     * start of an attempt, and onBDLocDataCollectStop reports the outcome when the listener fires.
     */
    private BDLocNetworkCollector locColletor = null;
    private BDLocNetworkCollector accuracyColletor = null;
    private ProgressBar hotelsearch_location_progressbar;
    private LinearLayout hotel_search_location_layout;
    private TextView hotelsearch_location_tv;
    private ImageView hotelsearch_location_iv;
    private TextView hotelsearch_general_city;
    private RelativeLayout hotelsearch_general_city_layout;
    private TextView hotelsearch_general_price;
    private ImageView hotelsearch_general_price_clear;
    /**
     * Starts as an empty HotelKeyword. Several result handlers replace it with a freshly
     * deserialized copy, while clear() is used when a handler only needs to reset it in place and
     * keep the same object.
     */
    private HotelKeyword mKeyWordData = new HotelKeyword();
    /**
     * Built in initLocalData and read without null checks by the view setters and submit paths. It
     * therefore has to exist before initViewByLocalData or any click handler runs.
     */
    public HotelSearchParam mSearchParam = null;
    private TextView mHotelSearchGeneralHotelName;
    private ImageView hotelsearch_general_hotelname_clear;
    /**
     * Set by clickLocationBtn and consumed once by the location listener. Only a fix that follows
     * a user tap switches the destination to the nearby address.
     */
    private boolean isClickNearbyMyPosition = false;
    /**
     * Also armed by clickLocationBtn. The first fix without an address after a tap clears it and
     * schedules the timeout message, so at most one timeout is queued per tap.
     */
    private boolean isStateFailShowToast = false;
    /**
     * The city shown in the city row. In nearby mode it can hold a full street address instead of
     * a city name, and several lookups fall back to resolving selectCityId from it.
     */
    private String selectCityName;
    private String selectCityId;
    private PriceRangeData mPriceRangeData;
    private ImageView mCheckinTag;
    private ImageView mCheckoutTag;
    private LinearLayout mFastSearchLayout;

    /**
     * Set in goToSearch to the selected city id, then replaced by the matching global city id when
     * one is found. getRegionId later reads the digits from it. Several methods declare a local
     * cityId that hides this field.
     */
    private String cityId ;

    /**
     * True when the destination is "my location" rather than a chosen city. It is persisted
     * through saveLastCityHistory and read back in setDefaultCity from the
     * "selectCityNameIsNearBy" preference.
     */
    private boolean isDestinationFormNearBy = false;
    /**
     * The last fix and address string the location listener received. handleMessage checks them
     * when the timeout fires, so a fix that arrived in the meantime suppresses the failure dialog.
     */
    private BDLocation mCurrentLocation = null;
    private String address = null;

    /**
     * Index i lines up with HotelSearchUtils.m_starStates[i]; index 0, "-1", means any star level.
     * Builders join the selected entries with commas, so states {false,false,true,true,false} give
     * "3,4".
     */
    private String[] starCodeValues = {"-1", "12", "3", "4", "5"};

    /**
     * Index into HotelConstants.HOTEL_FILTERPRICE_RANGE for the lower price bound, 0 by default.
     */
    private int m_lowindex;

    /**
     * Index into HotelConstants.HOTEL_FILTERPRICE_RANGE for the upper price bound.
     * PRICE_INDEX_HIGH is the default, and checkPriceIsAvailable and the submit paths treat it as
     * having no upper limit.
     */
    private int m_highindex;
    /**
     * Set when the user taps the early-morning tip. showMorningTip then keeps it hidden for the
     * rest of this fragment's life.
     */
    private boolean m_morningTipsAlreadyShow = false;

    /**
     * Request codes handed to ElongPermissions. onPermissionsGranted and onPermissionsDenied
     * switch on them to tell the location button apart from the fast-entry button.
     */
    private final int RP_LOCATION_CLICK = 0xFF004;
    private final int RP_LOCATION_LAZYMAN_ENTER = 0xFF005;

    /**
     * Reads the holiday JSON cached in the plugin cache directory. When the cache is empty it
     * loads the raw resource and writes it back to the cache. The string is not kept in a field,
     * so the cache file is the only lasting effect of this call.
     */
    private void getHolidayAndNames() {
        String holidaydataStrings = Utils.restoreStringData(RevisionHomeActivity.pluginContext.getCacheDir() + "//holidaydatenames");
        if (HotelUtils.isEmptyString(holidaydataStrings)) {
            holidaydataStrings = DateTimeUtils.getHolidayAndNamesJson(parentView.getContext(), R.raw.datepicker_holidaynames);
            if (HotelUtils.isNotEmpty(holidaydataStrings)) {
                Utils.saveStringData(RevisionHomeActivity.pluginContext.getCacheDir() + "//holidaydatenames", holidaydataStrings);
            }
        }
    }

    /**
     * MVTTools holds the channel and IF as global settings. They are reset before every record
     * because other paths change them, such as gotoGlobalHotel setting "globalhotel" and
     * lazyEClick setting IF "13053".
     */
    private void recordMvtEvent(String click) {
        MVTTools.setCH("hotelgeneral");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", click);
    }
    /**
     * Same channel and IF reset as recordMvtEvent, but it records an info event that carries an
     * InfoEvent payload.
     */
    private void recordMvtInfoEvent(String click, InfoEvent info) {
        MVTTools.setCH("hotelgeneral");
        MVTTools.setIF("10000");
        MVTTools.recordInfoEvent("homePage", click,info);
    }

    protected void initContentView() {
    }

    /**
     * Builds the view in a fixed order. Views are found and themed, the dialog and holiday cache
     * are prepared, and the global city list is fetched if nothing usable is cached. initLocalData
     * then builds mSearchParam before initViewByLocalData reads its dates. Last, the chosen city
     * and dates are pushed to TabHomeActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through the plugin context's inflater and resources so the layout comes from
        // this module. parentView is assigned right away because the later methods go through
        // parentView for their context and resources.
        View view = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.hotel_search_general), null);
        parentView = view;

        hotel_search_location_layout = (LinearLayout) findViewById(R.id.hotelsearch_location_layout);
        hotelsearch_location_iv = (ImageView) findViewById(R.id.hotelsearch_location_iv);
        hotelsearch_location_progressbar = (ProgressBar) findViewById(R.id.hotelsearch_location_progressbar);
        hotelsearch_location_tv = (TextView) findViewById(R.id.hotelsearch_location_tv);
        hotelsearch_general_price = (TextView) findViewById(R.id.hotelsearch_general_price);
        hotelsearch_general_city = (TextView) findViewById(R.id.hotelsearch_general_city);
        hotelsearch_general_city_layout = (RelativeLayout) findViewById(R.id.hotelsearch_general_city_layout);
        mHotelSearchGeneralHotelName = (TextView) findViewById(R.id.hotelsearch_general_hotelname);
        mHotelSearchGeneralHotelName.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        mCheckinTag = (ImageView) findViewById(R.id.hotel_checkin_tag);
        mCheckoutTag = (ImageView) findViewById(R.id.hotel_checkout_tag);

        hotelsearch_general_hotelname_clear = (ImageView) findViewById(R.id.hotelsearch_general_hotelname_clear);
        hotelsearch_general_price_clear = (ImageView) findViewById(R.id.hotelsearch_general_price_clear);


        mFastSearchLayout = (LinearLayout) findViewById(R.id.hotel_lazy_entrance);
        mFastSearchLayout.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        mFastSearchLayout.setVisibility(View.VISIBLE);

        ThemeUtils.setButtonTheme(parentView.findViewById(R.id.hotelsearch_general_submit), getResources(), 5);
        ThemeUtils.setTheme(parentView.findViewById(R.id.area2), getResources(), 2);
        ThemeUtils.setTheme(parentView.findViewById(R.id.area3), getResources(), 3);
        ThemeUtils.setTheme(parentView.findViewById(R.id.area4), getResources(), 4);

        initDialog(getActivity());

        getHolidayAndNames();

        // A cache holding an empty list also counts as missing. onTaskPost stores the reply, so
        // this request is normally made once and skipped on later creates.
        if (getGlobalHotelCityData() == null)
            requestGlobalHotelCityData();

        // Must come before initViewByLocalData. That method formats mSearchParam.CheckInDate and
        // CheckOutDate and would fail if the param were still null.
        initLocalData(savedInstanceState);
        initViewByLocalData();

        // Registers for results whose request codes carry the RESULTCODE_PREFIX upper half, which
        // covers the ACTIVITY_* codes declared above.
        listenOnActivityResult(RESULTCODE_PREFIX);

        String cityId;
        // The local cityId hides the field. It uses selectCityId when present and otherwise
        // resolves an id from the city name, which gives TabHomeActivity an id whenever the name
        // can be found.
        if (TextUtils.isEmpty(selectCityId)) {
            cityId = CityDataUtils.retriveCityIdByCityName(parentView.getContext(),
                    selectCityName);
        } else {
            cityId = selectCityId;
        }

        // s_instance is a static reference that can be null when the home tab activity is absent.
        // Every call to it in this class is guarded the same way.
        if (TabHomeActivity.s_instance != null) {
            TabHomeActivity.s_instance.setSelectedCityId(cityId, selectCityName);
            TabHomeActivity.s_instance.setCheckInOutDate(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
        }
        return view;
    }

    @Override
    protected void initViewByLocalData() {
        super.initViewByLocalData();
        setCheckInDateAndView();
        setCheckOutDateAndView();
        if (BDLocationManager.getInstance().isLocateSuccess()) {
            getCountryInfo();
            LatAndLonInfo latAndLonInfo = new LatAndLonInfo();
            latAndLonInfo.setLatitude(BDLocationManager.getInstance().getLocation().latitude);
            latAndLonInfo.setLongtitude(BDLocationManager.getInstance().getLocation().longitude);
            latAndLonInfo.setLocationType(2);
            HotelSearchUtils.GuestGPS = latAndLonInfo;

            // Only runs when the located city name is non-empty. The name is normalized through
            // CityDataUtils first, and the id is resolved from that normalized name.
            if(!TextUtils.isEmpty(BDLocationManager.getInstance().mCityName)){
                selectCityName = CityDataUtils.retriveCityName(
                        parentView.getContext(), BDLocationManager.getInstance().mCityName);
                selectCityId = CityDataUtils.retriveCityIdByCityName(
                        parentView.getContext(), selectCityName);
            }
        } else {
            refreshLocation();
        }
        findViewById(R.id.hotelSearchCitySpan).setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        hotel_search_location_layout.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        findViewById(R.id.hotelsearch_checkin_checkout).setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        findViewById(R.id.hotelsearch_checkin).setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        findViewById(R.id.hotelsearch_checkout).setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        hotelsearch_general_hotelname_clear.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        hotelsearch_general_price_clear.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        findViewById(R.id.hotelsearch_general_price).setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        findViewById(R.id.hotelsearch_general_submit).setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        // setTotalCheckInDays and showMorningTip need mSearchParam dates and mHandler, both made
        // in initLocalData. setDefaultCity must run before loadCityPricerange because it fills
        // mSearchParam.CityID.
        setTotalCheckInDays();
        setDefaultCity();
        showMorningTip();
        setKewWordByHistory();
        HotelUtils.loadCityPricerange(parentView.getContext(), mSearchParam.CityID);
        setPriceStarByHistory();
    }

    /**
     * Restores the price indices and star flags saved in "hotel_star_price_dir" and writes them
     * into mSearchParam. Any exception is logged and the remaining steps are skipped, so earlier
     * assignments stay in place.
     */
    private void setPriceStarByHistory() {
        try {
            SharedPreferences sp_city = getActivity().getSharedPreferences(
                    "hotel_star_price_dir", Activity.MODE_PRIVATE);
            m_lowindex = sp_city.getInt("hotelsearch_general_lowprice", 0);
            m_highindex = sp_city.getInt("hotelsearch_general_highprice",
                    HotelConstants.PRICE_INDEX_HIGH);
            // Stored as "title,min,max". For example "Budget,0,150" becomes a PriceRangeData with
            // title "Budget", min "0" and max "150".
            String pricerange = sp_city.getString("hotelsearch_price_range", "");
            if (HotelUtils.isNotEmpty(pricerange)) {
                String[] strings = pricerange.split(",");
                mPriceRangeData = new PriceRangeData();
                mPriceRangeData.setPriceRangeTitle(strings[0]);
                mPriceRangeData.setMinPrice(strings[1]);
                mPriceRangeData.setMaxPrice(strings[2]);
            }
            // Called before the indices are used to index HOTEL_FILTERPRICE_RANGE below, so an
            // out-of-range saved pair is reset to 0 and PRICE_INDEX_HIGH rather than used.
            checkPriceIsAvailable();
            String starState = sp_city.getString("hotelsearch_general_starState", "");
            // The saved value is a comma list of "1" and "0" flags, one per star index. For
            // example "0,0,1,1,0" sets m_starStates to {false,false,true,true,false}. Any value
            // other than "1" counts as false.
            if (!HotelUtils.isEmptyString(starState)) {
                String[] strings = starState.split(",");
                if (strings != null) {
                    for (int i = 0; i < strings.length; i++) {
                        if ("1".equals(strings[i])) {
                            HotelSearchUtils.m_starStates[i] = true;
                        } else {
                            HotelSearchUtils.m_starStates[i] = false;
                        }
                    }
                }
            }
            showStarPriceText(HotelSearchUtils.m_starStates,
                    HotelConstants.HOTEL_FILTERPRICE_RANGE[m_lowindex],
                    HotelConstants.HOTEL_FILTERPRICE_RANGE[m_highindex]);
            setClearPriceView();
            // StarCode receives the saved flag string exactly as stored, not a list of star codes.
            // assumblePriceStarParam rebuilds a proper code from m_starStates before a list search
            // is started.
            mSearchParam.StarCode = starState;
            mSearchParam.LowestPrice = HotelConstants.HOTEL_FILTERPRICE_RANGE[m_lowindex];
            mSearchParam.HighestPrice = HotelConstants.HOTEL_FILTERPRICE_RANGE[m_highindex];

        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
        }
    }

    /**
     * Restores the last keyword only when "hotel_keyword_city" equals the current selectCityName,
     * so a keyword chosen for another city is never shown. The stored value is fastjson-parsed
     * into a HotelKeyword. Any exception is logged and the keyword row is left as it was.
     */
    private void setKewWordByHistory() {
        try {
            SharedPreferences spCity2 = getActivity().getSharedPreferences(
                    "hotel_search_city",Context.MODE_PRIVATE);
            String hotel_keyword_city = spCity2.getString("hotel_keyword_city", "");
            if (selectCityName.equals(hotel_keyword_city)) {
                String keyword_lastselected = spCity2.getString(
                        "hotelsearch_general_keyword", null);
                HotelKeyword mData = null;
                if (!HotelUtils.isEmptyString(keyword_lastselected)) {
                    mData = JSON.parseObject(keyword_lastselected, HotelKeyword.class);
                }
                if (mData != null){
                    mKeyWordData = mData;
                    mHotelSearchGeneralHotelName.setText(mData.getName());
                    setClearHotelNameView();
                }
            }
        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
        }
    }

    /**
     * Writes default values into both preference files: price indices 0 and PRICE_INDEX_HIGH, an
     * empty star string, and an empty keyword and keyword city. It does nothing when the fragment
     * has no activity. In-memory fields are left alone; clearPriceStar and mKeyWordData.clear()
     * reset those.
     */
    private void clearPriceStarKewWordHistory() {

        if (getActivity() != null) {
            final SharedPreferences sp_city = getActivity().getSharedPreferences(
                    "hotel_star_price_dir", Activity.MODE_PRIVATE);
            SharedPreferences.Editor spcity_editor = sp_city.edit();
            spcity_editor.putInt("hotelsearch_general_lowprice", 0);
            spcity_editor.putInt("hotelsearch_general_highprice",
                    HotelConstants.PRICE_INDEX_HIGH);
            spcity_editor.putString("hotelsearch_general_starState", "");
            spcity_editor.commit();

            final SharedPreferences sp_city2 = getActivity().getSharedPreferences(
                    "hotel_search_city", Activity.MODE_PRIVATE);
            SharedPreferences.Editor spcity_editor2 = sp_city2.edit();
            spcity_editor2.putString("hotel_keyword_city", "");
            spcity_editor2.putString("hotelsearch_general_keyword", "");
            spcity_editor2.commit();
        }
    }

    /**
     * The first block restores mSearchParam and mKeyWordData from the JSON strings written by
     * onSaveInstanceState, and parse errors are silently ignored. Later, when no param was
     * restored, a fresh one is built. Its default check-in is today, or yesterday before 06:00, or
     * the host intent's "arriveDateCalendar". Saved dates replace the default only when both parse
     * and the check-in is not before it.
     */
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        try {
            if (savedInstanceState != null) {
                String SearchParamString = savedInstanceState
                        .getString("HotelSearchParam");
                if (!TextUtils.isEmpty(SearchParamString)) {
                    Gson gson = new Gson();
                    mSearchParam = gson.fromJson(SearchParamString, HotelSearchParam.class);
                }
                String keywords = savedInstanceState
                        .getString("KeyWordSuggest");
                if (!TextUtils.isEmpty(keywords)) {
                    Gson gson = new Gson();
                    mKeyWordData = gson.fromJson(keywords, HotelKeyword.class);
                }
            }
        } catch (Exception e) {
        }

        // Created here, before initViewByLocalData calls showMorningTip and refreshLocation, which
        // both post to it.
        mHandler = new Handler(this);

        // the saved state holds the search parameter as a JSON string
        if (savedInstanceState != null
                && savedInstanceState.getSerializable("HotelSearchParam") instanceof HotelSearchParam) {
            mSearchParam = (HotelSearchParam) savedInstanceState
                    .getSerializable("HotelSearchParam");

        } else if (savedInstanceState == null || mSearchParam == null) {
            mSearchParam = new HotelSearchParam();

            Calendar c = null;
            Intent intent = getActivity().getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null)
                c = (Calendar) bundle.getSerializable("arriveDateCalendar");
            if (c == null) {
                c = CalendarUtils.getCalendarInstance();

                // Before 06:00 the default check-in moves back one day. For example, at 02:30 on
                // the 10th, c becomes the 9th, so a stay booked in the small hours starts on the
                // previous calendar night.
                if (isMorningTime()) {
                    c.add(Calendar.DAY_OF_MONTH, -1);
                }
            }

            SharedPreferences spCity = getActivity().getSharedPreferences(
                    "hotel_search_city",Context.MODE_PRIVATE);
            String checkin = spCity.getString(
                    "hotelsearch_general_checkin_date", "");
            String checkout = spCity.getString(
                    "hotelsearch_general_checkout_date", "");
            Calendar checkinCalendar = null;
            Calendar checkoutCalendar = null;

            if (HotelUtils.isNotEmpty(checkin)) {
                checkinCalendar = HotelUtils.formatJSONDate2Calendar("", checkin);
            }
            if (HotelUtils.isNotEmpty(checkout)) {
                checkoutCalendar = HotelUtils.formatJSONDate2Calendar("", checkout);
            }

            // Falls back to c plus one night when either saved date is missing or unreadable, or
            // when the saved check-in is before c. For example, with c on the 9th and a saved
            // check-in on the 8th, the dates become the 9th and the 10th.
            if (checkinCalendar == null
                    || checkoutCalendar == null
                    || (CalendarUtils.compareDate(checkinCalendar, c) < 0)) {
                mSearchParam.CheckInDate = c;
                HotelUtils.clearTimeForCalendar(mSearchParam.CheckInDate);
                // Check-out is cloned from the check-in before adding a day, so changing one
                // Calendar later never shifts the other.
                mSearchParam.CheckOutDate = (Calendar) mSearchParam.CheckInDate.clone();
                mSearchParam.CheckOutDate
                        .add(Calendar.DATE, 1);
            } else if ((CalendarUtils.compareDate(checkinCalendar, c) >= 0)) {

                if (CalendarUtils.compareDate(checkinCalendar, c) >= 0) {
                    mSearchParam.CheckInDate = checkinCalendar;
                    mSearchParam.CheckOutDate = checkoutCalendar;
                }
            }
        }
    }

    /**
     * Ignores clicks while the window is locked or the view is null, then dispatches on the view
     * id. Most branches first call checkIfNeedRedirect, which may open the hotel plugin's own
     * search screen and end the click there.
     */
    @Override
    public void onClick(View v) {
        if (isWindowLocked()) {
            return;
        }

        if (v == null) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.hotelSearchCitySpan:
                // Two redirect checks run in order. The first opens the plugin's search screen
                // when the hotel plugin version is low. The second opens the plugin's older city
                // screen when either hotel plugin is below its threshold. Only when neither
                // applies does the local CitySelectActivity open.
                if (checkIfNeedRedirect(getActivity())) {
                    return;
                }
                if (checkIfNeedRedirectSelectCity(getActivity())) {
                    return;
                }

                try {
                    Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                    intent.putExtra("city_type", 0);
                    startConditionActivity(intent, ACTIVITY_SELECT_CITY);

                    CountlyUtils.sendPageSpotEvent("hotelSearchPage", "city");
                    MVTTools.setCH("hotelgeneral");
                    MVTTools.setIF("10000");
                    MVTTools.recordClickEvent(MVTConstants.HOTELSEARCHPAGE, MVTConstants.HOTELSEARCH_CLICK_CITY);
                    recordMvtEvent("city-hotel");
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
                break;
            // The location row asks for fine-location permission first. clickLocationBtn runs at
            // once when it is held, and otherwise from onPermissionsGranted.
            case R.id.hotelsearch_location_layout:
                //检查权限
                reqLocationPermission();

                recordMvtEvent("myloc-hotel");
                break;

            // The combined date row and the check-in cell share one path. The check-out cell below
            // differs only by setting pickerFromCheckout.
            case R.id.hotelsearch_checkin_checkout:
            case R.id.hotelsearch_checkin:
                if (checkIfNeedRedirect(getActivity())) {
                    return;
                }

                if (checkIfNeedRedirectOldDatePicker(getActivity())) {
                    return;
                }

                // The picker receives the current dates as Gson JSON under "HotelDatepickerParam".
                // The result comes back under the same key and is read by
                // onCheckInOutDateSelected.
                Bundle mBundle = new Bundle();
                HotelDatepickerParam value = new HotelDatepickerParam();
                value.checkInDate = mSearchParam.CheckInDate;
                value.checkOutDate = mSearchParam.CheckOutDate;
                value.startDate = DateTimeUtils.getCurrentDateTime();
                value.currentCityType = 0;
                mBundle.putSerializable("HotelDatepickerParam", new Gson().toJson(value));
                try {

                    Intent intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.HotelDatePickerNewActivity.getPackageName(), ActivityConfig.HotelDatePickerNewActivity.getAction());
                    intent.putExtras(mBundle);
                    intent.putExtra(EXTRA_INDEXFROM, true);
                    startConditionNoAnimActivity(intent, ACTIVITY_SELECT_CHECKIN_CHECKOUT);

                    CountlyUtils.sendPageSpotEvent("hotelSearchPage", "date");

                    MVTTools.setCH("hotelgeneral");
                    MVTTools.setIF("10000");
                    MVTCountlyTools.recordClickEvent(MVTConstants.HOTELSEARCHPAGE, MVTConstants.HOTELSEARCH_CLICK_CHECKIN_DATE);

                    recordMvtEvent("checkindate-hotel");
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.hotelsearch_checkout:
                if (checkIfNeedRedirect(getActivity())) {
                    return;
                }

                if (checkIfNeedRedirectOldDatePicker(getActivity())) {
                    return;
                }
                Bundle mBundle2 = new Bundle();
                HotelDatepickerParam value2 = new HotelDatepickerParam();
                value2.checkInDate = mSearchParam.CheckInDate;
                value2.checkOutDate = mSearchParam.CheckOutDate;
                value2.startDate = DateTimeUtils.getCurrentDateTime();
                value2.currentCityType = 0;
                value2.pickerFromCheckout = true;
                mBundle2.putSerializable("HotelDatepickerParam", new Gson().toJson(value2));
                try {
                    Intent intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.HotelDatePickerNewActivity.getPackageName(), ActivityConfig.HotelDatePickerNewActivity.getAction());
                    intent.putExtras(mBundle2);
                    intent.putExtra(EXTRA_INDEXFROM, true);
                    startConditionNoAnimActivity(intent, ACTIVITY_SELECT_CHECKIN_CHECKOUT);
                    CountlyUtils.sendPageSpotEvent("hotelSearchPage", "date");

                    recordMvtEvent("checkoutdate-hotel");
                    MVTTools.setCH("hotelgeneral");
                    MVTTools.setIF("10000");
                    MVTCountlyTools.recordClickEvent(MVTConstants.HOTELSEARCHPAGE, MVTConstants.HOTELSEARCH_CLICK_CHECKOUT_DATE);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }

                break;
            // The keyword screen needs a city. With none chosen, a confirm dialog is shown
            // instead. In nearby mode the screen receives the located city name rather than the
            // address in selectCityName.
            case R.id.hotelsearch_general_hotelname:
                if (checkIfNeedRedirect(getActivity())) {
                    return;
                }

                if (HotelUtils.isEmptyString(selectCityName)) {
                    DialogUtils.showConfirmDialog(
                            parentView.getContext(),
                            null,
                            parentView.getResources().getString(
                                    R.string.hotel_search_input_cityname_empty),
                            0,
                            R.string.confirm, false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {

                    recordMvtEvent("entrybar-hotel");
                    MVTTools.setCH("hotelgeneral");
                    MVTTools.setIF("10000");
                    MVTTools.recordClickEvent(
                            MVTConstants.HOTELSEARCHPAGE,
                            MVTConstants.HOTELSEARCH_CLICK_ENTRYBAR);

                    String cityName = "";
                    if (isDestinationFormNearBy) {
                        cityName = BDLocationManager.getInstance().mCityName;
                    } else {
                        cityName = selectCityName;
                    }
                    // Uses selectCityId when set and otherwise looks the id up by the name chosen
                    // just above.
                    String cityId = selectCityId;
                    if (HotelUtils.isEmptyString(cityId)) {
                        cityId = CityDataUtils.retriveCityIdByCityName(
                                parentView.getContext(), cityName);
                    }
                    try {
                        Intent intent = Mantis.getPluginMainIntent(getActivity(),
                                ActivityConfig.HotelSearchKeyWordSelectActivity.getPackageName(),
                                ActivityConfig.HotelSearchKeyWordSelectActivity.getAction());
                        intent.putExtra("city_name", cityName);
                        intent.putExtra("city_id", cityId);
                        intent.putExtra("city_type", 0);
                        intent.putExtra("keyword_object", new Gson().toJson(mKeyWordData));
                        intent.putExtra("HotelSearchParam", new Gson().toJson(mSearchParam));
                        // True only when both names are non-empty and the city passed to the
                        // keyword screen equals the located city name.
                        boolean isShowTrigger = false;
                        if (!TextUtils.isEmpty(BDLocationManager.getInstance().mCityName) && !HotelUtils.isEmptyString(cityName)) {
                            if (!HotelUtils.isEmptyString(cityName)) {
                                isShowTrigger = cityName.equals(BDLocationManager.getInstance().mCityName);
                            }
                        }
                        if (isDestinationFormNearBy) {
                            intent.putExtra("dismisskeywordsv", true);
                        } else {
                            intent.putExtra("dismisskeywordsv", false);
                        }
                        intent.putExtra("isShowTrigger", isShowTrigger);
                        intent.putExtra(AppConstants.SEARCH_FROM_ID, HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWord.getStrEntraceId());
                        intent.putExtra(AppConstants.SEARCH_HUODONG_ID, HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWord.getStrActivityId());
                        intent.putExtra(EXTRA_INDEXFROM, true);
                        startConditionActivity(intent, ACTIVITY_SELECT_KEYWORDS_DOMESTIC);
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            // Clears the keyword, persists the empty keyword and binds "hotel_keyword_city" to the
            // current city. setKewWordByHistory will then find and restore the cleared entry
            // instead of an older keyword.
            case R.id.hotelsearch_general_hotelname_clear:
                mKeyWordData.clear();
                HotelSearchUtils.saveKeyWordHistory(getActivity(), mKeyWordData);
                parentView.getContext()
                        .getSharedPreferences("hotel_search_city",Context.MODE_PRIVATE).edit()
                        .putString("hotel_keyword_city", selectCityName).commit();
                mHotelSearchGeneralHotelName.setText("");
                setClearHotelNameView();
                break;
            // Opens the star/price fragment with the current indices and star flags. Its callback
            // writes the user's choice back into this class.
            case R.id.hotelsearch_general_price:
                if (checkIfNeedRedirect(getActivity())) {
                    return;
                } else {
                    popHotelListSortMenu(m_lowindex, m_highindex, HotelSearchUtils.m_starStates);
                    CountlyUtils.sendPageSpotEvent("hotelSearchPage", "priceandstar");

                    recordMvtEvent("priceandstar-hotel");
                    MVTTools.setCH("hotelgeneral");
                    MVTTools.setIF("10000");
                    MVTTools.recordClickEvent(MVTConstants.HOTELSEARCHPAGE, MVTConstants.HOTELSEARCH_CLICK_PRICEANDSTAR);
                }
                break;
            // Resets the in-memory price and star state, then persists the defaults. The order
            // matters because savePriceStarHistory writes the fields clearPriceStar has just
            // reset.
            case R.id.hotelsearch_general_price_clear:
                clearPriceStar();

                HotelSearchUtils.savePriceStarHistory(getActivity(), m_lowindex, m_highindex, mPriceRangeData);
                setClearPriceView();
                break;
            // goToSearch runs before the analytics below, and it can rewrite mSearchParam fields
            // such as StarCode and the area values. The recorded events therefore report the
            // values that were actually submitted.
            case R.id.hotelsearch_general_submit:
                if (checkIfNeedRedirect(getActivity())) {
                    return;
                }

                goToSearch();
                CountlyUtils.sendPageSpotEvent("hotelSearchPage",
                        "search");
                com.alibaba.fastjson.JSONObject etinf = new com.alibaba.fastjson.JSONObject();
                etinf.put("city",selectCityName);
                etinf.put("checkindate", DateTimeUtils.formatCalendarToDateString(mSearchParam.CheckInDate));
                etinf.put("checkoutdate",DateTimeUtils.formatCalendarToDateString(mSearchParam.CheckOutDate));
                etinf.put("keyword",mHotelSearchGeneralHotelName.getText().toString());
                etinf.put("priceorlevel", hotelsearch_general_price.getText().toString());
                InfoEvent mvtInfo = new InfoEvent();
                mvtInfo.put("etinf", etinf.toJSONString());
                recordMvtInfoEvent("search-hotel", mvtInfo);
                MVTTools.setCH("hotelgeneral");
                MVTTools.setIF("10000");
                MVTTools.recordClickEvent(MVTConstants.HOTELSEARCHPAGE, MVTConstants.HOTELSEARCH_CLICK_SEARCH);
                String keytypestr = "";
                if (mKeyWordData != null)
                    keytypestr = mKeyWordData.getKeywordtype();
                AppConstants.isClearStarPrice = true;
                CountlyUtils.sendHotelSearchNomalEvent(mSearchParam,
                        keytypestr);

                InfoEvent infoEvent = new InfoEvent();
                infoEvent.put(MVTConstants.HOTELSEARCH_INFO_SKEY,
                        mKeyWordData.getName());
                infoEvent.put(MVTConstants.HOTELSEARCH_INFO_SKEYT,
                        mKeyWordData.getKeywordtype());
                infoEvent.put(MVTConstants.HOTELSEARCH_INFO_SDT,
                        mSearchParam.getCityName());
                infoEvent.put(MVTConstants.HOTELSEARCH_INFO_OCIT,
                        mSearchParam.CheckInDate);
                infoEvent.put(MVTConstants.HOTELSEARCH_INFO_OCOT,
                        mSearchParam.CheckOutDate);
                infoEvent.put(MVTConstants.HOTELSEARCH_INFO_SPIC,
                        mSearchParam.LowestPrice + ","
                                + mSearchParam.HighestPrice);
                infoEvent.put(MVTConstants.HOTELSEARCH_INFO_STAR,
                        mSearchParam.StarCode);
                // The positioning flag is recorded as 1 or 0.
                if (mSearchParam.IsPositioning)
                    infoEvent.put(MVTConstants.HOTELSEARCH_INFO_ISPOS, 1);
                else
                    infoEvent.put(MVTConstants.HOTELSEARCH_INFO_ISPOS, 0);
                MVTTools.recordInfoEvent(MVTConstants.HOTELSEARCHPAGE,
                        MVTConstants.HOTELSEARCH_INFO_SEARCH, infoEvent);

                recordMvtEvent("search-hotel");
                break;
            // Same permission gate as the location row, but a granted permission leads to
            // lazyEClick instead of clickLocationBtn.
            case R.id.hotel_lazy_entrance:
                /**
                 * 检查定位权限
                 */
                reqLocationPermission_lazyman();
                recordMvtEvent("fastbuy-hotel");
                break;
            // Hides the tip and sets the flag that keeps showMorningTip from showing it again.
            case R.id.hotel_search_morning_booking_tips_ll:
                findViewById(R.id.hotel_search_morning_booking_tips_ll).setVisibility(
                        View.GONE);
                m_morningTipsAlreadyShow = true;
                break;
            default:
                break;
        }
    }

    /**
     * Shows the early-morning booking tip only before 06:00 and only if it has not been dismissed;
     * otherwise it hides the tip and detaches its listener. When shown, the tip hides itself 5000
     * ms later through mHandler, which must already exist.
     */
    private void showMorningTip() {
        if (!isMorningTime() || m_morningTipsAlreadyShow) {
            View morning_tips = findViewById(R.id.hotel_search_morning_booking_tips_ll);
            morning_tips.setVisibility(View.GONE);
            morning_tips.setOnClickListener(null);
            return;
        }
        final View hotel_search_morning_booking_tips = findViewById(R.id.hotel_search_morning_booking_tips_ll);
        hotel_search_morning_booking_tips.setVisibility(View.VISIBLE);
        hotel_search_morning_booking_tips.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        tipsMorningView();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                hotel_search_morning_booking_tips.setVisibility(View.GONE);
                hotel_search_morning_booking_tips.setOnClickListener(null);

            }
        }, 5000);
    }

    /**
     * True from 00:00 up to 05:59 on the calendar CalendarUtils returns. PretreatmentDate and
     * initLocalData use the same 06:00 cutoff.
     */
    private boolean isMorningTime() {
        Calendar c = CalendarUtils.getCalendarInstance();
        if (c.get(Calendar.HOUR_OF_DAY) < 6) {
            return true;
        }

        return false;
    }

    /**
     * Builds the tip from today's day of month and the day six hours earlier. For example, at
     * 03:00 on the 15th the temp calendar is 21:00 on the 14th, so the text names the 15th for the
     * 0:00-6:00 window and tells the user to pick the 14th.
     */
    private void tipsMorningView() {
        TextView mormingInfo = (TextView) findViewById(R.id.hotel_search_morning_book_tips_tv);
        Calendar true_date = CalendarUtils.getCalendarInstance();
        Calendar temp=(Calendar) true_date.clone();
        temp.add(Calendar.HOUR_OF_DAY, -6);
        mormingInfo.setVisibility(View.VISIBLE);
        String str=true_date.get(Calendar.DAY_OF_MONTH)+"日";
        str=str+"0:00-6:00入住\n日期请选"
                +temp.get(Calendar.DAY_OF_MONTH)+"日深夜";
        mormingInfo.setText(str);
    }


    /**
     * The clear icon is visible only while the keyword field has text.
     */
    private void setClearHotelNameView() {
        if (!HotelUtils.isEmptyString(mHotelSearchGeneralHotelName.getText().toString())) {
            hotelsearch_general_hotelname_clear.setVisibility(View.VISIBLE);
        } else {
            hotelsearch_general_hotelname_clear.setVisibility(View.GONE);
        }
    }

    /**
     * The clear icon is visible only while the price/star field has text.
     */
    private void setClearPriceView() {
        if (!HotelUtils.isEmptyString(hotelsearch_general_price.getText().toString())) {
            hotelsearch_general_price_clear.setVisibility(View.VISIBLE);
        } else {
            hotelsearch_general_price_clear.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the in-memory price and star state only: an empty StarCode, prices 0, the full index
     * range, and only the "any star" flag set. Callers decide whether to persist the result.
     */
    private void clearPriceStar() {
        hotelsearch_general_price.setText("");
        mSearchParam.StarCode = "";
        mSearchParam.LowestPrice = 0;
        mSearchParam.HighestPrice = 0;
        m_lowindex = 0;
        m_highindex = HotelConstants.PRICE_INDEX_HIGH;
        mPriceRangeData = null;
        HotelSearchUtils.m_starStates = new boolean[]{true, false, false, false, false};
    }


    /**
     * Restores the location icon and stops the spinner. The shared listener is unregistered when
     * one exists. Both collectors are disconnected only when both exist.
     */
    private void stopLocationService() {
        hotelsearch_location_iv.setVisibility(View.VISIBLE);
        hotelsearch_location_progressbar.setVisibility(View.GONE);
        if (requestLocationListener != null) {
            BDLocationManager
                    .getInstance().stopLocationService(requestLocationListener);
        }
        // 关闭数据采集
        if (locColletor != null && accuracyColletor != null) {
            locColletor.onRequestDisconnect();
            accuracyColletor.onRequestDisconnect();
        }
    }

    private void refreshLocationInfoAgain() {
        refreshLocation();
    }


    /**
     * Reads the saved city name and id and fills either one from the other. If isOvertime12
     * returns -1 for the saved check-in and now, it switches to the located city when that
     * resolves to an id, and clears the keyword and price history. It then updates the fields and
     * the city row, with virtual location taking priority over nearby mode.
     */
    private void setDefaultCity() {
        SharedPreferences spCity = getActivity().getSharedPreferences(
                "hotel_search_city",Context.MODE_PRIVATE);
        String selectCityNameTemp = spCity.getString("hotelsearch_general_city", null);
        // Turns an older saved name that contains the current-position string into the
        // nearby-hotel label before it is used.
        selectCityNameTemp = compatibleNearByCityName(selectCityNameTemp);
        String selectCityIdTemp = spCity.getString(
                "hotelsearch_general_cityid", "");
        Calendar inCal = null;
        if (HotelUtils.isNotEmpty(selectCityNameTemp)
                || HotelUtils.isNotEmpty(selectCityIdTemp)) {
            if (TextUtils.isEmpty(selectCityNameTemp)) {
                selectCityNameTemp = retriveCityNameByCityID(parentView.getContext(),
                        selectCityIdTemp);
            }
            if (TextUtils.isEmpty(selectCityIdTemp)) {
                selectCityIdTemp = CityDataUtils.retriveCityIdByCityName(
                        parentView.getContext(), selectCityNameTemp);
            }
        }
        // The nearby flag is read here and may be cleared again below when the saved dates trigger
        // a switch to the located city.
        isDestinationFormNearBy = spCity.getBoolean("selectCityNameIsNearBy", false);
        String checkin_date = spCity.getString(
                "hotelsearch_general_checkin_date", null);
        if (HotelUtils.isNotEmpty(checkin_date)) {
            inCal = HotelUtils.formatJSONDate2Calendar("", checkin_date);
        }
        if (inCal == null) {
            inCal = DateTimeUtils.getCurrentDateTime();
        }
        // Only switches when the located city also resolves to an id. Otherwise the saved city and
        // keyword stay untouched.
        if (DateTimeUtils.isOvertime12(inCal, DateTimeUtils.getCurrentDateTime()) == -1) {
            String cityName = BDLocationManager.getInstance().getCityName();
            String cityId = "";
            if (HotelUtils.isNotEmpty(cityName)) {
                cityId = CityDataUtils.retriveCityIdByCityName(
                        parentView.getContext(), cityName);
            }
            if (HotelUtils.isNotEmpty(cityName) && HotelUtils.isNotEmpty(cityId)) {
                selectCityNameTemp = cityName;
                selectCityIdTemp = cityId;
                isDestinationFormNearBy = false;
                clearPriceStarKewWordHistory();
                mKeyWordData.clear();
                mHotelSearchGeneralHotelName.setText("");
                setClearHotelNameView();
                HotelSearchUtils.saveLastCityHistory(parentView.getContext(),
                        selectCityNameTemp, selectCityIdTemp,
                        isDestinationFormNearBy);
                HotelSearchUtils.saveCheckinCheckoutDate(getActivity(), mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
            }
        }
        // Only non-empty values overwrite the fields. When the preferences are empty, the city
        // taken from the current location in initViewByLocalData stays.
        if (HotelUtils.isNotEmpty(selectCityNameTemp)) {
            selectCityName = selectCityNameTemp;
        }
        if (HotelUtils.isNotEmpty(selectCityIdTemp)) {
            selectCityId = selectCityIdTemp;
        }

        mSearchParam.CityName = selectCityName;
        mSearchParam.CityID = selectCityId;

        // With a virtual location the address from BDLocationManager becomes both the shown and
        // the searched city name, and nearby mode is forced on.
        if (AppConstants.isVirtualLocation) {
            isDestinationFormNearBy = true;
            String address = BDLocationManager.getInstance().getAddressName();
            selectCityName = address;
            mSearchParam.CityName = selectCityName;
            showNearbyPostionInfo(address);
        } else if (isDestinationFormNearBy) {
            showNearbyPostionInfo(selectCityName);
        } else {
            showCityPostionInfo(selectCityName);
        }
    }


    /**
     * Maps any saved name containing the current-position resource text to the nearby-hotel label.
     * Empty or null names are returned as they are.
     */
    private String compatibleNearByCityName(String selectCityName) {
        if (!HotelUtils.isEmptyString(selectCityName)){
            if(selectCityName.contains(parentView.getResources().getString(R.string.hotel_city_current_position))){
                return parentView.getResources().getString(R.string.hotelsearch_my_near_hotel);
            }
        }
        return selectCityName;
    }

    /**
     * Shows the network dialog when offline. When there is no fix, it starts a new location
     * request and returns. Otherwise it picks a global nearby search when the located city name
     * matches the cached skip-city list, and a domestic nearby search when it does not.
     */
    private void searchNearBy() {
        if (!NetUtils.isNetworkReady(getActivity())) {
            DialogUtils.showNetworkUnavailableDialog(getActivity(), parentView.getContext());
        } else if (!BDLocationManager.getInstance().isLocateSuccess()) {
            Toast.makeText(getActivity(), "正在重新定位您的位置", Toast.LENGTH_SHORT)
                    .show();
            refreshLocation();
        } else {
            String cityName = BDLocationManager.getInstance().getCityName();
            String globalCityName = getGlobalCityNameByName(
                    getGlobalHotelCityData(), cityName);
            if (!HotelUtils.isEmptyString(globalCityName)) {
                searchHotelNearByInGlobal();
            } else {
                searchHotelNearbyInChina();
            }
        }
    }

    /**
     * Reads BDLocationManager.mCurrentLocation without a null check, so it is only called after a
     * successful fix.
     */
    private void getCountryInfo() {
        BDLocation location = BDLocationManager.getInstance().mCurrentLocation;
        GeoAddressTask.getCountryInfoFromGoogle(
                location.getLatitude(), location.getLongitude());
    }

    /**
     * The tag appears when isTodayMorning holds for today and the current dates. The noon label
     * replaces the weekday only when that also holds and the stay is exactly one night.
     */
    private void setGeneralCheckOutDate(Calendar c) {
        Calendar todayCa = DateTimeUtils.getCurrentDateTime();
        mCheckoutTag.setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.hotelsearch_general_checkoutdata_istoday);
        if (DateTimeUtils.isTodayMorning(todayCa, mSearchParam.CheckInDate, mSearchParam.CheckOutDate)) {
            mCheckoutTag.setVisibility(View.VISIBLE);
        }
        if (DateTimeUtils.isTodayMorning(todayCa, mSearchParam.CheckInDate, mSearchParam.CheckOutDate)
                && DateTimeUtils.getIntervalDays(mSearchParam.CheckInDate, mSearchParam.CheckOutDate) == 1) {
            if (tv != null) {
                tv.setText("\u4eca\u5929\u4e2d\u5348");// 今天中午
            }
        } else {
            if (tv != null) {
                tv.setText(DateTimeUtils.getShowWeekDay(c, false));
            }
        }
    }

    /**
     * Shows the tag and the early-morning label when isTodayMorning holds for the current dates,
     * and the weekday otherwise.
     */
    private void setGeneralCheckInDate(Calendar c) {
        Calendar todayCa = DateTimeUtils.getCurrentDateTime();
        mCheckinTag.setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.hotelsearch_general_checkindata_istoday);
        if (DateTimeUtils.isTodayMorning(todayCa, mSearchParam.CheckInDate, mSearchParam.CheckOutDate)) {
            mCheckinTag.setVisibility(View.VISIBLE);
            if (tv != null) {
                tv.setText("\u4eca\u5929\u51cc\u6668");// 今天凌晨
            }
        } else {
            if (tv != null) {
                tv.setText(DateTimeUtils.getShowWeekDay(c, false));
            }
        }
    }

    /**
     * Shows the network dialog when offline. Otherwise it builds the plugin's hotel list intent
     * with the keyword, any brand or filter extras, and the param that assmbleParams serializes.
     * The list screen's result comes back as ACTIVITY_HOTLE_LIST and is handled by
     * onBackFromHotelList.
     */
    private void submitForDomesticHotel() {
        if (!NetUtils.isNetworkReady(getActivity())) {
            DialogUtils.showNetworkUnavailableDialog(getActivity(), parentView.getContext());
            return;
        }

        try {
            Intent intent;

            intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
            intent.putExtra("pageOpenEvent", AppConstants.NAVI_HOTEL_GENERAL_STATUS);
            intent.putExtra("search_type", 0);
            if (mKeyWordData != null) {
                intent.putExtra("keywordinfo",
                        new Gson().toJson(mKeyWordData));
                // A brand filter on the keyword takes priority. A filter keyword is only converted
                // when there is no brand filter.
                if (mKeyWordData.getBrandHotelFilterInfo() != null) {
                    intent.putExtra(
                            "hotelfilterinfo_left",
                            new Gson().toJson(mKeyWordData
                                    .getBrandHotelFilterInfo()));
                } else if (mKeyWordData.isFilter()
                        && mKeyWordData.getTag() != null) {
                    // The tag is turned back into JSON text with toString and parsed by fastjson
                    // into a HotelFilterInfo.
                    HotelFilterInfo mHotelFilterInfo = (HotelFilterInfo) com.alibaba.fastjson.JSONObject
                            .parseObject(mKeyWordData.getTag().toString(),
                                    HotelFilterInfo.class);
                    if (mHotelFilterInfo != null) {
                        HotelSearchChildDataInfo hotelSearchGroupAreaItem04 = new HotelSearchChildDataInfo();
                        hotelSearchGroupAreaItem04.setName(mHotelFilterInfo.getNameCn());
                        hotelSearchGroupAreaItem04.setParentName(mHotelFilterInfo.getParentTypeName());
                        hotelSearchGroupAreaItem04.setTag(mHotelFilterInfo.getSelf());
                        // Filters with showPosition 3 go into a one-item list under
                        // "hotelfilterinfo_left", and all others go in as a single object under
                        // "hotelfilterinfo_area". onCitySelected assigns 3 to filters from region
                        // types "12" and "13".
                        if (mHotelFilterInfo.showPosition == 3) {
                            ArrayList<HotelSearchChildDataInfo> mDataList = new ArrayList<HotelSearchChildDataInfo>();
                            mDataList.add(hotelSearchGroupAreaItem04);
                            intent.putExtra(
                                    "hotelfilterinfo_left",
                                    new Gson().toJson(mDataList));
                        } else {
                            intent.putExtra(
                                    "hotelfilterinfo_area",
                                    new Gson().toJson(hotelSearchGroupAreaItem04));
                        }
                    }
                }
            }

            // assmbleParams writes the final HotelSearchParam JSON into the intent, so every
            // change to mSearchParam has to happen before this call.
            assmbleParams(intent);
            String channelID = intent.getStringExtra("orderH5channel");
            if (!HotelUtils.isEmptyString(channelID)) {
                intent.putExtra("orderH5channel", channelID);
            }

            intent.putExtra(EXTRA_INDEXFROM, true);
            intent.putExtra("isSearchByMyLocation", isDestinationFormNearBy);
            intent.putExtra("pricerange", new Gson().toJson(mPriceRangeData));
            MVTTools.setCH("hotelgeneral");
            MVTTools.setIF("10000");
            HostConfig.getHostConfig().setCountlyRootText("hotelgeneral");
            getActivity().startActivityForResult(intent, ACTIVITY_HOTLE_LIST);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "页面无效", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitForGlobalHotel() {
        gotoGlobalHotel(false);
    }

    /**
     * Stops when checkIfNeedRedirect in GlobalHotelSearchActivity redirects. Otherwise it fills
     * the global filter entity with the dates, one room of two adults, and either a location with
     * radius 5 or the city name and region id. It then opens the global list with the entity as
     * fastjson JSON.
     */
    private void gotoGlobalHotel(boolean isNearBy) {
        if (GlobalHotelSearchActivity.checkIfNeedRedirect(getActivity())) {
            return;
        }

        GlobalHotelSearchFilterEntity ghSearchEntity = new GlobalHotelSearchFilterEntity();
        ghSearchEntity.checkInDate = mSearchParam.CheckInDate;
        ghSearchEntity.checkOutDate = mSearchParam.CheckOutDate;
        if (!NetUtils.isNetworkReady(getActivity())) {
            DialogUtils.showNetworkUnavailableDialog(getActivity(), parentView.getContext());
        } else {
            ghSearchEntity.roomInfos = getRoomPerson();
            if (isNearBy) {
                IHotelListV2Req.IHotelLatLngInfo latLngInfo = new IHotelListV2Req.IHotelLatLngInfo();
                BDLocation location = BDLocationManager.getInstance().getCurrentLocation();
                latLngInfo.latiude = location.getLatitude();
                latLngInfo.longitude = location.getLongitude();
                latLngInfo.radius = 5;
                ghSearchEntity.latlngInfo = latLngInfo;
            } else {
                // Nearby searches skip this branch, so getRegionId only runs for a chosen city,
                // after goToSearch has set the cityId field.
                int regionId = getRegionId();
                ghSearchEntity.globalCityName = selectCityName;
                ghSearchEntity.regionId = regionId;
            }
            Intent intent2 = getGlobalHotelIntent();
            // A null intent means the global hotel plugin could not be found.
            if (intent2 == null) {
                Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            intent2.putExtra("isFromHotel", true);
            intent2.putExtra("hotelData", JSON.toJSONString(ghSearchEntity));
            intent2.putExtra(EXTRA_INDEXFROM, true);
            intent2.putExtra("isSearchByMyLocation", isDestinationFormNearBy);
            MVTTools.setCH("globalhotel");
            MVTTools.setIF("10000");
            HostConfig.getHostConfig().setCountlyRootText("globalhotel");
            getActivity().startActivity(intent2);
        }
    }

    private List<IHotelListV2Req.IHotelRoomPerson> getRoomPerson() {
        List<IHotelListV2Req.IHotelRoomPerson> roomInfos = new ArrayList<>();
        IHotelListV2Req.IHotelRoomPerson roomPerson = new IHotelListV2Req.IHotelRoomPerson();
        roomPerson.adultNum = 2;
        roomInfos.add(roomPerson);
        return roomInfos;
    }

    /**
     * Removes every non-digit from the cityId field and parses what is left. For example "ab123"
     * becomes "123" and then 123.
     */
    private int getRegionId() {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);

        int regionId = Integer.parseInt(p.matcher(cityId).replaceAll("").trim());
        return regionId;
    }

    /**
     * Returns null when the plugin lookup throws NameNotFoundException, and gotoGlobalHotel then
     * shows a load-failure toast.
     */
    private Intent getGlobalHotelIntent() {
        Intent intent = null;
        try {
            intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.GlobalHotelListActivity.getPackageName(), ActivityConfig.GlobalHotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return intent;
    }


    private void searchHotelNearByInGlobal() {
        gotoGlobalHotel(true);
    }

    /**
     * Asks the server for a city id from the located name, full address and coordinates.
     * onTaskPost handles the reply under this tag and calls searchHotelInChinaNet with the
     * returned id, or with "" when the reply flags IsError.
     */
    private void requestHotelNearIdByName() {
        RequestOption req = new RequestOption();

        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("cityName",BDLocationManager.getInstance().getCityName());
        jsonObject.put("coordinateType",2);
        jsonObject.put("fullName",BDLocationManager.getInstance().getAddressName());
        jsonObject.put("latitude",BDLocationManager.getInstance().getLocation().latitude);
        jsonObject.put("longitude",BDLocationManager.getInstance().getLocation().longitude);
        req.setJsonParam(jsonObject);
        req.setTag(JSONTASK_GETCITYIDBYNAMEORLONGLNG);

        requestHttp(req, HomeApi.getCityIdByNameOrLongLng, StringResponse.class, false);
    }

    /**
     * Uses the local city table first and asks the server only when it has no id for the located
     * city name.
     */
    private void searchHotelNearbyInChina() {
        String cityName = BDLocationManager
                .getInstance().getCityName();
        String cityId = CityDataUtils.retriveCityIdByCityName(parentView.getContext(), cityName);
        if (TextUtils.isEmpty(cityId)) {
            requestHotelNearIdByName();
        } else {
            searchHotelInChinaNet(cityId);
        }
    }

    /**
     * Builds the domestic nearby search. It sets search_type 1, the keyword, the price bounds, the
     * located coordinates converted by convertBaidu2GPS, and a 5000 radius. It then serializes the
     * param and opens the hotel list for a result.
     */
    private void searchHotelInChinaNet(String cityId) {
        Intent intent;
        try {
            intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        intent.putExtra("search_type", 1);
        String cityName = BDLocationManager
                .getInstance().getCityName();

        // When the located city name is empty, a name is derived from the full address instead.
        if (TextUtils.isEmpty(cityName)) {
            cityName = CityDataUtils.retriveCityName(
                    parentView.getContext(), BDLocationManager.getInstance()
                            .getAddressName());
        }
        mSearchParam.clearKeywordPara();
        mSearchParam.setKeywordPara(mKeyWordData);

        mSearchParam.CityName = cityName;
        mSearchParam.CityID = cityId;
        mSearchParam.LowestPrice = HotelConstants.HOTEL_FILTERPRICE_RANGE[m_lowindex];
        // PRICE_INDEX_HIGH means no upper limit and becomes 0. A smaller in-range index uses the
        // table value. Any other index leaves the previous HighestPrice untouched.
        if (m_highindex == HotelConstants.PRICE_INDEX_HIGH)
            mSearchParam.HighestPrice = 0;
        else if (m_highindex < HotelConstants.HOTEL_FILTERPRICE_RANGE.length)
            mSearchParam.HighestPrice = HotelConstants.HOTEL_FILTERPRICE_RANGE[m_highindex];
        mSearchParam.SearchType = 1;
        mSearchParam.IsAroundSale = true;
        mSearchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrEntraceId());
        mSearchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrActivityId());
        boolean isInHongKongOrMacao = false;
        // A name containing 香港 or 澳门 sets the flag passed to convertBaidu2GPS.
        if (!TextUtils.isEmpty(cityName)) {
            if (cityName.contains("香港") || cityName.contains("澳门"))
                isInHongKongOrMacao = true;
            else
                isInHongKongOrMacao = false;
        }
        GPSPoint fixedLocation = HotelUtils
                .convertBaidu2GPS(
                        BDLocationManager.getInstance()
                                .getLocation(), isInHongKongOrMacao);

        mSearchParam.Latitude = fixedLocation.getLatitude();
        mSearchParam.Longitude = fixedLocation.getLongitude();
        mSearchParam.IsPositioning = true;

        mSearchParam.MutilpleFilter = 1460;

        mSearchParam.Radius = 5 * 1000;

        mSearchParam.pageOpenEvent = AppConstants.NAVI_HOTEL_HOTELNEARBY_STATUS;
        assumblePriceStarParam(intent);
        if (User.getInstance().isLogin()) {
            mSearchParam.CardNo = User.getInstance().getCardNo();
            mSearchParam.MemberLevel = User.getInstance().getUserLever();
        } else {
            mSearchParam.CardNo = 0;
            mSearchParam.MemberLevel = 0;
        }
        Gson gson = new Gson();
        if (mKeyWordData != null
                && !HotelUtils.isEmptyString(mKeyWordData.getName())) {
            intent.putExtra("keywordinfo",
                    gson.toJson(mKeyWordData));
            if (mKeyWordData.isFilter() && mKeyWordData.getTag() != null) {
                HotelFilterInfo mHotelFilterInfo = (HotelFilterInfo) com.alibaba.fastjson.JSONObject
                        .parseObject(mKeyWordData.getTag().toString(),
                                HotelFilterInfo.class);

                if (mHotelFilterInfo != null) {
                    HotelSearchChildDataInfo hotelSearchGroupAreaItem04 = new HotelSearchChildDataInfo();
                    hotelSearchGroupAreaItem04.setName(mHotelFilterInfo.getNameCn());
                    hotelSearchGroupAreaItem04.setParentName(mHotelFilterInfo.getParentTypeName());
                    hotelSearchGroupAreaItem04.setTag(mHotelFilterInfo.getSelf());
                    if (mHotelFilterInfo.showPosition == 3) {
                        ArrayList<HotelSearchChildDataInfo> mDataList = new ArrayList<HotelSearchChildDataInfo>();
                        mDataList.add(hotelSearchGroupAreaItem04);
                        intent.putExtra(
                                "hotelfilterinfo_left",
                                new Gson().toJson(mDataList));
                    } else {
                        intent.putExtra(
                                "hotelfilterinfo_area",
                                new Gson().toJson(hotelSearchGroupAreaItem04));
                    }
                }
            }
        }
        // Taken after all fields are set, so later changes to mSearchParam do not reach the opened
        // list.
        intent.putExtra("HotelSearchParam", gson.toJson(mSearchParam));

        String channelID = intent
                .getStringExtra("orderH5channel");
        if (!HotelUtils.isEmptyString(channelID)) {
            intent.putExtra("orderH5channel", channelID);
        }
        intent.putExtra(EXTRA_INDEXFROM, true);
        intent.putExtra("isSearchByMyLocation", isDestinationFormNearBy);
        intent.putExtra("pricerange", new Gson().toJson(mPriceRangeData));
        MVTTools.setCH("hotelgeneral");
        MVTTools.setIF("10000");
        HostConfig.getHostConfig().setCountlyRootText("hotelgeneral");
        getActivity()
                .startActivityForResult(intent, ACTIVITY_HOTLE_LIST);
    }

    /**
     * Fills the list-search fields of mSearchParam from the current city and keyword, then
     * serializes the param into the intent. Any exception is logged, and the intent then lacks
     * "HotelSearchParam".
     */
    private void assmbleParams(Intent intent) {
        try {
            mSearchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrEntraceId());
            mSearchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrActivityId());
            mSearchParam.IsAroundSale = false;
            mSearchParam.CityName = selectCityName;
            mSearchParam.CityID = selectCityId;

            // Keyword type 6 becomes a district area, type 3 a trade area, and every other type
            // leaves the area name and type empty.
            if (6 == mKeyWordData.getType()) {
                mSearchParam.AreaName = mKeyWordData.getName();
                mSearchParam.AreaType = AppConstants.AREA_TYPE_DISTRICT;
            } else if (3 == mKeyWordData.getType()) {

                mSearchParam.AreaName = mKeyWordData.getName();
                mSearchParam.AreaType = AppConstants.AREA_TYPE_TRADE;
            } else {
                mSearchParam.AreaName = "";
                mSearchParam.AreaType = "";
            }

            // An empty keyword name overrides the area type with the city type, set after the
            // branch above. Type 5 keeps the area type but has no area id.
            if (HotelUtils.isEmptyString(mKeyWordData.getName())) {
                mSearchParam.AreaId = "";
                mSearchParam.AreaType = AppConstants.AREA_TYPE_CITY;
            } else if (mKeyWordData.getType() == 5) {
                mSearchParam.AreaId = "";
            } else {
                mSearchParam.AreaId = mKeyWordData.getId();
            }

            mSearchParam.MutilpleFilter = 1460;
            assumblePriceStarParam(intent);
            mSearchParam.IsSearchAgain = true;
            mSearchParam.SearchType = 0;
            mSearchParam.clearKeywordPara();
            mSearchParam.setKeywordPara(mKeyWordData);
            if (User.getInstance().isLogin()) {
                mSearchParam.CardNo = User.getInstance().getCardNo();
                mSearchParam.MemberLevel = User.getInstance().getUserLever();
            } else {
                mSearchParam.CardNo = 0;
                mSearchParam.MemberLevel = 0;
            }

            mSearchParam.pageOpenEvent = AppConstants.NAVI_HOTEL_GENERAL_STATUS;
            Gson gson = new Gson();
            intent.putExtra("HotelSearchParam", gson.toJson(mSearchParam));
        } catch (Exception ex) {
            LogWriter.logException(TAG, "error SEARCH_TYPE_GENARY>>", ex);
        }
    }

    /**
     * When the hotel plugin's loaded version or cloud code is below 94000101, the fields
     * m_lowindex and m_highindex are forced to 0 and 21, and this change persists after the call.
     * The indices go into the intent. StarCode is built from star indices 1 to 4 only, with "-1"
     * when none is set. For example {true,false,true,false,true} gives "3,5".
     */
    private void assumblePriceStarParam(Intent intent) {
        EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker("com.velralio.android.hotel");
        if ((worker != null
                && worker.getPluginItem().getPackageInfo().versionCode < 94000101)
                || ElongCloudManager.getInstance(parentView.getContext()).getPluginCode("com.velralio.android.hotel") < 94000101) {
            m_lowindex = 0;
            m_highindex = 21;
        }
        intent.putExtra("lowindex", m_lowindex);
        intent.putExtra("highindex", m_highindex);
        String starCode = "";
        for (int i = 1; i < HotelSearchUtils.m_starStates.length; i++) {
            if (HotelSearchUtils.m_starStates[i]) {
                if (starCode.equals("")) {
                    starCode += (starCodeValues[i] + "");
                } else {
                    starCode += ("," + starCodeValues[i]);
                }
            }
        }
        if (HotelUtils.isEmptyString(starCode)) {
            mSearchParam.StarCode = "-1";
        } else {
            mSearchParam.StarCode = starCode;
        }
    }

    /**
     * Fetches the skip-city list without a dialog. onTaskPost saves the reply under
     * JSONTASK_GETSKIPGLOBALHOTELCITYLIST.
     */
    private void requestGlobalHotelCityData() {
        RequestOption req = new RequestOption();
        req.setTag(JSONTASK_GETSKIPGLOBALHOTELCITYLIST);
        requestHttp(req, HomeApi.getSkipGlobalHotelCityList, StringResponse.class, false);
    }

    /**
     * Stores the whole parsed reply as fastjson JSON under "skipGlobalHotelCityList", which is the
     * key getGlobalHotelCityData reads.
     */
    private void saveGlobalHotelCityData(GetSkipGlobalHotelCityListResp mResp) {
        SharedPreferences ghCityPreferences = getGlobalHotelCityPreferences();
        SharedPreferences.Editor ghCityEditor = ghCityPreferences.edit();
        ghCityEditor.putString("skipGlobalHotelCityList", JSON.toJSONString(mResp));
        ghCityEditor.commit();
    }

    private SharedPreferences getGlobalHotelCityPreferences() {
        SharedPreferences ghCityPreferences = parentView.getContext().getSharedPreferences("getSkipGlobalHotelCityList", Context.MODE_PRIVATE);
        return ghCityPreferences;
    }

    /**
     * Returns null when nothing is cached or when the cached list is empty, so callers can treat
     * null as "no usable list".
     */
    private GetSkipGlobalHotelCityListResp getGlobalHotelCityData() {

        GetSkipGlobalHotelCityListResp resp = null;

        String cityData = getGlobalHotelCityPreferences().getString("skipGlobalHotelCityList", "");
        if (!HotelUtils.isEmptyString(cityData)) {
            resp = (GetSkipGlobalHotelCityListResp) JSON.parseObject(cityData, GetSkipGlobalHotelCityListResp.class);
        }
        if (resp != null && resp.getSkipGlobalHotelCityList() != null
                && resp.getSkipGlobalHotelCityList().size() >= 1)
            return resp;

        return null;

    }

    /**
     * A city matches when the located name contains its global name, and the first hit wins. ""
     * means not a global city, or no cached list, or no located name (a city the local table
     * lacks).
     */
    private String getGlobalCityNameByName(
            GetSkipGlobalHotelCityListResp mResp, String selectCityName2) {
        String globalCityName = "";
        if (mResp != null
                && mResp.getSkipGlobalHotelCityList() != null
                && mResp.getSkipGlobalHotelCityList().size() > 0) {
            for (SkipGlobalHotelCity mCity : mResp
                    .getSkipGlobalHotelCityList()) {
                if (selectCityName2 != null && selectCityName2.contains(mCity.getGlobalCityName())) {
                    globalCityName = mCity.getGlobalCityName();
                    break;
                }
            }
        }
        return globalCityName;

    }

    /**
     * An exact match of selectCityId against each entry's city id returns that entry's global city
     * id. The first hit wins, and "" means the city is not in the list or no list is cached.
     */
    private String getGlobalCityIdById(
            GetSkipGlobalHotelCityListResp mResp, String selectCityId) {
        String globalCityName = "";
        if (mResp != null
                && mResp.getSkipGlobalHotelCityList() != null
                && mResp.getSkipGlobalHotelCityList().size() > 0) {
            for (SkipGlobalHotelCity mCity : mResp
                    .getSkipGlobalHotelCityList()) {
                if (selectCityId.equals(mCity.getCityId())) {
                    globalCityName = mCity.getGlobalCityId();
                    break;
                }
            }
        }
        return globalCityName;

    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    /**
     * Checks run in order: an empty city shows a dialog, a city containing limit words shows a
     * toast, and a check-in more than 180 days out shows a toast. A stay longer than
     * calendarLimit, or 20 nights when that is 0 or less, also shows a toast. Only a form that
     * passes every check is routed to the nearby, global or domestic search.
     */
    public void goToSearch() {
        if (HotelUtils.isEmptyString(selectCityName)) {
            DialogUtils.showConfirmDialog(
                    parentView.getContext(),
                    null,
                    parentView.getResources().getString(
                            R.string.hotel_search_input_cityname_empty),
                    0,
                    R.string.confirm, false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else if (ElongValidator.checkStringWithLimitWords(selectCityName,
                parentView.getResources().getString(R.string.limitwords))) {
            //不能包含违法字符之类
            DialogUtils
                    .showToast(
                            getActivity(),
                            parentView
                                    .getResources()
                                    .getString(
                                            R.string.hotel_search_input_cityname_limitword),
                            true);

        } else if (CalendarUtils.getDaysBetween(Calendar.getInstance(),
                mSearchParam.CheckInDate) > 180) {
            DialogUtils.showToast(
                    getActivity(),
                    parentView.getResources().getString(
                            R.string.flightsearch_warning_60days),
                    true);
        } else {
            int maxDay;
            // For example, with calendarLimit 0, check-in on the 1st and check-out on the 25th
            // give 24 nights, which is more than 20, so the warning is shown.
            if (AppConstants.calendarLimit > 0)
                maxDay = AppConstants.calendarLimit;
            else
                maxDay = 20;
            if (CalendarUtils.getDaysBetween(
                    mSearchParam.CheckInDate,
                    mSearchParam.CheckOutDate) > maxDay) {
                DialogUtils.showToast(
                        getActivity(),
                        String.format(parentView.getResources().getString(
                                R.string.date_warning_days), maxDay),
                        true);
            } else if (isDestinationFormNearBy) {
                searchNearBy();
            } else {
                // cityId is the selected id, and it is replaced by the matching global id when one
                // is found. getRegionId then parses the global id.
                cityId = selectCityId;
                String cityId2 = getGlobalCityIdById(getGlobalHotelCityData(), cityId);
                if (HotelUtils.isEmptyString(cityId2)) {
                    submitForDomesticHotel();
                } else {
                    cityId = cityId2;
                    submitForGlobalHotel();
                }
            }
        }
    }

    /**
     * Applies a city choice carried in intent extras: the id, the name, and optionally a region
     * keyword. It resets the price, star and keyword history, reloads and normalizes the saved
     * dates, and rebuilds the keyword from the region fields. It then persists the city and dates.
     * onHotelKeywordSugSelected also calls it with an intent it builds from a region suggestion.
     */
    public void onCitySelected(Intent data) {
        if (data == null) {
            return;
        }

        selectCityId = data.getStringExtra("city_id");
        selectCityName = data.getStringExtra("city_name");
        isDestinationFormNearBy = data.getBooleanExtra("isFormNearBy", false);
        // In nearby mode the id is resolved again. Under the MvtSwitch.gatMvt switch, an isGatCity
        // match sends the choice to the global tab and returns before any state below changes.
        if (isDestinationFormNearBy) {
            String cityName = BDLocationManager
                    .getInstance().mCityName;
            if (TextUtils.isEmpty(cityName)) {
                cityName = CityDataUtils.retriveCityName(
                        parentView.getContext(), BDLocationManager.getInstance()
                                .getAddressName());
            }
            selectCityId = CityDataUtils
                    .retriveCityIdByCityName(parentView.getContext(), address);
            if (MvtSwitch.gatMvt()) {
                if (HomeConUtils.isGatCity(address)) {
                    changeTabToGlobalForLocation(address, selectCityId);
                    return;
                }
            }
            if (TabHomeActivity.s_instance != null) {
                TabHomeActivity.s_instance.setSelectedCityId(selectCityId,
                        cityName);
            }
        } else {
            // A failed name lookup leaves the id as "" instead of letting the exception escape.
            if (TextUtils.isEmpty(selectCityId)) {
                try {
                    selectCityId = CityDataUtils.retriveCityIdByCityName(parentView.getContext(), selectCityName);
                } catch (Exception e) {
                    selectCityId = "";
                    Log.e(TAG, e.toString());
                }
            }
            if (TabHomeActivity.s_instance != null) {
                TabHomeActivity.s_instance.setSelectedCityId(selectCityId,
                        selectCityName);
            }
        }
        mSearchParam.CityName = selectCityName;
        mSearchParam.CityID = selectCityId;
        if (isDestinationFormNearBy) {
            if (MvtSwitch.gatMvt()) {
                if (HomeConUtils.isGatCity(selectCityName)) {
                    showNearbyPostionInfo(selectCityName);
                }
            }
        } else {
            showCityPostionInfo(selectCityName);
        }
        HotelUtils.loadCityPricerange(parentView.getContext(), selectCityId);

        clearPriceStar();
        clearPriceStarKewWordHistory();
        setClearPriceView();
        SharedPreferences sp_city = parentView.getContext().getSharedPreferences(
                "hotel_search_city",Context.MODE_PRIVATE);
        String checkin = sp_city.getString(
                "hotelsearch_general_checkin_date", "");
        String checkout = sp_city.getString(
                "hotelsearch_general_checkout_date", "");
        Calendar checkinCalendar = null;
        Calendar checkoutCalendar = null;
        if (!StringUtils.isEmpty(checkin)) {
            checkinCalendar = HotelUtils.formatJSONDate2Calendar("",
                    checkin);
        }
        if (!StringUtils.isEmpty(checkout)) {
            checkoutCalendar = HotelUtils.formatJSONDate2Calendar("",
                    checkout);
        }

        // Check-in and check-out come from the saved preferences, not from the intent. A check-in
        // later than today has its time cleared, a check-in for today keeps its time, and the
        // check-out is always cleared.
        if (checkinCalendar != null) {
            Calendar mCalendar = CalendarUtils
                    .getCalendarInstance();
            if (CalendarUtils
                    .getDaysBetween(mCalendar, checkinCalendar) > 0) {
                HotelUtils.clearTimeForCalendar(checkinCalendar);
            }
            mSearchParam.CheckInDate = checkinCalendar;
        }
        if (checkoutCalendar != null) {
            HotelUtils.clearTimeForCalendar(checkoutCalendar);
            mSearchParam.CheckOutDate = checkoutCalendar;
        }

        // Resets a check-in that is already in the past before the date rows are redrawn.
        PretreatmentDate();
        setCheckInDateAndView();
        setCheckOutDateAndView();

        setTotalCheckInDays();
        stopLocationService();
        String mRegionId = data.getStringExtra("region_id");
        String mRegionName = data.getStringExtra("region_name");
        String mRegionType = data.getStringExtra("retion_type");
        int filterType = data.getIntExtra("filterType", 0);
        int filterId = data.getIntExtra("filterid", 0);
        boolean isFilter = data.getBooleanExtra("isfilter", false);
        String sugActInfo = data.getStringExtra("sugActInfo");
        // A region name turns the choice into a keyword. Its type comes from
        // getKeyWordTypeByRegionType, and types 10, 5 and 13 also get a HotelFilterInfo tag.
        // Without a region name, the keyword is cleared but keeps the suggestion info.
        if (!HotelUtils.isEmptyString(mRegionName)) {

            mKeyWordData.clear();
            mHotelSearchGeneralHotelName.setText(mRegionName);
            setClearHotelNameView();
            mKeyWordData.setName(mRegionName);
            mKeyWordData.setId(mRegionId);
            mKeyWordData.setAreaType(mRegionType);
            mKeyWordData.setSugActInfo(sugActInfo);

            mKeyWordData.setType(getKeyWordTypeByRegionType(isFilter, mRegionType));

            if (isNeedBuildHotelFilterInfo(mKeyWordData.getType())) {
                if (isFilter) {

                    HotelFilterInfo mHotelFilterInfo = new HotelFilterInfo();
                    mHotelFilterInfo.nameCn = mRegionName;
                    mHotelFilterInfo.typeId = filterType;
                    mHotelFilterInfo.id = filterId;
                    mHotelFilterInfo.setSugActInfo(sugActInfo);
                    // Filters from region types "12" and "13" get showPosition 3, which
                    // submitForDomesticHotel sends as a list. All others get 4, which is sent as
                    // an area.
                    if ("12".equals(mRegionType) || "13".equals(mRegionType)) {
                        mHotelFilterInfo.showPosition = 3;
                    } else {
                        mHotelFilterInfo.showPosition = 4;
                    }
                    mKeyWordData.setTag(mHotelFilterInfo);
                    mKeyWordData.setFilter(true);
                } else {

                    HotelFilterInfo mHotelFilterInfo = new HotelFilterInfo();
                    mHotelFilterInfo.nameCn = mRegionName;
                    // For non-filter region type "13" the type id is the region type itself, 13,
                    // rather than the passed filterType.
                    if ("13".equals(mRegionType)) {
                        mHotelFilterInfo.typeId = Integer.valueOf(mRegionType);
                    } else {
                        mHotelFilterInfo.typeId = filterType;
                    }
                    mHotelFilterInfo.id = filterId;
                    mHotelFilterInfo.setSugActInfo(sugActInfo);
                    mKeyWordData.setTag(mHotelFilterInfo);
                    mKeyWordData.setFilter(false);

                }
            }
            // The keyword is saved together with the city it belongs to, so setKewWordByHistory
            // restores it only for this city.
            HotelSearchUtils.saveKeyWordHistory(parentView.getContext(), mKeyWordData);
            parentView.getContext()
                    .getSharedPreferences("hotel_search_city",Context.MODE_PRIVATE).edit()
                    .putString("hotel_keyword_city", selectCityName).commit();
        } else {

            mKeyWordData.clear();
            mKeyWordData.setSugActInfo(sugActInfo);
            mHotelSearchGeneralHotelName.setText("");
            setClearHotelNameView();
        }

        setViewForDomesticHotel();
        HotelSearchUtils.saveLastCityHistory(parentView.getContext(), selectCityName,
                selectCityId, isDestinationFormNearBy);
        HotelSearchUtils.saveCheckinCheckoutDate(getActivity(), mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
        showMorningTip();
    }

    /**
     * Sends a local broadcast with the global-tab action, carrying the city, id and current dates
     * in a GlobalHotelToHotelEntity plus isFromLocation true.
     */
    private void changeTabToGlobalForLocation(String cityName,
                                              String selectCityId) {
        Intent intent = new Intent(
                "com.velralio.android.home.action.hoteltab_global");
        GlobalHotelToHotelEntity entity = new GlobalHotelToHotelEntity();
        entity.chinaCityName = cityName;
        entity.chinaCityId = selectCityId;
        entity.checkinDate = mSearchParam.CheckInDate;
        entity.checkoutDate = mSearchParam.CheckOutDate;
        intent.putExtra("hotel_change_data", entity);
        intent.putExtra("isFromLocation", true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * True only for keyword types 10, 5 and 13, the types onCitySelected attaches a
     * HotelFilterInfo to.
     */
    private boolean isNeedBuildHotelFilterInfo(int type) {
        if (10 == type || 5 == type || 13 == type)
            return true;
        return false;
    }

    /**
     * Maps region-type strings to keyword types. For example "1" gives 10 with a filter and 6
     * without, "3" gives 10 or 3, and "12" gives 5. Types "5" to "10" all give 999, and unknown
     * strings give -1.
     */
    private int getKeyWordTypeByRegionType(boolean isFilter, String regionType) {
        int type = -1;
        switch (regionType) {
            case "1":
                if (isFilter)
                    type = 10;
                else
                    type = 6;
                break;
            case "3":
                if (isFilter)
                    type = 10;
                else
                    type = 3;
                break;
            case "12":
                type = 5;
                break;
            case "13":
                type = 13;
                break;
            case "2":
                type = 4;
                break;
            case "4":
                type = 9;
                break;
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
                type = 999;
                break;
            default:
                type = -1;
                break;
        }
        return type;
    }

    /**
     * Keyword results are checked first for "gatCity" 1 in the region JSON. Under MvtSwitch.gatMvt
     * such a result is sent to the global tab and handling stops there. Otherwise the keyword
     * handler runs and then the date handler. Date-picker and fast-entry results only update
     * dates, and hotel-list results go to onBackFromHotelList. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTIVITY_SELECT_KEYWORDS_DOMESTIC) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("regionresult")) {
                    String jsonStr = data.getStringExtra("regionresult");
                    boolean isGatCity = false;
                    JSONObject jsonData = null;
                    if (!StringUtils.isEmpty(jsonStr)) {
                        jsonData = JSON.parseObject(jsonStr);
                    }
                    if (jsonData != null) {
                        if (jsonData.containsKey("gatCity")) {
                            if (jsonData.getIntValue("gatCity") == 1) {
                                isGatCity = true;
                            } else {
                                isGatCity = false;
                            }
                        }
                    }
                    if (MvtSwitch.gatMvt()) {
                        if (isGatCity) {
                            Intent intent = new Intent(
                                    "com.velralio.android.home.action.hoteltab_global");
                            GlobalHotelToHotelEntity entity = new GlobalHotelToHotelEntity();
                            entity.chinaCityName = jsonData
                                    .getString("parentNameCn");
                            entity.chinaCityId = jsonData.getString("parentId");
                            entity.checkinDate = mSearchParam.CheckInDate;
                            entity.checkoutDate = mSearchParam.CheckOutDate;
                            entity.composedName = jsonData
                                    .getString("regionNameCn");
                            entity.composedId = jsonData.getIntValue("filterId");
                            entity.composedSugType = jsonData
                                    .getIntValue("filterType");
                            intent.putExtra("hotel_change_data", entity);
                            LocalBroadcastManager.getInstance(getActivity())
                                    .sendBroadcast(intent);
                            return;
                        }
                    }
                }
            }
            onHotelKeywordSugSelected(resultCode, data);
            onCheckInOutDateSelected(data);
        } else if (requestCode == ACTIVITY_SELECT_CHECKIN_CHECKOUT || requestCode == ACTIVITY_LAZY_LIST) {
            onCheckInOutDateSelected(data);
        } else if (requestCode == ACTIVITY_HOTLE_LIST) {
            onBackFromHotelList(resultCode, data);
        }

    }

    /**
     * Applies what the hotel list returns on RESULT_OK: the city, dates, keyword, price indices
     * and star flags. It then persists them and redraws the keyword and price rows.
     */
    private void onBackFromHotelList(int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            selectCityId = data.getStringExtra("city_id");
            selectCityName = data.getStringExtra("city_name");
            // In nearby mode, or when no name came back, the city stays as held in mSearchParam
            // and the city row is not redrawn.
            if (isDestinationFormNearBy || TextUtils.isEmpty(selectCityName)) {
                if (mSearchParam != null) {
                    selectCityName = mSearchParam.getCityName();
                    selectCityId = mSearchParam.getCityID();
                }
            } else {
                showCityPostionInfo(selectCityName);
                mSearchParam.CityName = selectCityName;
                if (TextUtils.isEmpty(selectCityId)) {
                    try {
                        selectCityId = CityDataUtils.retriveCityIdByCityName(parentView.getContext(), selectCityName);
                    } catch (Exception e) {
                        selectCityId = "";
                        Log.e(TAG, e.toString());
                    }
                }
                mSearchParam.CityID = selectCityId;
                if (TabHomeActivity.s_instance != null) {
                    TabHomeActivity.s_instance.setSelectedCityId(selectCityId,
                            selectCityName);
                }

                HotelSearchUtils.saveLastCityHistory(parentView.getContext(),
                        selectCityName, selectCityId,
                        isDestinationFormNearBy);
            }
            HotelUtils.loadCityPricerange(parentView.getContext(), selectCityId);
            if (data != null && data.hasExtra("HotelDatepickerParam")) {
                String mDataPickerParamString = null;
                HotelDatepickerParam ret = null;
                mDataPickerParamString = data.getStringExtra("HotelDatepickerParam");
                if (!TextUtils.isEmpty(mDataPickerParamString)) {
                    Gson gson = new Gson();
                    ret = gson.fromJson(mDataPickerParamString, HotelDatepickerParam.class);
                }
                if(ret==null){
                    return;
                }

                // New dates are applied only when getDaysBetween reports a positive gap for the
                // check-in or the check-out. PretreatmentDateForListBack then resets a past
                // check-in and redraws both date rows.
                if (CalendarUtils.getDaysBetween(mSearchParam.CheckInDate, ret.checkInDate) > 0 ||
                        CalendarUtils.getDaysBetween(mSearchParam.CheckOutDate, ret.checkOutDate) > 0) {
                    if (ret.checkInDate != null) {
                        Calendar mCalendar = CalendarUtils
                                .getCalendarInstance();
                        if (CalendarUtils.getDaysBetween(mCalendar,
                                ret.checkInDate) > 0) {
                            HotelUtils.clearTimeForCalendar(ret.checkInDate);
                        }
                        mSearchParam.CheckInDate = ret.checkInDate;
                    }
                    if (ret.checkOutDate != null) {
                        HotelUtils.clearTimeForCalendar(ret.checkOutDate);
                        mSearchParam.CheckOutDate = ret.checkOutDate;
                    }
                    PretreatmentDateForListBack();
                    setTotalCheckInDays();

                    if (TabHomeActivity.s_instance != null) {
                        TabHomeActivity.s_instance.setCheckInOutDate(
                                mSearchParam.CheckInDate,
                                mSearchParam.CheckOutDate);
                    }
                }
            }

            if (data != null && data.hasExtra("keyword_object")) {
                String mKeyWordDataString = data
                        .getStringExtra("keyword_object");
                if (!TextUtils.isEmpty(mKeyWordDataString)) {
                    Gson gson = new Gson();
                    mKeyWordData = gson.fromJson(mKeyWordDataString,
                            HotelKeyword.class);
                }
                if (mKeyWordData != null) {
                    HotelFilterInfo info = mKeyWordData.getHotelFilterInfo();
                    // Type 99 keywords and keywords without filter info skip this. A showPosition
                    // 4 filter picked while in nearby mode switches the form back to the located
                    // city in normal city mode.
                    if (mKeyWordData.getType() != 99 && info != null) {
                        mSearchParam.IsPositioning = info.isPositionFilter();
                        if (info.showPosition == 4
                                && isDestinationFormNearBy) {
                            mKeyWordData.setType(-1);
                            mSearchParam.SearchType = 0;
                            isDestinationFormNearBy = false;
                            mSearchParam.CityName = BDLocationManager.getInstance().mCityName;
                            selectCityName = mSearchParam.CityName;
                            HotelSearchUtils.saveLastCityHistory(getActivity(),
                                    selectCityName, selectCityId,
                                    isDestinationFormNearBy);
                            showCityPostionInfo(selectCityName);
                        }
                    }
                    clearKeywordRelatedSugInfo();
                }

            }
            // Indices default to 0 and PRICE_INDEX_HIGH when absent, and checkPriceIsAvailable
            // below resets an invalid pair before they index HOTEL_FILTERPRICE_RANGE.
            m_lowindex = data.getIntExtra("price_lowindex", 0);
            m_highindex = data.getIntExtra("price_highindex",
                    HotelConstants.PRICE_INDEX_HIGH);
            mSearchParam.LowestPrice = data.getIntExtra("LowestPrice", 0);
            mSearchParam.HighestPrice = data.getIntExtra("HighestPrice", 0);
            mPriceRangeData = new Gson().fromJson(
                    data.getStringExtra("pricerange"),
                    PriceRangeData.class);
            checkPriceIsAvailable();
            // Star flags are replaced only when the list returned them, so earlier flags otherwise
            // remain.
            if (data.hasExtra("star_state")) {
                HotelSearchUtils.m_starStates = data.getBooleanArrayExtra("star_state");
            }

            HotelSearchUtils.saveKeyWordHistory(getActivity(), mKeyWordData);
            parentView.getContext()
                    .getSharedPreferences("hotel_search_city",Context.MODE_PRIVATE).edit()
                    .putString("hotel_keyword_city", selectCityName).commit();
            mHotelSearchGeneralHotelName.setText(mKeyWordData.getName());

            setClearHotelNameView();

            HotelSearchUtils.savePriceStarHistory(getActivity(), m_lowindex, m_highindex, mPriceRangeData);

            showStarPriceText(HotelSearchUtils.m_starStates,
                    HotelConstants.HOTEL_FILTERPRICE_RANGE[m_lowindex],
                    HotelConstants.HOTEL_FILTERPRICE_RANGE[m_highindex]);
            setClearPriceView();
        }
    }

    /**
     * Reads the picker's JSON reply, forces GMT+08:00 on both Calendars, and clears the time of a
     * future check-in and of every check-out. It then redraws the dates, tells TabHomeActivity and
     * saves them. A missing or empty reply changes nothing.
     */
    private void onCheckInOutDateSelected(Intent data) {
        if (data == null) {
            return;
        }
        String mDataPickerParamString = null;
        HotelDatepickerParam ret = null;
        mDataPickerParamString = data.getStringExtra("HotelDatepickerParam");
        if (!TextUtils.isEmpty(mDataPickerParamString)) {
            Gson gson = new Gson();
            ret = gson.fromJson(mDataPickerParamString, HotelDatepickerParam.class);
        }
        if (ret != null) {
            if (ret.checkInDate != null) {
                ret.checkInDate.setTimeZone(TimeZone
                        .getTimeZone("GMT+08:00"));
                Calendar mCalendar = CalendarUtils
                        .getCalendarInstance();
                if (CalendarUtils.getDaysBetween(mCalendar,
                        ret.checkInDate) > 0) {
                    HotelUtils.clearTimeForCalendar(ret.checkInDate);
                }
                mSearchParam.CheckInDate = ret.checkInDate;
            }
            if (ret.checkOutDate != null) {
                ret.checkOutDate.setTimeZone(TimeZone
                        .getTimeZone("GMT+08:00"));
                HotelUtils.clearTimeForCalendar(ret.checkOutDate);
                mSearchParam.CheckOutDate = ret.checkOutDate;
            }
            setTotalCheckInDays();
            setCheckInDateAndView();
            setCheckOutDateAndView();
            if (TabHomeActivity.s_instance != null) {
                TabHomeActivity.s_instance.setCheckInOutDate(
                        mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
            }

            HotelSearchUtils.saveCheckinCheckoutDate(getActivity(), mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
        }

    }

    /**
     * sugType 100, the default, carries a keyword object or free text. sugType 101 carries a
     * region JSON that is turned into a city-selection intent and passed to onCitySelected. Any
     * other result, or a result without RESULT_OK, is ignored.
     */
    private void onHotelKeywordSugSelected(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            int sugType = data.getIntExtra("sugType", 100);
            if (sugType == 100) {
                if (data.hasExtra("keyword_object")) {
                    String mKeyWordDataString = data.getStringExtra("keyword_object");
                    if (!TextUtils.isEmpty(mKeyWordDataString)) {
                        Gson gson = new Gson();
                        mKeyWordData = gson.fromJson(mKeyWordDataString, HotelKeyword.class);
                    }
                    // Every new keyword pick drops the filters held by the previous search param.
                    mSearchParam.getFilterInfos().clear();
                    if (mKeyWordData == null) {
                        mKeyWordData = new HotelKeyword();
                    } else {
                        // Free text from "keyword_value" replaces the parsed object and becomes a
                        // plain keyword name.
                        if (data.hasExtra("keyword_value")) {
                            mKeyWordData.clear();
                            mKeyWordData.setName(data
                                    .getStringExtra("keyword_value"));
                        } else if (mKeyWordData.getType() == 10
                                || mKeyWordData.getType() == 13
                                ||mKeyWordData.getType() == 14
                                ) {
                            HotelFilterInfo info = mKeyWordData.getHotelFilterInfo();
                            mSearchParam.IsPositioning = info.isPositionFilter();
                            // A position-type filter picked while in nearby mode moves the form
                            // back to the located city and saves that city as the keyword's city.
                            if (info.showPosition == 4
                                    && isDestinationFormNearBy) {
                                mSearchParam.SearchType = 0;
                                isDestinationFormNearBy = false;
                                mSearchParam.CityName = BDLocationManager
                                        .getInstance().mCityName;
                                selectCityName = mSearchParam.CityName;
                                showCityPostionInfo(selectCityName);
                                HotelSearchUtils.saveLastCityHistory(
                                        parentView.getContext(), selectCityName,
                                        selectCityId, isDestinationFormNearBy);
                                parentView
                                        .getContext()
                                        .getSharedPreferences(
                                                "hotel_search_city",Context.MODE_PRIVATE)
                                        .edit()
                                        .putString(
                                                "hotel_keyword_city",
                                                selectCityName).commit();
                            }
                        }
                        // Lets the keyword carry its own price range and star level into the form.
                        setStarLevelPrice();
                    }


                    setSearchGeneralHotel();
                    setClearHotelNameView();
                    HotelSearchUtils.saveKeyWordHistory(getActivity(),
                            mKeyWordData);
                }
            } else if (sugType == 101) {
                String regionStr = data.getStringExtra("regionresult");
                if (!TextUtils.isEmpty(regionStr)) {
                    Gson gson = new Gson();
                    RegionResponseData regionSug = gson.fromJson(regionStr,
                            RegionResponseData.class);
                    if (regionSug != null) {
                        Intent intent = new Intent();
                        intent.putExtra("city_type", 0);
                        intent.putExtra("retion_type", "" + regionSug.getRegionType());
                        // Region types 1 to 10, 12 and 13 are areas inside a parent city, so the
                        // parent becomes the city and the region becomes the keyword. Type 0 is a
                        // city itself, and its region extras are empty. Other types leave the city
                        // extras unset.
                        switch (regionSug.getRegionType()) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 13:
                                intent.putExtra("city_name", regionSug.getParentNameCn());
                                intent.putExtra("city_id", regionSug.getParentId());
                                intent.putExtra("region_id", regionSug.getRegionId());
                                intent.putExtra("region_name", regionSug.getRegionNameCn());
                                intent.putExtra("filterType", regionSug.getFilterType());
                                intent.putExtra("filterid", regionSug.getFilterId());
                                intent.putExtra("sugActInfo", regionSug.getSugActInfo());
                                // A positive filter type marks the region as a filter, which
                                // changes the keyword type chosen in getKeyWordTypeByRegionType.
                                if (regionSug.getFilterType() > 0) {
                                    intent.putExtra("isfilter", true);
                                } else {
                                    intent.putExtra("isfilter", false);
                                }
                                break;
                            case 0:
                                intent.putExtra("city_name", regionSug.getRegionNameCn());
                                intent.putExtra("city_id", regionSug.getRegionId());
                                intent.putExtra("sugActInfo", regionSug.getSugActInfo());
                                intent.putExtra("region_name", "");
                                intent.putExtra("region_id", "");
                                break;
                            default:
                                break;
                        }
                        // The suggestion info is blanked before saving so it is not stored in the
                        // city history.
                        regionSug.setSugActInfo("");
                        saveSelectCity(JSON.toJSONString(regionSug));
                        onCitySelected(intent);
                    }

                }
            }
        }
    }

    /**
     * 保存选择的城市 city
     */
    private void saveSelectCity(final String result) {
        // The history is a JSON array of JSON strings, newest first, holding at most 6 entries.
        // Scanning from the oldest, it removes the first entry whose composedName contains the new
        // one's trimmed name, or is contained by it. The new result then goes to the front, and
        // the oldest entry is dropped past 6. An empty history starts a one-entry array.
        String preferencesKey = "city_history_hotel_json_search";
        if (!Utils.isEmptyString(result)) {
            try {
                String city = parentView.getContext().getSharedPreferences(preferencesKey, Context.MODE_PRIVATE)
                        .getString(preferencesKey, "");
                SharedPreferences.Editor editor = parentView.getContext()
                        .getSharedPreferences(preferencesKey,Context.MODE_PRIVATE)
                        .edit();
                if (!Utils.isEmptyString(city)) {
                    JSONArray historyArray = JSONArray.parseArray(city);
                    LinkedList<String> linkedList = new LinkedList<>();
                    for (int i = 0; i < historyArray.size(); i++) {
                        linkedList.add(i, historyArray.getString(i));
                    }
                    for (int i = linkedList.size() - 1; i >= 0; i--) {
                        // Trims at the first 市 and keeps the text after the last comma. For
                        // example "A,B市" becomes "A,B" and then "B", which then matches an older
                        // entry named "B".
                        String currentCity = JSONObject.parseObject(result).getString("composedName");
                        if (currentCity.contains("市")) {
                            currentCity = currentCity.substring(0, currentCity.indexOf("市"));
                        }
                        int sepIndex = currentCity.indexOf(",");
                        while (sepIndex > 0) {
                            currentCity = currentCity.substring(sepIndex + 1);
                            sepIndex = currentCity.indexOf(",");
                        }
                        String oldCity = JSONObject.parseObject(linkedList.get(i)).getString("composedName");
                        // Containment is checked both ways, so a shorter or longer form of the
                        // same place replaces the old entry.
                        if (oldCity.contains(currentCity) || currentCity.contains(oldCity)) {
                            linkedList.remove(i);
                            break;
                        }
                    }
                    linkedList.addFirst(result);
                    if (linkedList.size() > 6) {
                        linkedList.removeLast();
                    }
                    JSONArray cityArray = new JSONArray();
                    for (int i = 0; i < linkedList.size(); i++) {
                        cityArray.add(i, linkedList.get(i));
                    }
                    editor.putString(preferencesKey, cityArray.toString());
                    editor.apply();

                    return;
                }
                JSONArray cityArray = new JSONArray();
                cityArray.add(result);
                editor.putString(preferencesKey, cityArray.toString());
                editor.apply();
            } catch (JSONException e) {
                LogWriter.logException(TAG, "", e);
            }
        }
    }

    /**
     * Drops any brand filter so it is not carried into the next search from the form.
     */
    private void clearKeywordRelatedSugInfo() {
        if (mKeyWordData != null && mKeyWordData.getBrandHotelFilterInfo() != null)
            mKeyWordData.setBrandHotelFilterInfo(null);
    }

    /**
     * Type 19 keywords blank both the field and the name, since setStarLevelPrice turns their id
     * into a star code instead. Otherwise searchName is preferred over name, and the field is
     * cleared when both are empty.
     */
    private void setSearchGeneralHotel() {
        if (mKeyWordData.getType() == 19) {
            mHotelSearchGeneralHotelName.setText("");
            mKeyWordData.setName("");
        } else if (!HotelUtils.isEmptyString(mKeyWordData.getSearchName())) {
            mHotelSearchGeneralHotelName.setText(mKeyWordData.getSearchName());
        } else if (!HotelUtils.isEmptyString(mKeyWordData.getName())) {
            mHotelSearchGeneralHotelName.setText(mKeyWordData.getName());
        } else {
            mHotelSearchGeneralHotelName.setText("");
        }
    }

    /**
     * Applies a keyword's price info as indices from getRangePrice under "lowIndex" and
     * "hightIndex", validated by checkPriceIsAvailable. A non-zero star info sets the star flags
     * and StarCode, and type 19 uses its id as the star code. The price row is then redrawn and
     * persisted.
     */
    private void setStarLevelPrice() {
        if (mKeyWordData != null) {
            if (mKeyWordData.getPriceInfo() != null) {
                HashMap<String, Integer> indexMap = HotelSearchUtils
                        .getRangePrice(mKeyWordData);
                m_lowindex = indexMap.get("lowIndex");
                m_highindex = indexMap.get("hightIndex");
                mPriceRangeData = null;
                checkPriceIsAvailable();
                mSearchParam.LowestPrice = HotelConstants.HOTEL_FILTERPRICE_RANGE[m_lowindex];
                mSearchParam.HighestPrice = HotelConstants.HOTEL_FILTERPRICE_RANGE[m_highindex];
            }
            if (mKeyWordData.getStarInfo() != 0) {
                HotelSearchUtils.setStarStatusData(mKeyWordData, starCodeValues);
                mSearchParam.StarCode = mKeyWordData.getStarInfo() + "";
            }

            if (mKeyWordData.getType() == 19) {
                HotelSearchUtils.setStarStatusData(mKeyWordData.getId(), starCodeValues);
                mSearchParam.StarCode = mKeyWordData.getId();
            }
            showStarPriceText(HotelSearchUtils.m_starStates,
                    HotelConstants.HOTEL_FILTERPRICE_RANGE[m_lowindex],
                    HotelConstants.HOTEL_FILTERPRICE_RANGE[m_highindex]);
            setClearPriceView();
            HotelSearchUtils.savePriceStarHistory(getActivity(), m_lowindex, m_highindex, mPriceRangeData);
        }
    }

    /**
     * Nearby mode starts without a keyword in the view or in mKeyWordData.
     */
    private void resetKeyWordViewForNearby() {
        mHotelSearchGeneralHotelName.setText("");
        setClearHotelNameView();
        mHotelSearchGeneralHotelName.setHint(R.string.hotel_name_hint2);
        mKeyWordData.clear();
    }

    /**
     * Restores the keyword hint and redraws the check-in and check-out labels for the current
     * dates.
     */
    private void setViewForDomesticHotel() {
        mHotelSearchGeneralHotelName.setHint(R.string.hotel_name_hint2);
        setGeneralCheckInDate(mSearchParam.CheckInDate);
        setGeneralCheckOutDate(mSearchParam.CheckOutDate);
    }

    /**
     * Shows the number of nights between the two dates using the selected_days format.
     */
    private void setTotalCheckInDays() {
        int days = CalendarUtils.getDaysBetween(mSearchParam.CheckInDate,
                mSearchParam.CheckOutDate);
        RoundTextView tv = (RoundTextView) findViewById(R.id.hotel_search_total_days);

        tv.setText(String
                .format(parentView.getResources().getString(
                        R.string.selected_days), days));
    }

    /**
     * Finishes any previous collectors before creating a new pair with random ids, then starts
     * both timers. Exceptions are swallowed so a collector problem cannot stop the location
     * request.
     */
    private void onBDLocDataCollectStart() {
        try {
            if (locColletor != null) {
                locColletor.onRequestDisconnect();
                locColletor.onRequestComplete();
            }
            locColletor = new BDLocNetworkCollector(UUID.randomUUID().toString(),
                    "http://gps.example/my/");

            if (accuracyColletor != null) {
                accuracyColletor.onRequestComplete("-1");
            }
            accuracyColletor = new BDLocNetworkCollector(UUID.randomUUID().toString(),
                    "http://accuracy.example/my/");

            locColletor.onRequestStart();
            accuracyColletor.onRequestStart();
        } catch (Exception e) {
        }

    }

    /**
     * GPS, network, cache and offline fix types count as success and report the fix radius. Other
     * types report their type code as an error, and a null fix reports "-1".
     */
    private void onBDLocDataCollectStop(BDLocation location) {
        if (location != null) {
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeCacheLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                if (locColletor != null) {
                    locColletor.onRequestComplete();
                }
                if (accuracyColletor != null) {
                    accuracyColletor.onRequestComplete(location.getRadius()
                            + "");
                }
            } else {
                if (locColletor != null) {
                    locColletor.onRequestError(location.getLocType() + "");
                }
                if (accuracyColletor != null) {
                    accuracyColletor.onRequestComplete("-1");
                }
            }
        } else {
            if (locColletor != null) {
                locColletor.onRequestError("-1");
            }
            if (accuracyColletor != null) {
                accuracyColletor.onRequestComplete("-1");
            }
        }
    }

    /**
     * The listener is created once and reused by every call. On a fix with an address it stops
     * updates, normalizes the city into BDLocationManager, switches to nearby mode if the user
     * asked, and resets the keyword and price history. It then updates selectCityName,
     * selectCityId, GuestGPS, TabHomeActivity and mSearchParam.
     */
    private void refreshLocation() {
        if (requestLocationListener == null) {
            requestLocationListener = new RequestLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    onBDLocDataCollectStop(location);
                    address = location != null ? location.getAddrStr() : null;
                    mCurrentLocation = location;
                    // Without an address, the 5 second timeout is queued only if a tap armed it,
                    // and updates keep running.
                    if (location == null
                            || HotelUtils.isEmptyString(HotelSearchActivity.this.address)) {
                        if(isStateFailShowToast) {
                            isStateFailShowToast = false;
                            mHandler.sendEmptyMessageDelayed(
                                    MESSAGE_LOCATE_TIMEOUT, 5 * 1000);
                        }
                    } else {
                        BDLocationManager
                                .getInstance().stopLocationService(this);
                        hotelsearch_location_iv.setVisibility(View.VISIBLE);
                        hotelsearch_location_progressbar.setVisibility(View.GONE);
                        hotelsearch_location_tv.setText(parentView.getResources()
                                .getString(R.string.hotel_search_laction));

                        // An address containing "?" is replaced by the nearby-hotel label.
                        if (address != null && address.contains("?")) {
                            address = getText(R.string.hotelsearch_my_near_hotel)
                                    .toString();
                        }
                        // Runs only after a location tap. Under MvtSwitch.gatMvt an isGatCity
                        // address is sent to the global tab, returning before BDLocationManager
                        // and the city fields below are updated.
                        if (isClickNearbyMyPosition) {
                            isClickNearbyMyPosition = false;
                            isDestinationFormNearBy = true;

                            if (MvtSwitch.gatMvt()) {
                                if (HomeConUtils.isGatCity(HotelSearchActivity.this.address)) {
                                    String cityId = CityDataUtils
                                            .retriveCityIdByCityName(
                                                    parentView.getContext(),
                                                    HotelSearchActivity.this.address);
                                    changeTabToGlobalForLocation(HotelSearchActivity.this.address, cityId);
                                    return;
                                }
                            }
                            showNearbyPostionInfo(HotelSearchActivity.this.address);
                        }
                        // These BDLocationManager fields are shared with the rest of this class,
                        // which later reads mCityName and mAddressName from them.
                        BDLocationManager
                                .getInstance().mCityName = CityDataUtils
                                .retriveCityName(parentView.getContext(),
                                        location.getCity());

                        BDLocationManager
                                .getInstance().mAddressName = location.getAddrStr();
                        BDLocationManager
                                .getInstance().mCurrentLocation = location;

                        getCountryInfo();
                        selectCityId = CityDataUtils
                                .retriveCityIdByCityName(parentView.getContext(),
                                BDLocationManager
                                        .getInstance().mCityName);
                        // In nearby mode the shown city is the full address. Otherwise it is the
                        // normalized city name.
                        if (isDestinationFormNearBy) {
                            selectCityName = location.getAddrStr();
                        } else {
                            selectCityName = BDLocationManager
                                    .getInstance().mCityName;

                        }
                        // A new fix clears the keyword and price state both in the view and in the
                        // preferences before the new city is saved.
                        resetKeyWordViewForNearby();
                        clearPriceStar();
                        setClearPriceView();

                        clearPriceStarKewWordHistory();
                        HotelSearchUtils.saveLastCityHistory(parentView.getContext(),
                                selectCityName, selectCityId, isDestinationFormNearBy);
                        LatAndLonInfo latAndLonInfo = new LatAndLonInfo();
                        latAndLonInfo.setLatitude(location.getLatitude());
                        latAndLonInfo.setLongtitude(location.getLongitude());
                        latAndLonInfo.setLocationType(2);
                        HotelSearchUtils.GuestGPS = latAndLonInfo;

                        String cityName = "";
                        cityName = BDLocationManager
                                .getInstance().mCityName;
                        if (TextUtils.isEmpty(cityName)) {
                            cityName = CityDataUtils.retriveCityName(
                                    parentView.getContext(), BDLocationManager.getInstance()
                                            .getAddressName());
                        }
                        if (mSearchParam != null) {
                            mSearchParam.CityName = cityName;
                        }
                        String cityId = CityDataUtils.retriveCityIdByCityName(
                                parentView.getContext(), cityName);
                        if (TabHomeActivity.s_instance != null) {
                            TabHomeActivity.s_instance.setSelectedCityId(cityId,
                                    cityName);
                        }
                        if (mSearchParam != null) {
                            mSearchParam.CityID = cityId;
                        }
                    }
                }
            };

        }
        onBDLocDataCollectStart();
        BDLocationManager.getInstance().requestLocation(
                requestLocationListener);
    }

    /**
     * Shows the address, or a hint asking the user to choose a check-in city when it is empty.
     */
    private void showNearbyPostionInfo(String addrStr) {
        if (!HotelUtils.isEmptyString(addrStr)) {
            hotelsearch_general_city.setText(addrStr);
        } else {
            hotelsearch_general_city.setHint("请选择入住城市");
        }

    }

    /**
     * Same text and hint rules as showNearbyPostionInfo, used for a chosen city rather than a
     * nearby address.
     */
    private void showCityPostionInfo(String addrStr) {
        if (!HotelUtils.isEmptyString(addrStr)) {
            hotelsearch_general_city.setText(addrStr);
        } else {
            hotelsearch_general_city.setHint("请选择入住城市");
        }
    }

    /**
     * Resets the location row to its retry text and shows a dialog. When the dialog reports
     * BUTTON_NEGATIVE, the app's system settings page opens.
     */
    private void onLocationTimeout() {
        hotelsearch_location_iv.setVisibility(View.VISIBLE);
        hotelsearch_location_progressbar.setVisibility(View.GONE);
        hotelsearch_location_tv.setText(parentView.getResources().getString(
                R.string.hotel_search_laction_again));

        hotelsearch_location_tv.setText(parentView.getResources().getString(
                R.string.hotel_search_laction_again));

        DialogUtils.showConfirmDialog(
                parentView.getContext(),
                null,
                parentView.getResources().getString(
                        R.string.hotelsearch_locate_failed_tip),
                R.string.cancel,
                R.string.network_setting, false,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            PermissionTransform.transform(parentView.getContext());
                        }
                    }
                });
    }

    /**
     * Opens the system app-details page for this package. FLAG_ACTIVITY_NEW_TASK is set because
     * the given Context may not be an Activity.
     */
    static class PermissionTransform {
        // 跳转到权限设置（权限设置页面）
        public static void transform(Context context) {
            String brand = Build.BRAND;
            Log.e("brand", "The current brand :" + brand);
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    /**
     * The timeout shows the failure dialog only if no fix or address has arrived by then. The
     * delayed message resets the row and shows the nearby-hotel label. Returning false leaves
     * other handling of the message open.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_LOCATE_TIMEOUT:
                if (mCurrentLocation == null
                        || HotelUtils.isEmptyString(address)) {
                    onLocationTimeout();
                }
                break;
            case MESSAGE_LOCATE_DELAYED:
                hotelsearch_location_iv.setVisibility(View.VISIBLE);
                hotelsearch_location_progressbar.setVisibility(View.GONE);
                hotelsearch_location_tv.setText(parentView.getResources()
                        .getString(R.string.hotel_search_laction));
                hotelsearch_general_city.setText(parentView.getResources()
                        .getString(R.string.hotelsearch_my_near_hotel));
                break;
        }

        return false;
    }

    /**
     * Both values are stored as Gson JSON strings, and the first block of initLocalData reads them
     * back with getString.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        outState.putSerializable("HotelSearchParam",
                new Gson().toJson(mSearchParam));

        outState.putSerializable("KeyWordSuggest", new Gson().toJson(mKeyWordData));
        super.onSaveInstanceState(outState);

    }

    /**
     * Stops location updates and timing while the screen is not visible.
     */
    @Override
    public void onPause() {
        // 百度定位 停止
        stopLocationService();

        super.onPause();
    }

    /**
     * Resets a stale check-in, reapplies the saved city, and starts a new location request when
     * there is no fix or no address yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        PretreatmentDate();
        setDefaultCity();
        if (!BDLocationManager.getInstance().isLocateSuccess()
                || TextUtils.isEmpty(BDLocationManager.getInstance().mAddressName))
            refreshLocation();
    }

    /**
     * Compares the device time zone rules with Asia/Shanghai and offers the date settings screen
     * when they differ.
     */
    private void checkSystemTimeZone() {
        TimeZone systemTimeZone = TimeZone.getDefault();
        TimeZone BeijingTimeZone = TimeZone
                .getTimeZone("Asia/Shanghai");
        if (!systemTimeZone.hasSameRules(BeijingTimeZone)) {
            DialogUtils.showConfirmDialog(
                    parentView.getContext(),
                    null,
                    parentView.getResources().getString(
                            R.string.time_zone_worning),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Intent intent = new Intent(
                                        Settings.ACTION_DATE_SETTINGS);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
        }
    }


    /**
     * Parses each reply as JSON and returns quietly on bad JSON or a null reply. Replies that pass
     * checkJSONResponseNoDialog are handled by tag. Failed replies matter only for the city-id
     * lookup, where IsError still starts a nearby search with an empty id.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        if (t == null) {
            return;
        }
        JSONObject result = null;
        try {
            result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
        } catch (JSONException e) {

            LogWriter.logException(TAG, "", e);
            return;
        }
        Object tag = request.getRequestOption().getTag();
        if (checkJSONResponseNoDialog(result) && tag instanceof Integer) {
            switch ((Integer) tag) {
                case JSONTASK_GETAROUND_SALE_NUM:
                    if (result != null) {
                        HotelListResponse mResp = (HotelListResponse) JSON.toJavaObject(result, HotelListResponse.class);
                        int aroundSaleNum = mResp.getAroundSaleHotelCnt();
                        if (aroundSaleNum > 0) {
                            Toast.makeText(getActivity(), "附近" + aroundSaleNum + "家周边价酒店", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                    break;
                case JSONTASK_GETSKIPGLOBALHOTELCITYLIST:
                    if (result != null) {
                        GetSkipGlobalHotelCityListResp mResp = (GetSkipGlobalHotelCityListResp) JSON.parseObject(result.toString(), GetSkipGlobalHotelCityListResp.class);
                        saveGlobalHotelCityData(mResp);
                    }
                    break;
                case JSONTASK_GETCITYIDBYNAMEORLONGLNG:
                    if (result != null) {
                        NameOrLngResponse  mResponse = (NameOrLngResponse)JSON.parseObject(result.toString(), NameOrLngResponse.class);
                        if(mResponse!=null){
                            String cityID = mResponse.getCityId();
                            searchHotelInChinaNet(cityID);
                        }
                    }
                    break;
            }
        } else if (tag != null && tag instanceof Integer) {
            if (result != null) {
                switch ((Integer) tag) {
                    case JSONTASK_GETCITYIDBYNAMEORLONGLNG:
                        boolean isError = result.getBooleanValue("IsError");
                        if(isError){
                            searchHotelInChinaNet("");
                        }
                        break;
                }

            }
        }

    }

    /**
     * Computes the effective today, moved back a day before 06:00. When the check-in is missing or
     * compareCalendar puts it before that day, the dates reset to today and tomorrow. For example,
     * at 05:00 on the 10th a check-in on the 8th resets to the 10th and 11th. The views are
     * redrawn only when a reset happens.
     */
    private void PretreatmentDate() {
        Calendar c = CalendarUtils.getCalendarInstance();
        if (c.get(Calendar.HOUR_OF_DAY) < 6) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }

        if (mSearchParam.CheckInDate == null
                || DateTimeUtils.compareCalendar(mSearchParam.CheckInDate, c) < 0) {
            mSearchParam.CheckInDate = CalendarUtils.getCalendarInstance();
            HotelUtils.clearTimeForCalendar(mSearchParam.CheckInDate);
            mSearchParam.CheckOutDate = (Calendar) mSearchParam.CheckInDate
                    .clone();
            mSearchParam.CheckOutDate.add(Calendar.DATE, 1);
            setCheckInDateAndView();
            setCheckOutDateAndView();
        }
    }

    /**
     * Same reset rule as PretreatmentDate, but it always redraws both date rows because the caller
     * has just changed the dates.
     */
    private void PretreatmentDateForListBack() {
        Calendar c = CalendarUtils.getCalendarInstance();
        if (c.get(Calendar.HOUR_OF_DAY) < 6) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }

        if (mSearchParam.CheckInDate == null
                || DateTimeUtils.compareCalendar(mSearchParam.CheckInDate, c) < 0) {
            mSearchParam.CheckInDate = CalendarUtils.getCalendarInstance();
            HotelUtils.clearTimeForCalendar(mSearchParam.CheckInDate);
            mSearchParam.CheckOutDate = (Calendar) mSearchParam.CheckInDate
                    .clone();
            mSearchParam.CheckOutDate.add(Calendar.DATE, 1);
        }

        setCheckInDateAndView();
        setCheckOutDateAndView();
    }

    /**
     * 星级价格选择弹窗
     */
    private void popHotelListSortMenu(int lowindex, int highindex, boolean[] starState) {

        // The callback converts prices to indices by dividing by 50, so a minPrice of 150 gives
        // index 3. It builds StarCode from all five flags, with "-1" when none is set. A maxPrice
        // equal to the top range value stores HighestPrice 0. The fragment replaces the host's
        // index container and is put on the back stack.
        HotelStarPriceFragment starPriceFragment = new HotelStarPriceFragment();
        starPriceFragment.setPriceRangeOption(lowindex, highindex, starState, selectCityId + "", HotelConstants.HOTEL_FILTERPRICE_RANGE,
                new HotelRangeSeekBar.IChangePriceStar() {

                    @Override
                    public void callback(int minPrice, int maxPrice, boolean[] starState, PriceRangeData priceRange) {
                        mPriceRangeData = priceRange;
                        m_lowindex = minPrice / 50;
                        m_highindex = maxPrice / 50;
                        String starCode = "";
                        for (int i = 0; i < 5; i++) {
                            if (starState[i]) {
                                if (starCode.equals("")) {
                                    starCode += (starCodeValues[i] + "");
                                } else {
                                    starCode += ("," + starCodeValues[i]);
                                }
                            }
                        }
                        boolean isClear = starCode.equals("");
                        try {
                            if (isClear)
                                starCode = "-1";
                            mSearchParam.StarCode = starCode;
                            mSearchParam.LowestPrice = minPrice;
                            if (maxPrice == HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH]) {
                                mSearchParam.HighestPrice = 0;
                            } else {
                                mSearchParam.HighestPrice = maxPrice;
                            }
                            HotelSearchUtils.m_starStates = starState;
                            showStarPriceText(HotelSearchUtils.m_starStates, minPrice,
                                    maxPrice);
                            setClearPriceView();

                            HotelSearchUtils.savePriceStarHistory(getActivity(), m_lowindex, m_highindex, mPriceRangeData);

                        } catch (Exception e) {
                            LogWriter.logException(TAG, 0,
                                    e);
                        }
                    }
                }, mPriceRangeData);

        FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
        ft.replace(HostConfig.getHostConfig().getIndexContainerId(), starPriceFragment, "starPriceRangeFragment");
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction proceed even after the host activity has
        // saved its state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Treats the top range value as no upper limit. For example, 200 with no limit gives "￥200以上"
     * and 100 to 300 gives "￥100-￥300". Star labels follow after two spaces, separated by "，".
     * With no price limits and the any-star flag set, the field is cleared and the method returns.
     */
    private void showStarPriceText(boolean[] starState, int minPrice,
                                   int maxPrice) {
        if (maxPrice == HotelConstants.HOTEL_FILTERPRICE_RANGE[HotelConstants.PRICE_INDEX_HIGH]) {
            maxPrice = 0;
        }
        String priceText = "";
        if (maxPrice == 0) {
            if (minPrice != 0) {
                priceText = "￥" + minPrice + "以上";
            } else if (starState[0]) {
                hotelsearch_general_price.setText("");
                return;
            }
        } else {
            priceText = "￥" + minPrice + "-￥" + maxPrice;
        }

        priceText += "  ";

        String[] sStrings = new String[]{"不限星级", "经济/客栈", "三星/舒适",
                "四星/高档", "五星/豪华"};
        // The loop stops at index 0 when the any-star flag is set. With
        // {false,false,true,true,false}, the third and fourth labels are added and the last comma
        // is trimmed.
        for (int i = 0; i < 5; i++) {
            if (starState[i]) {
                if (i == 0) {
                    break;
                }
                priceText += sStrings[i] + "，";
            }
        }
        if (priceText.contains("，")) {
            priceText = priceText.substring(0, priceText.lastIndexOf("，"));
        }
        hotelsearch_general_price.setText(priceText);
    }

    public void setCheckInDateAndView() {
        TextView tv = (TextView) findViewById(R.id.hotelsearch_general_checkindata);
        if (tv != null) {

            // Calendar.MONTH is zero-based, hence the +1.
            tv.setText((mSearchParam.CheckInDate.get(Calendar.MONTH) + 1) + "月"
                    + (mSearchParam.CheckInDate.get(Calendar.DAY_OF_MONTH))
                    + "日");
        }
        setGeneralCheckInDate(mSearchParam.CheckInDate);

    }

    public void setCheckOutDateAndView() {
        TextView tv = (TextView) findViewById(R.id.hotelsearch_general_checkoutdata);
        if (tv != null) {
            tv.setText((mSearchParam.CheckOutDate.get(Calendar.MONTH) + 1) + "月"
                    + (mSearchParam.CheckOutDate.get(Calendar.DAY_OF_MONTH))
                    + "日");
        }
        setGeneralCheckOutDate(mSearchParam.CheckOutDate);
    }

    protected void onTabRestart() {

    }

    /**
     * When the hotel plugin's loaded version or cloud code is below 9900101, it opens the plugin's
     * own search screen and returns true. It still returns true if that screen cannot be found, so
     * the caller always stops.
     */
    public static boolean checkIfNeedRedirect(Activity activity) {

        EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker("com.velralio.android.hotel");
        if ((worker != null
                && worker.getPluginItem().getPackageInfo().versionCode < 9900101)
                || ElongCloudManager.getInstance(activity).getPluginCode("com.velralio.android.hotel") < 9900101) {
            try {
                Intent intent = Mantis.getPluginMainIntent(activity, ActivityConfig.HotelSearchActivity.getPackageName(), ActivityConfig.HotelSearchActivity.getAction());
                MVTTools.setCH("hotelgeneral");
                MVTTools.setIF("10000");
                HostConfig.getHostConfig().setCountlyRootText("hotelgeneral");
                activity.startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
            }
            return true;
        }
        return false;
    }

    /**
     * Uses a 91300101 threshold for both the hotel and the global hotel plugins. When either is
     * below it, the plugin's older city screen opens and this returns true.
     */
    public boolean checkIfNeedRedirectSelectCity(Activity activity) {

        EPluginLoadPlatform.EPluginPlatformWorker workerHotel = EPluginLoadPlatform.getInstance().getWorker("com.velralio.android.hotel");
        EPluginLoadPlatform.EPluginPlatformWorker workerGlobalHotel = EPluginLoadPlatform.getInstance().getWorker("com.velralio.android.globalhotel");
        if ((workerHotel != null
                && workerHotel.getPluginItem().getPackageInfo().versionCode < 91300101)
                || ElongCloudManager.getInstance(activity).getPluginCode("com.velralio.android.hotel") < 91300101
                || (workerGlobalHotel != null
                && workerGlobalHotel.getPluginItem().getPackageInfo().versionCode < 91300101)
                || ElongCloudManager.getInstance(activity).getPluginCode("com.velralio.android.globalhotel") < 91300101) {
            try {
                final Intent intent = Mantis.getPluginIntent(activity, ActivityConfig.HotelCitySelectActivity.getPackageName(), ActivityConfig.HotelCitySelectActivity.getAction());
                intent.putExtra("city_type", 0);
                intent.putExtra("title", R.string.checkin_city);
                intent.putExtra(EXTRA_INDEXFROM, true);
                intent.putExtra("isSearchByMyLocation", isDestinationFormNearBy);
                startConditionActivity(intent, ACTIVITY_SELECT_CITY);

                CountlyUtils.sendPageSpotEvent("hotelSearchPage", "city");
                MVTTools.setCH("hotelgeneral");
                MVTTools.setIF("10000");
                MVTTools.recordClickEvent(MVTConstants.HOTELSEARCHPAGE, MVTConstants.HOTELSEARCH_CLICK_CITY);
            } catch (Exception e) {
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Below hotel plugin version 91100101 the older date picker opens with the same JSON param and
     * this returns true. Its result is still handled as ACTIVITY_SELECT_CHECKIN_CHECKOUT.
     */
    public boolean checkIfNeedRedirectOldDatePicker(Activity activity) {
        EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform
                .getInstance().getWorker("com.velralio.android.hotel");
        if ((worker != null && worker.getPluginItem()
                .getPackageInfo().versionCode < 91100101)|| ElongCloudManager
                .getInstance(activity).getPluginCode("com.velralio.android.hotel")< 91100101) {

            Bundle mBundle = new Bundle();
            HotelDatepickerParam value = new HotelDatepickerParam();
            value.checkInDate = mSearchParam.CheckInDate;
            value.checkOutDate = mSearchParam.CheckOutDate;
            value.startDate = DateTimeUtils.getCurrentDateTime();
            value.currentCityType = 0;
            mBundle.putSerializable(
                    "HotelDatepickerParam",
                    new Gson().toJson(value));
            try {

                Intent intent = Mantis.getPluginIntent(getActivity(),
                        ActivityConfig.HotelDatePickerActivity
                                .getPackageName(),
                        ActivityConfig.HotelDatePickerActivity
                                .getAction());
                intent.putExtras(mBundle);
                intent.putExtra(EXTRA_INDEXFROM, true);
                intent.putExtra("isSearchByMyLocation", isDestinationFormNearBy);
                startConditionActivity(intent,
                        ACTIVITY_SELECT_CHECKIN_CHECKOUT);
                CountlyUtils.sendPageSpotEvent(
                        "hotelSearchPage",
                        "date");

                MVTTools.recordClickEvent(
                        MVTConstants.HOTELSEARCHPAGE,
                        MVTConstants.HOTELSEARCH_CLICK_DATE);
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(getActivity(), "加载失败",
                        Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Starts for a result with a slide-up enter animation.
     */
    public void startConditionActivity(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_up_in, 0);
    }

    /**
     * Starts for a result with no transition animation.
     */
    public void startConditionNoAnimActivity(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(0, 0);
    }


    /**
     * The extra is removed after use so the same intent does not reapply the data from the global
     * tab a second time.
     */
    @Override
    public void onSelectedGetFragmentBundle(Intent intent) {
        super.onSelectedGetFragmentBundle(intent);
        if (intent != null
                && intent.getSerializableExtra("hotel_change_data") != null) {
            GlobalHotelToHotelEntity entity = (GlobalHotelToHotelEntity) intent
                    .getSerializableExtra("hotel_change_data");
            onSelectedGetFragmentForGlobalToHotel(entity);
            intent.removeExtra("hotel_change_data");
        }
    }

    /**
     * Applies a city, keyword, dates and star flags sent from the global hotel tab. It resets the
     * price range, redraws the form, and persists the keyword, city and dates. Any exception in
     * the star/price step is logged, and the saves after it still run.
     */
    private void onSelectedGetFragmentForGlobalToHotel(
            GlobalHotelToHotelEntity entity) {
        selectCityId = entity.chinaCityId;
        selectCityName = entity.chinaCityName;
        mSearchParam.CityName = selectCityName;
        if (TextUtils.isEmpty(selectCityId)) {
            try {
                selectCityId = CityDataUtils.retriveCityIdByCityName(
                        parentView.getContext(), selectCityName);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        mSearchParam.CityID = selectCityId;
        HotelUtils.loadCityPricerange(parentView.getContext(), selectCityId);

        stopLocationService();
        showCityPostionInfo(selectCityName);
        setViewForDomesticHotel();
        showMorningTip();
        if (mKeyWordData == null) {
            mKeyWordData = new HotelKeyword();
        } else {
            mKeyWordData.clear();
        }
        mKeyWordData.setName(entity.composedName);
        setSearchGeneralHotel();
        setClearHotelNameView();
        // A check-in later than today has its time cleared, a check-in for today keeps its time,
        // and the check-out is always cleared.
        if (entity.checkinDate != null) {
            Calendar mCalendar = CalendarUtils
                    .getCalendarInstance();
            if (CalendarUtils.getDaysBetween(mCalendar,
                    entity.checkinDate) > 0) {
                HotelUtils.clearTimeForCalendar(entity.checkinDate);
            }
            mSearchParam.CheckInDate = entity.checkinDate;
        }

        if (entity.checkoutDate != null) {
            HotelUtils.clearTimeForCalendar(entity.checkoutDate);
            mSearchParam.CheckOutDate = entity.checkoutDate;
        }

        setCheckInDateAndView();
        setCheckOutDateAndView();
        setTotalCheckInDays();
        String starCode = "";
        // Star flags count only when exactly five are present. Otherwise StarCode stays "".
        if (entity.starStates != null && entity.starStates.length == 5) {
            for (int i = 0; i < 5; i++) {
                if (entity.starStates[i]) {
                    if (starCode.equals("")) {
                        starCode += (starCodeValues[i] + "");
                    } else {
                        starCode += ("," + starCodeValues[i]);
                    }
                }
            }
            if (starCode.equals(""))
                starCode = "-1";
        }
        mPriceRangeData = null;
        m_lowindex = 0;
        m_highindex = HotelConstants.PRICE_INDEX_HIGH;
        try {
            mSearchParam.StarCode = starCode;
            mSearchParam.LowestPrice = HotelConstants.HOTEL_FILTERPRICE_RANGE[m_lowindex];
            // Here HighestPrice takes the table value at PRICE_INDEX_HIGH rather than 0.
            mSearchParam.HighestPrice = HotelConstants.HOTEL_FILTERPRICE_RANGE[m_highindex];
            HotelSearchUtils.m_starStates = entity.starStates;
            showStarPriceText(entity.starStates,
                    HotelConstants.HOTEL_FILTERPRICE_RANGE[m_lowindex],
                    HotelConstants.HOTEL_FILTERPRICE_RANGE[m_highindex]);
            setClearPriceView();
            HotelSearchUtils.savePriceStarHistory(getActivity(), m_lowindex, m_highindex, mPriceRangeData);
        } catch (Exception e) {
            LogWriter.logException(TAG, 0, e);
        }
        if (TabHomeActivity.s_instance != null) {
            TabHomeActivity.s_instance.setSelectedCityId(selectCityId,
                    selectCityName);
        }

        HotelSearchUtils.saveKeyWordHistory(getActivity(), mKeyWordData);
        parentView.getContext()
                .getSharedPreferences("hotel_search_city",Context.MODE_PRIVATE).edit()
                .putString("hotel_keyword_city", selectCityName).commit();
        HotelSearchUtils.saveLastCityHistory(parentView.getContext(), selectCityName,
                selectCityId, isDestinationFormNearBy);
        HotelSearchUtils.saveCheckinCheckoutDate(getActivity(), mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
    }

    public HotelSearchParam getSearchParam() {
        return mSearchParam;
    }

    public HotelKeyword getKeyWordData() {
        return mKeyWordData;
    }

    /**
     * 根据城市ID查找国内酒店城市名称
     */
    public String retriveCityNameByCityID(Context context, String cityId) {
        String cityName = "";
        if (!com.dp.android.elong.Utils.isEmptyString(cityId)) {
            // The cache holds one map whose values are lists of comma strings. The last field is
            // the id and the first field is the name, with any ( or （ suffix cut off. For example
            // "Name(Alias),x,101" with id "101" gives "Name". Without a break, the last match
            // wins.
            ArrayList hotelCitiesData = getHotelCitiesData(context);
            if (hotelCitiesData == null) {
                cityName = "";
            } else {
                HashMap citiesData = (HashMap) hotelCitiesData.get(0);
                for (Object entryObject : citiesData.entrySet()) {
                    Map.Entry entry = (Map.Entry) entryObject;
                    ArrayList list = (ArrayList) entry.getValue();
                    for (Object item : list) {
                        // each item is "name,...,id"
                        String[] strs = ((String) item).split(",");
                        if (cityId.equals(strs[strs.length - 1])) {
                            cityName = strs[0];
                            if (cityName.contains("(")) {
                                cityName = cityName.substring(0, cityName.indexOf("("));
                            }
                            if (cityName.contains("（")) {
                                cityName = cityName.substring(0, cityName.indexOf("（"));
                            }
                        }
                    }
                }
            }
        }
        return cityName;
    }

    /**
     * 读取酒店国内城市数据
     */
    public ArrayList getHotelCitiesData(Context context) {
        // Reads the cache file first and falls back to a bundled resource. Any error while loading
        // the fallback is logged and null is returned.
        String path = context.getCacheDir().getPath() + "/HotelCitiesData";
        ArrayList arrayList = (ArrayList) com.dp.android.elong.Utils
                .restoreObject(path);
        if (arrayList == null) {
            try {

                arrayList = (ArrayList) com.dp.android.elong.Utils
                        .restoreObjectByBinarySystem(context.getApplicationContext()
                                .getResources()
                                .openRawResource(R.style.common_edittext));
            } catch (Exception e) {
                LogWriter.logException("CityDataUtil", -2, e);
                arrayList = null;
            }
        }
        return arrayList;
    }


    /**
     * Shows the spinner and arms both tap flags for the listener. With a virtual location the
     * address is applied at once, and an isGatCity match under MvtSwitch.gatMvt is sent to the
     * global tab instead. Otherwise a new location request starts.
     */
    public void clickLocationBtn(){
        hotelsearch_location_iv.setVisibility(View.VISIBLE);
        hotelsearch_location_progressbar.setVisibility(View.VISIBLE);
        isClickNearbyMyPosition = true;
        isStateFailShowToast = true;


        if (AppConstants.isVirtualLocation) {
            isDestinationFormNearBy = true;
            String address = BDLocationManager.getInstance()
                    .getAddressName();
            if (MvtSwitch.gatMvt()) {
                if (HomeConUtils.isGatCity(address)) {
                    String cityId = CityDataUtils
                            .retriveCityIdByCityName(
                                    parentView.getContext(), address);
                    changeTabToGlobalForLocation(address, cityId);
                } else {
                    selectCityName = address;
                    mSearchParam.CityName = selectCityName;
                    showNearbyPostionInfo(address);
                }
            } else {
                selectCityName = address;
                mSearchParam.CityName = selectCityName;
                showNearbyPostionInfo(address);
            }
            hotelsearch_location_iv.setVisibility(View.VISIBLE);
            hotelsearch_location_progressbar.setVisibility(View.GONE);
        } else {
            refreshLocation();
        }
        CountlyUtils.sendPageSpotEvent(
                "hotelSearchPage",
                "mylocation");
        MVTTools.setCH("hotelgeneral");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent(
                MVTConstants.HOTELSEARCHPAGE,
                MVTConstants.HOTELSEARCH_CLICK_MYLOCATION);
    }

    /**
     * Checks only ACCESS_FINE_LOCATION, and checks it against the plugin context.
     */
    public boolean hasLocationPermission(){
        return ElongPermissions.hasPermissions(RevisionHomeActivity.pluginContext,Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /**
     * Runs lazyEClick directly when permission is held. Otherwise it requests permission with
     * RP_LOCATION_LAZYMAN_ENTER, and onPermissionsGranted resumes the flow.
     */
    public void reqLocationPermission_lazyman(){
        if(!hasLocationPermission()){
            ElongPermissions.requestPermissions(this,"请求获取地址权限",RP_LOCATION_LAZYMAN_ENTER,Manifest.permission.ACCESS_FINE_LOCATION);
        }else{
            //具备权限

            lazyEClick();
        }
    }

    /**
     * Runs clickLocationBtn directly when permission is held. Otherwise it requests permission
     * with RP_LOCATION_CLICK.
     */
    public void reqLocationPermission() {
        if(!hasLocationPermission()){
            ElongPermissions.requestPermissions(this,"请求获取地址权限",RP_LOCATION_CLICK,Manifest.permission.ACCESS_FINE_LOCATION);
        }else{
            //具备权限
            clickLocationBtn();
        }
    }

    /**
     * Hands the result to ElongPermissions, which calls back onPermissionsGranted or
     * onPermissionsDenied with the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode){
            case RP_LOCATION_CLICK:
                Log.v("devtag", "获取位置权限成功");
                clickLocationBtn();
                break;
            case RP_LOCATION_LAZYMAN_ENTER:
                Log.v("devtag", "获取位置权限成功");
                lazyEClick();
                break;
        }

    }

    /**
     * A settings dialog appears only when a permission is permanently denied. A plain denial does
     * nothing, so the user can tap again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode){
            case RP_LOCATION_CLICK:
                if(ElongPermissions.somePermissionPermanentlyDenied(this,perms)){
                    //没有权限，且不再提示.让用户手动去打开权限
                    new AppSettingsDialog.Builder(this)
                            .setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
                            .setTitle("应用需要授权")
                            .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                            .setNegativeButton(android.R.string.cancel)
                            .setPositiveButton(android.R.string.ok)
                            .build()
                            .show();
                }
                break;
            case RP_LOCATION_LAZYMAN_ENTER:
                if(ElongPermissions.somePermissionPermanentlyDenied(this,perms)){
                    //没有权限，且不再提示.让用户手动去打开权限
                    new AppSettingsDialog.Builder(this)
                            .setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
                            .setTitle("应用需要授权")
                            .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                            .setNegativeButton(android.R.string.cancel)
                            .setPositiveButton(android.R.string.ok)
                            .build()
                            .show();
                }
                break;
        }
    }

    /**
     * Needs a fix, and shows a toast otherwise. It opens the fast-entry map list with a new param
     * that carries only the dates. Its IF stays "13053" until the next recordMvtEvent resets it.
     * The result returns as ACTIVITY_LAZY_LIST.
     */
    public void lazyEClick(){
        if(!BDLocationManager.getInstance().isLocateSuccess()){
            DialogUtils.showToast(getActivity(),"未获取到位置",true);
            return;
        }



        MVTTools.setCH("hotelgeneral");
        MVTTools.setIF("13053");
        MVTTools.recordClickEvent("homePage", "getin");
        Intent intent;
        try {

            intent = Mantis.getPluginMainIntent(getActivity(), "com.velralio.android.hotel", "HotelLazyListMapActivity");
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            return;
        }
        HotelSearchParam params = new HotelSearchParam();
        if (mSearchParam != null) {
            params.setCheckInDate(mSearchParam.CheckInDate);
            params.setCheckOutDate(mSearchParam.CheckOutDate);
        }
        intent.putExtra("HotelSearchParam", new Gson().toJson(params));
        intent.putExtra(AppConstants.SEARCH_FROM_ID, HotelSearchTraceIDConnected.getIdWithHomeToLazyList.getStrEntraceId());
        intent.putExtra(AppConstants.SEARCH_HUODONG_ID, HotelSearchTraceIDConnected.getIdWithHomeToLazyList.getStrActivityId());
        getActivity().startActivityForResult(intent, ACTIVITY_LAZY_LIST);
    }


    /**
     * A high index of 0 counts as unset and becomes PRICE_INDEX_HIGH. A pair where high is not
     * above low, low is negative, or high is past PRICE_INDEX_HIGH resets to the full range with
     * zero prices. For example, low 5 and high 3 reset, while low 2 and high 0 become 2 and
     * PRICE_INDEX_HIGH.
     */
    private void checkPriceIsAvailable() {
        if (m_highindex == 0) {
            m_highindex = HotelConstants.PRICE_INDEX_HIGH;
        }
        if (m_highindex <= m_lowindex || m_lowindex < 0 || m_highindex > HotelConstants.PRICE_INDEX_HIGH) {
            m_lowindex = 0;
            m_highindex = HotelConstants.PRICE_INDEX_HIGH;
            mPriceRangeData = null;
            mSearchParam.LowestPrice = 0;
            mSearchParam.HighestPrice = 0;
        }
    }
}

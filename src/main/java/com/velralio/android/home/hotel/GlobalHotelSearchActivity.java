/*
 * Runs the international hotel search form on the home screen: city, check-in and check-out dates,
 * keyword, and price and star filters, each edited on a separate screen whose result comes back
 * through onActivityResult, onSelectCityResult or a callback. onCreateView restores the last saved
 * search from SharedPreferences, fills in defaults, asks the server for the hot-city list and
 * draws the dates, and these steps must run in that order. The fields cityInfo, checkinDate,
 * checkoutDate, currLowPrice, currHighPrice, currStarStates, sugDataTypeEntity and isFromLocation
 * hold the form state, and every screen, list launcher and preload request reads them. The submit
 * button saves the search, then picks the domestic list, the international list or a server lookup
 * to decide between them. Changes made after the form opens can start a list preload, and a
 * location listener can supply coordinates.
 */
package com.velralio.android.home.hotel;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.dp.android.elong.AppConstants;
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
import com.velralio.android.home.hotel.entity.HotelSearchParam;
import com.velralio.android.home.hotel.glentity.GlobalHotelCityInfo;
import com.velralio.android.home.hotel.glentity.GlobalHotelDatepickerParam;
import com.velralio.android.home.hotel.glentity.GlobalHotelDetailBackData;
import com.velralio.android.home.hotel.glentity.GlobalHotelGetHotCityReq;
import com.velralio.android.home.hotel.glentity.GlobalHotelGetHotCityResp;
import com.velralio.android.home.hotel.glentity.GlobalHotelListBackData;
import com.velralio.android.home.hotel.glentity.GlobalHotelSearchFilterEntity;
import com.velralio.android.home.hotel.glentity.GlobalHotelToHotelEntity;
import com.velralio.android.home.hotel.glentity.IHotelListV2Req;
import com.velralio.android.home.hotel.glentity.IHotelRoomPerson;
import com.velralio.android.home.hotel.glentity.IHotelSugDataTypeEntity;
import com.velralio.android.home.hotel.glentity.KeyWordSuggestList;
import com.velralio.android.home.hotel.glentity.ToPageListTypeInfoReq;
import com.velralio.android.home.hotel.glentity.ToPageListTypeInfoResp;
import com.velralio.android.home.hotel.glentity.preload.PreLoadListDataManager;
import com.velralio.android.home.hotel.glentity.preload.PreLoadListV2Req;
import com.velralio.android.home.hotel.utils.GeoAddressTask;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.android.home.ui.GlobalHotelRangeSeekBar;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.CountlyUtils;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.android.home.utils.GlobalHotelCityDataUtils;
import com.velralio.android.home.utils.MvtSwitch;
import com.velralio.android.home.utils.StringUtils;
import com.velralio.android.home.utils.Utils;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.android.home.utils.NetUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.interfaces.RequestLocationListener;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.android.home.utils.CityDataUtils;
import com.velralio.utils.MVTTools;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Fragment on the home screen whose network callbacks receive IResponse objects; onTaskPost
 * handles the hot-city and page-type requests this class sends through requestHttp.
 */
public class GlobalHotelSearchActivity extends BaseNetFragment<IResponse<?>> {

    private View globalHotelSearch;
    private TextView globalHotelPrice;
    private TextView globalHotelAddress;
    private TextView globalCityName;
    private GlobalHotelCityInfo cityInfo;
    private TextView global_hotelsearch_general_checkindata;
    private TextView global_hotelsearch_general_checkindata_istoday;
    private TextView global_hotelsearch_general_checkoutdata;
    private TextView global_hotelsearch_general_checkoutdata_istoday;
    private RoundTextView global_hotel_search_total_days;
    private Calendar checkinDate;
    private Calendar checkoutDate;
    /**
     * Base for every request code in this class. Selecting a city adds 1, picking dates 2,
     * choosing a keyword 3, the global list 4, the nearby domestic list 5, the general domestic
     * list 6 and the hotel detail page 7. The prefix is also passed to listenOnActivityResult in
     * onCreateView.
     */
    public static final int REQUESTCODE_PRIFIX = 1145307136;
    private static final int REQUSET_CODE_SELECT_HOTEL_KEYWORD = REQUESTCODE_PRIFIX + 3;
    private static final int REQFROM_DEFAULT = 0;//来自默认首页
    private static final String EXTRA_INDEXFROM = "extra_indexfrom";
    public static final int REQUSET_CODE_SELECT_CITY = REQUESTCODE_PRIFIX + 1;
    private static final String SP_HOTELSEARCHHISTROTY = "GlobalHotelRestructSearchHistroty";
    private static final int REQESET_CODE_GOTO_SEARCH_LIST = REQUESTCODE_PRIFIX + 4;
    private static final int REQESET_CODE_GOTO_GENERAL_HOTEL_LIST = REQUESTCODE_PRIFIX + 6;
    private static final int REQESET_CODE_GOTO_DETAIL_LIST = REQUESTCODE_PRIFIX + 7;
    /**
     * The what value for the handler message that calls onLocationTimeout; refreshLocation posts
     * it with a 5000 ms delay after a failed fix.
     */
    private static final int MESSAGE_LOCATE_TIMEOUT = 0;// 定位超时
    private static final String INTENT_KEYWOEDSUG = "IHotelSugDataTypeEntity";
    private static final int REQESET_CODE_GOTO_DYNAMIN_HOTEL_LIST = REQUESTCODE_PRIFIX + 5;
    private IHotelSugDataTypeEntity sugDataTypeEntity;
    private ViewGroup hotelSearchCitySpan;
    private ViewGroup globalHotelCitySelect;
    private ViewGroup globalHotelCheckinAndOut;
    private TextView globalHotelKeyWord;
    private TextView globalHotelSelectPrice;
    private LinearLayout globalHotelGetLocation;
    private ImageView globalStarPriceClear;
    private ImageView globalSuggClear;
    /**
     * Current price range from the star and price picker. Low 0 means no lower bound, and any high
     * value above 2000 (2150 by default) means no upper bound; the search builders turn both into
     * -1.
     */
    private int currLowPrice = 0, currHighPrice = 2150;
    //定位，地图api相关-begin
    private BDLocation userCurrentLocation = null;
    private double currLatiude, currLongitude;
    /**
     * True when the current city came from a location fix and not from a picked city. The list
     * launchers then send coordinates, and saveLastSearchData replaces cityInfo with the address
     * from the location manager.
     */
    private boolean isFromLocation = false;
    /**
     * Set by a tap on the location button so that one failed fix schedules the delayed failure
     * message; the listener clears it at once, so repeated failures post it only once per tap.
     */
    private boolean isStateFailShowToast = false;
    private TextView myLocation;
    private ProgressBar myLocationProgress;
    private ImageView myLocationFlag;
    private IHotelRoomPerson roomPerson;
    /**
     * While true, a successful fix only shows or hides the location button and does not adopt the
     * position as "我的位置"; the first tap on the location button sets it to false.
     */
    private boolean isFirstLocation = true; //第一次加载list，不自动定位。
    private boolean isOverSea;
    private static final String[] priceArea = {"￥0", "￥400", "￥800", "￥1200", "￥1600", "不限"};
    /**
     * City name seen when the keyword was last valid; onSelectCityResult and setDataForSwitch
     * compare against it and drop a keyword that belonged to another city.
     */
    private String lastCityName; //记录上一次的城市名，用以比较是否改变。
    /**
     * Runs on the thread that created the fragment, so onLocationTimeout can touch views even when
     * the location callback posts the message.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_LOCATE_TIMEOUT:
                    onLocationTimeout();
                    break;
                default:
                    break;
            }
        }
    };

    private PreLoadListDataManager preLoadListDataManager;

    /**
     * When true, the submit button writes sugDataTypeEntity into the per-city keyword history.
     * Only a keyword built from a city's advised keyword sets it; picking a keyword, picking a
     * city or clearing the field resets it.
     */
    private boolean isNeedSaveHistory;//需要保存历史记录

    /**
     * Cleared when a preload response reports preLoadExpireIn of 0 or less. startPreLoad then
     * stops sending requests until a later response reports a positive value.
     */
    private boolean preLoadMVT = true;

    private SimpleDateFormat mSimpleDateFormat;


    private static final int REQUSET_CODE_PICK_DATE = REQUESTCODE_PRIFIX + 2;
    private GlobalHotelDatepickerParam datepickerParam;
    private FrameLayout mProgressLayout;
    private ImageView mProgressImageView;
    private TextView hotelsearch_checkout_text;

    /**
     * Builds the view from the plugin's inflater and resources, not from the given inflater. The
     * init calls below run in a fixed order: views must exist before listeners are set, and
     * getLastSearchData must run before initCheckinAndOutDate and initCityDataAndRoomPerson, which
     * only fill values that are still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = RevisionHomeActivity.pluginContext.getInflater().inflate(
                RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.hotel_search_general), null);
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        ThemeUtils.setButtonTheme(parentView.findViewById(R.id.hotelsearch_general_submit),
                getResources(), 5);
        ThemeUtils.setTheme(parentView.findViewById(R.id.area2), getResources(), 2);
        ThemeUtils.setTheme(parentView.findViewById(R.id.area3), getResources(), 3);
        ThemeUtils.setTheme(parentView.findViewById(R.id.area4), getResources(), 4);
        // The preload manager exists only when the experiment variable reads "0". startPreLoad
        // checks the same variable before it uses the manager, and onDestroy unregisters it only
        // if it was created.
        if (MVTTools.getMvtExpVarValue("425", "415", "0").equals("0")) {
            preLoadListDataManager = new PreLoadListDataManager(RevisionHomeActivity.pluginContext, new PreLoadListDataManager.IPreLoadListRep() {
                @Override
                public void onPreLoadListData(int type, String pageList) {
                    try {
                        // A response without preLoadExpireIn gives a null Integer, which throws
                        // when unboxed; the catch below then leaves preLoadMVT as it was.
                        int timeExpire = JSON.parseObject(pageList).getInteger("preLoadExpireIn");
                        if (timeExpire <= 0) {
                            preLoadMVT = false;
                        } else {
                            preLoadMVT = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void preLoadFail(int type) {

                }
            });
        }
        // initDialog, initLocalData and initViewByLocalData belong to the base fragment, and
        // initContentView is empty here; all of them run before any view field is looked up.
        initDialog(getActivity());
        initLocalData(savedInstanceState);
        initViewByLocalData();
        initContentView();
        listenOnActivityResult(REQUESTCODE_PRIFIX);
        initAllView();
        setListener();
        // Restores city and dates saved within the last 30 days. initCheckinAndOutDate runs next
        // and sets tomorrow and the day after only when no date was restored;
        // initCityDataAndRoomPerson then supplies the default city if none was restored.
        getLastSearchData();
        initCheckinAndOutDate();
        initCityDataAndRoomPerson();
        requestCityData();
        setSelectedCheckDate();
        return parentView;
    }

    /**
     * Sends the locally stored city-list edition ID with filter type 0; onTaskPost saves the
     * returned hot cities together with the new edition ID.
     */
    private void requestCityData() {
        GlobalHotelGetHotCityReq globalHotelGetHotCityReq = new GlobalHotelGetHotCityReq();
        globalHotelGetHotCityReq.filterType = 0;
        globalHotelGetHotCityReq.editionID = GlobalHotelCityDataUtils.getGlobalHotelCityListLocalVersion(getActivity());
        requestHttp(globalHotelGetHotCityReq, HomeApi.hotCityList,
                StringResponse.class, false);
    }

    /**
     * Dispatches every click on the form. A redirect check that returns true has already opened an
     * older screen, so the handler returns before the normal screen or the tracking events.
     * super.onClick runs last for every click that gets past the checks.
     */
    @Override
    public void onClick(View v) {
        // Returns at once while the base fragment reports the window locked, so a double tap
        // cannot start two screens.
        if (isWindowLocked())
            return;
        switch (v.getId()) {
            case R.id.hotelSearchCitySpan:
                if (checkIfNeedRedirect(getActivity())) {// 检测时候是否需要版本重定向
                    return;
                }
                // Returns if this check has already opened the city picker from the plugin because
                // an installed or recorded plugin version is below its threshold.
                if (checkIfNeedRedirectSelectCity(getActivity())) {//全球城市选择界面检视后改为版本重定向显示
                    return;
                }
                gotoSelectGlobalCity();
                recordMvtEvent("city-ghotel");
                CountlyUtils.recordClickEvent("ihotelHomePage", "home_des");
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                MVTTools.recordClickEvent("ihotelHomePage", "globalcity");
                break;
            case R.id.hotelsearch_location_layout:
                //定位
                myLocationFlag.setVisibility(View.GONE);
                myLocationProgress.setVisibility(View.VISIBLE);
                // Lets the listener schedule the failure message, and clears isFirstLocation so a
                // good fix is adopted as the current position.
                isStateFailShowToast = true;
                isFirstLocation = false;
                refreshLocation();
                recordMvtEvent("myloc-ghotel");
                CountlyUtils.recordClickEvent("ihotelHomePage", "home_myloc");
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                MVTTools.recordClickEvent("ihotelHomePage", "globalmyloc");
                break;
            case R.id.hotelsearch_checkin_checkout:
            case R.id.hotelsearch_checkin:
            case R.id.hotelsearch_checkout:
                if (checkIfNeedRedirect(getActivity())) {// 检测时候是否需要版本重定向
                    return;
                }
                if (checkIfNeedRedirectNewDatePicker(getActivity())) {//日历选择界面检视后改为版本重定向显示。
                    return;
                }
                // The flag tells the date picker whether it was opened from the check-out field or
                // from the check-in or combined field.
                gotoSelectCheckinAndOutDate(v.getId() == R.id.hotelsearch_checkout);
                recordMvtEvent(v.getId() == R.id.hotelsearch_checkout ? "checkoutdate-ghotel" : "checkindate-ghotel");
                CountlyUtils.recordClickEvent("ihotelHomePage", "home_date");
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                MVTTools.recordClickEvent("ihotelHomePage", "globaldate");
                break;
            case R.id.hotelsearch_general_hotelname:
                if (checkIfNeedRedirect(getActivity())) {// 检测时候是否需要版本重定向
                    return;
                }
                gotoSelectHotelKeyWord();
                recordMvtEvent("entrybar-ghotel");
                CountlyUtils.recordClickEvent("ihotelHomePage", "home_keyword");
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                MVTTools.recordClickEvent("ihotelHomePage", "globalkeyword");
                break;
            case R.id.hotelsearch_general_hotelname_clear:
                // Drops the keyword in place by clearing the shared suggestion object, hides the
                // clear icon and preloads the list without the keyword.
                isNeedSaveHistory = false;
                if (sugDataTypeEntity != null) {
                    sugDataTypeEntity.clear();
                }
                globalHotelAddress.setText("");
                globalSuggClear.setVisibility(View.GONE);
                startPreLoad();
                break;
            case R.id.hotelsearch_general_price:
                if (checkIfNeedRedirect(getActivity())) {// 检测时候是否需要版本重定向
                    return;
                }
                gotoSelectHotelStarLevelAndPrice(currLowPrice, currHighPrice, currStarStates);
                recordMvtEvent("priceandstar-ghotel");
                CountlyUtils.recordClickEvent("ihotelHomePage", "home_price");
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                MVTTools.recordClickEvent("ihotelHomePage", "globalprice");
                break;
            case R.id.hotelsearch_general_price_clear:
                // Resets price and stars to no limit before preloading again with the wider
                // filter.
                clearStartLevelPrice();
                globalStarPriceClear.setVisibility(View.GONE);
                startPreLoad();
                break;
            case R.id.hotelsearch_general_submit:
                if (checkIfNeedRedirect(getActivity())) {// 检测时候是否需要版本重定向
                    return;
                }
                // History is stored under the city number and only for a keyword that came from an
                // advised keyword. Keywords picked on the keyword screen reset isNeedSaveHistory,
                // so they are not written here.
                if (isNeedSaveHistory) {
                    saveSearchHistroty(cityInfo.getCityNum(), sugDataTypeEntity);
                }
                // Saves the search before the network check, so the form state survives even when
                // the offline dialog stops the search.
                saveLastSearchData();
                if (!NetUtils.isNetworkReady(getActivity())) {
                    DialogUtils.showNetworkUnavailableDialog(getActivity(),
                            parentView.getContext());
                    return;
                }
                // 跳转列表
                getPageListTypeInfo();
                // Tracking payload for the search event; the dates use the yyyy-MM-dd formatter
                // set in onCreateView, and the keyword and price fields use the visible text.
                JSONObject etinf = new JSONObject();
                etinf.put("city", cityInfo.getCityName());
                etinf.put("checkindate", mSimpleDateFormat.format(checkinDate.getTime()));
                etinf.put("checkoutdate", mSimpleDateFormat.format(checkoutDate.getTime()));
                etinf.put("keyword", globalHotelAddress.getText().toString());
                etinf.put("priceorlevel", globalHotelPrice.getText().toString());
                InfoEvent infoEvent = new InfoEvent();
                infoEvent.put("etinf", etinf.toJSONString());
                recordMvtInfoEvent("search-ghotel", infoEvent);
                recordMvtEvent("search-ghotel");
                CountlyUtils.recordClickEvent("ihotelHomePage", "home_search");
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                MVTTools.recordClickEvent("ihotelHomePage", "globalsearch");
                break;
        }
        // Every click that is not stopped by a lock or a redirect reaches the base handler.
        super.onClick(v);
    }

    /**
     * Sets the channel and entry tags before each event so that every home-page click from this
     * form is recorded under the same values.
     */
    private void recordMvtEvent(String click) {
        MVTTools.setCH("globalhotel");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", click);
    }

    private void recordMvtInfoEvent(String click, InfoEvent info) {
        MVTTools.setCH("globalhotel");
        MVTTools.setIF("10000");
        MVTTools.recordInfoEvent("homePage", click, info);
    }

    /**
     * Hides the spinner. Because onTaskPost ignores a page-type reply while the spinner is hidden,
     * leaving the screen also cancels the pending list jump.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopRotate();
    }

    /**
     * Puts in a default city (number "178236", name "曼谷") when nothing was restored or the stored
     * name is empty, and a room with two adults when none exists. It is called again after the
     * hot-city list arrives, but keeps any city already set.
     */
    private void initCityDataAndRoomPerson() {
        if (cityInfo == null || HotelUtils.isEmptyString(cityInfo.getCityName())) {
            cityInfo = new GlobalHotelCityInfo();
            cityInfo.setCityNum("178236");
            cityInfo.setCityName("曼谷");
            cityInfo.setCountry("泰国");
        }
        if (roomPerson == null) {
            roomPerson = new IHotelRoomPerson();
            roomPerson.adultNum = 2;
        }
        lastCityName = cityInfo.getCityName(); //记录城市
        showCurrentCityName(cityInfo.getCityName());
    }

    protected void initContentView() {

    }

    /**
     * Looks up all views from the inflated layout. globalHotelSearch gets its listener here, and
     * every other listener is set in setListener.
     */
    private void initAllView() {
        hotelSearchCitySpan = (ViewGroup) findViewById(R.id.hotelSearchCitySpan);
        globalCityName = (TextView) findViewById(R.id.hotelsearch_general_city);
        globalHotelAddress = (TextView) findViewById(R.id.hotelsearch_general_hotelname);
        globalHotelPrice = (TextView) findViewById(R.id.hotelsearch_general_price);
        globalHotelSearch = findViewById(R.id.hotelsearch_general_submit);
        // When this fragment is itself a click listener, clicks go through an OnClickListenerAgent
        // that wraps it with the package name; otherwise the fragment is set directly. setListener
        // repeats the same pattern for each view.
        if (this instanceof View.OnClickListener) {
            globalHotelSearch.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            globalHotelSearch.setOnClickListener(this);
        }
        //地图定位
        myLocationFlag = (ImageView) findViewById(R.id.hotelsearch_location_iv);
        myLocation = (TextView) findViewById(R.id.hotelsearch_location_tv);
        myLocationProgress = (ProgressBar) findViewById(R.id.hotelsearch_location_progressbar);

        //start
        globalHotelCitySelect = hotelSearchCitySpan;
        // The select, keyword and price aliases point to the same views as the fields above, so
        // setListener and the display code work on the same widgets.
        globalHotelKeyWord = globalHotelAddress;
        globalHotelSelectPrice = globalHotelPrice;
        //end
        globalHotelGetLocation = (LinearLayout) findViewById(R.id.hotelsearch_location_layout);
        // The location button starts hidden; the location listener shows it only after a fix that
        // the location manager does not mark as overseas.
        globalHotelGetLocation.setVisibility(View.GONE);

        globalHotelCheckinAndOut = (ViewGroup) findViewById(R.id.hotelsearch_checkin_checkout);
        globalStarPriceClear = (ImageView) findViewById(R.id.hotelsearch_general_price_clear);
        globalSuggClear = (ImageView) findViewById(R.id.hotelsearch_general_hotelname_clear);

        global_hotelsearch_general_checkindata = (TextView) findViewById(R.id.hotelsearch_general_checkindata);
        global_hotelsearch_general_checkindata_istoday = (TextView) findViewById(R.id.hotelsearch_general_checkindata_istoday);
        global_hotelsearch_general_checkoutdata = (TextView) findViewById(R.id.hotelsearch_general_checkoutdata);
        global_hotelsearch_general_checkoutdata_istoday = (TextView) findViewById(R.id.hotelsearch_general_checkoutdata_istoday);
        global_hotel_search_total_days = (RoundTextView) findViewById(R.id.hotel_search_total_days);
        mProgressLayout = (FrameLayout) findViewById(R.id.hotel_wait_progressbar_layout);
        mProgressImageView = (ImageView) findViewById(R.id.hotel_wait_progressbar);
        hotelsearch_checkout_text = (TextView) findViewById(R.id.hotelsearch_checkout_text);
        hotelsearch_checkout_text.setText("退房");
    }

    /**
     * Connects the city, location, date, keyword, price and both clear views to onClick, which
     * tells them apart by view ID.
     */
    private void setListener() {
        if (this instanceof View.OnClickListener) {
            globalHotelCitySelect.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            globalHotelCitySelect.setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            globalHotelGetLocation.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            globalHotelGetLocation.setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            globalHotelCheckinAndOut.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            globalHotelCheckinAndOut.setOnClickListener(this);
        }
        View checkinView = findViewById(R.id.hotelsearch_checkin);
        if (this instanceof View.OnClickListener) {
            checkinView.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            checkinView.setOnClickListener(this);
        }
        View checkoutView = findViewById(R.id.hotelsearch_checkout);
        if (this instanceof View.OnClickListener) {
            checkoutView.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            checkoutView.setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            globalHotelKeyWord.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            globalHotelKeyWord.setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            globalHotelSelectPrice.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            globalHotelSelectPrice.setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            globalStarPriceClear.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            globalStarPriceClear.setOnClickListener(this);
        }
        if (this instanceof View.OnClickListener) {
            globalSuggClear.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            globalSuggClear.setOnClickListener(this);
        }
    }

    /**
     * Opens the city picker with city type 4; any failure to start it shows the "加载失败" toast. The
     * result returns through onSelectCityResult.
     */
    private void gotoSelectGlobalCity() {
        try {
            Intent intent = new Intent(getActivity(), CitySelectActivity.class);
            intent.putExtra("city_type", 4);
            startConditionActivity(intent, REQUSET_CODE_SELECT_CITY);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets defaults only when nothing was restored: check-in tomorrow and check-out the day after,
     * counted from CalendarUtils' current instance.
     */
    private void initCheckinAndOutDate() {
        if (checkinDate == null) {
            checkinDate = CalendarUtils.getCalendarInstance();
            checkoutDate = CalendarUtils.getCalendarInstance();
            checkinDate.add(Calendar.DAY_OF_MONTH, 1);
            checkoutDate.add(Calendar.DAY_OF_MONTH, 2);
        }
    }

    /**
     * Sends the current dates, city type 4, the GAT flag and the check-out flag as one
     * Gson-encoded GlobalHotelDatepickerParam. The REQUSET_CODE_PICK_DATE branch of
     * onActivityResult decodes the reply under the same key.
     */
    private void gotoSelectCheckinAndOutDate(boolean pickerFromCheckout) {
        try {
            Intent intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.GlobalHotelDatePickerNewPopActivity.getPackageName(), ActivityConfig.GlobalHotelDatePickerNewPopActivity.getAction());
            Bundle bundle = new Bundle();
            GlobalHotelDatepickerParam value = new GlobalHotelDatepickerParam();
            value.checkInDate = this.checkinDate;
            value.checkOutDate = this.checkoutDate;
            value.currentCityType = 4;
            if (pickerFromCheckout) {
                value.pickerFromCheckout = true;
            }
            if (this.cityInfo != null)
                value.isGAT = this.cityInfo.isGAT;
            bundle.putString("HotelDatepickerParam", new Gson().toJson(value));
            intent.putExtras(bundle);
            intent.putExtra(EXTRA_INDEXFROM, true);
            startActivityForResult(intent, REQUSET_CODE_PICK_DATE);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The keyword screen gets the city ID that matches the city kind: the China city ID for GAT
     * cities and the international city number otherwise. It also gets the current suggestion as
     * JSON, so it can show what was picked before.
     */
    private void gotoSelectHotelKeyWord() {
        try {
            Intent intent = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.GlobalHotelSearchKeyWordSelectActivity.getPackageName(), ActivityConfig.GlobalHotelSearchKeyWordSelectActivity.getAction());
            String cityId = "";
            if (cityInfo.getIsGAT() == 1) {
                cityId = cityInfo.getChinaCityId();//gat 港奥台的城市id
            } else {
                cityId = cityInfo.getCityNum();//国际城市id
            }
            //如果是港澳台获取当前定位城市，替换传到下一页的城市id
            if (cityInfo.getIsGAT() == 1 && isFromLocation) {
                // For a located GAT city, the first entry of the gat_cities resource contained in
                // the city name is turned into a city ID. If the name is empty or nothing matches,
                // the chinaCityId chosen above is kept.
                String cityName = cityInfo.getCityName();
                String[] gat_city = RevisionHomeActivity.pluginContext.getResources().getStringArray(R.array.gat_cities);
                if (!StringUtils.isEmpty(cityName)) {
                    for (String s : gat_city) {
                        if (cityName.contains(s)) {
                            cityId = CityDataUtils.retriveCityIdByCityName(parentView.getContext(), s);
                            break;
                        }
                    }
                }
            }
            intent.putExtra("cityId", cityId);//当前城市id
            intent.putExtra("isGat", cityInfo.getIsGAT());
            intent.putExtra(INTENT_KEYWOEDSUG, new Gson().toJson(sugDataTypeEntity));
            intent.putExtra(EXTRA_INDEXFROM, true);
            startConditionActivity(intent, REQUSET_CODE_SELECT_HOTEL_KEYWORD);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the price and star picker as a fragment inside the host container. Its callback writes
     * the three filter fields, redraws the summary text and starts a preload, so the picker never
     * touches the views itself.
     */
    private void gotoSelectHotelStarLevelAndPrice(int lowprice, int highprice, boolean[] starStates) {
        GlobalHotelStarPriceFragment fragment = new GlobalHotelStarPriceFragment();
        fragment.setPriceRangeOption(lowprice, highprice, starStates, new GlobalHotelRangeSeekBar.IChangePriceStar() {
            @Override
            public void callback(int curlow, int curhigh, boolean[] starStates) {
                currStarStates = starStates;
                currHighPrice = curhigh;
                currLowPrice = curlow;
                showStarPriceText(currStarStates, currLowPrice, currHighPrice);
                startPreLoad();
                CountlyUtils.recordShowEvent("ihotelPricePage");
            }

        });
        // Replaces the host's index container and adds to the back stack, so Back returns to the
        // search form.
        FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
        fragmentTransaction.replace(HostConfig.getHostConfig().getIndexContainerId(), fragment, "starPriceRangeFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Builds the price and star summary. For example, low 400, high 2150 and states
     * {false,false,true,true,false} give "¥400以上  三星/舒适，四星/高档"; low 0, high 800 and "no limit"
     * give "¥800以下  不限星级". It expects at least one star state to be true so the separator trim
     * below finds a "，".
     */
    private void showStarPriceText(boolean[] currStarStates, int price, int highprice) {
        String showStar = "";
        // A high price above 2000 has no upper bound. If the low price is also 0 and "no limit" is
        // checked, nothing is filtered, so the text is cleared, the icon is hidden and the method
        // returns early.
        if (highprice > 2000) {
            if (price != 0) {
                showStar = "¥" + price + "以上";
            } else if (currStarStates[0]) {
                globalHotelPrice.setText("");
                if (!HotelUtils.isEmptyString(showStar)) {
                    globalStarPriceClear.setVisibility(View.VISIBLE);
                } else {
                    globalStarPriceClear.setVisibility(View.GONE);
                }
                return;
            } else {
                showStar = "价格不限";
            }
        } else if (price == 0) {
            showStar = "¥" + highprice + "以下";
        } else {
            showStar = "¥" + price + "-" + highprice;
        }
        // Two spaces separate the price part from the star labels.
        showStar += "  ";
        String[] starWording = {"不限星级", "经济", "三星/舒适", "四星/高档", "五星/豪华"};
        // Index 0 is "no limit". Once it is appended the loop stops, so it never appears together
        // with a star label, and the later labels follow in index order.
        for (int j = 0; j < 5; j++) {
            if (currStarStates[j] == true) {
                showStar += starWording[j] + "，";
                if (j == 0) {
                    break;
                }
            }
        }
        // Cuts off the trailing "，" that each label adds, e.g. "…四星/高档，" becomes "…四星/高档".
        showStar = showStar.substring(0, showStar.lastIndexOf("，"));
        globalHotelPrice.setText(showStar);
        if (!HotelUtils.isEmptyString(showStar)) {
            globalStarPriceClear.setVisibility(View.VISIBLE);
        } else {
            globalStarPriceClear.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the international list query from the form state and opens the global list for a
     * result. A search made from a domestic location fix goes to searchHotelNearbyInChina instead.
     */
    private void gotoGlobalHotelSearchList() {
        GlobalHotelSearchFilterEntity searchParam = new GlobalHotelSearchFilterEntity();
        //转换regionId
        if (cityInfo.getIsGAT() == 1) {
            searchParam.regionId = Utils.convertToInt(cityInfo.getChinaCityId(), 0);
        } else {
            if (!HotelUtils.isEmptyString(cityInfo.getCityNum())) {
                searchParam.regionId = Utils.convertToInt(cityInfo.getCityNum(), 0);
            }
        }
        if (HotelUtils.isEmptyString(cityInfo.getCountry())) {
            searchParam.country = "";
        } else {
            searchParam.country = cityInfo.getCountry();
        }
        searchParam.globalCityName = globalCityName.getText().toString();
        searchParam.checkInDate = checkinDate;
        searchParam.checkOutDate = checkoutDate;
        //星级价格
        searchParam.lowestPrice = currLowPrice == 0 ? -1 : currLowPrice;
        searchParam.highestPrice = currHighPrice > 2000 ? -1 : currHighPrice;
        List<Integer> starLevel = getGlobalHotelStarLevel();
        if (starLevel != null && starLevel.size() > 0) {
            searchParam.starLevels = getGlobalHotelStarLevel();
        }

        searchParam.rankType = 0;
        searchParam.otaFilter = 0;

        //房间信息
        List<IHotelListV2Req.IHotelRoomPerson> roomPersonList = new ArrayList<>();
        IHotelListV2Req.IHotelRoomPerson rp = new IHotelListV2Req.IHotelRoomPerson();
        rp.adultNum = roomPerson.adultNum;
        rp.childAges = roomPerson.childAges;
        rp.childNum = roomPerson.childNum;
        roomPersonList.add(rp);
        searchParam.roomInfos = roomPersonList;
        searchParam.pageIndex = 0;

        //是否港奥台的标志参数
        searchParam.isGAT = cityInfo.getIsGAT();
        //如果是港澳台 将city信息里的isGAT赋值给poiinfo里
        if (searchParam.poiInfo != null) {
            searchParam.poiInfo.isGAT = cityInfo.getIsGAT();
        }
        //默认传定位的经纬度
        if (isFromLocation) {
            // Coordinates are sent when the location is virtual, was saved as overseas, or the
            // location manager currently reports overseas; they are converted from the SDK's
            // coordinates with convertBaidu2GPS and a 5 radius.
            if (GlobalHotelRestructConstants.isVirtualLocation || isOverSea || BDLocationManager.getInstance().mIsOverSea) {//海外定位成功,定位地址海外时使用国际支持经纬度
                BDLocation bl = new BDLocation();
                bl.setLatitude(currLatiude);
                bl.setLongitude(currLongitude);
                GPSPoint temp = HotelUtils.convertBaidu2GPS(bl, false);
                searchParam.latlngInfo = new IHotelListV2Req.IHotelLatLngInfo();
                searchParam.latlngInfo.latiude = temp.getLatitude();
                searchParam.latlngInfo.longitude = temp.getLongitude();
                searchParam.latlngInfo.radius = 5;
            } else {
                // A domestic fix leaves the global list entirely: the nearby domestic list opens
                // with the location, and the method returns before the intent below is built.
                searchHotelNearbyInChina();//国内定位，跳转国内搜索 携带定位信息
                return;
            }
        }
        try {
            Intent intent = Mantis
                    .getPluginMainIntent(
                            getActivity(),
                            ActivityConfig.GlobalHotelListActivity
                                    .getPackageName(),
                            ActivityConfig.GlobalHotelListActivity
                                    .getAction());
            Gson gson = new Gson();
            intent.putExtra(
                    "com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity",
                    gson.toJson(searchParam));
            if (this.sugDataTypeEntity != null) {
                intent.putExtra(INTENT_KEYWOEDSUG,
                        gson.toJson(sugDataTypeEntity));
            }
            intent.putExtra(EXTRA_INDEXFROM, true);
            MVTTools.setCH("globalhotel");
            MVTTools.setIF("10000");
            HostConfig.getHostConfig().setCountlyRootText("globalhotel");
            // Started from the host activity, so the result arrives at the activity's
            // onActivityResult under REQESET_CODE_GOTO_SEARCH_LIST.
            getActivity().startActivityForResult(intent,
                    REQESET_CODE_GOTO_SEARCH_LIST);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存键词历史记录
     *
     * @param cityid 城市id
     * @param entity 关键词
     */
    public void saveSearchHistroty(String cityid, IHotelSugDataTypeEntity entity) {
        // Keeps a per-city list of recent keywords in SharedPreferences, keyed by city ID and
        // stored as fastjson KeyWordSuggestList JSON. A null entity writes nothing.
        if (null != entity) {
            SharedPreferences channelData = getActivity().getSharedPreferences(SP_HOTELSEARCHHISTROTY, Context.MODE_PRIVATE);
            String histroty = channelData.getString(cityid, null);
            if (histroty == null) {
                List<IHotelSugDataTypeEntity> listEntity = new ArrayList<>();
                listEntity.add(entity);
                KeyWordSuggestList suggestlist = new KeyWordSuggestList();
                suggestlist.setSuggestList(listEntity);
                Editor editor = channelData.edit();
                editor.putString(cityid, JSON.toJSONString(suggestlist));
                editor.commit();
            } else {
                // In a non-empty stored list, the loop removes the first entry with the same
                // composedName, or the first null entry, and stops there. The edits work on the
                // list inside olddata, which is what gets written back.
                KeyWordSuggestList olddata = JSON.parseObject(histroty, KeyWordSuggestList.class);
                List<IHotelSugDataTypeEntity> oldListEntity = new ArrayList<>();
                if (olddata != null) {
                    if (null != olddata.getSuggestList() && olddata.getSuggestList().size() > 0) {
                        oldListEntity = olddata.getSuggestList();
                        for (int i = 0; i < oldListEntity.size(); i++) {
                            IHotelSugDataTypeEntity sugDataType = oldListEntity.get(i);
                            if (sugDataType != null && sugDataType.composedName != null && sugDataType.composedName.equals(entity.composedName)) {
                                oldListEntity.remove(i);
                                break;
                            } else if (sugDataType == null) {
                                oldListEntity.remove(i);
                                break;
                            }
                        }
                    }
                }
                // Keeps at most 8 entries with the newest first. A full list of 8 loses its last
                // entry, index 7, before the new one goes in at index 0.
                if (oldListEntity.size() < 8) {
                    oldListEntity.add(0, entity);
                } else {
                    oldListEntity.remove(7);
                    oldListEntity.add(0, entity);
                }
                Editor editor = channelData.edit();
                editor.putString(cityid, JSON.toJSONString(olddata));
                editor.commit();
            }
        }
    }

    /**
     * Five flags in the order no limit, economy, three-star, four-star and five-star. Index 0 set
     * means no star filter; every builder below checks it first.
     */
    private boolean[] currStarStates = {true, false, false, false, false};//不限，经济，三星，四星，五星

    /**
     * 国际酒店星级
     */
    private List<Integer> getGlobalHotelStarLevel() {
        // Maps a checked index i to star level i + 1 and returns an empty list as soon as index 0
        // is seen. For example, {false,false,true,false,true} gives [3,5], and {true,…} gives [].
        List<Integer> starLevelList = new ArrayList<>();
        int len = currStarStates.length;
        for (int i = 0; i < len; i++) {
            if (currStarStates[i]) {
                if (i == 0) {
                    return starLevelList;
                }
                if (i == 1) {
                    starLevelList.add(i + 1);
                } else {
                    starLevelList.add(i + 1);
                }
            }
        }
        return starLevelList;
    }

    /**
     * Builds the domestic StarCode string. "No limit" gives "-1", economy adds ",12" and other
     * indexes add "," plus i + 1; for example {false,true,false,true,false} gives ",12,4". The
     * leading comma stays, and no flag set gives "".
     */
    private String getGeneralHotelStarLevel() {
        String starLevelList = new String();
        int len = currStarStates.length;
        for (int i = 0; i < len; i++) {
            if (currStarStates[i]) {
                if (i == 0) {
                    return "-1";//不限星级
                }
                if (i == 1) {
                    starLevelList = starLevelList + ",12";
                } else {
                    starLevelList = starLevelList + "," + (i + 1);
                }
            }
        }
        return starLevelList;
    }

    /**
     * 传递经纬度
     */
    private void getCountryInfo() {
        // Does nothing until the listener has stored a fix. Otherwise it sends the stored latitude
        // and longitude to GeoAddressTask for a country lookup.
        BDLocation locaData = userCurrentLocation;
        if (locaData == null) {
            return;
        }
        double latitude = locaData.getLatitude();
        double longitude = locaData.getLongitude();
        GeoAddressTask.getCountryInfoFromGoogle(latitude, longitude);
    }

    /**
     * Created on the first tap on the location button and reused for every later request.
     * stopLocationService uses it to detach from the location manager.
     */
    private RequestLocationListener requestLocationListener = null;

    /**
     * Requests a fix with the shared listener. The listener has three paths: a virtual location
     * (coordinates taken from the manager), a failed fix with no address, and a real fix. The
     * first and last hide the location button overseas and show it in China.
     */
    private void refreshLocation() {
        if (requestLocationListener == null) {
            requestLocationListener = new RequestLocationListener() {
                public void onReceiveLocation(BDLocation location) {
                    // With debugging on, the manager's current location replaces the fix that was
                    // passed in, so tests can inject a position.
                    if (HostConfig.getHostConfig().isDebugOn()) {
                        location = BDLocationManager.getInstance().getCurrentLocation();
                        userCurrentLocation = location;
                    } else {
                        userCurrentLocation = location;
                    }
                    // With a virtual location, the coordinates come from the manager, not from the
                    // callback, and are stored before the overseas check. After a tap, a domestic
                    // result sets isFromLocation and detaches the listener.
                    if (GlobalHotelRestructConstants.isVirtualLocation) {
                        currLatiude = BDLocationManager.getInstance().getLocation().latitude;
                        currLongitude = BDLocationManager.getInstance().getLocation().longitude;
                        getCountryInfo();
                        if (BDLocationManager.getInstance().mIsOverSea) {
                            globalHotelGetLocation.setVisibility(View.GONE);
                        } else {
                            globalHotelGetLocation.setVisibility(View.VISIBLE);
                            if (!isFirstLocation) {
                                myLocationFlag.setVisibility(View.VISIBLE);
                                myLocationProgress.setVisibility(View.GONE);
                                myLocation.setText("我的位置");
                                isFromLocation = true;
                                BDLocationManager.getInstance().stopLocationService(this);
                            }
                        }
                    } else if (location == null || !HotelUtils.isNotEmpty(location.getAddrStr())) {
                        // A null fix or one without an address restores the icon. The failure
                        // message is scheduled only once per tap and runs five seconds later
                        // through the handler.
                        myLocationFlag.setVisibility(View.VISIBLE);
                        myLocationProgress.setVisibility(View.GONE);
                        if (isStateFailShowToast) {
                            isStateFailShowToast = false;
                            handler.sendEmptyMessageDelayed(MESSAGE_LOCATE_TIMEOUT, 5000);
                        }
                    } else {
                        // A real fix is adopted only after a tap (isFirstLocation false) and in
                        // China. The city name, address and fix are copied into the location
                        // manager, which searchHotelNearbyInChina and saveLastSearchData read
                        // later.
                        getCountryInfo();
                        if (BDLocationManager.getInstance().mIsOverSea) {
                            globalHotelGetLocation.setVisibility(View.GONE);
                        } else {
                            globalHotelGetLocation.setVisibility(View.VISIBLE);
                            if (!isFirstLocation && !HotelUtils.isEmptyString(location.getAddrStr())) {
                                currLatiude = location.getLatitude();
                                currLongitude = location.getLongitude();
                                myLocationFlag.setVisibility(View.VISIBLE);
                                myLocationProgress.setVisibility(View.GONE);
                                myLocation.setText("我的位置");
                                //保存当前定位信息
                                BDLocationManager.getInstance().mCityName = location.getCity(); //获取当前城市名称
                                BDLocationManager.getInstance().mAddressName = location.getAddrStr();
                                BDLocationManager.getInstance().mCurrentLocation = location;
                                isFromLocation = true;
                                BDLocationManager.getInstance().stopLocationService(this);
                            }
                        }
                    }
                }
            };
        }
        // The listener is created once but passed to the manager on every call, so each tap starts
        // a new request.
        BDLocationManager.getInstance().requestLocation(requestLocationListener);
    }

    /**
     * Runs from the delayed handler message. It resets the icon, changes the label to the retry
     * text and shows the failure toast.
     */
    private void onLocationTimeout() {
        myLocationFlag.setVisibility(View.VISIBLE);
        myLocationProgress.setVisibility(View.GONE);
        myLocation.setText(parentView.getResources().getString(R.string.hotel_search_laction_again));
        Toast.makeText(getActivity(), parentView.getResources()
                .getString(R.string.hotelsearch_locate_failed_tip), Toast.LENGTH_SHORT).show();
    }

    //定位相关-end

    private void showCurrentCityName(String currentCityName) {
        // Also passes the city number to TabHomeActivity's static instance when one exists, so the
        // tab host follows city changes.
        globalCityName.setText(currentCityName);
        if (TabHomeActivity.s_instance != null)
            TabHomeActivity.s_instance.setGlobalCityNum(cityInfo.getCityNum());
    }

    /**
     * Checks for stale dates before the base resume, so a form left open across midnight is
     * corrected before it is shown again.
     */
    @Override
    public void onResume() {
        processDate();
        super.onResume();
    }

    protected void onTabRestart() {

    }

    /**
     * Detaches the location listener and shuts down the executor, if one is set, before the base
     * stops.
     */
    @Override
    public void onStop() {
        stopLocationService();
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdown();
        super.onStop();
    }

    private ScheduledExecutorService scheduledExecutorService;

    /*
     * 入住日期早于昨天时，重置为今天入住、明天离店
     */
    private void processDate() {
        // Yesterday is found by subtracting one day from the current instance. Only a check-in
        // earlier than that resets the dates to today (time cleared) and tomorrow; a check-in of
        // exactly yesterday stays, and showGatMorningBooking decides about it.
        Calendar calendarInstance = CalendarUtils.getCalendarInstance();
        calendarInstance.add(Calendar.DAY_OF_MONTH, -1);
        // A null check-in takes the same reset path, so the drawing call below never sees a null
        // date.
        if (checkinDate == null || DateTimeUtils.compareCalendar(checkinDate, calendarInstance) < 0) {
            checkinDate = CalendarUtils.getCalendarInstance();
            HotelUtils.clearTimeForCalendar(checkinDate);
            checkoutDate = (Calendar) checkinDate.clone();
            checkoutDate.add(Calendar.DAY_OF_MONTH, 1);
            setSelectedCheckDate();
        }
    }

    /**
     * Also restores the location icon in case a request was still running when the fragment
     * stopped.
     */
    private void stopLocationService() {
        myLocationFlag.setVisibility(View.VISIBLE);
        myLocationProgress.setVisibility(View.GONE);
        if (requestLocationListener != null) {
            BDLocationManager.getInstance().stopLocationService(requestLocationListener);
        }
    }

    /**
     * Redraws the date row and pushes the dates to TabHomeActivity. It needs cityInfo, both dates
     * and the views to be set, which is why onCreateView calls it last.
     */
    private void setSelectedCheckDate() {
        // May move the check-in date from yesterday to today first, so the labels below show the
        // corrected dates.
        showGatMorningBooking();
        // Month is zero-based in Calendar, hence + 1; for example, 5 March is shown as "03月05日".
        String checkInDate = String.format("%02d", checkinDate.get(Calendar.MONTH) + 1) + "月" + String.format("%02d", checkinDate.get(Calendar.DAY_OF_MONTH)) + "日";
        global_hotelsearch_general_checkindata.setText(checkInDate);
        String checkoutDate2 = String.format("%02d", checkoutDate.get(Calendar.MONTH) + 1) + "月" + String.format("%02d", checkoutDate.get(Calendar.DAY_OF_MONTH)) + "日";
        global_hotelsearch_general_checkoutdata.setText(checkoutDate2);
        Calendar c = Calendar.getInstance();
        String strIn = "";
        switch (checkinDate.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                strIn = "周日";
                break;
            case Calendar.MONDAY:
                strIn = "周一";
                break;
            case Calendar.TUESDAY:
                strIn = "周二";
                break;
            case Calendar.WEDNESDAY:
                strIn = "周三";
                break;
            case Calendar.THURSDAY:
                strIn = "周四";
                break;
            case Calendar.FRIDAY:
                strIn = "周五";
                break;
            case Calendar.SATURDAY:
                strIn = "周六";
                break;
        }
        global_hotelsearch_general_checkindata_istoday.setText(strIn);
        String strOut = "";
        switch (checkoutDate.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                strOut = "周日";
                break;
            case Calendar.MONDAY:
                strOut = "周一";
                break;
            case Calendar.TUESDAY:
                strOut = "周二";
                break;
            case Calendar.WEDNESDAY:
                strOut = "周三";
                break;
            case Calendar.THURSDAY:
                strOut = "周四";
                break;
            case Calendar.FRIDAY:
                strOut = "周五";
                break;
            case Calendar.SATURDAY:
                strOut = "周六";
                break;
        }
        global_hotelsearch_general_checkoutdata_istoday.setText(strOut);
        // Fills the selected_days string with the night count from getDayCount.
        global_hotel_search_total_days.setText(global_hotel_search_total_days.getResources().getString(R.string.selected_days, getDayCount(checkinDate, checkoutDate)));
        if (TabHomeActivity.s_instance != null) {
            TabHomeActivity.s_instance.setGlobalCheckInAndOut(checkinDate, checkoutDate);
        }
    }

    /**
     * Copies only year, month and day onto two calendars that share the current time of day, so
     * the difference is whole days; 1 March to 3 March gives 2. The result is truncated toward
     * zero.
     */
    private int getDayCount(Calendar checkIn, Calendar leave) {
        Calendar checkInDay = Calendar.getInstance();
        Calendar checkOutDay = (Calendar) checkInDay.clone();
        checkInDay.set(Calendar.YEAR, checkIn.get(Calendar.YEAR));
        checkInDay.set(Calendar.MONTH, checkIn.get(Calendar.MONTH));
        checkInDay.set(Calendar.DAY_OF_MONTH, checkIn.get(Calendar.DAY_OF_MONTH));
        checkOutDay.set(Calendar.YEAR, leave.get(Calendar.YEAR));
        checkOutDay.set(Calendar.MONTH, leave.get(Calendar.MONTH));
        checkOutDay.set(Calendar.DAY_OF_MONTH, leave.get(Calendar.DAY_OF_MONTH));
        long ms = checkOutDay.getTimeInMillis() - checkInDay.getTimeInMillis();
        return (int) (ms / 1000 / 3600 / 24);
    }

    /**
     * Resets the price filter and unregisters the preload manager, but only if the experiment
     * created it in onCreateView.
     */
    @Override
    public void onDestroy() {
        clearStartLevelPrice();
        if (preLoadListDataManager != null) {
            preLoadListDataManager.unRegisterReceiver(RevisionHomeActivity.pluginContext);
        }
        super.onDestroy();
    }

    /**
     * Puts the filter back to no limit: low 0, high 2150, only index 0 set, and an empty price
     * text. Callers hide the clear icon themselves.
     */
    private void clearStartLevelPrice() {
        globalHotelPrice.setText("");
        currLowPrice = 0;
        currHighPrice = 2150;
        currStarStates = new boolean[]{true, false, false, false, false};
    }

    /**
     * Parses an integer and falls back to double parsing, so "12" gives 12 and "12.7" gives 12.
     * Null, blank, the text "null" or any other unparsable value returns the default.
     */
    public static final int convertToInt(Object value, int defaultValues) {
        if (value != null && !"".equals(value.toString().trim()) && !"null".equals(value)) {
            try {
                return Integer.valueOf(value.toString());
            } catch (Exception e) {
                try {
                    return Double.valueOf(value.toString()).intValue();
                } catch (Exception e1) {

                }
            }
        }
        return defaultValues;
    }

    /**
     * Subtracts 0.006 from latitude and 0.0065 from longitude unless the flag is set. For example,
     * lng 116.4065, lat 39.906 becomes GPSPoint(39.9, 116.4). The arguments come longitude first,
     * but the point is built latitude first.
     */
    public static GPSPoint convertBaidu2GPS(double lng, double lat, boolean isHkOrMo) {
        GPSPoint p;
        if (!isHkOrMo) {
            lat -= 0.006;
            lng -= 0.0065;
        }
        p = new GPSPoint(lat, lng);
        return p;
    }

    /**
     * Builds the same filter as gotoGlobalHotelSearchList and hands it to the preload manager for
     * the home page. It runs only when the experiment variable is "0" and preloading has not been
     * turned off by an expiry of 0 or less.
     */
    private void startPreLoad() {
        if (MVTTools.getMvtExpVarValue("425", "415", "0").equals("0") && preLoadMVT) {
            GlobalHotelSearchFilterEntity searchParam = new GlobalHotelSearchFilterEntity();
            if (cityInfo.getIsGAT() == 1) {
                searchParam.regionId = convertToInt(cityInfo.getChinaCityId(), 0);
            } else {
                if (!TextUtils.isEmpty(cityInfo.getCityNum())) {
                    searchParam.regionId = convertToInt(cityInfo.getCityNum(), 0);
                }
            }
            searchParam.country = cityInfo.getCountry();
            //城市
            searchParam.globalCityName = globalCityName.getText().toString();
            //入住时间
            searchParam.checkInDate = checkinDate;
            searchParam.checkOutDate = checkoutDate;
            //星级价格
            searchParam.lowestPrice = currLowPrice == 0 ? -1 : currLowPrice;
            searchParam.highestPrice = currHighPrice > 2000 ? -1 : currHighPrice;
            List<Integer> starLevel = getGlobalHotelStarLevel();
            if (null != starLevel && starLevel.size() > 0) {
                searchParam.starLevels = getGlobalHotelStarLevel();
            }
            searchParam.rankType = 0;
            searchParam.otaFilter = 0;
            //房间信息
            List<IHotelListV2Req.IHotelRoomPerson> roomPersonList = new ArrayList<>();
            IHotelListV2Req.IHotelRoomPerson rp = new IHotelListV2Req.IHotelRoomPerson();
            rp.adultNum = roomPerson.adultNum;
            rp.childAges = roomPerson.childAges;
            rp.childNum = roomPerson.childNum;
            roomPersonList.add(rp);
            searchParam.roomInfos = roomPersonList;
            searchParam.pageIndex = 0;
            searchParam.isGAT = cityInfo.getIsGAT();
            if (searchParam.poiInfo != null)
                searchParam.poiInfo.isGAT = cityInfo.getIsGAT();
            if (isFromLocation) {//定位且在海外时传入经纬度
                if (BDLocationManager.getInstance().mIsOverSea || isOverSea || GlobalHotelRestructConstants.isVirtualLocation) {
                    // Longitude is passed first to match convertBaidu2GPS's parameter order.
                    GPSPoint temp = convertBaidu2GPS(currLongitude, currLatiude, false);
                    searchParam.latlngInfo = new IHotelListV2Req.IHotelLatLngInfo();
                    searchParam.latlngInfo.latiude = temp.getLatitude();
                    searchParam.latlngInfo.longitude = temp.getLongitude();
                    searchParam.latlngInfo.radius = 5;
                }
            }
            //加入卡号，以区分用户
            PreLoadListV2Req preLoadListReq = preLoadListDataManager.createPreLoadReq(searchParam, sugDataTypeEntity);
            // The member card number is put on the request so preloaded data is kept per user; the
            // string concatenation turns it into text.
            preLoadListReq.cardNo = "" + User.getInstance().getCardNo();
            preLoadListDataManager.startLoad(PreLoadListDataManager.TYPE.HomePage, preLoadListReq);
        }
    }

    /**
     * Only RESULT_OK results are handled. A branch that returns early for missing data also skips
     * the base call at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Handles the picked keyword, then preloads with it. onKeyWordResult may instead
                // switch tabs or open a hotel detail page.
                case REQUSET_CODE_SELECT_HOTEL_KEYWORD:
                    onKeyWordResult(requestCode, resultCode, data);
                    startPreLoad();
                    break;
                case REQESET_CODE_GOTO_SEARCH_LIST://国际酒店搜索列表页返回
                    if (data != null) {
                        refreshUIAfterBackFromList(data);
                    } else {
                        // The global list sends its state back under "backSearchData"; with no
                        // intent there is nothing to restore.
                        return;
                    }
                    break;
                case REQESET_CODE_GOTO_DETAIL_LIST://酒店详情返回
                    if (data != null) {
                        refreshUIAfterBackFromDetail(data);
                    } else {
                        return;
                    }
                    break;
                // Decodes the picker's Gson reply into datepickerParam. If the extra is empty, the
                // previous datepickerParam is reused, so the dates drawn are the last ones
                // decoded.
                case REQUSET_CODE_PICK_DATE:
                    if (data != null) {
                        String datePickerParamString = data.getStringExtra("HotelDatepickerParam");
                        if (!TextUtils.isEmpty(datePickerParamString)) {
                            datepickerParam = new Gson().fromJson(datePickerParamString, GlobalHotelDatepickerParam.class);
                        }
                        if (datepickerParam != null) {
                            checkinDate = datepickerParam.checkInDate;
                            checkoutDate = datepickerParam.checkOutDate;
                            setSelectedCheckDate();
                            startPreLoad();
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
            }
            // The base class sees every RESULT_OK result that was not stopped by an early return
            // above.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Chooses one of three outcomes for the picked suggestion. A mainland city (outside the GAT
     * experiment) switches to the domestic tab by broadcast. A hotel-type suggestion with a
     * positive hotelId opens the detail page. Any other result becomes the form's keyword.
     */
    private void onKeyWordResult(int requestCode, int resultCode, Intent data) {
        IHotelSugDataTypeEntity tmpsugDataTypeEntity = null;
        if (data != null) {
            String sugDataTypeEntityString = data.getStringExtra(INTENT_KEYWOEDSUG);
            if (!TextUtils.isEmpty(sugDataTypeEntityString)) {
                tmpsugDataTypeEntity = new Gson().fromJson(sugDataTypeEntityString, IHotelSugDataTypeEntity.class);
            }
        }
        //选中国内城市时切换到国内酒店tab
        if (!MvtSwitch.gatMvt() && tmpsugDataTypeEntity != null && tmpsugDataTypeEntity.cityInfo != null && tmpsugDataTypeEntity.cityInfo.isChinaCity() && !TextUtils.isEmpty(tmpsugDataTypeEntity.cityInfo.getChinaCityId())) {
            // The broadcast carries the keyword, the China city, the dates and the star flags, so
            // the domestic tab can take over the search. The star array is passed as is, not
            // copied.
            Intent intent = new Intent("com.velralio.android.home.action.hoteltabchange");
            GlobalHotelToHotelEntity entity = new GlobalHotelToHotelEntity();
            entity.composedName = tmpsugDataTypeEntity.composedName;//传关键字搜索。
            entity.chinaCityId = tmpsugDataTypeEntity.cityInfo.getChinaCityId();
            String city = tmpsugDataTypeEntity.cityInfo.getChinaCityName();
            if (StringUtils.isEmpty(city))
                city = tmpsugDataTypeEntity.cityInfo.getCityName();
            entity.chinaCityName = city;
            entity.checkinDate = this.checkinDate;
            entity.checkoutDate = this.checkoutDate;
            entity.starStates = this.currStarStates;
            intent.putExtra("hotel_change_data", entity);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } else if (tmpsugDataTypeEntity != null && tmpsugDataTypeEntity.toIListDataType == 1 && tmpsugDataTypeEntity.hotelId > 0) {
            // Opens the detail page with the hotel ID and both dates as yyyy-MM-dd; any exception
            // is only printed.
            try {
                Intent intent2 = Mantis.getPluginMainIntent(getActivity(), ActivityConfig.GlobalHotelRestructDetailsActivity.getPackageName(),
                        ActivityConfig.GlobalHotelRestructDetailsActivity.getAction());
                Gson gson = new Gson();

                intent2.putExtra(EXTRA_INDEXFROM, true);
                intent2.putExtra("hotelId", "" + tmpsugDataTypeEntity.hotelId);
                intent2.putExtra("checkInDate", getCheckInOutDate(this.checkinDate));
                intent2.putExtra("checkOutDate", getCheckInOutDate(this.checkoutDate));
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                HostConfig.getHostConfig().setCountlyRootText("globalhotel");
                getActivity().startActivityForResult(intent2, REQESET_CODE_GOTO_DETAIL_LIST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null decode also replaces the old suggestion, so a returned result without a
            // keyword clears the field.
            sugDataTypeEntity = tmpsugDataTypeEntity;//只有国际才用。
            if (resultCode == Activity.RESULT_OK) {
                isNeedSaveHistory = false;
                if (null != sugDataTypeEntity) {
                    globalHotelAddress.setText(sugDataTypeEntity.composedName);
                }
            }
            showSuggClearImg();
            // A suggestion that carries a full city (name and number) replaces cityInfo, cancels
            // location mode and redraws the dates, because the GAT rule in setSelectedCheckDate
            // depends on the city.
            if (resultCode == Activity.RESULT_OK && sugDataTypeEntity != null &&
                    sugDataTypeEntity.cityInfo != null &&
                    sugDataTypeEntity.cityInfo.getCityName() != null &&
                    sugDataTypeEntity.cityInfo.getCityNum() != null) {
                cityInfo = sugDataTypeEntity.cityInfo;
                showCurrentCityName(cityInfo.getCityName());
                isFromLocation = false;
                setSelectedCheckDate();
            }
        }
    }

    /**
     * Formats a date as yyyy-MM-dd with a new formatter on each call.
     */
    private String getCheckInOutDate(Calendar checkOutDate2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(checkOutDate2.getTime());
    }

    /**
     * Applies the city picker's result. A mainland city (outside the GAT experiment) hands off to
     * the domestic tab like onKeyWordResult. Any other city replaces cityInfo and reads
     * isFromLocation from the intent.
     */
    public void onSelectCityResult(Intent data) {
        isNeedSaveHistory = false;
        if (null != data) {
            GlobalHotelCityInfo tmpCityInfo = null;
            String cityInfoString = data.getStringExtra("cityInfo");
            if (!TextUtils.isEmpty(cityInfoString)) {
                tmpCityInfo = new Gson().fromJson(cityInfoString, GlobalHotelCityInfo.class);
            }
            // Same hand-off test as for keywords: the domestic tab is used only when the GAT
            // experiment is off and the city has a China city ID.
            if (!MvtSwitch.gatMvt() && tmpCityInfo != null && tmpCityInfo.isChinaCity() && !TextUtils.isEmpty(tmpCityInfo.getChinaCityId())) {
                Intent intent = new Intent("com.velralio.android.home.action.hoteltabchange");
                GlobalHotelToHotelEntity entity = new GlobalHotelToHotelEntity();
                entity.composedName = tmpCityInfo.getAdvisedkeyword();
                entity.chinaCityId = tmpCityInfo.getChinaCityId();
                entity.chinaCityName = tmpCityInfo.getChinaCityName();
                entity.checkinDate = this.checkinDate;
                entity.checkoutDate = this.checkoutDate;
                entity.starStates = this.currStarStates;
                intent.putExtra("hotel_change_data", entity);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            } else {
                cityInfo = tmpCityInfo;
                isFromLocation = data.getBooleanExtra("isFromLocation", false);
                if (cityInfo != null && !StringUtils.isEmpty(cityInfo.getCityName())) {
                    // When the city name changes and a keyword is set, the keyword is cleared.
                    // lastCityName is updated only here, so after a change without a keyword it
                    // still holds the older name.
                    if (!lastCityName.equals(cityInfo.getCityName())) { //当切换城市改变名称时，下次重新筛选。
                        if (sugDataTypeEntity != null) {
                            sugDataTypeEntity.clear();
                            globalHotelAddress.setText("");
                            globalSuggClear.setVisibility(View.GONE);
                            lastCityName = cityInfo.getCityName();
                        }
                    }
                    showCurrentCityName(cityInfo.getCityName());
                    startPreLoad();
                    // An advised keyword becomes a new suggestion. Sug type 2 gives list type 1
                    // and flag "0" with location ID 0; any other type gives list type 2, flag "1"
                    // and the city's composed ID. This is the only path that turns history saving
                    // on.
                    if (!TextUtils.isEmpty(cityInfo.getAdvisedkeyword())) {
                        globalHotelAddress.setText(cityInfo.getAdvisedkeyword());
                        sugDataTypeEntity = new IHotelSugDataTypeEntity();
                        if (cityInfo.getComposedSugType() != 2) {
                            sugDataTypeEntity.toIListDataType = 2;
                            sugDataTypeEntity.flag = "1";
                            sugDataTypeEntity.locationID = cityInfo.getComposedId();
                        } else {
                            sugDataTypeEntity.toIListDataType = 1;
                            sugDataTypeEntity.flag = "0";
                            sugDataTypeEntity.locationID = 0; //设置locationId为0
                        }
                        sugDataTypeEntity.composedName = cityInfo.getAdvisedkeyword();
                        isNeedSaveHistory = true;
                        showSuggClearImg();
                    } else {
                        sugDataTypeEntity = null;
                        globalHotelAddress.setText("");
                        showSuggClearImg();
                    }
                }
                // Runs even when the decoded city is null or has no name, so setSelectedCheckDate
                // reads whatever cityInfo now holds.
                setSelectedCheckDate();
            }
        }
    }

    /**
     * Restores the form from the list page's Gson reply under "backSearchData": dates, stars,
     * price, keyword and, when the keyword has a full city, the city as well.
     */
    private void refreshUIAfterBackFromList(Intent data) {
        GlobalHotelListBackData backData = null;
        String backDataString = data.getStringExtra("backSearchData");
        if (!TextUtils.isEmpty(backDataString)) {
            backData = new Gson().fromJson(backDataString, GlobalHotelListBackData.class);
        }
        if (backData != null) {
            checkinDate = backData.checkinDate;
            checkoutDate = backData.checkoutDate;
            currStarStates = backData.currStarStates;
            // Turns the list's -1 values back into the form's defaults: low -1 becomes 0 and high
            // -1 becomes 2150, the reverse of the mapping in the search builders.
            currLowPrice = backData.lowestPrice == -1 ? 0 : backData.lowestPrice;
            currHighPrice = backData.highestPrice == -1 ? 2150 : backData.highestPrice;
            setSelectedCheckDate();

            showStarPriceText(currStarStates, currLowPrice, currHighPrice);

            // The returned suggestion replaces the current one even when it is null, which empties
            // the keyword field.
            sugDataTypeEntity = backData.suggest;
            if (null != sugDataTypeEntity) {
                globalHotelAddress.setText(sugDataTypeEntity.composedName);
            } else {
                globalHotelAddress.setText("");
            }
            showSuggClearImg();
            if (sugDataTypeEntity != null &&
                    sugDataTypeEntity.cityInfo != null &&
                    sugDataTypeEntity.cityInfo.getCityName() != null &&
                    sugDataTypeEntity.cityInfo.getCityNum() != null) {
                cityInfo = sugDataTypeEntity.cityInfo;
                showCurrentCityName(cityInfo.getCityName());
                isFromLocation = false;
            }
        }
    }

    /**
     * The detail page returns only dates under "backDetailData"; everything else on the form stays
     * as it was.
     */
    private void refreshUIAfterBackFromDetail(Intent data) {
        GlobalHotelDetailBackData backData = null;
        String backDataString = data.getStringExtra("backDetailData");
        if (!TextUtils.isEmpty(backDataString)) {
            backData = new Gson().fromJson(backDataString, GlobalHotelDetailBackData.class);
        }
        if (backData != null) {
            checkinDate = backData.checkinDate;
            checkoutDate = backData.checkoutDate;
            setSelectedCheckDate();
        }
    }

    /**
     * 控制clearimg的隐藏与否
     */
    private void showSuggClearImg() {
        // The icon follows the field text, not sugDataTypeEntity, so it is shown whenever any
        // keyword text is displayed.
        if (HotelUtils.isEmptyString(globalHotelAddress.getText().toString())) {
            globalSuggClear.setVisibility(View.GONE);
        } else {
            globalSuggClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存最后一次搜索数据
     */
    private void saveLastSearchData() {
        // A search from the location replaces cityInfo with an object named after the location
        // manager's address, so the saved city keeps that address but loses the picked city's
        // number.
        if (isFromLocation) {
            getCountryInfo();
            currLatiude = BDLocationManager.getInstance().getCurrentLocation().getLatitude();
            currLongitude = BDLocationManager.getInstance().getCurrentLocation().getLongitude();
            cityInfo = new GlobalHotelCityInfo();
            cityInfo.setCityName(BDLocationManager.getInstance().getAddressName());
            showCurrentCityName(BDLocationManager.getInstance().getAddressName());
        }
        SharedPreferences sp = getActivity().getSharedPreferences("global_city_data", 0);
        Editor editor = sp.edit();

        // Only the listed fields are copied into a new object, so only these city fields are
        // stored as JSON under "globalCityInfo".
        GlobalHotelCityInfo cityinfot = new GlobalHotelCityInfo();
        cityinfot.setCityName(cityInfo.getCityName());
        cityinfot.setCityNum(cityInfo.getCityNum());
        cityinfot.setCityCode(cityInfo.getCityCode());
        cityinfot.setCountry(cityInfo.getCountry());
        cityinfot.setCityPy(cityInfo.getCityPy());
        cityinfot.setComposedName(cityInfo.getComposedName());
        cityinfot.setChinaCity(cityInfo.isChinaCity());
        cityinfot.setChinaCityId(cityInfo.getChinaCityId());
        cityinfot.setChinaCityName(cityInfo.getChinaCityName());
        cityinfot.setComposedId(cityInfo.getComposedId());
        cityinfot.setComposedSugType(cityInfo.getComposedSugType());
        cityinfot.setIsGAT(cityInfo.getIsGAT());

        String globalCityInfo = JSONObject.toJSONString(cityinfot);
        editor.putString("globalCityInfo", globalCityInfo);
        editor.putString("Latiude", "" + currLatiude);
        editor.putString("Longitude", "" + currLongitude);
        editor.putBoolean("isFromLocation", isFromLocation);
        editor.putBoolean("isOverSea", BDLocationManager.getInstance().mIsOverSea); //location信息，作为数据字段保存起来，用来记录定位是海外还是国内
        editor.putLong("lastSaveTime", System.currentTimeMillis());
        editor.putString("checkinDate", mSimpleDateFormat.format(checkinDate.getTime()));
        editor.putString("checkoutDate", mSimpleDateFormat.format(checkoutDate.getTime()));
        editor.commit();
    }

    /**
     * Restores the saved search only when it is newer than 30 days. City, location flag,
     * coordinates and the overseas flag load only when city JSON is present, and the dates load
     * separately.
     */
    private void getLastSearchData() {
        SharedPreferences sp = getActivity().getSharedPreferences("global_city_data", 0);
        long lastSaveTime = sp.getLong("lastSaveTime", 0);
        // The elapsed time must be positive and below 30L * 24 * 3600 * 1000 = 2,592,000,000 ms.
        // The long literal prevents overflow, since that value is larger than Integer.MAX_VALUE. A
        // clock set back before the save time also rejects the data.
        if (lastSaveTime > 0 && System.currentTimeMillis() - lastSaveTime < 30L * 24 * 3600 * 1000 && System.currentTimeMillis() - lastSaveTime > 0) {
            String json = sp.getString("globalCityInfo", "");
            if (!HotelUtils.isEmptyString(json)) {
                JSONObject jsonObject = (JSONObject) JSON.parse(json);
                cityInfo = JSONObject.toJavaObject(jsonObject, GlobalHotelCityInfo.class);
                isFromLocation = sp.getBoolean("isFromLocation", false);
                currLatiude = Utils.convertToDouble(sp.getString("Latiude", "0"), 0);
                currLongitude = Utils.convertToDouble(sp.getString("Longitude", "0"), 0);
                isOverSea = sp.getBoolean("isOverSea", false);
            }
            String dataStr = sp.getString("checkinDate", "");
            if (!HotelUtils.isEmptyString(dataStr)) {
                try {
                    Date savedCheckinDate = mSimpleDateFormat.parse(dataStr);
                    // A saved check-in before today is dropped, and initCheckinAndOutDate then
                    // supplies new defaults.
                    if (isUseLastSaveDate(savedCheckinDate)) {
                        this.checkinDate = CalendarUtils.getCalendarInstance();
                        this.checkinDate.setTime(savedCheckinDate);
                    }
                } catch (Exception e) {
                }
            }
            // The check-out date is restored only when a check-in date exists here, so the two
            // dates are not mixed from different sources.
            if (this.checkinDate != null) {
                dataStr = sp.getString("checkoutDate", "");
                if (!HotelUtils.isEmptyString(dataStr)) {
                    try {
                        checkoutDate = CalendarUtils.getCalendarInstance();
                        checkoutDate.setTime(mSimpleDateFormat.parse(dataStr));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 保存的入住日期不早于今天时才沿用，否则使用默认入住离店日期
     *
     * @param savedCheckinDate 保存的入住日期
     * @return 是否沿用保存的入住日期
     */
    private boolean isUseLastSaveDate(Date savedCheckinDate) {
        // Compares days, not times: both calendars are set to their date on top of the current
        // time of day. The saved check-in is kept when its day is today or later, and a time of 0
        // or less is rejected.
        long lastSaveTime = savedCheckinDate.getTime();
        long curTime = System.currentTimeMillis();

        if (lastSaveTime <= 0) {
            return false;
        } else {
            Calendar lastCalender = Calendar.getInstance();
            lastCalender.setTimeInMillis(lastSaveTime);
            Calendar lastCalenderDay = Calendar.getInstance();
            // Calendar.set(year, month, date) keeps the time fields from getInstance, so the two
            // calendars differ only by their date.
            lastCalenderDay.set(lastCalender.get(Calendar.YEAR), lastCalender.get(Calendar.MONTH), lastCalender.get(Calendar.DATE));

            Calendar curCalender = Calendar.getInstance();
            curCalender.setTimeInMillis(curTime);
            Calendar curCalenderDay = Calendar.getInstance();
            curCalenderDay.set(curCalender.get(Calendar.YEAR), curCalender.get(Calendar.MONTH), curCalender.get(Calendar.DATE));

            // For example, a saved check-in of today or tomorrow returns true, and yesterday
            // returns false.
            return lastCalenderDay.compareTo(curCalenderDay) >= 0;
        }
    }

    /**
     * Empties the saved city, removes the stored coordinates, flags and dates, and resets the
     * matching fields. lastSaveTime stays.
     */
    private void cleanLastSearchData() {
        SharedPreferences sp = getActivity().getSharedPreferences("global_city_data", 0);
        Editor editor = sp.edit();
        String globalCityInfo = "";
        editor.putString("globalCityInfo", globalCityInfo);
        editor.remove("Latiude");
        editor.remove("Longitude");
        editor.remove("isFromLocation");
        editor.remove("checkinDate");
        editor.remove("checkoutDate");
        editor.remove("isOverSea");
        editor.commit();

        cityInfo = null;
        isFromLocation = false;
        currLatiude = 0;
        currLongitude = 0;
    }

    /*
    * 根据定位信息，在国内进行搜索酒店
    */
    private void searchHotelNearbyInChina() {
        // Opens the domestic list in nearby mode (search type 1) around the current fix, unless
        // the hotel-plugin redirect check has already handled it.
        if (!HotelSearchActivity.checkIfNeedRedirect(getActivity())) {
            try {
                Intent intent = Mantis.getPluginMainIntent(getActivity(), "com.velralio.android.hotel", "HotelListActivity");
                intent.putExtra(GlobalHotelRestructConstants.BUNDLEKEY_SEARCHTYPE, 1);
                // Uses the city name from the last fix, and falls back to extracting a city name
                // from the stored address when that is empty.
                String cityName = BDLocationManager.getInstance().mCityName;  //首先获取当前城市名称
                if (TextUtils.isEmpty(cityName)) {
                    cityName = CityDataUtils.retriveCityName(parentView.getContext(), BDLocationManager.getInstance().getAddressName());//如果获取城市名称为空，取全地址
                }
                HotelSearchParam hotelnearsearch = new HotelSearchParam();
                hotelnearsearch.CityName = cityName;
                if (!HotelUtils.isEmptyString(CityDataUtils.retriveCityIdByCityName(parentView.getContext(), cityName))) {
                    hotelnearsearch.CityID = CityDataUtils.retriveCityIdByCityName(parentView.getContext(), cityName);
                }
                hotelnearsearch.SearchType = 1;
                hotelnearsearch.IsAroundSale = true;

                // Skips the coordinate offset in convertBaidu2GPS when the city name contains "香港"
                // or "澳门"; a 5000 radius is then sent with the result.
                boolean isInHongKongOrMacao = false;
                if (!TextUtils.isEmpty(cityName)) {
                    isInHongKongOrMacao = cityName.contains("香港") || cityName.contains("澳门");
                }
                GPSPoint fixedLocation = HotelUtils.convertBaidu2GPS(BDLocationManager.getInstance().mCurrentLocation, isInHongKongOrMacao);
                hotelnearsearch.Latitude = fixedLocation.getLatitude();
                hotelnearsearch.Longitude = fixedLocation.getLongitude();
                hotelnearsearch.IsPositioning = true;
                hotelnearsearch.MutilpleFilter = 1460;
                hotelnearsearch.Radius = 5000;
                if (User.getInstance().isLogin()) {
                    hotelnearsearch.CardNo = User.getInstance().getCardNo();// 点卡中的会员卡号
                    hotelnearsearch.MemberLevel = User.getInstance().getUserLever();
                }
                intent.putExtra("HotelSearchParam", new Gson().toJson(hotelnearsearch));
                intent.putExtra(EXTRA_INDEXFROM, true);
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                HostConfig.getHostConfig().setCountlyRootText("hotelgeneral");
                getActivity().startActivityForResult(intent, REQESET_CODE_GOTO_DYNAMIN_HOTEL_LIST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles both requests this class sends. A page-type reply is ignored once the spinner has
     * been hidden by onPause, an error or a cancel. Otherwise the spinner is stopped and the reply
     * chooses which list opens.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        HomeApi husky = (HomeApi) request.getRequestOption().getHusky();
        // A hidden spinner means the wait for this reply has ended, so a late reply does not open
        // a list the user no longer expects.
        if (husky == HomeApi.toPageListTypeInfo) {
            if (mProgressLayout.getVisibility() == View.GONE)
                return;
            stopRotate();
        }

        // Only HomeApi requests are handled. A reply that fails checkJSONResponse skips both the
        // switch and the base onTaskPost.
        if (request.getRequestOption().getHusky().getClass().equals(HomeApi.class)) {
            if (checkJSONResponse(JSON.parseObject(t.toString()))) {
                switch (((HomeApi) request.getRequestOption().getHusky())) {
                    case hotCityList:
                        if (request == null || t == null) {
                            return;
                        }
                        if (checkJSONResponse(JSON.parseObject(t.toString()))) {
                            try {
                                GlobalHotelGetHotCityResp globalHotelGetHotCityResp =
                                        JSON.parseObject(t.toString(), GlobalHotelGetHotCityResp.class);
                                // The city list and its edition ID are saved even when the list is
                                // empty. Only a non-empty list re-runs initCityDataAndRoomPerson,
                                // which keeps any city already set.
                                GlobalHotelCityDataUtils.saveHotelCities(getActivity(), globalHotelGetHotCityResp.hotCityList, globalHotelGetHotCityResp.editionID);
                                if (globalHotelGetHotCityResp.hotCityList != null
                                        && globalHotelGetHotCityResp.hotCityList.size() > 0) {
                                    // Re-applies defaults and redraws the city name after new
                                    // cities arrive; an existing city with a name is not replaced.
                                    initCityDataAndRoomPerson();
                                }
                            } catch (JSONException e) {
                                LogWriter.logException("GlobalHotelRestructSearch", 1, e);
                            }
                        } else {
                            return;
                        }
                        break;
                    case toPageListTypeInfo:
                        // Page type 1 opens the domestic list using the server's city name (no
                        // city ID); any other type opens the international list. A missing or
                        // failing reply falls through to the global list below.
                        if (request != null && t != null && checkJSONResponse(JSON.parseObject(t.toString()))) {
                            try {
                                ToPageListTypeInfoResp pageListTypeInfoResp = JSON.parseObject(t.toString(), ToPageListTypeInfoResp.class);
                                if (pageListTypeInfoResp.pageType == 1) {
                                    gotoHotelSearchList("", pageListTypeInfoResp.toCityName);
                                } else {
                                    gotoGlobalHotelSearchList();
                                }
                            } catch (JSONException e) {
                                LogWriter.logException("GlobalHotelRestructSearch", 1, e);
                            }
                            break;
                        }
                        // Fallback when the reply cannot be used: search internationally and skip
                        // the base handler.
                        gotoGlobalHotelSearchList();
                        return;

                    default:
                        checkJSONResponse(t);
                        break;
                }
                super.onTaskPost(request, t);
            }
        }
    }

    /**
     * Decides where the submit button goes. A China city with a China ID goes to the global list
     * if it is GAT, and to the domestic list otherwise. A non-China city goes to the global list.
     * A China city without an ID asks the server, and onTaskPost finishes the decision.
     */
    private void getPageListTypeInfo() {
        if (cityInfo.isChinaCity() && !TextUtils.isEmpty(cityInfo.getChinaCityId())) {
            if (cityInfo.getIsGAT() == 1) {
                gotoGlobalHotelSearchList();
            } else {
                gotoHotelSearchList(cityInfo.getChinaCityId(), cityInfo.getChinaCityName());
            }
            return;
        } else if (!cityInfo.isChinaCity()) {
            gotoGlobalHotelSearchList();
            return;
        }
        // The spinner stays visible until onTaskPost, onTaskError or onTaskCancel, and its
        // visibility decides whether the reply is acted on.
        startRotate();
        final ToPageListTypeInfoReq pageListTypeInfoReq = new ToPageListTypeInfoReq();
        pageListTypeInfoReq.regionId = Utils.convertToInt(cityInfo.getCityNum(), 0);
        requestHttp(pageListTypeInfoReq, HomeApi.toPageListTypeInfo, StringResponse.class);
    }

    /**
     * 跳转国内酒店列表界面
     *
     * @param cityid   城市id
     * @param cityName 城市名称
     */
    private void gotoHotelSearchList(String cityid, String cityName) {
        // Opens the general domestic list for a city with the current dates and star filter, adds
        // the member card and level when logged in, then records a search event with the keyword
        // and dates.
        if (!HotelSearchActivity.checkIfNeedRedirect(getActivity())) {
            try {
                Intent intent = Mantis.getPluginMainIntent(getActivity(), "com.velralio.android.hotel", "HotelListActivity");
                intent.putExtra(GlobalHotelRestructConstants.BUNDLEKEY_SEARCHTYPE, REQFROM_DEFAULT);
                HotelSearchParam hotelnearsearch = new HotelSearchParam();
                hotelnearsearch.CityName = cityName;
                hotelnearsearch.CityID = cityid;
                hotelnearsearch.SearchType = 1;
                hotelnearsearch.IsAroundSale = false;
                hotelnearsearch.IsSearchAgain = true;
                // Only the last assignments count: SearchType ends as 0 and AreaType as the city
                // area type.
                hotelnearsearch.SearchType = 0;
                hotelnearsearch.IsPositioning = false;
                hotelnearsearch.AreaName = "";
                hotelnearsearch.AreaType = "";
                hotelnearsearch.AreaType = AppConstants.AREA_TYPE_CITY;
                hotelnearsearch.MutilpleFilter = 1460;
                hotelnearsearch.Radius = 5000;

                // Star levels use the domestic coding from getGeneralHotelStarLevel, for example
                // "-1" for no limit.
                hotelnearsearch.StarCode = getGeneralHotelStarLevel();
                if (User.getInstance().isLogin()) {
                    hotelnearsearch.CardNo = User.getInstance().getCardNo();// 点卡中的会员卡号
                    hotelnearsearch.MemberLevel = User.getInstance().getUserLever();
                }
                hotelnearsearch.CheckInDate = this.checkinDate;
                hotelnearsearch.CheckOutDate = this.checkoutDate;

                intent.putExtra("HotelSearchParam", new Gson().toJson(hotelnearsearch));
                intent.putExtra(EXTRA_INDEXFROM, true);
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                HostConfig.getHostConfig().setCountlyRootText("hotelgeneral");
                getActivity().startActivityForResult(intent, REQESET_CODE_GOTO_GENERAL_HOTEL_LIST);

                //搜索统计
                InfoEvent ie = new InfoEvent();
                // Missing keyword fields are sent as empty strings. Dates use the yyyy/MM/dd
                // format from transforToDate, and the position flag is always 0 on this path.
                ie.put("skey", sugDataTypeEntity == null || sugDataTypeEntity.composedName == null ? "" : sugDataTypeEntity.composedName);
                ie.put("skeyt", sugDataTypeEntity == null || sugDataTypeEntity.flagName == null ? "" : sugDataTypeEntity.flagName);
                ie.put("sdt", hotelnearsearch.CityName == null ? "" : hotelnearsearch.CityName);
                ie.put("ocit", transforToDate(checkinDate));
                ie.put("ocot", transforToDate(checkoutDate));
                ie.put("spic", "");
                ie.put("ssts", hotelnearsearch.StarCode);
                ie.put("ispos", 0);
                MVTTools.recordInfoEvent("homePage", "search", ie);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats a date as yyyy/MM/dd for tracking; this differs from the yyyy-MM-dd format used for
     * intents and storage.
     */
    private String transforToDate(Calendar cal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(cal.getTime());
    }

    /**
     * Strips the "gotourl:" prefix by length, e.g. "gotourl:abc" becomes "abc"; the input must be
     * at least that long.
     */
    public static String getUriString(String originUri) {
        return originUri.substring("gotourl:".length(), originUri.length());
    }

    /**
     * 设置控件的上边距
     *
     * @param container 控件
     * @param topDip    上边距（dip）
     */
    public void setViewMarginTop(View container, int topDip) {
        // Replaces the view's layout params with LinearLayout params of full width and wrapped
        // height, with only a top margin converted from dip to pixels.
        LinearLayout.LayoutParams layoutlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutlp.setMargins(0, Utils.dip2px(container.getContext(), topDip), 0, 0);
        container.setLayoutParams(layoutlp);
    }

    /**
     * 非港澳台城市不支持深夜预订，入住日期为昨天时改为今天
     */
    private void showGatMorningBooking() {
        // Outside GAT cities, a check-in of yesterday moves to today with a toast. The check-out
        // moves to tomorrow only if it would now fall on the same day, so yesterday→today becomes
        // today→tomorrow.
        if (cityInfo.getIsGAT() != 1 && CalendarUtils.compareDate(checkinDate, CalendarUtils.getYesterDay()) == 0) {
            DialogUtils.showToast(getActivity(), "日历已切换 非港澳台不支持深夜预订", true);
            checkinDate = CalendarUtils.getToday();
            if (CalendarUtils.compareDate(checkoutDate, checkinDate) == 0) {
                checkoutDate = CalendarUtils.getTomorrowDay();
            }
        }
    }

    /**
     * 检测版本是否需要重定向
     *
     * @return 是否已重定向
     */
    public static boolean checkIfNeedRedirect(Activity activity) {
        // Returns true after opening the plugin's older search screen when a version check fails.
        // If the launch throws NameNotFoundException, the result is still true.
        boolean isNeedRedirect = false;
        EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker(
                "com.velralio.android.globalhotel");

        // && binds tighter than ||: the installed version counts only when the plugin is loaded,
        // and the recorded plugin code alone can trigger the redirect. For example, a worker at or
        // above the threshold with a recorded code below it still redirects.
        if (worker != null && worker.getPluginItem().getPackageInfo().versionCode < 9900101
                || ElongCloudManager.getInstance(activity).getPluginCode("com.velralio.android.globalhotel") < 9900101) {
            try {
                Intent intent = Mantis.getPluginMainIntent(activity,
                        ActivityConfig.GlobalHotelRestructSearchActivity.getPackageName(),
                        ActivityConfig.GlobalHotelRestructSearchActivity.getAction());
                MVTTools.setCH("globalhotel");
                MVTTools.setIF("10000");
                HostConfig.getHostConfig().setCountlyRootText("globalhotel");
                activity.startActivity(intent);
            } catch (PackageManager.NameNotFoundException e) {
                isNeedRedirect = true;
            }
            // Set after the try block, so the result is true whether or not the screen opened.
            isNeedRedirect = true;
        }
        return isNeedRedirect;
    }

    public boolean checkIfNeedRedirectSelectCity(Activity activity) {
        // Redirects to the plugin's city picker when either the hotel plugin or the global hotel
        // plugin, loaded or recorded, is below its threshold. The result arrives under
        // REQUSET_CODE_SELECT_CITY.
        boolean isNeedRedirect = false;
        EPluginLoadPlatform.EPluginPlatformWorker hotelWork = EPluginLoadPlatform.getInstance().getWorker(
                "com.velralio.android.hotel");
        EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker(
                "com.velralio.android.globalhotel");

        // Four conditions joined by ||, each installed-version check guarded by its own null
        // check; any single one below the threshold is enough.
        if (hotelWork != null && hotelWork.getPluginItem().getPackageInfo().versionCode < 91300101
                || ElongCloudManager.getInstance(activity).getPluginCode("com.velralio.android.hotel") < 91300101
                || worker != null && worker.getPluginItem().getPackageInfo().versionCode < 91300101
                || ElongCloudManager.getInstance(activity).getPluginCode("com.velralio.android.globalhotel") < 91300101) {
            try {
                Intent intent = Mantis.getPluginMainIntent(activity, ActivityConfig.GlobalHotelCitySelectActivity.getPackageName(),
                        ActivityConfig.GlobalHotelCitySelectActivity.getAction());
                intent.putExtra(EXTRA_INDEXFROM, true);
                startConditionActivity(intent, REQUSET_CODE_SELECT_CITY);
            } catch (Exception e) {
                isNeedRedirect = false;
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
            isNeedRedirect = true;
        }
        return isNeedRedirect;
    }

    public boolean checkIfNeedRedirectNewDatePicker(Activity activity) {
        // Opens the plugin's date picker for older plugin versions with the current dates, a start
        // date from DateTimeUtils and city type 4. The reply uses the same key and request code as
        // gotoSelectCheckinAndOutDate.
        boolean isNeedRedirect = false;
        EPluginLoadPlatform.EPluginPlatformWorker worker = EPluginLoadPlatform.getInstance().getWorker(
                "com.velralio.android.globalhotel");
        if (worker != null && worker.getPluginItem().getPackageInfo().versionCode < 91200101
                || ElongCloudManager.getInstance(activity).getPluginCode("com.velralio.android.globalhotel") < 91200101) {
            try {
                Intent intent = Mantis.getPluginMainIntent(activity,
                        ActivityConfig.GlobalHotelDatePickerActivity.getPackageName(),
                        ActivityConfig.GlobalHotelDatePickerActivity.getAction());
                Bundle bundle = new Bundle();
                GlobalHotelDatepickerParam value = new GlobalHotelDatepickerParam();
                value.checkInDate = this.checkinDate;
                value.checkOutDate = this.checkoutDate;
                // Unlike the newer picker, this one also gets a start date and no GAT or check-out
                // flag.
                value.startDate = DateTimeUtils.getCurrentDateTimeForGloal();
                value.currentCityType = 4;
                bundle.putString("HotelDatepickerParam", new Gson().toJson(value));
                intent.putExtras(bundle);
                intent.putExtra(EXTRA_INDEXFROM, true);
                startConditionActivity(intent, REQUSET_CODE_PICK_DATE);
            } catch (PackageManager.NameNotFoundException e) {
                isNeedRedirect = false;
            }
            isNeedRedirect = true;
        }
        return isNeedRedirect;
    }

    /**
     * Starts the screen from the host activity with a slide-up entry animation and no exit
     * animation; the result goes to the activity under the given request code.
     */
    public void startConditionActivity(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.slide_up_in, 0);
    }

    /**
     * Hides the spinner so a reply that arrives later is ignored by onTaskPost.
     */
    @Override
    public void onTaskCancel(ElongRequest request) {
        super.onTaskCancel(request);
        stopRotate();
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex) {
        super.onTaskError(request, ex);
        stopRotate();
    }

    /**
     * 开启旋转加载
     */
    public void startRotate() {
        // Loops the progressbar animation with a linear interpolator for constant speed, then
        // shows the overlay. The visible overlay is what lets onTaskPost act on the page-type
        // reply.
        Animation animation = AnimationUtils.loadAnimation(
                getActivity(), R.anim.progressbar);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        mProgressImageView.startAnimation(animation);
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 结束旋转加载
     */
    public void stopRotate() {
        // Stops the animation and hides the overlay; every path that ends the wait calls this.
        mProgressImageView.clearAnimation();
        mProgressLayout.setVisibility(View.GONE);
    }

    /**
     * Goes straight to the global list with the current form, without the page-type check that
     * submit uses.
     */
    public void onBoutiqueHasMoreClick() {
        gotoGlobalHotelSearchList();
    }

    /**
     * Takes over a search handed back from the domestic tab through the Serializable extra
     * "hotel_change_data". It always builds a GAT city from the entity and reuses the city-change
     * steps of onSelectCityResult.
     */
    public void setDataForSwitch(Intent data) {
        if (data == null || data.getSerializableExtra("hotel_change_data") == null)
            return;
        GlobalHotelToHotelEntity entity = (GlobalHotelToHotelEntity) data.getSerializableExtra("hotel_change_data");
        if (entity != null) {
            isNeedSaveHistory = false;
            GlobalHotelCityInfo tmpCityInfo = new GlobalHotelCityInfo();
            tmpCityInfo.setChinaCity(false);
            tmpCityInfo.setCityName(entity.chinaCityName);
            tmpCityInfo.setChinaCityId(entity.chinaCityId);
            tmpCityInfo.setAdvisedkeyword(entity.composedName);
            tmpCityInfo.setComposedId(entity.composedId);
            tmpCityInfo.setComposedSugType(entity.composedSugType);
            // The city is marked GAT (flag 1), so showGatMorningBooking does not move a check-in
            // of yesterday, and the keyword screen is sent the China city ID.
            tmpCityInfo.setIsGAT(1);//设置成港奥台城市标志位

            this.checkinDate = entity.checkinDate;
            this.checkoutDate = entity.checkoutDate;
            cityInfo = tmpCityInfo;
            isFromLocation = data.getBooleanExtra("isFromLocation", false);
            if (cityInfo != null && !StringUtils.isEmpty(cityInfo.getCityName())) {

                // Same keyword reset as onSelectCityResult: the keyword is cleared only when the
                // name changes and a suggestion exists, and only then is lastCityName updated.
                if (!lastCityName.equals(cityInfo.getCityName())) { //当切换城市改变名称时，下次重新筛选。
                    if (sugDataTypeEntity != null) {
                        sugDataTypeEntity.clear();
                        globalHotelAddress.setText("");
                        globalSuggClear.setVisibility(View.GONE);
                        lastCityName = cityInfo.getCityName();
                    }
                }
                showCurrentCityName(cityInfo.getCityName());
                startPreLoad();
                if (!TextUtils.isEmpty(cityInfo.getAdvisedkeyword())) {
                    globalHotelAddress.setText(cityInfo.getAdvisedkeyword());
                    sugDataTypeEntity = new IHotelSugDataTypeEntity();
                    if (cityInfo.getComposedSugType() != 2) {
                        sugDataTypeEntity.toIListDataType = 2;
                        sugDataTypeEntity.flag = "1";
                        sugDataTypeEntity.locationID = cityInfo.getComposedId();
                    } else {
                        sugDataTypeEntity.toIListDataType = 1;
                        sugDataTypeEntity.flag = "0";
                        sugDataTypeEntity.locationID = 0; //设置locationId为0
                    }
                    sugDataTypeEntity.composedName = cityInfo.getAdvisedkeyword();
                    isNeedSaveHistory = true;
                    showSuggClearImg();
                } else {
                    sugDataTypeEntity = null;
                    globalHotelAddress.setText("");
                    showSuggClearImg();
                }
            }
            // Redraws the dates taken from the entity and preloads again; when the city has a
            // name, this is the second preload in this call.
            setSelectedCheckDate();
            startPreLoad();
        }
    }
}

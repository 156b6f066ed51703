/*
 * Drives a flight search form with a domestic and an international tab: it keeps one
 * SearchedStation route record plus a leave date and a return date, and it launches city pickers,
 * date pickers and the result list as plugin activities. The route record is loaded from
 * preferences and saved back under a separate key for each tab. getSearchedHistory replaces the
 * in-memory record, so an edit that should survive must be followed by saveSearchedHistory before
 * a tab refresh. Picker results come back through onActivityResult, which updates the record or
 * the dates and then calls updateSelectTabState to redraw. Round-trip state is read from the
 * return-date text, which resetArrivalDate clears and setArrivalDate fills. Server responses for
 * the city lists and the display config arrive in onTaskPost, which caches city data in the
 * background and drives the bottom shortcut row.
 */
package com.velralio.android.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.home.ActivityConfig;
import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.HomeApi;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.dialog.FlightPromotionInfosPopupWindow;
import com.velralio.android.home.dialog.PeopleSelectWindow;
import com.velralio.android.home.dialog.SpaceSelectWindow;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.android.home.entity.CityInfo;
import com.velralio.android.home.entity.CommonConfig;
import com.velralio.android.home.entity.CommonConfigReq;
import com.velralio.android.home.entity.CtripIFlightPersonNum;
import com.velralio.android.home.entity.FlightGlobalOrderInfo;
import com.velralio.android.home.entity.FlightPlaceOrderInfo;
import com.velralio.android.home.entity.SearchedStation;
import com.velralio.android.home.entity.TravelersInfo;
import com.velralio.android.home.entity.UserInfo;
import com.velralio.android.home.entity.flight.FlightDatePickerParam;
import com.velralio.android.home.entity.flight.GetFlightList4CtripReq;
import com.velralio.android.home.manager.CitySelectManager;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.android.home.utils.FlightCityUtils;
import com.velralio.android.home.utils.PreferencesUtil;
import com.velralio.android.home.utils.StringUtils;
import com.velralio.android.home.utils.Utils;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.ElongPermissions;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 国际/国内机票查询
 */
public class SearchFlightFragment extends BaseNetFragment<IResponse<?>> {

    /** 权限申请code **/
    private static final int PERMISSION_LOCATION_CODE = 1;
    private static final int PERMISSION_FILE_CODE = 2;

    /**
     * Every request code below is this prefix plus a small offset from 1 to 6. The same prefix is
     * passed to listenOnActivityResult in onCreateView. The pickers are started through the host
     * activity, and onActivityResult switches on the full codes to tell which screen answered.
     */
    private static final int REQUESTCODE_PRIFIX = 0x55550000;
    private static final int ACTIVITY_SELECT_DEPARTCITY = REQUESTCODE_PRIFIX + 1;
    private static final int ACTIVITY_SELECT_ARRIVECITY = REQUESTCODE_PRIFIX + 2;
    private static final int REQUEST_CODE_MIXWAY_DATE = REQUESTCODE_PRIFIX + 3;
    private static final int REQUEST_CODE_ROUNDWAY_FROM_DATE = REQUESTCODE_PRIFIX + 4;
    private static final int REQUEST_CODE_ROUNDWAY_TO_DATE = REQUESTCODE_PRIFIX + 5;
    private static final int ACTIVITY_LOGIN_FLIGHT_NEW = REQUESTCODE_PRIFIX + 6;
    /**
     * Tab indexes stored in selectTabIndex. Besides the tab styling, they choose which preferences
     * key the route record is read from and written to: flight_search_info_outland for TAB_OUTLAND
     * and flight_search_info_inland otherwise.
     */
    private final int TAB_INLAND = 0;
    private final int TAB_OUTLAND = 1;
    @Bind(R.id.tv_inland)
    TextView tabInlandRtv;
    @Bind(R.id.v_inland_bottom_line)
    View tabInlandBottomLine;
    @Bind(R.id.tv_outland)
    TextView tabOutlandRtv;
    @Bind(R.id.v_outland_bottom_line)
    View tabOutlandBottomLine;
    /**
     * Starts on the domestic tab. It changes on tab clicks, on the international_travel argument,
     * and on city picks that make the route international or domestic.
     */
    private int selectTabIndex = TAB_INLAND;
    /**
     * Route record shared by the city pickers, the swap button, the date pickers and the search.
     * Once getSearchedHistory has run it is never null, because that method falls back to a
     * default record for the current tab.
     */
    private SearchedStation mCurrentSearchedStation;
    @Bind(R.id.tv_leave_city)
    TextView leaveCityTv;
    @Bind(R.id.iv_switch)
    ImageView citySwitchIv;
    @Bind(R.id.tv_arrive_city)
    TextView arriveCityTv;
    @Bind(R.id.tv_leave_date)
    TextView leaveDateTv;
    @Bind(R.id.tv_leave_date_desc)
    TextView leaveDateDescTv;
    // 返程日期
    @Bind(R.id.tv_no_back_date)
    TextView noBackDateTv;
    /**
     * Shown in place of noBackDateTv by the text watcher from initEvent whenever backDateTv holds
     * text, that is, whenever the trip is a round trip.
     */
    @Bind(R.id.ll_back_date)
    LinearLayout backDateLayout;
    @Bind(R.id.tv_back_date)
    TextView backDateTv;
    @Bind(R.id.tv_back_date_desc)
    TextView backDateDescTv;
    // 儿童标识
    @Bind(R.id.tv_has_kids)
    CheckedTextView hasKidsTv;
    // 婴儿
    @Bind(R.id.tv_has_baby)
    CheckedTextView hasBabyTv;
    // 乘机人选择、舱位选择
    @Bind(R.id.ll_choose_space_and_passengers)
    LinearLayout chooseSpaceLayout;
    @Bind(R.id.tv_space)
    TextView spaceTv;
    @Bind(R.id.tv_passengers)
    TextView passengersTv;
    /**
     * Visible only on the domestic tab while the child box or the infant box is checked, as
     * decided in updateKidDescShowState; changeLayout also hides it on the international tab.
     */
    @Bind(R.id.ll_has_kids_desc)
    LinearLayout hasKidsDescLayout;
    // bottom action
    @Bind(R.id.ll_bottom_action)
    LinearLayout bottomActionLayout;
    /**
     * The four shortcut views from here down are shown or hidden by updateBottomActionShowState,
     * based on the switches and URLs in commonConfig; their clicks open the matching URL in a web
     * view.
     */
    @Bind(R.id.ll_special_ticket)
    LinearLayout specialTicketTv;
    @Bind(R.id.ll_choose_seat)
    LinearLayout chooseSeatTv;
    @Bind(R.id.ll_flight_info)
    LinearLayout flightNewsTv;
    @Bind(R.id.ll_book_notes)
    LinearLayout bookNotesTv;
    /**
     * Holds the child and infant boxes. changeLayout shows it on the domestic tab and shows
     * chooseSpaceLayout, the cabin and passenger pickers, on the international tab instead.
     */
    @Bind(R.id.rl_inland_has_kids)
    RelativeLayout hasDidsLayout;
    /**
     * Cabin names loaded from string arrays in initData. The selected indexes below point into
     * these arrays, and selectSpace and changeLayout map them to the cabin codes kept in
     * m_seatType.
     */
    private String[] mSeatTypesGlobal;
    private String[] mSeatTypesDomestic;
    /**
     * Both indexes start at 0, the first name in each array, which maps to cabin code Y in both
     * selectSpace and changeLayout.
     */
    private int mSelectedIndexGlobal;
    private int mSelectedIndexDomestic;
    @Bind(R.id.rtv_search)
    RoundTextView searchRtv;
    // 出发日期、返回日期
    private Calendar leaveDate;
    /**
     * Holds a date once initData has run, even for a one-way trip: resetArrivalDate sets it to
     * three days after leaveDate. Only the text in backDateTv marks the trip as round, so a
     * non-null arrivalDate says nothing about the trip type.
     */
    private Calendar arrivalDate;

    /**
     * Display config from the server. initData starts it as an empty CommonConfig, so click
     * handlers and updateBottomActionShowState can read it before the response arrives;
     * processCommonConfig then replaces it with the parsed response.
     */
    private CommonConfig commonConfig;

    /**
     * Cabin code sent to the list screens and stored in the order info. It is Y by default and is
     * set from the selected index by selectSpace and changeLayout; domestic index 1 gives the
     * combined code F,C.
     */
    private String m_seatType = "Y";
    /**
     * Adult and child counts for international searches. It is created lazily by
     * initGlobalPersonNum as one adult and no children the first time a search or the passenger
     * picker needs it.
     */
    private CtripIFlightPersonNum personType;

    protected void initContentView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout through the plugin context's inflater and resources rather than the
        // inflater passed in, then binds the annotated views. Every method that touches a view
        // depends on this bind having run.
        View parentView = RevisionHomeActivity.pluginContext.getInflater().inflate(RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.fragment_search_flight), null);
        ButterKnife.bind(this, parentView);
        initDialog(getActivity());
        listenOnActivityResult(REQUESTCODE_PRIFIX);

        return parentView;
    }

    /**
     * initEvent must run before initData. That way the text watcher on backDateTv is already
     * attached when initData first clears or fills the return date, and the no-return label
     * matches the starting trip type.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEvent();
        initData();
    }

    protected void onTabRestart() {

    }

    /**
     * Parses the bundle at once with getIntentParams, then redraws the tab and the form through
     * updateSelectTabState. Both steps read and write the bound views and the route record.
     */
    @Override
    public void setArguments(Bundle args) {
        getIntentParams(args);
        updateSelectTabState();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Keeps the return-date area in step with isRoundWay. Empty text, as left by
        // resetArrivalDate, shows noBackDateTv and hides the date layout; any text, as set by
        // setArrivalDate, does the reverse. Only onTextChanged does work.
        backDateTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isRoundWay()) {
                    noBackDateTv.setVisibility(View.VISIBLE);
                    backDateLayout.setVisibility(View.GONE);
                } else {
                    noBackDateTv.setVisibility(View.GONE);
                    backDateLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initData() {
        // The order matters here. The seat arrays must be loaded before updateSelectTabState calls
        // changeLayout, which indexes them. getSearchedHistory must supply a route record before
        // getIntentParams writes to it. The empty config lets updateBottomActionShowState run
        // before the config response arrives.
        commonConfig = new CommonConfig();
        requestFlightCommonConfig();
        mSeatTypesGlobal = RevisionHomeActivity.pluginContext.getResources().getStringArray(R.array.seat_types_global);
        mSeatTypesDomestic = RevisionHomeActivity.pluginContext.getResources().getStringArray(R.array.seat_types_domestic);
        // Shows the first domestic cabin name until changeLayout sets the text from the selected
        // index.
        spaceTv.setText(RevisionHomeActivity.pluginContext.getResources().getStringArray(R.array.seat_types_domestic)[0]);
        getSearchedHistory();
        // A null bundle only takes the default path: the leave date comes from preferences or is
        // tomorrow, the return date is cleared, and the record is saved.
        getIntentParams(null);

        checkSystemTimeZone();

        initCityData();
        updateSelectTabState();
        updateBottomActionShowState();
    }

    /**
     * With a null bundle this only applies the default dates. The international_travel flag
     * switches to the outland tab. Otherwise an optional params JSON can set the route, the start
     * date and a return date, and the result is saved under the domestic key.
     */
    private void getIntentParams(Bundle bundle) {
        if (null != bundle) {
            // The international path loads the outland tab's stored route and sets search type 2,
            // leaving the dates as they are.
            boolean isGlobal = bundle.getBoolean("international_travel", false);
            if (isGlobal) {
                selectTabIndex = TAB_OUTLAND;
                getSearchedHistory();
                mCurrentSearchedStation.setSearchType(2);
            } else {
                selectTabIndex = TAB_INLAND;
                getSearchedHistory();

                // Optional JSON string holding the route and the dates. A parse error or a value
                // that is not an object leaves params empty, so every read below gives null or
                // false and the defaults apply.
                String jsonParams = bundle.getString("params", "");
                JSONObject params = null;
                if (!StringUtils.isEmpty(jsonParams)) {
                    try {
                        params = JSON.parseObject(jsonParams);
                    } catch (JSONException | ClassCastException e) {
                        params = null;
                    }
                }
                if (null == params)
                    params = new JSONObject();

                String startStation = params.getString("startStationName");
                String arrivedStation = params.getString("arriveStationName");
                String startStationCode = params.getString("startStationThreeLatter");
                String arrivedStationCode = params.getString("arriveStationThreeLatter");
                String leaveDate = params.getString("startDate");
                String arriveDate = params.getString("arriveDate");
                boolean isRound = params.getBooleanValue("isRound");

                // The route fields are applied only when both names and both codes are present.
                // Otherwise the stored domestic route stays, and attachInlandDataToView sets the
                // default dates and saves. Type 2 is written for both ends, the same default the
                // city picker result uses, so isGlobalCity then depends only on the city names.
                if (!TextUtils.isEmpty(startStation) && !TextUtils.isEmpty(startStationCode)
                        && !TextUtils.isEmpty(arrivedStation)
                        && !TextUtils.isEmpty(arrivedStationCode)) {
                    mCurrentSearchedStation.setFlight_Demostic_Global_Type_dep(2);
                    mCurrentSearchedStation.setFlight_Demostic_Global_Type_arr(2);
                    mCurrentSearchedStation.setStationType(0);

                    mCurrentSearchedStation.setSearchType(2);
                    mCurrentSearchedStation.setStartStation(startStation);
                    mCurrentSearchedStation.setStartStationShortName(startStation);
                    mCurrentSearchedStation.setStartStationCode(startStationCode);
                    mCurrentSearchedStation.setArrivedStation(arrivedStation);
                    mCurrentSearchedStation.setArrivedStationCode(arrivedStationCode);
                } else
                    attachInlandDataToView();

                // The local leaveDate string shadows the field, hence this.leaveDate.
                // resetArrivalDate runs after the field is set, so the default return is the start
                // plus three days; a start on the 10th gives the 13th.
                if (!TextUtils.isEmpty(leaveDate)) {
                    Calendar result = DateTimeUtils.getCalendarByPattern(leaveDate, "yyyy-MM-dd");
                    this.leaveDate = (Calendar) result.clone();
                    resetArrivalDate();
                    setLeaveDate(this.leaveDate);
                } else
                    compareDateWithLocal();
                // A return date counts only when isRound is true. A return before the start falls
                // back to one-way through resetArrivalDate; otherwise setArrivalDate fills the
                // text and the watcher shows the return layout.
                if (!TextUtils.isEmpty(arriveDate) && isRound) {
                    Calendar result = DateTimeUtils.getCalendarByPattern(arriveDate,
                            "yyyy-MM-dd");
                    arrivalDate = (Calendar) result.clone();
                    if (this.leaveDate.after(arrivalDate)) {
                        resetArrivalDate();
                    } else {
                        setArrivalDate(arrivalDate);
                    }
                }
                // The record is saved under the domestic key, since selectTabIndex is TAB_INLAND
                // on this path.
                mCurrentSearchedStation.setSearchType(2);
                saveSearchedHistory();
            }
        } else {
            attachInlandDataToView();
        }
    }

    /**
     * Sets the one-way search type, recomputes the leave date, clears the return, and stores the
     * record under the current tab's key.
     */
    private void attachInlandDataToView() {
        mCurrentSearchedStation.setSearchType(2);

        compareDateWithLocal();
        saveSearchedHistory();
    }

    /**
     * Member fields are added only for a logged-in user. The response comes back to onTaskPost
     * tagged getTcGlobalRes and ends in processCommonConfig.
     */
    private void requestFlightCommonConfig() {
        CommonConfigReq option = new CommonConfigReq();
        if(User.getInstance().isLogin()){
            UserInfo userInfo = new UserInfo();
            userInfo.cardNo = String.valueOf(User.getInstance().getCardNo()) ;
            userInfo.level = User.getInstance().getNewMemelevel(); // 用户等级
            userInfo.phoneNo = User.getInstance().getPhoneNo();
            userInfo.mail = User.getInstance().getEmail();
            userInfo.phoneModel = android.os.Build.MODEL;
            userInfo.phoneBrand = android.os.Build.BRAND;
            option.userInfo = userInfo;
        }
        requestHttp(option, HomeApi.getTcGlobalRes, StringResponse.class, false);
    }

    /**
     * Both MVT helpers set the same channel values before each record, so every event this screen
     * logs through them is filed under homePage with those values.
     */
    private void recordMvtEvent(String click) {
        MVTTools.setCH("flight");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", click);
    }

    private void recordMvtInfoEvent(String click, InfoEvent info) {
        MVTTools.setCH("flight");
        MVTTools.setIF("10000");
        MVTTools.recordInfoEvent("homePage", click, info);
    }

    /**
     * hasSameRules compares the offset and daylight rules rather than the zone ID, so any zone
     * with the same rules as Asia/Shanghai passes without a warning. Otherwise a confirm dialog
     * appears, and its positive button opens the system date settings.
     */
    private void checkSystemTimeZone() {
        TimeZone systemTimeZone = TimeZone.getDefault();
        TimeZone beijingTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
        if (!systemTimeZone.hasSameRules(beijingTimeZone)) {
            DialogUtils.showConfirmDialog(RevisionHomeActivity.pluginContext,
                    RevisionHomeActivity.pluginContext.getString(R.string.time_zone_worning), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
        }
    }

    /**
     * One handler covers every bound click, and nothing happens while isWindowLocked returns true.
     * Most cases log an MVT event after the action, with a -plane suffix on the domestic tab and
     * -gplane on the international tab.
     */
    @OnClick({R.id.ll_inland, R.id.ll_outland, R.id.ll_leave_city, R.id.iv_switch, R.id.ll_arrive_city, R.id
            .ll_leave_date, R.id.fl_back_date, R.id.tv_has_kids, R.id.tv_has_baby, R.id.iv_clear_back_date, R.id
            .tv_has_kids_desc, R.id.tv_space, R.id.tv_passengers, R.id.rtv_search, R.id.ll_special_ticket, R.id
            .ll_choose_seat, R.id.ll_flight_info, R.id.ll_book_notes})
    public void onViewClick(View view) {
        if (isWindowLocked())
            return;
        switch (view.getId()) {
            case R.id.ll_inland:
                // A click on the tab that is already selected does nothing. Otherwise
                // updateSelectTabState loads that tab's stored route in place of the in-memory
                // record and redraws the form.
                if (selectTabIndex != TAB_INLAND) {
                    selectTabIndex = TAB_INLAND;
                    updateSelectTabState();
                    // 记录MVT event
                    recordMvtEvent("twoclassplane");
                }
                break;
            case R.id.ll_outland:
                if (selectTabIndex != TAB_OUTLAND) {
                    selectTabIndex = TAB_OUTLAND;
                    updateSelectTabState();
                    // 记录MVT event
                    recordMvtEvent("twoclassiplane");
                }
                break;
            case R.id.ll_leave_city:
                gotoSelectLeaveCity();
                // 记录MVT event
                if (selectTabIndex == TAB_INLAND) {
                    recordMvtEvent("startcity-plane");
                } else {
                    recordMvtEvent("startcity-gplane");
                }
                break;
            case R.id.iv_switch:
                switchCity();
                // 记录MVT event
                if (selectTabIndex == TAB_INLAND) {
                    recordMvtEvent("excity-plane");
                } else {
                    recordMvtEvent("excity-gplane");
                }
                break;
            case R.id.ll_arrive_city:
                gotoSelectArriveCity();
                // 记录MVT event
                if (selectTabIndex == TAB_INLAND) {
                    recordMvtEvent("arcity-plane");
                } else {
                    recordMvtEvent("arcity-gplane");
                }
                break;
            case R.id.ll_leave_date:
                gotoSelectLeaveDate();
                // 记录MVT event
                if (selectTabIndex == TAB_INLAND) {
                    recordMvtEvent("startdate-plane");
                } else {
                    recordMvtEvent("startdate-gplane");
                }
                break;
            case R.id.fl_back_date:
                gotoSelectBackDate();
                // 记录MVT event
                if (selectTabIndex == TAB_INLAND) {
                    recordMvtEvent("backdate-plane");
                } else {
                    recordMvtEvent("backdate-gplane");
                }
                break;
            case R.id.iv_clear_back_date:
                resetArrivalDate();
                // 记录MVT event
                if (selectTabIndex == TAB_INLAND) {
                    recordMvtEvent("closedate-plane");
                } else {
                    recordMvtEvent("closedate-gplane");
                }
                break;
            case R.id.tv_has_kids:
                // Toggles the box. The child and infant flags feed getIsBabySearch at search time,
                // and updateKidDescShowState shows or hides the hint row.
                hasKidsTv.setChecked(hasKidsTv.isChecked() ? false : true);
                updateKidDescShowState();
                // 记录MVT event
                recordMvtEvent("child-plane");
                break;
            case R.id.tv_has_baby:
                hasBabyTv.setChecked(hasBabyTv.isChecked() ? false : true);
                updateKidDescShowState();
                // 记录MVT event
                recordMvtEvent("baby-plane");
                break;
            case R.id.tv_has_kids_desc:
                // 儿童标识引导描述
                if (commonConfig != null && !TextUtils.isEmpty(commonConfig.babyInfantTicketTipTitlle) && !TextUtils.isEmpty(commonConfig.babyInfantTicketTipContent)) {
                    // The tip popup appears only when the config has both a title and content; the
                    // MVT event below is recorded either way.
                    FlightPromotionInfosPopupWindow popupWindow = new FlightPromotionInfosPopupWindow
                            (RevisionHomeActivity.pluginContext, commonConfig.babyInfantTicketTipTitlle,
                                    commonConfig.babyInfantTicketTipContent);
                    popupWindow.showAtLocation(RevisionHomeActivity.homeActivity.getWindow().getDecorView(), Gravity
                            .TOP, 0, 0);
                }
                // 记录MVT event
                recordMvtEvent("babynotice-plane");
                break;
            case R.id.tv_space:
                selectSpace();
                // 记录MVT event
                recordMvtEvent("space-gplane");
                break;
            case R.id.tv_passengers:
                selectPassengersForGlobals();
                // 记录MVT event
                recordMvtEvent("number-gplane");
                break;
            case R.id.rtv_search:
                // gotoSearch may stop at validate without launching anything, but the tracking
                // below still runs and reads the same route and date fields.
                gotoSearch();
                // 记录MVT event
                if (selectTabIndex == TAB_INLAND) {
                    // Domestic tracking sends the route names, the dates and the child and infant
                    // flags as one JSON string; the international branch sends the cabin code and
                    // passenger counts instead of the flags.
                    JSONObject etinf = new JSONObject();
                    etinf.put("offcity", getStartStationName());
                    etinf.put("arrivedcity", getArriveStationName());
                    etinf.put("offdate", DateTimeUtils.formatCalendarToDateString(leaveDate));
                    if (isRoundWay())
                        etinf.put("backdate", DateTimeUtils.formatCalendarToDateString(arrivalDate));
                    etinf.put("withkid", hasKidsTv.isChecked() ? 1 : 0);
                    etinf.put("withbaby", hasBabyTv.isChecked() ? 1 : 0);

                    InfoEvent infoEvent = new InfoEvent();
                    infoEvent.put("etinf", etinf.toJSONString());
                    recordMvtInfoEvent("search-plane", infoEvent);
                    recordMvtEvent("search-plane");
                } else {
                    JSONObject etinf = new JSONObject();
                    etinf.put("offcity", getStartStationName());
                    etinf.put("arrivedcity", getArriveStationName());
                    etinf.put("offdate", DateTimeUtils.formatCalendarToDateString(leaveDate));
                    if (isRoundWay())
                        etinf.put("backdate", DateTimeUtils.formatCalendarToDateString(arrivalDate));
                    etinf.put("cabin", m_seatType);
                    // personType is still null if the passenger picker was never opened, so the
                    // default of one adult is created before the counts are read.
                    if (personType == null) {
                        initGlobalPersonNum();
                    }
                    etinf.put("adult", personType.adultNum);
                    etinf.put("kid", personType.childNum);

                    InfoEvent infoEvent = new InfoEvent();
                    infoEvent.put("etinf", etinf.toJSONString());
                    recordMvtInfoEvent("search-gplane", infoEvent);
                    recordMvtEvent("search-gplane");
                }
                break;
            case R.id.ll_special_ticket:
                // 特价机票
                Utils.gotoWebView(getActivity(), commonConfig.onSaleTicketUrl, "特价机票", true);
                // 记录MVT event
                recordMvtEvent("discount-plane");
                break;
            case R.id.ll_flight_info:
                // 航班动态
                if (!User.getInstance().isLogin()) {
                    // Without a login, the login screen starts with ACTIVITY_LOGIN_FLIGHT_NEW, and
                    // onActivityResult opens the flight news page if the user is logged in
                    // afterwards.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, ACTIVITY_LOGIN_FLIGHT_NEW);
                } else {
                    Utils.gotoWebView(getActivity(), commonConfig.flightNewsUrl, "航班动态", true);
                    // 记录MVT event
                    recordMvtEvent("dy-plane");
                }
                break;
            case R.id.ll_choose_seat:
                // 在线选座
                Utils.gotoWebView(getActivity(), commonConfig.onlineSeatUrl, "在线选座", true);
                // 记录MVT event
                recordMvtEvent("onselect-plane");
                break;
            case R.id.ll_book_notes:
                // 预订须知
                Utils.gotoWebView(getActivity(), commonConfig.reservationNoteUrl, "预订须知", true);
                // 记录MVT event
                recordMvtEvent("notice-plane");
                break;
        }
    }

    /**
     * 搜索
     */
    private void gotoSearch() {
        // Stops silently after the toast from validate when both ends share a city code. Otherwise
        // it persists the route and the leave date, builds the intent for the international or
        // domestic list screen, and starts it.
        if (!validate()) {
            return;
        }
        // Both dates are cloned, so the Calendars put into the bundle and the date picker params
        // are separate objects from the fields that later picks replace.
        Calendar departDate = (Calendar) leaveDate.clone();
        Calendar arrivedDate = (Calendar) arrivalDate.clone();
        // isRoundWay is read once from the view text; isGlobalCity picks both the result screen
        // and the shape of the request extras.
        boolean isRoundWay = isRoundWay();
        boolean isGlobal = isGlobalCity();
        // Saves the route under the current tab's key, so the next visit to this tab starts from
        // this search.
        saveSearchedHistory();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isRound", isRoundWay);// 是否往返
        // classType differs by branch: the international list gets the selected cabin index as
        // text, for example 1 for the second entry, while the domestic list gets the cabin code
        // such as Y or F,C.
        if (isGlobal) {
            mBundle.putString("classType", String.valueOf(mSelectedIndexGlobal));// 舱位类型
        } else {
            mBundle.putString("classType", m_seatType);
        }
        mBundle.putSerializable("departDate", departDate);// 出发日期
        if (isRoundWay) {
            mBundle.putSerializable("arriveDate", arrivedDate);// 到达日期
        }
        // Stored for compareDateWithLocal, which reuses this leave date on the next start as long
        // as it is not before today.
        PreferencesUtil.setLongByName(RevisionHomeActivity.pluginContext, "flight_search_info_leaveDate",
                leaveDate.getTimeInMillis());
        // Any exception from the intent lookup or from serialization is printed and the list
        // screen is not started; the form stays as it is.
        try {
            Intent intent;
            if (isGlobal) {
                intent = Mantis.getPluginMainIntent(getActivity(),
                        ActivityConfig.GlobalFlightListActivity.getPackageName(),
                        ActivityConfig.GlobalFlightListActivity.getAction());
                FlightGlobalOrderInfo flightGlobalOrderInfo = new FlightGlobalOrderInfo();
                flightGlobalOrderInfo.setDepartCityCode(mCurrentSearchedStation.getStartStationCode());
                flightGlobalOrderInfo.setArriveCityCode(mCurrentSearchedStation.getArrivedStationCode());
                flightGlobalOrderInfo.setDepartCityName(mCurrentSearchedStation.getStartStation());
                flightGlobalOrderInfo.setArriveCityName(mCurrentSearchedStation.getArrivedStation());
                flightGlobalOrderInfo.setSearchType(isRoundWay ? 1 : 0);
                flightGlobalOrderInfo.setClassTypes(m_seatType);

                if (departDate != null)
                    flightGlobalOrderInfo.setDepartDate(DateTimeUtils.formatCalendarToDateString(departDate));

                // A one-way search sends an empty return date rather than leaving the field unset.
                if (isRoundWay && arrivedDate != null)
                    flightGlobalOrderInfo.setReturnDate(DateTimeUtils.formatCalendarToDateString(arrivedDate));
                else
                    flightGlobalOrderInfo.setReturnDate("");

                /*
                 * 处理旅客信息
                 */
                if (personType == null) {
                    initGlobalPersonNum();
                }

                // Cleared before adding, so the traveller list holds only the entries built below.
                flightGlobalOrderInfo.getTravelersInfo().clear();

                // Only non-zero counts get an entry: 2 adults and 0 children give a single
                // Adult/ADT entry with count 2.
                if (personType.adultNum > 0) {
                    TravelersInfo travellerInfo = new TravelersInfo();
                    travellerInfo.TravelerCategoryCode = "Adult";
                    travellerInfo.TravelerCount = personType.adultNum;
                    travellerInfo.TravelerEligibilityCode = "ADT";
                    flightGlobalOrderInfo.getTravelersInfo().add(travellerInfo);
                }

                if (personType.childNum > 0) {
                    TravelersInfo travellerInfo = new TravelersInfo();
                    travellerInfo.TravelerCategoryCode = "Child";
                    travellerInfo.TravelerCount = personType.childNum;
                    travellerInfo.TravelerEligibilityCode = "CHD";
                    flightGlobalOrderInfo.getTravelersInfo().add(travellerInfo);
                }

                intent.putExtra("depAirportCode", mCurrentSearchedStation.getDepAirportCode());
                intent.putExtra("arrAirportCode", mCurrentSearchedStation.getArrAirportCode());
                intent.putExtra("flightGlobalOrderInfo", JSON.toJSONString(flightGlobalOrderInfo));
            } else {
                intent = Mantis.getPluginMainIntent(getActivity(),
                        ActivityConfig.FlightListActivity.getPackageName(),
                        ActivityConfig.FlightListActivity.getAction());
                GetFlightList4CtripReq ctripReqParams = new GetFlightList4CtripReq();
                ctripReqParams.departCode = mCurrentSearchedStation.getStartStationCode();
                ctripReqParams.arriveCityCode = mCurrentSearchedStation.getArrivedStationCode();
                ctripReqParams.departDate = DateTimeUtils.formatCalendarToDateString(departDate);
                if (isRoundWay)
                    ctripReqParams.returnDate = DateTimeUtils.formatCalendarToDateString(arrivedDate);
                ctripReqParams.classTypes = m_seatType;
                ctripReqParams.searchType = isRoundWay ? 1 : 0;
                // The child and infant flags as the code string from getIsBabySearch; both boxes
                // checked gives 3.
                ctripReqParams.isBaby = getIsBabySearch();

                intent.putExtra("depAirportCode", mCurrentSearchedStation.getDepAirportCode());
                intent.putExtra("arrAirportCode", mCurrentSearchedStation.getArrAirportCode());
                intent.putExtra("getflightlist4ctripreqparams", JSON.toJSONString(ctripReqParams));
            }
            // Date picker settings passed on to the list screen. The outbound picker allows 180
            // days starting from the current date and time.
            FlightDatePickerParam valueDepart = new FlightDatePickerParam();
            valueDepart.title = "出发日期";
            valueDepart.selectedDay = departDate;
            valueDepart.startDate = DateTimeUtils.getCurrentDateTime();
            valueDepart.dateRange = 180;
            valueDepart.departCity = mCurrentSearchedStation.getStartStationCode();
            valueDepart.arriveCity = mCurrentSearchedStation.getArrivedStationCode();
            valueDepart.issueCityName = mCurrentSearchedStation.getStartStationCode();
            valueDepart.flightReturn = false;
            valueDepart.flightGlobal = false;
            intent.putExtra("departFlightDatePickerParam", JSON.toJSONString(valueDepart));
            if (isRoundWay) {
                FlightDatePickerParam valueArrive = new FlightDatePickerParam();
                valueArrive.title = "返程日期";
                valueArrive.startDate = departDate;
                valueArrive.selectedDay = arrivedDate;
                // The return picker's window ends where the outbound one does: 180 minus the whole
                // days from now to departure. A departure exactly 10 days ahead gives a range of
                // 170; integer division drops any partial day.
                long interval = (departDate.getTimeInMillis() - DateTimeUtils.getCurrentDateTime().getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
                valueArrive.dateRange = 180 - (int) interval;
                valueArrive.departCity = mCurrentSearchedStation.getStartStationCode();
                valueArrive.arriveCity = mCurrentSearchedStation.getArrivedStationCode();
                valueArrive.issueCityName = mCurrentSearchedStation.getStartStationCode();
                valueArrive.flightReturn = true;
                valueArrive.flightGlobal = false;
                intent.putExtra("arriveFlightDatePickerParam", JSON.toJSONString(valueArrive));
            }

            // The bundle extras join the JSON extras in the same intent; roundway_type is always 0
            // here.
            intent.putExtras(mBundle);
            intent.putExtra("leave_date", DateTimeUtils.formatCalendarToDateString(leaveDate));
            intent.putExtra("roundway_type", 0);
            // Order info for the later steps carries the departure date through Utils.toJSONDate,
            // the route names, the three-letter codes and the cabin code.
            FlightPlaceOrderInfo flightPlaceOrderInfo = new FlightPlaceOrderInfo();
            flightPlaceOrderInfo.setInsuranceNeed(Utils.toJSONDate(departDate));
            flightPlaceOrderInfo.setS_departCity(mCurrentSearchedStation.getStartStation());
            flightPlaceOrderInfo.setS_arriveCity(mCurrentSearchedStation.getArrivedStation());
            flightPlaceOrderInfo.setLeaveCityThreeLetter(mCurrentSearchedStation.getStartStationCode());
            flightPlaceOrderInfo.setArriveCityThreeLetter(mCurrentSearchedStation.getArrivedStationCode());
            flightPlaceOrderInfo.setClassTypes(m_seatType);

            // The child and infant code is persisted together with the rest of the config.
            commonConfig.isBaby=getIsBabySearch();
            saveCommonConfig();

            intent.putExtra("flightPlaceOrderInfo", JSON.toJSONString(flightPlaceOrderInfo));
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only checks that the two city codes differ. The message fills the warning template with the
     * leave and arrive labels.
     */
    private boolean validate() {
        // 判断起点和终点是否相同
        if (mCurrentSearchedStation.getStartStationCode().equals(mCurrentSearchedStation.getArrivedStationCode())) {
            String errMsg = String.format(RevisionHomeActivity.pluginContext.getResources().getString(R.string.diff_warning),
                    RevisionHomeActivity.pluginContext.getResources().getString(R.string.leave_citylabel), RevisionHomeActivity.pluginContext.getResources().getString(R.string.arrive_citylabel));
            DialogUtils.showToast(getActivity(), errMsg, false);
            return false;
        }
        return true;
    }

    /**
     * 是否搜索儿童
     * 空：不搜索，1：仅搜索儿童，2：仅搜索婴儿，3：全部搜索
     */
    private String getIsBabySearch() {
        // Both boxes are tested first, so that case is not taken for infant-only or child-only.
        if (hasKidsTv.isChecked() && hasBabyTv.isChecked()) {
            return "3";
        } else if (hasBabyTv.isChecked()) {
            return "2";
        } else if (hasKidsTv.isChecked()) {
            return "1";
        } else
            return "";

    }

    private void updateKidDescShowState() {
        if (selectTabIndex == TAB_INLAND && (hasBabyTv.isChecked() || hasKidsTv.isChecked())) {
            hasKidsDescLayout.setVisibility(View.VISIBLE);
        } else {
            hasKidsDescLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Default party of one adult and no children, with the four button flags set to match these
     * counts for the passenger picker.
     */
    private void initGlobalPersonNum() {
        personType = new CtripIFlightPersonNum();
        personType.adultNum = 1;
        personType.childNum = 0;
        personType.adultNumAdd_button = true;
        personType.adultNumMinus_button = false;
        personType.childrenNumAdd_button = true;
        personType.childrenNumMinus_button = false;
    }

    /**
     * 切换城市
     */
    private void switchCity() {
        // 切换按钮动画
        Animation animRotate = AnimationUtils.loadAnimation(RevisionHomeActivity.pluginContext, R.anim.rotate_half_clockwise);
        citySwitchIv.startAnimation(animRotate);

        // The names are captured before swapStation. The animation end handlers therefore write
        // the old arrive name into the leave field and the old leave name into the arrive field,
        // while the record itself is swapped and saved at once.
        final CharSequence leaveCity = getStartStationName();
        final CharSequence arriveCity = getArriveStationName();

        final Animation animRightOut = AnimationUtils.loadAnimation(RevisionHomeActivity.pluginContext, R.anim.slide_right_out);
        final Animation animLeftIn = AnimationUtils.loadAnimation(RevisionHomeActivity.pluginContext, R.anim.slide_left_in);
        animRightOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // The text changes only when each slide-out finishes, then the slide-in plays on the
            // same view, so the old name is never visible sliding in.
            @Override
            public void onAnimationEnd(Animation animation) {
                leaveCityTv.setText(arriveCity);
                leaveCityTv.startAnimation(animLeftIn);
            }
        });
        final Animation animLeftOut = AnimationUtils.loadAnimation(RevisionHomeActivity.pluginContext, R.anim.slide_left_out);
        final Animation animRightIn = AnimationUtils.loadAnimation(RevisionHomeActivity.pluginContext, R.anim.slide_right_in);
        animLeftOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                arriveCityTv.setText(leaveCity);
                arriveCityTv.startAnimation(animRightIn);
            }
        });
        leaveCityTv.startAnimation(animRightOut);
        arriveCityTv.startAnimation(animLeftOut);
        swapStation(mCurrentSearchedStation);
        saveSearchedHistory();
    }

    /**
     * Swaps the names, short names, city codes, airport codes and domestic/global types of the two
     * ends in place; stationType and searchType are left as they are.
     */
    public void swapStation(SearchedStation searchedStation) {
        String stationTemp = searchedStation.getStartStation();
        String stationShortNameTemp = searchedStation.getStartStationShortName();
        searchedStation.setStartStation(searchedStation.getArrivedStation());
        searchedStation.setStartStationShortName(searchedStation.getArrivedStationShortName());
        searchedStation.setArrivedStation(stationTemp);
        searchedStation.setArrivedStationShortName(stationShortNameTemp);

        String codeTemp = searchedStation.getStartStationCode();
        searchedStation.setStartStationCode(searchedStation.getArrivedStationCode());
        searchedStation.setArrivedStationCode(codeTemp);

        String airCodeTemp = searchedStation.getDepAirportCode();
        searchedStation.setDepAirportCode(searchedStation.getArrAirportCode());
        searchedStation.setArrAirportCode(airCodeTemp);

        int typeTemp = searchedStation.getFlight_Demostic_Global_Type_dep();
        searchedStation.setFlight_Demostic_Global_Type_dep(searchedStation.getFlight_Demostic_Global_Type_arr());
        searchedStation.setFlight_Demostic_Global_Type_arr(typeTemp);
    }

    /**
     * 选择成人、儿童数量
     */
    private void selectPassengersForGlobals() {
        // The popup works on a clone, so the stored counts change only when it reports a choice. A
        // null choice resets to the default of one adult without updating passengersTv.
        if (personType == null) {
            initGlobalPersonNum();
        }

        PeopleSelectWindow popupWindow = new PeopleSelectWindow(RevisionHomeActivity.pluginContext, personType.clone(), new
                PeopleSelectWindow.PeopleSelectedListener() {
            @Override
            public void onPeopleSelected(CtripIFlightPersonNum person) {
                personType = person;
                if (personType == null) {
                    initGlobalPersonNum();
                } else {
                    // The text is the passengers template filled with the adult count and the
                    // child count, in that order.
                    String passengers = String.format(RevisionHomeActivity.pluginContext.getResources().getString(R
                                    .string.flight_global_passengers), personType.adultNum,
                            personType.childNum);
                    passengersTv.setText(passengers);
                }
            }
        });
        popupWindow.showAtLocation(RevisionHomeActivity.homeActivity.getWindow()
                .getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * 选择舱位
     */
    private void selectSpace() {
        // Offers the international or the domestic cabin list, depending on isGlobalCity when the
        // popup opens, with the current text as the preselected entry.
        List<String> spaceData = new ArrayList<>();
        String currentSelectString = spaceTv.getText().toString();

        if (isGlobalCity()) {
            Collections.addAll(spaceData, mSeatTypesGlobal);
        } else {
            Collections.addAll(spaceData, mSeatTypesDomestic);
        }

        SpaceSelectWindow popupWindow = new SpaceSelectWindow(RevisionHomeActivity.pluginContext, spaceData, currentSelectString, new
                SpaceSelectWindow.SpaceSelectListener() {
                    @Override
                    public void onSpaceSelect(String selectString) {
                        spaceTv.setText(selectString);

                        // isGlobalCity is checked again when a cabin is chosen. The loop keeps the
                        // last matching index, and a name in neither list leaves the previous
                        // index. International indexes 0, 1 and 2 give Y, C and F; domestic 0 and
                        // 1 give Y and F,C; anything else falls back to Y.
                        if (isGlobalCity()) {
                            for (int i = 0; i < mSeatTypesGlobal.length; i++) {
                                if (mSeatTypesGlobal[i].equals(selectString)) {
                                    mSelectedIndexGlobal = i;
                                }
                            }
                            // 国际、港澳台传入接口的仓位
                            switch (mSelectedIndexGlobal) {
                                case 0:
                                    m_seatType = "Y";
                                    break;
                                case 1:
                                    m_seatType = "C";
                                    break;
                                case 2:
                                    m_seatType = "F";
                                    break;
                                default:
                                    m_seatType = "Y";
                                    break;
                            }
                        } else {
                            for (int i = 0; i < mSeatTypesDomestic.length; i++) {
                                if (mSeatTypesDomestic[i].equals(selectString)) {
                                    mSelectedIndexDomestic = i;
                                }
                            }
                            // 国内传入接口的仓位
                            switch (mSelectedIndexDomestic) {
                                case 0:
                                    m_seatType = "Y";
                                    break;
                                case 1:
                                    m_seatType = "F,C";
                                    break;
                                default:
                                    m_seatType = "Y";
                                    break;
                            }
                        }
                    }
                });
        popupWindow.showAtLocation(RevisionHomeActivity.homeActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * 选择去程日期
     */
    private void gotoSelectLeaveDate() {
        // The request code depends on the current trip type. Round trips use
        // REQUEST_CODE_ROUNDWAY_FROM_DATE, whose result handler also reads a backDate extra;
        // one-way trips use REQUEST_CODE_MIXWAY_DATE.
        Calendar calendarDepart = (Calendar) leaveDate.clone();
        JSONObject params = new JSONObject();
        params.put("title", "出发日期");
        params.put("selectedDay", calendarDepart);// 选中日期
        params.put("startDate", DateTimeUtils.getCurrentDateTime());// 可选起始日期，一般为今天
        params.put("dateRange", 180);// 日期范围，从起始日查的天数
        params.put("departCity", mCurrentSearchedStation.getStartStationCode());
        params.put("arriveCity", mCurrentSearchedStation.getArrivedStationCode());
        params.put("issueCityName", mCurrentSearchedStation.getStartStationCode());
        params.put("flightReturn", false);// 是否是为了选择回程时间
        // flightGlobal is true only when the arrive end has type 3; an international start alone
        // does not set it.
        params.put("flightGlobal",
                mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr() == 3);
        params.put("isRoundWay", isRoundWay());
        try {
            final Intent intent = Mantis.getPluginMainIntent(getActivity(),
                    ActivityConfig.FlightDatePickerActivity.getPackageName(),
                    ActivityConfig.FlightDatePickerActivity.getAction());
            intent.putExtra("FlightDatepickerParam", params.toJSONString());
            if (isRoundWay()) {
                getActivity().startActivityForResult(intent, REQUEST_CODE_ROUNDWAY_FROM_DATE);
            } else {
                getActivity().startActivityForResult(intent, REQUEST_CODE_MIXWAY_DATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择回程日期
     */
    private void gotoSelectBackDate() {
        // Opens the picker from the leave date, with the current return as the selection. For a
        // one-way trip arrivalDate already holds the leave date plus three days, so that date is
        // preselected.
        Calendar calendarLeaveDate = (Calendar) leaveDate.clone();
        Calendar calendarArriveDate = (Calendar) arrivalDate.clone();
        JSONObject params = new JSONObject();
        params.put("title", "返程日期");
        params.put("startDate", calendarLeaveDate);// 去程日期
        params.put("selectedDay", calendarArriveDate);// 选中日期
        // Same window rule as in gotoSearch: 180 minus the whole days to departure, so a departure
        // exactly 30 days ahead leaves 150 days to choose from.
        long interval = (calendarLeaveDate.getTimeInMillis() - DateTimeUtils.getCurrentDateTime().getTimeInMillis()) / DateUtils.DAY_IN_MILLIS;
        params.put("dateRange", 180 - (int) interval);// 日期范围
        params.put("departCity", mCurrentSearchedStation.getStartStationCode());
        params.put("arriveCity", mCurrentSearchedStation.getArrivedStationCode());
        params.put("issueCityName", mCurrentSearchedStation.getStartStationCode());
        params.put("flightReturn", true);// 是否是为了选择回程时间
        params.put("flightGlobal",
                mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr() == 3);
        try {
            final Intent intent = Mantis.getPluginMainIntent(getActivity(),
                    ActivityConfig.FlightDatePickerActivity.getPackageName(),
                    ActivityConfig.FlightDatePickerActivity.getAction());
            intent.putExtra("FlightDatepickerParam", params.toJSONString());
            getActivity().startActivityForResult(intent, REQUEST_CODE_ROUNDWAY_TO_DATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择出发城市
     */
    private void gotoSelectLeaveCity() {
        // The picker gets both ends' codes and display names plus the start's domestic/global
        // type. leave_arrive_type 0 marks the leave end, and the result comes back as
        // ACTIVITY_SELECT_DEPARTCITY.
        try {
            final Intent intent = Mantis.getPluginMainIntent(getActivity(),
                    ActivityConfig.FlightCitySelectActivity.getPackageName(),
                    ActivityConfig.FlightCitySelectActivity.getAction());
            intent.putExtra("leave_arrive_type", 0);
            intent.putExtra("demostic_global_type",
                    mCurrentSearchedStation.getFlight_Demostic_Global_Type_dep());
            intent.putExtra("title", "出发城市");
            intent.putExtra("threeletter_arrive", mCurrentSearchedStation.getArrivedStationCode());
            intent.putExtra("threeletter_leave", mCurrentSearchedStation.getStartStationCode());
            intent.putExtra("short_name_start", getStartStationName());
            intent.putExtra("short_name_arrive", getArriveStationName());

            getActivity().startActivityForResult(intent, ACTIVITY_SELECT_DEPARTCITY);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 选择到达城市
     */
    private void gotoSelectArriveCity() {
        // Same extras as the leave picker, but with leave_arrive_type 1 and the arrive end's type;
        // the result comes back as ACTIVITY_SELECT_ARRIVECITY.
        try {
            final Intent intent = Mantis.getPluginMainIntent(getActivity(),
                    ActivityConfig.FlightCitySelectActivity.getPackageName(),
                    ActivityConfig.FlightCitySelectActivity.getAction());
            intent.putExtra("leave_arrive_type", 1);
            intent.putExtra("demostic_global_type",
                    mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr());
            intent.putExtra("title", "到达城市");
            intent.putExtra("threeletter_arrive", mCurrentSearchedStation.getArrivedStationCode());
            intent.putExtra("threeletter_leave", mCurrentSearchedStation.getStartStationCode());
            intent.putExtra("short_name_start", getStartStationName());
            intent.putExtra("short_name_arrive", getArriveStationName());
            getActivity().startActivityForResult(intent, ACTIVITY_SELECT_ARRIVECITY);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 是否往返
     *
     * @return true 往返, false 单程
     */
    private boolean isRoundWay() {
        // The trip type is not kept in a field: empty backDateTv text means one-way and any text
        // means a round trip.
        return !TextUtils.isEmpty(backDateTv.getText().toString());
    }

    /**
     * 更新tab状态
     */
    private void updateSelectTabState() {
        // Besides styling the tabs, this reloads the selected tab's route from preferences and
        // redraws the form. Callers therefore save the record first when its changes should
        // survive.
        TextPaint inlandTp = tabInlandRtv.getPaint();
        TextPaint outlandTp = tabOutlandRtv.getPaint();
        switch (selectTabIndex) {
            case TAB_INLAND:
                tabInlandRtv.setSelected(true);
                inlandTp.setFakeBoldText(true);
                tabInlandBottomLine.setVisibility(View.VISIBLE);
                tabOutlandRtv.setSelected(false);
                outlandTp.setFakeBoldText(false);
                tabOutlandBottomLine.setVisibility(View.INVISIBLE);
                break;
            case TAB_OUTLAND:
                tabInlandRtv.setSelected(false);
                inlandTp.setFakeBoldText(false);
                tabInlandBottomLine.setVisibility(View.INVISIBLE);
                tabOutlandRtv.setSelected(true);
                outlandTp.setFakeBoldText(true);
                tabOutlandBottomLine.setVisibility(View.VISIBLE);
                break;
        }
        getSearchedHistory();
        changeLayout();
    }

    /**
     * Sends the locally cached version of each city list. onTaskPost stores a new list and its
     * version only when the server reports a result.
     */
    private void initCityData() {
        // 国内城市版本号
        Long domesticVersion = FlightCityUtils.initAndReadDemosticVersion(RevisionHomeActivity.pluginContext);
        RequestOption option = new RequestOption();
        JSONObject param = new JSONObject();
        // 国内城市车站传递数据
        param.put("Version", domesticVersion);
        param.put("Type", 1);
        option.setJsonParam(param);
        requestHttp(option, HomeApi.getCityListDemostic, StringResponse.class);

        // 国际城市版本号
        Long globalVersion = FlightCityUtils.initAndReadGlobalVersion(RevisionHomeActivity.pluginContext);
        RequestOption outlandCityReq = new RequestOption();
        JSONObject outlandCityParam = new JSONObject();
        // 国际城市车站传递数据
        outlandCityParam.put("Version", globalVersion);
        outlandCityParam.put("Type", 2);
        outlandCityReq.setJsonParam(outlandCityParam);
        requestHttp(outlandCityReq, HomeApi.getCityListGlobal, StringResponse.class);
    }

    /**
     * 确认是否为新用户
     */
    private void reqCheckNewUser() {
        // The response is handled in onTaskPost under checkNewUser, which records userStatus in
        // the persisted config.
        RequestOption req = new RequestOption();
        requestHttp(req, HomeApi.checkNewUser, StringResponse.class, false);
    }

    /**
     * 判断是否为国际城市
     */
    private boolean isGlobalCity() {
        // A route counts as international when either end has type 3, or when either full name
        // equals one of three fixed city names. The comparison uses the full name, not the short
        // name.
        String startCity = mCurrentSearchedStation.getStartStation();
        String arrivedCity = mCurrentSearchedStation.getArrivedStation();
        return mCurrentSearchedStation.getFlight_Demostic_Global_Type_arr() == 3 || mCurrentSearchedStation.getFlight_Demostic_Global_Type_dep() == 3 || "香港".equals(startCity) || "澳门".equals(startCity) || "台北".equals(startCity)
                || "香港".equals(arrivedCity) || "澳门".equals(arrivedCity) || "台北".equals(arrivedCity);
    }

    /**
     * 比较本地保存的出发日期与当前日期
     */
    private void compareDateWithLocal() {
        // Today's midnight is compared in milliseconds with the saved leave date. With nothing
        // saved, the default 0 is older, so tomorrow is used. A saved value equal to today's
        // midnight or later is kept. The return date is then reset to three days after the result.
        leaveDate = getCalendarInstance();
        // 保存的出发日期早于今天时使用明天，否则使用保存的日期
        long flightssearch_leaveDate = PreferencesUtil.getLongByName(RevisionHomeActivity.pluginContext,
                "flight_search_info_leaveDate", 0);
        long flightssearch_leaveDate_now = leaveDate.getTimeInMillis();
        if (flightssearch_leaveDate_now > flightssearch_leaveDate) {
            leaveDate.add(Calendar.DATE, 1);
            setLeaveDate(leaveDate);
        } else {
            leaveDate.clear();
            leaveDate.setTimeInMillis(flightssearch_leaveDate);
            setLeaveDate(leaveDate);
        }
        resetArrivalDate();
    }

    /**
     * Truncated to midnight, so compareDateWithLocal compares against the start of today and a
     * leave date saved for today is still kept.
     */
    private Calendar getCalendarInstance() {
        Calendar result = CalendarUtils.getCalendarInstance();
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result;
    }

    /**
     * Stores the given Calendar itself rather than a copy, and shows the month and day.
     * Calendar.MONTH is zero-based, so March 5 has month 2 and is shown as 3月5日. A null argument
     * changes nothing.
     */
    private void setLeaveDate(Calendar calendar) {
        if (calendar != null) {
            leaveDate = calendar;
            leaveDateTv.setText(String.format(Locale.getDefault(), "%d月%d日", (calendar.get(Calendar.MONTH) +
                    1), calendar.get(Calendar.DAY_OF_MONTH)));
            leaveDateDescTv.setText(DateTimeUtils.getShowDayNormal(calendar) + "出发");
        }
    }

    /**
     * Filling backDateTv makes isRoundWay true and fires the watcher that shows the return layout;
     * it uses the same date format as setLeaveDate.
     */
    private void setArrivalDate(Calendar calendar) {
        if (calendar != null) {
            arrivalDate = calendar;
            backDateTv.setText(String.format(Locale.getDefault(), "%d月%d日", (calendar.get(Calendar.MONTH) +
                    1), calendar.get(Calendar.DAY_OF_MONTH)));
            backDateDescTv.setText(DateTimeUtils.getShowDayNormal(calendar) + "返回");
        }
    }

    /**
     * 重置回程日期
     */
    private void resetArrivalDate() {
        // Clearing the text is what makes the trip one-way. The kept date, leave plus three days
        // (a leave on the 10th gives the 13th), is the preselection for the next return pick.
        // leaveDate must already be set.
        backDateTv.setText("");
        arrivalDate = (Calendar) leaveDate.clone();
        arrivalDate.add(Calendar.DATE, 3);
    }

    /**
     * 返回到达站点名
     */
    private String getArriveStationName() {
        // The short name is preferred; the full name is used when the short one is null or empty.
        // getStartStationName follows the same rule.
        return TextUtils.isEmpty(mCurrentSearchedStation.getArrivedStationShortName()) ? mCurrentSearchedStation
                .getArrivedStation() : mCurrentSearchedStation.getArrivedStationShortName();
    }

    /**
     * 返回出发站点名
     */
    private String getStartStationName() {
        return TextUtils.isEmpty(mCurrentSearchedStation.getStartStationShortName()) ? mCurrentSearchedStation
                .getStartStation() : mCurrentSearchedStation.getStartStationShortName();
    }

    /**
     * 视图展示更新
     */
    private void changeLayout() {
        // Draws both city names, then shows the child and infant row on the domestic tab or the
        // cabin and passenger row on the international tab.
        leaveCityTv.setText(getStartStationName());
        arriveCityTv.setText(getArriveStationName());
        if (selectTabIndex == TAB_INLAND) {
            hasDidsLayout.setVisibility(View.VISIBLE);
            chooseSpaceLayout.setVisibility(View.GONE);
        } else {
            hasDidsLayout.setVisibility(View.GONE);
            chooseSpaceLayout.setVisibility(View.VISIBLE);
            hasKidsDescLayout.setVisibility(View.GONE);
        }

        // Search type 3 for a round trip and 2 for one-way, set on the in-memory record only;
        // nothing is saved here.
        if (isRoundWay() == false) {
            mCurrentSearchedStation.setSearchType(2);
        } else {
            mCurrentSearchedStation.setSearchType(3);
        }
        updateKidDescShowState();
        // The cabin text and code follow the route kind, not the tab. No fallback branch exists
        // here: an index outside 0 to 2 (international) or 0 to 1 (domestic) leaves m_seatType as
        // it was.
        if (isGlobalCity()) {
            spaceTv.setText(mSeatTypesGlobal[mSelectedIndexGlobal]);
            // 国际、港澳台传入接口的仓位
            if (mSelectedIndexGlobal == 0) {
                m_seatType = "Y";
            } else if (mSelectedIndexGlobal == 1) {
                m_seatType = "C";
            } else if (mSelectedIndexGlobal == 2) {
                m_seatType = "F";
            }
        } else {
            spaceTv.setText(mSeatTypesDomestic[mSelectedIndexDomestic]);

            if (mSelectedIndexDomestic == 0) {
                m_seatType = "Y";
            } else if (mSelectedIndexDomestic == 1) {
                m_seatType = "F,C";
            }
        }
    }

    /**
     * 更新底部action展示状态，四个
     */
    private void updateBottomActionShowState() {
        // Up to three slots are available. Special tickets, flight news and reservation notes each
        // need a free slot; online seat selection is checked only for its switch and URL but still
        // takes a slot. With all four enabled and URLs set, the first three show and the count
        // goes from 3 to 0, so reservation notes stay hidden. The whole row hides when none shows.
        int canShowAmount = 3; // 3个位置可以显示
        boolean noActionShow = true;
        // 特价机票
        if (commonConfig.onSaleTicketSwitch && !TextUtils.isEmpty(commonConfig.onSaleTicketUrl) && canShowAmount > 0) {
            specialTicketTv.setVisibility(View.VISIBLE);
            canShowAmount--;
            noActionShow = false;
        } else {
            specialTicketTv.setVisibility(View.GONE);
        }

        // 航班动态
        if (commonConfig.flightNewsSwitch && !TextUtils.isEmpty(commonConfig.flightNewsUrl) && canShowAmount > 0) {
            flightNewsTv.setVisibility(View.VISIBLE);
            canShowAmount--;
            noActionShow = false;
        } else {
            flightNewsTv.setVisibility(View.GONE);
        }

        // 在线选座
        if (commonConfig.onlineSeatSwitch && !TextUtils.isEmpty(commonConfig.onlineSeatUrl)) {
            chooseSeatTv.setVisibility(View.VISIBLE);
            canShowAmount--;
            noActionShow = false;
        } else {
            chooseSeatTv.setVisibility(View.GONE);
        }

        // 预订须知
        if (commonConfig.reservationNoteSwitch && !TextUtils.isEmpty(commonConfig.reservationNoteUrl) && canShowAmount > 0) {
            bookNotesTv.setVisibility(View.VISIBLE);
            noActionShow = false;
        } else {
            bookNotesTv.setVisibility(View.GONE);
        }

        if (noActionShow)
            bottomActionLayout.setVisibility(View.GONE);
        else
            bottomActionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 解析应答
     *
     * @param t
     * @return
     */
    protected JSONObject parseResult(IResponse<?> t) {
        // Treats the response as a StringResponse and parses its content. A null response or a
        // JSON parse error gives null, which onTaskPost ignores.
        JSONObject result = null;
        if (t != null) {
            try {
                result = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
            } catch (JSONException e) {
                // 解析失败时返回null
            }
            if (result == null)
                result = null;
        }
        return result;
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        // The HomeApi tag stored on the request option selects the handler; responses that parse
        // to null reach no handler.
        super.onTaskPost(request, t);
        JSONObject result = parseResult(t);
        if (result != null) {
            HomeApi api = (HomeApi) request.getRequestOption().getHusky();
            switch (api) {
                case getCityListDemostic:
                    // readCity must give exactly three items: the grouped cities, the version and
                    // a has-result flag. Any other size is ignored. Saving runs off the main
                    // thread with code 2, the domestic store.
                    List flightResult = FlightCityUtils.readCity(result);
                    if (flightResult != null && flightResult.size() == 3) {
                        Map<String, List<CityInfo>> flightGroup = (Map<String, List<CityInfo>>) flightResult.get(0);
                        Long flightVersion = (Long) flightResult.get(1);
                        Boolean isFlightHasResult = (Boolean) flightResult.get(2);
                        if (isFlightHasResult) {
                            new SaveCityAndVersionAsyncTask(flightVersion, flightGroup, 2, RevisionHomeActivity
                                    .pluginContext).execute();
                        }
                    }
                    break;
                case getCityListGlobal:
                    // Same shape as the domestic case, written with code 3 to the global store.
                    List iFlightResult = FlightCityUtils.readCity(result);
                    if (iFlightResult != null && iFlightResult.size() == 3) {
                        Map<String, List<CityInfo>> iFlightGroup = (Map<String, List<CityInfo>>) iFlightResult.get(0);
                        Long iFlightVersion = (Long) iFlightResult.get(1);
                        Boolean isiFlightHasResult = (Boolean) iFlightResult.get(2);
                        if (isiFlightHasResult) {
                            new SaveCityAndVersionAsyncTask(iFlightVersion, iFlightGroup, 3, RevisionHomeActivity
                                    .pluginContext).execute();
                        }
                    }
                    break;
                case checkNewUser:
                    boolean isNewUser = false;
                    // A missing flightNewUser key counts as not new. The status is stored as 1 or
                    // 0 in the persisted config.
                    if (result.containsKey("flightNewUser"))
                        isNewUser = result.getBoolean("flightNewUser");
                    if (commonConfig != null) {
                        commonConfig.userStatus = isNewUser ? 1 : 0;
                        saveCommonConfig();
                    }
                    break;
                case getTcGlobalRes:
                    processCommonConfig(result);
                    break;
            }
        }
    }

    /**
     * Rebuilds the config by serializing the JSON object and binding it to CommonConfig. A null
     * result or a set error flag falls back to an empty config. The config is then persisted and
     * the shortcut row is redrawn.
     */
    private void processCommonConfig(JSONObject result) {
        if (result != null) {
            commonConfig = JSON.parseObject(result.toJSONString(), CommonConfig.class);
            if (commonConfig == null || commonConfig.IsError)
                commonConfig = new CommonConfig();
            saveCommonConfig();
            updateBottomActionShowState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_SELECT_DEPARTCITY:
                    // 选择出发城市后的回调
                    if (data != null) {
                        String city = data.getStringExtra("city_name");
                        String shortName = data.getStringExtra("short_name");
                        String airCode = data.getStringExtra("airportCode");
                        Log.i("BaseFragment", airCode + ":");
                        // A missing short name falls back to the full name, and a missing
                        // city_demostic_global extra gives type 2.
                        mCurrentSearchedStation.setDepAirportCode(airCode);
                        mCurrentSearchedStation.setStartStation(city);
                        if (TextUtils.isEmpty(shortName)) {
                            mCurrentSearchedStation.setStartStationShortName(city);
                        } else {
                            mCurrentSearchedStation.setStartStationShortName(shortName);
                        }
                        mCurrentSearchedStation.setStartStationCode(data.getStringExtra("city_three_letter"));
                        int flight_Domestic_Global_Type_dep = data.getIntExtra("city_demostic_global", 2);
                        mCurrentSearchedStation.setFlight_Demostic_Global_Type_dep(flight_Domestic_Global_Type_dep);

                        // The tab follows the route. selectTabIndex changes before
                        // saveSearchedHistory, so the record is stored under the new tab's key,
                        // and updateSelectTabState then reloads it from that key.
                        if (isGlobalCity()) {
                            selectTabIndex = TAB_OUTLAND;
                            // global flight
                            mCurrentSearchedStation.setStationType(1);
                        } else {
                            selectTabIndex = TAB_INLAND;
                            // home flight
                            mCurrentSearchedStation.setStationType(0);
                        }
                        saveSearchedHistory();
                        updateSelectTabState();
                    }
                    break;
                case ACTIVITY_SELECT_ARRIVECITY:
                    // 选择到达城市后的回调
                    if (data != null) {
                        String city = data.getStringExtra("city_name");
                        String shortName = data.getStringExtra("short_name");
                        String airCode = data.getStringExtra("airportCode");
                        mCurrentSearchedStation.setArrAirportCode(airCode);
                        Log.i("BaseFragment", airCode + ":");
                        mCurrentSearchedStation.setArrivedStation(city);
                        if (TextUtils.isEmpty(shortName)) {
                            mCurrentSearchedStation.setArrivedStationShortName(city);
                        } else {
                            mCurrentSearchedStation.setArrivedStationShortName(shortName);
                        }
                        mCurrentSearchedStation.setArrivedStationCode(data.getStringExtra("city_three_letter"));
                        int flight_Domestic_Global_Type_arr = data.getIntExtra("city_demostic_global", 2);
                        mCurrentSearchedStation.setFlight_Demostic_Global_Type_arr(flight_Domestic_Global_Type_arr);

                        if (isGlobalCity()) {
                            selectTabIndex = TAB_OUTLAND;
                            // global flight
                            mCurrentSearchedStation.setStationType(1);
                        } else {
                            selectTabIndex = TAB_INLAND;
                            // home flight
                            mCurrentSearchedStation.setStationType(0);
                        }
                        saveSearchedHistory();
                        updateSelectTabState();
                    }
                    break;
                case REQUEST_CODE_MIXWAY_DATE:
                    // 选择单程出发日期后
                    if (data != null) {
                        // && binds tighter than ||, so the return is reset when the new leave date
                        // is after the stored return, and also whenever the trip is one-way. The
                        // default return then moves to the new leave date plus three days.
                        leaveDate = (Calendar) data.getSerializableExtra("pickedDate");
                        setLeaveDate(leaveDate);
                        if (leaveDate != null && leaveDate.after(arrivalDate) || !isRoundWay()) {
                            resetArrivalDate();
                        }
                        PreferencesUtil.setLongByName(RevisionHomeActivity.pluginContext,
                                "flight_search_info_leaveDate", leaveDate.getTimeInMillis());
                    }
                    break;
                case REQUEST_CODE_ROUNDWAY_FROM_DATE:
                    // 选择往返出发日期后
                    if (data != null) {
                        // The round-trip picker returns both pickedDate and backDate. If the leave
                        // is on the 12th and backDate is the 10th, the leave is after the return,
                        // so the return text is cleared and arrivalDate becomes the 15th;
                        // otherwise the returned date is shown.
                        leaveDate = (Calendar) data.getSerializableExtra("pickedDate");
                        setLeaveDate(leaveDate);
                        PreferencesUtil.setLongByName(RevisionHomeActivity.pluginContext,
                                "flight_search_info_leaveDate",
                                leaveDate.getTimeInMillis());
                        arrivalDate = (Calendar) data.getSerializableExtra("backDate");
                        if (leaveDate.after(arrivalDate)) {
                            resetArrivalDate();
                        } else {
                            setArrivalDate(arrivalDate);
                        }
                        updateSelectTabState();
                    }
                    break;
                case REQUEST_CODE_ROUNDWAY_TO_DATE:
                    if (data != null) {
                        // A return before the leave date clears the round trip instead of showing
                        // it. updateSelectTabState then redraws so that the search type follows
                        // the new trip type.
                        arrivalDate = (Calendar) data.getSerializableExtra("pickedDate");
                        if (leaveDate.after(arrivalDate)) {
                            resetArrivalDate();
                        } else {
                            setArrivalDate(arrivalDate);
                        }
                        updateSelectTabState();
                    }
                    break;
                case ACTIVITY_LOGIN_FLIGHT_NEW:
                    // 登陆成功后直接查看航班动态
                    if (User.getInstance().isLogin()) {
                        Utils.gotoWebView(getActivity(), commonConfig.flightNewsUrl, "航班动态", true);
                    }
                    break;
            }
        }
    }

    /**
     * Stores the whole config as JSON in preferences, including isBaby and userStatus set
     * elsewhere.
     */
    private void saveCommonConfig() {
        PreferencesUtil.setStringByName(RevisionHomeActivity.pluginContext, "flight_common_config",
                JSON.toJSONString(commonConfig));
    }

    /**
     * Reads the current tab's stored route. An empty string or a parse giving null falls back to
     * that tab's default record. The in-memory record is always replaced, and the return value
     * tells whether a stored record was used.
     */
    private boolean getSearchedHistory() {
        boolean existTabSearchInfo;
        String searchJson;
        if (selectTabIndex == TAB_OUTLAND) {
            searchJson = PreferencesUtil.getStringByName(RevisionHomeActivity.pluginContext,
                    "flight_search_info_outland", "");
        } else {
            searchJson = PreferencesUtil.getStringByName(RevisionHomeActivity.pluginContext,
                    "flight_search_info_inland", "");
        }
        if (!StringUtils.isEmpty(searchJson)) {
            existTabSearchInfo = true;
            mCurrentSearchedStation = JSON.parseObject(searchJson, SearchedStation.class);
        } else {
            existTabSearchInfo = false;
            if (selectTabIndex == TAB_OUTLAND) {
                mCurrentSearchedStation = new SearchedStation.DefaultSearchedStationGlobal();
            } else {
                mCurrentSearchedStation = new SearchedStation.DefaultSearchedStationHome();
            }
        }

        if (mCurrentSearchedStation == null) {
            existTabSearchInfo = false;
            if (selectTabIndex == TAB_OUTLAND) {
                mCurrentSearchedStation = new SearchedStation.DefaultSearchedStationGlobal();
            } else {
                mCurrentSearchedStation = new SearchedStation.DefaultSearchedStationHome();
            }
        }
        return existTabSearchInfo;
    }

    private void saveSearchedHistory() {
        // Writes under the key for selectTabIndex at call time, so the tab must already be the one
        // the record belongs to. A null record is written as an empty string, which
        // getSearchedHistory treats as no history.
        String searchInfo = "";
        if (mCurrentSearchedStation != null)
            searchInfo = JSON.toJSONString(mCurrentSearchedStation);
        if (selectTabIndex == TAB_OUTLAND) {
            PreferencesUtil.setStringByName(RevisionHomeActivity.pluginContext,
                    "flight_search_info_outland", searchInfo);
        } else {
            PreferencesUtil.setStringByName(RevisionHomeActivity.pluginContext,
                    "flight_search_info_inland", searchInfo);
        }
    }

    /**
     * Background writer for a fetched city list. Each group's list is passed to
     * filterInvalidCityInfo, then the map and its version are written through FlightCityUtils:
     * code 2 goes to the domestic store and 3 to the global one; any other code writes nothing.
     */
    private class SaveCityAndVersionAsyncTask extends AsyncTask<Void, Void, Void> {

        private Long _version;
        private Map<String, List<CityInfo>> _group;
        private int _demosticOrGlobal;
        private Context _context;

        SaveCityAndVersionAsyncTask(Long version, Map<String, List<CityInfo>> group, int demosticOrGlobal,
                                    Context context) {
            _version = version;
            _group = group;
            _demosticOrGlobal = demosticOrGlobal;
            _context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (_group != null && !_group.isEmpty()) {
                for (Map.Entry<String, List<CityInfo>> entry : _group.entrySet()) {
                    CitySelectManager.getInstance(getActivity()).filterInvalidCityInfo(entry.getValue());
                }
            }
            switch (_demosticOrGlobal) {
                case 2:
                    FlightCityUtils.writeDemosticObjectAndVersion(_context, _group, _version);
                    break;
                case 3:
                    FlightCityUtils.writeGlobalObjectAndVersion(_context, _group, _version);
                    break;
            }
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permissions helper together with this fragment.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SearchFlightFragment.this);
    }
}

/*
 * Drives a train-search form holding a departure and arrival (city plus optional station), a
 * departure date and a high-speed-only toggle. On creation the route is loaded from saved
 * preferences, the date is moved forward if it is already past, and both rows are drawn. Tapping a
 * row opens a web page for a result, using a request code, and onActivityResult parses the reply,
 * redraws and saves the route again. Search validates the route and opens a results web page with
 * every value in its query string. A non-empty station always takes priority over its city for
 * display, validation and analytics.
 */
package com.velralio.android.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.android.home.entity.train.TCSelectCityEntity;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.DateTimeUtils;
import com.velralio.android.home.utils.HomeConUtils;
import com.velralio.android.home.utils.PreferencesUtil;
import com.velralio.android.home.utils.StringUtils;
import com.velralio.android.home.utils.Utils;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.utils.MVTTools;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SearchTrainFragment extends BaseNetFragment<IResponse<?>> {
    private static final String TAG = "SearchTrainFragment";

    private static final String FORMAT_DATE = "MM月dd日";

    /**
     * Every stored, sent and parsed leaveDate uses this pattern, with a 1-based month.
     */
    private static final String FORMAT_TO_H5_DATE = "yyyy-MM-dd";

    @Bind(R.id.tv_leave_city)
    TextView leaveCityTv;

    @Bind(R.id.tv_arrive_city)
    TextView arriveCityTv;

    @Bind(R.id.iv_switch)
    ImageView citySwitchIv;

    @Bind(R.id.tv_leave_date_desc)
    TextView leaveDateDescTv;

    @Bind(R.id.tv_leave_date)
    TextView leaveDateTv;

    @Bind(R.id.tv_only_high_speed_trains)
    CheckedTextView onlyGTrainTv;

    /**
     * The two request codes are this base plus 1 and plus 2. onActivityResult matches them
     * exactly, and the base is passed to listenOnActivityResult when the view is created.
     */
    private static final int REQUESTCODE_PRIFIX = 2004287488;

    private static final int REQUEST_CODE_DATE = REQUESTCODE_PRIFIX + 1;

    private static final int REQUEST_CODE_SELECT_CITY = REQUESTCODE_PRIFIX + 2;

    /**
     * Null until history, arguments or compareDateWithLocal set it. Once initData has run it holds
     * a yyyy-MM-dd string.
     */
    private String leaveDate;

    /**
     * An empty station means the city name stands in for it wherever a place name is shown or
     * compared.
     */
    private String leaveStation = "";

    private String leaveCity = "上海";

    private String arriveStation = "";

    private String arriveCity = "北京";

    /**
     * Set to 1 or 0 from the checkbox only when search is tapped, then sent as onlygd and in the
     * analytics payload.
     */
    private int onlyGTrain;

    private int isStudent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated from RevisionHomeActivity.pluginContext's resources rather than
        // the inflater passed in. With a null parent the root comes back unattached, for the
        // framework to add.
        View parentView = RevisionHomeActivity.pluginContext.getInflater().inflate(
                RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.fragment_search_train), null);
        // The bound fields must exist before initData and the click handlers write to them.
        ButterKnife.bind(this, parentView);
        initDialog(getActivity());
        listenOnActivityResult(REQUESTCODE_PRIFIX);
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEvent();
        initData();
    }

    protected void initContentView() {
    }

    protected void onTabRestart() {

    }

    private void initEvent() {
    }

    /**
     * History is loaded first so compareDateWithLocal corrects the saved date before anything is
     * drawn. Without that order, a past date would appear on screen.
     */
    private void initData() {
        getSearchHistory();
        compareDateWithLocal();
        handleLeaveTimeShow();
        handleCitiesShow();
    }

    @Override
    public void setArguments(Bundle args) {
        getIntentParams(args);
        handleLeaveTimeShow();
        handleCitiesShow();
    }

    /**
     * Reads a JSON string under "params". Only keys that are present override the current values,
     * so an absent key keeps the saved or default value, while a present key with a null value
     * sets the field to null.
     */
    private void getIntentParams(Bundle bundle) {
        if (bundle != null) {
            String paramsJson = bundle.getString("params", "");
            if (!StringUtils.isEmpty(paramsJson)) {
                JSONObject params = JSON.parseObject(paramsJson);
                if (params != null) {
                    if (params.containsKey("leaveDate")) {
                        leaveDate = params.getString("leaveDate");
                    }
                    if (params.containsKey("leaveStation")) {
                        leaveStation = params.getString("leaveStation");
                    }
                    if (params.containsKey("leaveCity")) {
                        leaveCity = params.getString("leaveCity");
                    }
                    if (params.containsKey("arriveStation")) {
                        arriveStation = params.getString("arriveStation");
                    }
                    if (params.containsKey("arriveCity")) {
                        arriveCity = params.getString("arriveCity");
                    }
                }
            }
        }
    }

    @OnClick({ R.id.ll_leave_city, R.id.iv_switch, R.id.ll_arrive_city, R.id.ll_leave_date,
            R.id.rtv_search,R.id.tv_only_high_speed_trains })
    @Override
    public void onClick(View view) {
        // Taps are ignored entirely while isWindowLocked() is true. Otherwise each case acts first
        // and then records a click event under its own label.
        if (!isWindowLocked()) {
            switch (view.getId()) {
            case R.id.ll_leave_city:
                handleClickSelectStationOrCity(1);
                recordMvtEvent("startcity-train");
                break;
            case R.id.iv_switch:
                handleClickSwitchCity();
                recordMvtEvent("excity-train");
                break;
            case R.id.ll_arrive_city:
                handleClickSelectStationOrCity(2);
                recordMvtEvent("arcity-train");
                break;
            case R.id.ll_leave_date:
                handleClickSelectTime();
                recordMvtEvent("startdate-train");
                break;
            case R.id.rtv_search:
                // validate runs inside handleClickSearch, and the analytics payload below is built
                // and recorded whether or not it passed. Because it is built afterwards,
                // highspeedonly holds the value just taken from the checkbox.
                handleClickSearch();
                String leaveCityDesc = "";
                if (StringUtils.isEmpty(leaveStation)) {
                    leaveCityDesc += leaveCity;
                } else {
                    leaveCityDesc += leaveStation;
                }

                String arriveCityDesc = "";
                if (StringUtils.isEmpty(arriveStation)) {
                    arriveCityDesc += arriveCity;
                } else {
                    arriveCityDesc += arriveStation;
                }

                JSONObject etinf=new JSONObject();
                etinf.put("offcity", leaveCityDesc);
                etinf.put("arrivedcity", arriveCityDesc);
                etinf.put("offdate", leaveDate);
                etinf.put("highspeedonly", onlyGTrain);

                InfoEvent infoEvent=new InfoEvent();
                infoEvent.put("etinf", etinf.toJSONString());
                recordMvtInfoEvent("search-train", infoEvent);

                recordMvtEvent("search-train");

                break;
            case R.id.tv_only_high_speed_trains:
                handleClickSelectHighSpeedTrains();
                recordMvtEvent("motor-train");
                break;
            default:
                break;
            }
        }
    }

    /**
     * Each row shows the station when set, otherwise the city, passed through
     * HomeConUtils.middleHide.
     */
    private void handleCitiesShow() {
        String leaveCityDesc = "";
        if (StringUtils.isEmpty(leaveStation)) {
            leaveCityDesc += leaveCity;
        } else {
            leaveCityDesc += leaveStation;
        }
        leaveCityTv.setText(HomeConUtils.middleHide(leaveCityDesc));

        String arriveCityDesc = "";
        if (StringUtils.isEmpty(arriveStation)) {
            arriveCityDesc += arriveCity;
        } else {
            arriveCityDesc += arriveStation;
        }
        arriveCityTv.setText(HomeConUtils.middleHide(arriveCityDesc));
    }

    /**
     * Draws nothing while leaveDate is empty.
     */
    private void handleLeaveTimeShow() {
        if (!StringUtils.isEmpty(leaveDate)) {
            Calendar calendar = CalendarUtils.getCalendarInstance();
            if (!HomeConUtils.isEmptyString(leaveDate)) {
                calendar = DateTimeUtils.getCalendarByPattern(leaveDate, FORMAT_TO_H5_DATE);
            }
            // Calendar.MONTH is zero-based, hence the +1. A parsed date with month index 2 and day
            // 5 shows as "3月5日".
            String leaveDateShow = String.format(Locale.getDefault(), "%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            String week = DateTimeUtils.getShowDayNormal(calendar);
            leaveDateTv.setText(leaveDateShow);
            leaveDateDescTv.setText(week + "出发");
        }
    }

    private void handleClickSelectHighSpeedTrains() {
        // Only flips the checkbox; onlyGTrain is not updated until search.
        onlyGTrainTv.setChecked(!onlyGTrainTv.isChecked());
    }

    private void handleClickSelectTime() {
        String searchTimeURL = "https://h5.travel.example/webleonid/hcp/app/public#/calendar?";
        // In debug builds the test path of the calendar page is used.
        if (IConfig.getDebugOn()) {
            searchTimeURL = "https://h5.travel.example/webleonid/hcp/app/test/public#/calendar?";
        }
        searchTimeURL += "date=" + leaveDate;
        // The current leaveDate is passed as date=, and the page's reply arrives in
        // onActivityResult under REQUEST_CODE_DATE.
        Utils.gotoWebViewForResult(this.getActivity(), searchTimeURL, "", true, REQUEST_CODE_DATE);
    }

    private void recordMvtEvent(String click)
    {
        // Channel and IF values are set just before every record call, since both helpers go
        // through the static MVTTools.
        MVTTools.setCH("train");
        MVTTools.setIF("10000");
        MVTTools.recordClickEvent("homePage", click);
    }

    private void recordMvtInfoEvent(String click,InfoEvent info)
    {
        MVTTools.setCH("train");
        MVTTools.setIF("10000");
        MVTTools.recordInfoEvent("homePage", click,info);
    }

    /**
     * type 1 means departure and any other value means arrival. The same type comes back in the
     * page's reply and decides which pair handleH5SelectedCity overwrites.
     */
    private void handleClickSelectStationOrCity(int type) {
        String station = "";
        if (1 == type) {
            station = StringUtils.isEmpty(leaveStation) ? leaveCity : leaveStation;
        } else {
            station = StringUtils.isEmpty(arriveStation) ? arriveCity : arriveStation;
        }

        String searchStationURL = "https://h5.travel.example/webleonid/hcp/app/public#/city?";
        if (IConfig.getDebugOn()) {
            searchStationURL = "https://h5.travel.example/webleonid/hcp/app/test/public#/city?";
        }
        searchStationURL += "city=" + station + "&type=" + type;
        Utils.gotoWebViewForResult(this.getActivity(), searchStationURL, "", true, REQUEST_CODE_SELECT_CITY);
    }

    private void handleClickSearch() {
        if (validate()) {
            // The checkbox state is captured only after validation passes.
            onlyGTrain = onlyGTrainTv.isChecked() ? 1 : 0;
            String url = "http://m.travel.example/train/app/#/list?";

            if (IConfig.getDebugOn()) {
                url = "http://m.t.travel.example/train/app/#/list?";
            }
            url = url + "&refid=YOUR_REF_ID";
            // Every field is appended to the query string exactly as stored, including an empty
            // station.
            String searchListURL =
                    url + "&startdatetime=" + leaveDate + "&startname=" + leaveStation + "&startcity=" + leaveCity + "&arrivename=" +
                            arriveStation + "&arrivecity=" + arriveCity + "&onlygd=" + onlyGTrain + "&student=" + isStudent;

            Utils.gotoWebView(this.getActivity(), searchListURL, "", true);
        }
    }

    /**
     * Both displayed rows must be non-empty, and the effective departure and arrival names must
     * differ. For example, an empty leaveStation with leaveCity "上海", set against arriveStation
     * "上海", compares equal and is rejected with a toast.
     */
    private boolean validate() {
        boolean checkRet = false;
        if (StringUtils.isEmpty(leaveCityTv.getText().toString().trim())) {
            // 出发城市为空
            DialogUtils.showToast(this.getActivity(), "请选择出发城市", true);
        }
        else if (StringUtils.isEmpty(arriveCityTv.getText().toString().trim())) {
            // 到达城市为空
            DialogUtils.showToast(this.getActivity(), "请选择到达城市", true);
        }
        else {
            String leaveCityDesc = "";
            if (StringUtils.isEmpty(leaveStation)) {
                leaveCityDesc += leaveCity;
            }
            else {
                leaveCityDesc += leaveStation;
            }

            String arriveCityDesc = "";
            if (StringUtils.isEmpty(arriveStation)) {
                arriveCityDesc += arriveCity;
            }
            else {
                arriveCityDesc += arriveStation;
            }

            if (arriveCityDesc.equals(leaveCityDesc)) {
                DialogUtils.showToast(this.getActivity(), "出发站点不能和到达站点相同", true);
            }
            else {
                checkRet = true;
            }
        }

        return checkRet;
    }

    private void handleClickSwitchCity() {
        // rotate switch

        Animation animRotate =
                AnimationUtils.loadAnimation(RevisionHomeActivity.pluginContext, R.anim.rotate_half_clockwise);
        citySwitchIv.startAnimation(animRotate);

        // The texts are captured before any animation starts, because the end callbacks below
        // write them to the opposite rows.
        final String leaveCityDesc = leaveCityTv.getText().toString().trim();
        final String arriveCityDesc = arriveCityTv.getText().toString().trim();

        // translate text
        Animation animRightOut = AnimationUtils.loadAnimation(RevisionHomeActivity.pluginContext, R.anim.slide_right_out);
        final Animation animLeftIn = AnimationUtils.loadAnimation(RevisionHomeActivity.pluginContext, R.anim.slide_left_in);
        // When the departure text has slid out, it takes the old arrival text and slides back in;
        // the arrival listener below mirrors this.
        animRightOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leaveCityTv.setText(arriveCityDesc);
                leaveCityTv.startAnimation(animLeftIn);
            }
        });

        Animation animLeftOut = AnimationUtils.loadAnimation(RevisionHomeActivity.pluginContext, R.anim.slide_left_out);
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
                arriveCityTv.setText(leaveCityDesc);
                arriveCityTv.startAnimation(animRightIn);
            }
        });


        leaveCityTv.startAnimation(animRightOut);
        arriveCityTv.startAnimation(animLeftOut);

        // The fields swap and are saved at once, while the text views change only when the out
        // animations finish.
        switchCityInfo();
        saveSearchHistory();
    }

    private void switchCityInfo() {
        // Station and city move as a pair, so a station never ends up beside the other side's
        // city.
        String tmpLeaveCity = leaveCity;
        String tmpLeaveStation = leaveStation;

        leaveCity = arriveCity;
        leaveStation = arriveStation;

        arriveCity = tmpLeaveCity;
        arriveStation = tmpLeaveStation;
    }

    private void handleH5SelectedCity(String cityStr) {
        try {
            // A reply of type 1 replaces the departure pair and any other type replaces the
            // arrival pair, with city.name going to the station and city.city to the city. A
            // missing city still redraws with unchanged fields. A parse failure is logged, leaving
            // the fields untouched.
            TCSelectCityEntity cityEntity = JSONObject.parseObject(cityStr, TCSelectCityEntity.class);
            if (cityEntity != null) {
                if (cityEntity.city != null) {
                    if (1 == cityEntity.type) {
                        // 出发城市
                        leaveStation = cityEntity.city.name;
                        leaveCity = cityEntity.city.city;
                    } else {
                        // 到达城市
                        arriveStation = cityEntity.city.name;
                        arriveCity = cityEntity.city.city;
                    }
                }

                handleCitiesShow();
            }
        }
        catch (Exception e) {
            LogWriter.logException(TAG, -2, e);
        }
    }

    private void handleH5SelectedDate(String dateStr) {
        // The reply is JSON whose "date" holds a three-number array [year, month, day] with a
        // 1-based month. Any other length is ignored, and the row is redrawn either way.
        if (!StringUtils.isEmpty(dateStr)) {
            try {
                JSONObject jsonObject = JSON.parseObject(dateStr);
                String dateInfo = jsonObject.getString("date");
                List<Integer> validInfoList = JSON.parseArray(dateInfo, Integer.class);
                if (validInfoList != null) {
                    if (validInfoList.size() == 3) {
                        Calendar calendar = CalendarUtils.getCalendarInstance();
                        // The month is converted to Calendar's zero-based index, so [Y, 12, 31]
                        // sets index 11 and formats back as Y-12-31.
                        calendar.set(validInfoList.get(0), validInfoList.get(1) - 1, validInfoList.get(2));
                        leaveDate = DateFormat.format(FORMAT_TO_H5_DATE, calendar).toString();
                    }
                }
            } catch (Exception e) {
                LogWriter.logException("LogWriter", -2, e);
            }
        }
        handleLeaveTimeShow();
    }

    /**
     * Compares against today at midnight. An empty or earlier leaveDate becomes tomorrow; for
     * example, a saved date of yesterday is replaced by tomorrow's date, while today or later is
     * kept.
     */
    private void compareDateWithLocal() {
        Calendar calendar = getCalendarInstance();

        if (!StringUtils.isEmpty(leaveDate)) {
            Calendar leaveCalendar = DateTimeUtils.getCalendarByPattern(leaveDate, FORMAT_TO_H5_DATE);
            long leaveDateSaved = leaveCalendar.getTimeInMillis();
            long leaveDateNow = calendar.getTimeInMillis();
            if (leaveDateNow > leaveDateSaved) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                leaveDate = DateFormat.format(FORMAT_TO_H5_DATE, calendar).toString();
            }
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            leaveDate = DateFormat.format(FORMAT_TO_H5_DATE, calendar).toString();
        }
    }

    /**
     * Clearing hour through millisecond makes the comparison in compareDateWithLocal work by whole
     * days, and adding one day lands on tomorrow's midnight.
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
     * Stores the date and both place pairs as one JSON string under "train_search_info". The
     * high-speed toggle is not part of it.
     */
    private void saveSearchHistory() {
        JSONObject infos = new JSONObject();
        infos.put("leaveDate", leaveDate);
        infos.put("leaveStation", leaveStation);
        infos.put("leaveCity", leaveCity);
        infos.put("arriveStation", arriveStation);
        infos.put("arriveCity", arriveCity);
        PreferencesUtil.setStringByName(RevisionHomeActivity.pluginContext, "train_search_info", infos.toJSONString());
    }

    private void getSearchHistory() {
        // Each key read here overrides the default only when present, mirroring the five keys
        // written by saveSearchHistory.
        String searchJson = PreferencesUtil.getStringByName(RevisionHomeActivity.pluginContext,"train_search_info", "");
        if (!StringUtils.isEmpty(searchJson)) {
            JSONObject infos = JSON.parseObject(searchJson);
            if (infos.containsKey("leaveDate")) {
                leaveDate = infos.getString("leaveDate");
            }
            if (infos.containsKey("leaveStation")) {
                leaveStation = infos.getString("leaveStation");
            }
            if (infos.containsKey("leaveCity")) {
                leaveCity = infos.getString("leaveCity");
            }
            if (infos.containsKey("arriveStation")) {
                arriveStation = infos.getString("arriveStation");
            }
            if (infos.containsKey("arriveCity")) {
                arriveCity = infos.getString("arriveCity");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled page, leaves all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case REQUEST_CODE_DATE:
                if (data != null) {
                    String result = data.getStringExtra("result");
                    if (!StringUtils.isEmpty(result)) {
                        // Saving after the handler persists the updated date or route for the next
                        // start.
                        handleH5SelectedDate(result);
                        saveSearchHistory();
                    }
                }
                break;
            case REQUEST_CODE_SELECT_CITY:
                if (data != null) {
                    String result = data.getStringExtra("result");
                    if (!StringUtils.isEmpty(result)) {
                        handleH5SelectedCity(result);
                        saveSearchHistory();
                    }
                }
                break;
            default:
                break;
            }
        }
    }

}

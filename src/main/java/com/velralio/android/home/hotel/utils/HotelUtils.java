/*
 * Static helpers for the hotel screens: blank-text checks, copying a HotelFilterInfo into a
 * fastjson object, converting between Calendar and the "/Date(millis+0800)/" text form, formatting
 * dates, shifting Baidu coordinates, and building a price filter scale per city. formatJSONDate
 * picks one of three date parsers from the characters it finds in the input. Price data moves from
 * the "PriceRangeData" shared preferences through getPriceList into loadCityPricerange. That
 * method writes its result into static HotelConstants fields, so those fields hold the scale for
 * whichever city was loaded last.
 */
package com.velralio.android.home.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.home.hotel.HotelConstants;
import com.velralio.android.home.hotel.entity.DestData;
import com.velralio.android.home.hotel.entity.GPSPoint;
import com.velralio.android.home.hotel.entity.HotelFilterInfo;
import com.velralio.android.home.hotel.entity.PriceRangeData;
import com.velralio.android.home.hotel.entity.PriceRangeInfoList;
import com.velralio.android.home.hotel.entity.PriceRangeInfoListResponse;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.StringUtils;
import com.velralio.utils.MVTTools;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HotelUtils {

    /**
     * True for null, for a value equal to the exact string "null", or for anything whose toString
     * is blank after trimming. The "null" test is not trimmed, so " null " counts as non-empty
     * here, yet isNotEmpty also rejects it; the two methods are not exact opposites.
     */
    public static boolean isEmptyString(Object message) {
        return message == null || "null".equals(message) || "".equals(message.toString().trim());
    }

    /**
     * True only for a non-null string whose trimmed text is neither empty nor "null", so " null "
     * is treated as empty here.
     */
    public static boolean isNotEmpty(String kwd) {
        if (kwd != null && kwd.length() != 0 && !kwd.trim().equals("") && !kwd.trim().equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * Copies each field under a key that mostly matches its name; nameEN keeps its capital EN. The
     * three nested objects go through JSON.toJSON so they are stored as JSON structures, while
     * sugActInfo is stored as its getter returns it. filterInfo must not be null.
     */
    public static JSONObject getJsonString(HotelFilterInfo filterInfo) {
        JSONObject obj = new JSONObject();
        obj.put("typeId", filterInfo.typeId);
        obj.put("id", filterInfo.id);
        obj.put("idV4", filterInfo.idV4);
        obj.put("nameCn", filterInfo.nameCn);
        obj.put("nameEN", filterInfo.nameEN);
        obj.put("nameExtCn", filterInfo.nameExtCn);
        obj.put("nameExtEn", filterInfo.nameExtEn);
        obj.put("typeNameCn", filterInfo.typeNameCn);
        obj.put("typeNameEn", filterInfo.typeNameEn);
        obj.put("hotelNum", filterInfo.hotelNum);
        obj.put("idCityV4", filterInfo.idCityV4);
        obj.put("hotelPricePair", JSON.toJSON(filterInfo.hotelPricePair));
        obj.put("regionInfo", JSON.toJSON(filterInfo.regionInfo));
        obj.put("poiInfo", JSON.toJSON(filterInfo.poiInfo));
        obj.put("hasSubNode", filterInfo.hasSubNode);
        obj.put("showPosition", filterInfo.showPosition);
        obj.put("parentTypeName", filterInfo.parentTypeName);
        obj.put("sugActInfo", filterInfo.getSugActInfo());
        return obj;
    }

    /**
     * /Date(145402264690+0800)/ 这种格式的转换
     */
    public static final String toJSONDate(Calendar c) {
        // The "+0800" suffix is fixed whatever the Calendar's zone. The parsers below read only
        // the digits between "(" and "+", so the suffix is carried along but never applied.
        return "/Date(" + c.getTimeInMillis() + "+0800)/";
    }

    /**
     * 把jsonDate格式成calendar.
     */
    public static final Calendar formatJSONDate2Calendar(String formatStr, String jsonDate) {
        // Takes the text between the first "(" and the next "+". For "/Date(145402264690+0800)/",
        // start is 6, end is 18 and ts is "145402264690". With no "+", end is -1 and substring
        // throws; non-numeric digits make parseLong throw.
        int start = jsonDate.indexOf("(") + 1;
        int end = jsonDate.indexOf("+", start);
        String ts = jsonDate.substring(start, end);

        long t = Long.parseLong(ts);
        Calendar cale = CalendarUtils.getCalendarInstance();
        cale.setTimeInMillis(t);
        return cale;
    }

    /**
     * 清除时分秒
     *
     * @param calendar calendar实例
     */
    public static void clearTimeForCalendar(Calendar calendar) {
        // Null is ignored; otherwise the same Calendar is moved in place to the start of its
        // current day, in its own time zone.
        if (calendar != null) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
    }

    /**
     * 将百度坐标系转换为GPS坐标系
     *
     * @param ll BDLocation对象
     * @return GPS坐标系
     */
    public static GPSPoint convertBaidu2GPS(BDLocation ll, boolean isHangKongOrMacao) {
        if (ll == null) {
            return null;
        }
        double lon = ll.getLongitude();
        double lat = ll.getLatitude();
        // Unless the flag is set, 0.006 is taken from latitude and 0.0065 from longitude; with the
        // flag set, the point passes through unchanged. A null location gives null.
        if (!isHangKongOrMacao) {
            lat = lat - 0.006D;
            lon = lon - 0.0065D;
        }
        return new GPSPoint(lat, lon);
    }

    /**
     * 将百度坐标系转换为GPS坐标系
     *
     * @param ll 百度坐标系LatLng
     * @return GPS坐标系
     */
    public static GPSPoint convertBaidu2GPS(LatLng ll, boolean isHangKongOrMacao) {
        if (null == ll) {
            return null;
        }
        double lon = ll.longitude;
        double lat = ll.latitude;
        // Same shift as the BDLocation overload, reading the LatLng fields instead of getters.
        if (!isHangKongOrMacao) {
            lat = lat - 0.006D;
            lon = lon - 0.0065D;
        }
        return new GPSPoint(lat, lon);
    }

    /**
     * 格式化传过来的时间戳
     * 状况包括
     * 1 只有时间戳 long
     * 2 带 "-" 的日期 String,
     * 3 "/Date()/"格式的date
     */
    public static String formatJSONDate(String fomatStr, String fromFlag) {
        // Branches are tried in order: any "(" means the /Date(...)/ form, otherwise any "-" means
        // a yyyy-MM-dd date, otherwise the whole string is read as epoch millis. fromFlag must not
        // be null.
        if (fromFlag.contains("(")) {
            return formatStartWithlineDateToString(fomatStr, fromFlag);
        } else if (fromFlag.contains("-")) {
            return formatDateString(fomatStr, fromFlag);
        } else {
            return formatOnlyMillisToString(fomatStr, fromFlag);
        }
    }

    /**
     * 仅传过来 long的日期用这个
     */
    public static String formatOnlyMillisToString(String fomatStr, String fromFlag) {
        long longTime;
        try {
            // Non-numeric text is printed as a stack trace and gives "" instead of an exception,
            // unlike the other two branches.
            longTime = Long.parseLong(fromFlag);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        Calendar c = CalendarUtils.getCalendarInstance();
        c.setTimeInMillis(longTime);
        return (String) DateFormat.format(fomatStr, c);
    }

    /**
     * 以("开头的date,时间戳之前有字符
     *
     * @param formatStr 时间格式，如"MM-dd"
     * @param jsonDate  以/date(开头的格式，+前面时间戳
     * @return MM-dd格式的日期
     */
    public static final String formatStartWithlineDateToString(String formatStr, String jsonDate) {
        // Same extraction as formatJSONDate2Calendar, with the result rendered by Android's
        // DateFormat pattern rules.
        int start = jsonDate.indexOf("(") + 1;
        int end = jsonDate.indexOf("+", start);
        String ts = jsonDate.substring(start, end);
        long t = Long.parseLong(ts);
        Calendar cale = CalendarUtils.getCalendarInstance();
        cale.setTimeInMillis(t);
        return (String) DateFormat.format(formatStr, cale);
    }

    /**
     * 把JSON传过来的date格式化成一般常用的年月日类型，时分秒
     *
     * @param formatStr 时间格式，如"MM-dd"
     * @param jsonDate  以/date(开头的格式，+前面时间戳字符串
     * @return MM-dd格式的日期
     */
    public static final String formatJSONDateToString(String formatStr, String jsonDate) {
        int start = jsonDate.indexOf("(") + 1;
        int end = jsonDate.indexOf("+", start);
        String ts = jsonDate.substring(start, end);
        long t = Long.parseLong(ts);
        Calendar cale = CalendarUtils.getCalendarInstance();
        cale.setTimeInMillis(t);
        // Uses java.text.SimpleDateFormat with the default locale and zone rather than Android's
        // DateFormat, so formatStr must be a SimpleDateFormat pattern.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(new Date(cale.getTimeInMillis()));
    }

    private static final String formatDateString(String formatStr, String fromFlag) {
        // convertString2Date returns null when the text does not begin with a parseable date, and
        // getTime then throws NullPointerException.
        Date date = convertString2Date(fromFlag);
        long timelong = date.getTime();
        Calendar c = CalendarUtils.getCalendarInstance();
        c.setTimeInMillis(timelong);
        return (String) DateFormat.format(formatStr, c);
    }

    /**
     * 将字符串转为日期类型
     *
     * @param strDate yyyy-MM-dd
     * @return Date
     */
    public static final Date convertString2Date(String strDate) {
        // Parsing starts at index 0 and ignores any trailing text, so "2016-01-28 12:00" gives
        // midnight of that day in the default zone. The ParsePosition form returns null on failure
        // rather than throwing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

    /**
     * 毫秒转换时间
     */
    public static String formatMillisecond(String pattern, long milliseconds) {

        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // format(Object) accepts the boxed long as a Number of epoch milliseconds.
        return formatter.format(milliseconds);
    }


    public static String loadPriceRangeData(Context context) {
        // Reads the raw JSON stored under "priceRangeData" in the private "PriceRangeData" file;
        // gives "" when nothing is stored.
        SharedPreferences preferences = context.getSharedPreferences("PriceRangeData", Context.MODE_PRIVATE);
        return preferences.getString("priceRangeData", "");
    }

    /**
     * 根据城市ID获取价格区间
     */
    public static ArrayList<PriceRangeData> getPriceList(Context context, String cityId) {
        String str = loadPriceRangeData(context);
        PriceRangeInfoListResponse data = null;
        // The stored text is parsed before cityId is checked, so parsing runs even for an empty
        // cityId.
        JSONObject json = JSONObject.parseObject(str);
        data = JSON.toJavaObject(json, PriceRangeInfoListResponse.class);
        if (StringUtils.isEmpty(cityId) || data == null || data.getPriceRangeInfoList() == null) {
            return null;
        }
        int size = data.getPriceRangeInfoList().size();
        // Scans groups in list order, then each group's destinations in order. The first group
        // holding a DestData whose city id equals cityId supplies its whole price range list, so a
        // city listed in two groups takes the earlier one. Null entries are skipped, and no match
        // gives null.
        for (int i = 0; i < size; i++) {
            PriceRangeInfoList priceRangeInfoList = data.getPriceRangeInfoList().get(i);
            if (priceRangeInfoList != null) {
                int cityListSize = (priceRangeInfoList.getDestData() == null) ? 0 : priceRangeInfoList.getDestData().size();
                for (int j = 0; j < cityListSize; j++) {
                    DestData destData = priceRangeInfoList.getDestData().get(j);
                    if (destData != null) {
                        if (cityId.equals(destData.getCityId())) {
                            return data.getPriceRangeInfoList().get(i).getPriceRange();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据城市ID和AA 实验设置最高价
     */
    public static void loadCityPricerange(Context context, String cityId) {
        boolean isPriceLoadSuccess = false;
        if (!TextUtils.isEmpty(cityId)) {
            // The scale is rebuilt from city data only when this variable is "0", which is also
            // its default; any other value falls through to the defaults below.
            String priceCtrl = MVTTools.getMvtExpVarValue("355", "339", "0");
            if (priceCtrl.equals("0")) {
                List<PriceRangeData> priceRangeDataList = HotelUtils.getPriceList(context, cityId);
                if (priceRangeDataList != null && priceRangeDataList.size() > 0) {
                    // Only the last PriceRangeData in the list is read, and its getMinPrice text
                    // sets the top of the scale; Integer.valueOf throws on non-numeric text.
                    PriceRangeData priceRangeData = priceRangeDataList.get(priceRangeDataList.size() - 1);
                    if (priceRangeData != null) {
                        int maxPrice = Integer.valueOf(priceRangeData.getMinPrice());
                        // Builds steps of 50 that reach one step past the value. For 430:
                        // priceIndexHigh = 430/50 + 1 = 9, and the array holds 0, 50, ..., 450 (10
                        // entries). A value of 0 gives {0, 50}.
                        int priceIndexHigh = (maxPrice / 50) + 1;
                        int[] priceRange = new int[priceIndexHigh + 1];
                        for (int i = 0; i <= priceIndexHigh; i++) {
                            priceRange[i] = (i) * 50;
                        }
                        // Both fields are set together so that PRICE_INDEX_HIGH stays the last
                        // index of HOTEL_FILTERPRICE_RANGE; the fallback keeps the same rule.
                        HotelConstants.HOTEL_FILTERPRICE_RANGE = priceRange;
                        HotelConstants.PRICE_INDEX_HIGH = priceIndexHigh;
                        isPriceLoadSuccess = true;
                    }
                }
            }
        }
        //本地解析失败 重置最高价格
        if (!isPriceLoadSuccess) {
            // The default array is shared by reference, not copied, so writing into the active
            // range array also changes the default.
            HotelConstants.HOTEL_FILTERPRICE_RANGE = HotelConstants.HOTEL_FILTERPRICE_RANGE_DEFAULT;
            HotelConstants.PRICE_INDEX_HIGH = HotelConstants.HOTEL_FILTERPRICE_RANGE_DEFAULT.length - 1;
        }

    }


}

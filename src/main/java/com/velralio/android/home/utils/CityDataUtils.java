/*
 * Looks up hotel city ids and names by matching a city name or address against a city table, and
 * stores the global hotel city list with its version. Each lookup loads the table through
 * getHotelCitiesData, takes its first element as a map whose values are lists of comma-separated
 * records, and treats a record's first field as the city name and its last field as the id. Inputs
 * have every "市" removed and are trimmed, and the first match in the map's iteration order wins.
 * saveHotelCities writes a JSON list and records its version in shared preferences, which
 * getGlobalHotelCityListLocalVersion reads back.
 */
package com.velralio.android.home.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velralio.android.home.R;
import com.velralio.android.home.hotel.glentity.GlobalHotelCityEntity;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CityDataUtils {
    private static final String TAG = "CityDataUtils";

    public final static String retriveCityIdByCityName(Context context, String cityName) {
        String cityId = "";
        // Matches by prefix: "杭州市" becomes "杭州", which matches a record whose name starts with
        // "杭州". An input of only "市" strips to empty, and every non-empty record name starts with
        // the empty string.
        if (!Utils.isEmptyString(cityName)) {
            String name;
            int arrayLen;
            name = cityName.replace("市", "").trim();
            ArrayList arrayList = getHotelCitiesData(context);
            if (arrayList == null) {
                return "";
            }
            @SuppressWarnings("rawtypes")
            HashMap hashMap = (HashMap) arrayList.get(0);
            Iterator<?> iter = hashMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                ArrayList<String> list = (ArrayList<String>) entry.getValue();
                arrayLen = list.size();
                for (int i = 0; i < arrayLen; i++) {
                    String cityAttr[] = list.get(i).split(",");
                    // cityId is overwritten on each record, but only a matching record's id is
                    // returned; otherwise the method returns "".
                    cityId = cityAttr[cityAttr.length - 1];
                    String city = cityAttr[0];
                    if (!TextUtils.isEmpty(city) && city.startsWith(name)) {
                        return cityId;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 检索城市id
     */
    public final static String retriveCityId(Context context, String address) {
        // Matches by containment in either direction, so "北京市朝阳区" strips to "北京朝阳区", which
        // contains a record name "北京".
        if (!Utils.isEmptyString(address)) {
            String name;
            String cityId;
            int arrayLen;
            name = address.replace("市", "").trim();
            ArrayList arrayList = getHotelCitiesData(context);
            if (arrayList == null) {
                return "";
            }
            @SuppressWarnings("rawtypes")
            HashMap hashMap = (HashMap) arrayList.get(0);
            Iterator<?> iter = hashMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                ArrayList<String> list = (ArrayList<String>) entry.getValue();
                arrayLen = list.size();
                for (int i = 0; i < arrayLen; i++) {
                    String cityAttr[] = list.get(i).split(",");
                    cityId = cityAttr[cityAttr.length - 1];
                    String city = cityAttr[0];
                    // A qualifier in ASCII or full-width parentheses is cut off before comparing,
                    // so "Foo(Bar)" is compared as "Foo". A record name that starts with a
                    // parenthesis cuts to empty, and every input contains the empty string.
                    if (city.contains("(")) {
                        city = city.substring(0, city.indexOf("("));
                    }
                    if (city.contains("（")) {
                        city = city.substring(0, city.indexOf("（"));
                    }

                    if (name.contains(city) || city.contains(name)) {
                        return cityId;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Reads the table from the cache file HotelCitiesData and falls back to the bundled raw
     * resource when that read yields null. Any exception is printed and null is returned, which
     * the lookups turn into "" or null. This path differs from the GlobalHotelCitiesData file that
     * saveHotelCities writes.
     */
    @SuppressWarnings("rawtypes")
    public static ArrayList getHotelCitiesData(Context context) {
        ArrayList arrayList = null;
        try {
            String path = context.getCacheDir().getPath() + "/HotelCitiesData";

            Object obj = Utils.restoreObject(path);

            if (null != obj) {
                arrayList = (ArrayList) obj;
            } else {
                obj = Utils.restoreObjectByBinarySystem(context.getResources().openRawResource(R.raw.hotel_cities_data));
                if (null != obj) {
                    arrayList = (ArrayList) obj;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * 根据地址检索城市名称
     */
    public final static String retriveCityName(Context context, String address) {
        String cityName = null;
        // Unlike the id lookups, this returns null rather than "" when the address is empty or
        // nothing matches.
        if (!TextUtils.isEmpty(address)) {
            String name;
            int arrayLen;
            name = address.replace("市", "").trim();
            ArrayList arrayList = getHotelCitiesData(context);
            if (arrayList == null) {
                return cityName;
            }
            @SuppressWarnings("rawtypes")
            HashMap hashMap = (HashMap) arrayList.get(0);

            Iterator<?> iter = hashMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                @SuppressWarnings("unchecked")
                ArrayList<String> list = (ArrayList<String>) entry.getValue();

                arrayLen = list.size();
                for (int i = 0; i < arrayLen; i++) {
                    String cityAttr[] = list.get(i).split(",");
                    String city = cityAttr[0];
                    String mCity = city;
                    if (city.contains("(")) {
                        mCity = mCity.substring(0, city.indexOf("("));
                    }
                    if (mCity.contains("（")) {
                        mCity = mCity.substring(0, mCity.indexOf("（"));
                    }
                    if (name.contains(mCity) || mCity.contains(name)) {
                        // Matching uses the name with its parenthetical part cut off, but the
                        // returned value keeps that part and only has "市" removed.
                        cityName = city.replace("市", "").trim();
                        return cityName;
                    }
                }
            }
        }

        return cityName;
    }


    /**
     * Used both as the preferences file name and as the key inside it.
     */
    public final static String PREFERENCES_CITY_HISTORY_HOTEL = "city_history_global_hotel_search";

    /*******************
     * 保存和获取海外国内城市地址
     *******************/
    public static String getGlobalHotelCityListLocalVersion(Context activity) {
        String version = "0.0";
        // Returns "0.0" when no version has been saved yet.
        SharedPreferences preference = activity.getSharedPreferences("fileName_GlobalHotelCityDataUtil", Context.MODE_PRIVATE);
        version = preference.getString("CurrentVersion", "0.0");
        return version;

    }

    public static void saveGlobalHotelCityListCurrentVersion(Context activity, String version) {
        SharedPreferences preference = activity.getSharedPreferences("fileName_GlobalHotelCityDataUtil", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preference.edit();
        edit.putString("CurrentVersion", version);
        // commit writes synchronously, so a read right after this call sees the new version.
        edit.commit();
    }

    public static void saveHotelCities(Context context, List<GlobalHotelCityEntity> citylist, String version) {
        long nowtime = System.currentTimeMillis();
        // An empty list returns early and leaves both the stored list and the saved version
        // unchanged.
        if (HotelUtils.isEmptyString(citylist) || citylist == null || citylist.size() < 1) {
            return;
        }
        String path = context.getCacheDir() + "/GlobalHotelCitiesData";
        Gson gson = new Gson();
        Utils.saveObject(path, gson.toJson(citylist));
        // The version is recorded only after the list write has been called.
        saveGlobalHotelCityListCurrentVersion(context, version);
    }

    public static void clearCitySelectHistory(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCES_CITY_HISTORY_HOTEL, Context.MODE_PRIVATE).edit();
        // Clears the history by storing an empty string rather than removing the key.
        edit.putString(PREFERENCES_CITY_HISTORY_HOTEL, "");
        edit.commit();
    }
}

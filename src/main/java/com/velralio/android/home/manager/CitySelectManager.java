/*
 * Prepares city lists for a picker and keeps the history of picked cities. processCityInfos
 * filters and sorts a list in place and inserts letter header entries. getHistoryCityItems reads
 * the history once from preferences as JSON and caches it in cityItems, which saveHistoryCityItems
 * and both combine methods then change in place. getLocationCityItem matches the located city name
 * against two lists and stores the match in locationCityItems, which the combine methods put at
 * the head of the history. A combine method uses cityItems without a null check, so
 * getHistoryCityItems or saveHistoryCityItems must run first, and getLocationCityItem must run
 * before it if the location entry should appear.
 */
package com.velralio.android.home.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.home.entity.CityInfo;
import com.velralio.android.home.entity.CityItem;
import com.velralio.android.home.utils.PreferencesUtil;
import com.velralio.android.home.utils.StringUtils;
import com.velralio.utils.BDLocationManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CitySelectManager extends BaseManager {

    private ArrayList<CityItem> cityItems;

    private CityItem locationCityItems;

    private CitySelectManager(Context context) {
        super(context);
        // Replaces the application context stored by the base constructor with the given context;
        // getInstance passes the application context, so the two are the same there.
        mContext = context;
    }

    @SuppressLint("StaticFieldLeak")
    private static volatile CitySelectManager INSTANCE = null;

    /**
     * The context is used only on the first call; contexts passed later are ignored.
     */
    public static CitySelectManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CitySelectManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CitySelectManager(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Removes null entries, placeholders and entries missing a letter code or name.
     */
    public void filterInvalidCityInfo(List<CityInfo> cityInfos) {
        if (cityInfos == null || cityInfos.isEmpty()) {
            return;
        }
        Iterator<CityInfo> iterator = cityInfos.iterator();
        while (iterator.hasNext()) {
            CityInfo cityInfo = iterator.next();
            if (cityInfo == null) {
                iterator.remove();
                continue;
            }
            // Dropping old headers lets processCityInfos run again on its own output without
            // adding duplicate headers.
            if (cityInfo.isPlaceHolder) {
                iterator.remove();
                continue;
            }
            // This check also ensures processCityInfos can safely take the first character of
            // every remaining simple letter.
            if (TextUtils.isEmpty(cityInfo.getSimpleLetter()) || TextUtils.isEmpty(cityInfo.getThreeLetter()) || TextUtils.isEmpty(cityInfo.getName())) {
                iterator.remove();
            }
        }
    }


    /**
     * Example: sorted simple letters "bj", "bd", "sh" become [B header, bj, bd, S header, sh]. The
     * list is changed in place, so the caller's reference sees the result.
     */
    public void processCityInfos(ArrayList<CityInfo> cityInfos) {

        filterInvalidCityInfo(cityInfos);

        if (cityInfos == null || cityInfos.isEmpty()) {
            return;
        }
        // Grouping depends on CityInfo's natural order keeping equal first letters together;
        // otherwise a letter would get more than one header.
        Collections.sort(cityInfos);
        ArrayList<CityInfo> tempCityInfos = new ArrayList<>();
        String simpleLetter;
        for (CityInfo cityInfo : cityInfos) {
            simpleLetter = cityInfo.getSimpleLetter().substring(0, 1);
            if (tempCityInfos.isEmpty() || !tempCityInfos.get(tempCityInfos.size() - 1).getSimpleLetter().substring(0, 1).equalsIgnoreCase(simpleLetter)) {
                CityInfo c = new CityInfo();

                c.isPlaceHolder = true;
                c.firstLatter = simpleLetter.toUpperCase();
                c.setSimpleLetter(cityInfo.getSimpleLetter());
                tempCityInfos.add(c);
            }
            tempCityInfos.add(cityInfo);
        }
        cityInfos.clear();
        cityInfos.addAll(tempCityInfos);
    }

    private static final String PREFERENCES_CITY_HISTORY = "city_history_new";

    /**
     * Preferences are read only once; after that the cached list is returned, including any
     * changes made by the other methods.
     */
    public ArrayList<CityItem> getHistoryCityItems() {
        if (this.cityItems != null) {
            return cityItems;
        }

        this.cityItems = new ArrayList<>();
        String historyCityStr = PreferencesUtil.getStringByName(mContext, PREFERENCES_CITY_HISTORY, "");

        if (!TextUtils.isEmpty(historyCityStr)) {
            try {
                Gson gson = new Gson();
                this.cityItems = gson.fromJson(historyCityStr, (Type) new TypeToken<ArrayList<CityItem>>() {
                }.getType());
            } catch (Exception e) {
                // If parsing fails, the assignment never happens, so the empty list created above
                // is cached and returned.
                return cityItems;
            }
        }

        return cityItems;
    }



    /**
     * Puts the new item first, then keeps up to 11 earlier entries whose toString differs, so at
     * most 12 are stored. Example: history [A, B, C] with B saved becomes [B, A, C]. If the
     * history was never loaded, it starts from an empty list.
     */
    public void saveHistoryCityItems( CityItem cityItem) {
        ArrayList<CityItem> tempCityItems = new ArrayList<>();
        // Resets display state, including the cityMode 1 that getLocationCityItem sets, so stored
        // entries are plain history.
        cityItem.cityMode = 0;
        cityItem.isSelected = false;
        tempCityItems.add(cityItem);

        if (cityItems == null) {
            cityItems = new ArrayList<>();
        }

        int i = 0;
        int size = cityItems.size();
        for (int index = 0; i < 11 && index < size; ++index) {
            CityItem originCityItem = cityItems.get(index);
            originCityItem.cityMode = 0;
            originCityItem.isSelected = false;
            if (!cityItem.toString().equals(originCityItem.toString())) {
                tempCityItems.add(originCityItem);
                ++i;
            }
        }

        cityItems.clear();
        // clear plus addAll keeps the same list object, so lists returned earlier by this manager
        // see the update.
        cityItems.addAll(tempCityItems);

        PreferencesUtil.setStringByName(mContext, PREFERENCES_CITY_HISTORY, new Gson().toJson(cityItems));
    }

    /**
     * Both lists must be non-null. If the located name is empty, this returns null and leaves
     * locationCityItems unchanged; if the name is not empty but matches nothing, locationCityItems
     * becomes null.
     */
    public CityItem getLocationCityItem(ArrayList<CityInfo> demosticCityList, ArrayList<CityInfo> globalCityList) {
        String localCtiyName = BDLocationManager.getInstance().getCityName();
        CityItem cityItemLocation = null;
        if (StringUtils.isNotEmpty(localCtiyName)) {
            localCtiyName = localCtiyName.replace("市", "").trim();
            for (CityInfo cityinfo : demosticCityList) {
                if (localCtiyName.equals(cityinfo.getName())) {
                    cityItemLocation = new CityItem();
                    cityItemLocation.cityName = cityinfo.getName();
                    cityItemLocation.cityThreeCode = cityinfo.getThreeLetter();
                    cityItemLocation.demosticOrGlobal = 2;
                    cityItemLocation.cityMode = 1;
                    break;
                }
            }
            // The second list is searched after the first, so a match here replaces one found in
            // the first list.
            for (CityInfo cityinfo : globalCityList) {
                if (localCtiyName.equals(cityinfo.getName())) {
                    cityItemLocation = new CityItem();
                    cityItemLocation.cityName = cityinfo.getName();
                    cityItemLocation.cityThreeCode = cityinfo.getThreeLetter();
                    cityItemLocation.demosticOrGlobal = 3;
                    cityItemLocation.cityMode = 1;
                    break;
                }
            }
            this.locationCityItems = cityItemLocation;
            return cityItemLocation;
        }
        return cityItemLocation;
    }


    /**
     * Marks history entries whose three-letter code equals the selection and moves the location
     * entry to the front. Every cityThreeCode must be non-null.
     */
    public ArrayList<CityItem> combineLocationAndHistory( String selectedThreeLetter) {
        Iterator<CityItem> iterator = cityItems.iterator();
        CityItem historyCityItem;

        while (iterator.hasNext()) {
            historyCityItem = iterator.next();
            historyCityItem.isSelected = historyCityItem.cityThreeCode.equals(selectedThreeLetter);
            // Removing the copy that equals the location entry, and then adding the entry again
            // below, means repeated calls never duplicate it.
            if (locationCityItems != null && historyCityItem.toString().equals(locationCityItems.toString())) {
                iterator.remove();
            }
        }
        if (locationCityItems != null) {
            locationCityItems.isSelected = locationCityItems.cityThreeCode.equals(selectedThreeLetter);
            cityItems.add(0, locationCityItems);
        }
        return cityItems;
    }




    /**
     * Same as combineLocationAndHistory, but history entries are matched by cityName or ShortName,
     * while the location entry is matched by cityName only.
     */
    public ArrayList<CityItem> combineLocationAndHistoryFindByCityName(String selectName) {

        Iterator<CityItem> iterator = cityItems.iterator();
        CityItem historyCityItem;

        while (iterator.hasNext()) {
            historyCityItem = iterator.next();
            String shortNameTemp = historyCityItem.ShortName;
            // A null ShortName becomes "" so that equals is never called on null; cityName must
            // still be non-null.
            if (shortNameTemp == null) {
                shortNameTemp = "";
            }
            historyCityItem.isSelected = historyCityItem.cityName.equals(selectName) || shortNameTemp.equals(selectName);
            if (locationCityItems != null && historyCityItem.toString().equals(locationCityItems.toString())) {
                iterator.remove();
            }
        }
        if (locationCityItems != null) {
            locationCityItems.isSelected = locationCityItems.cityName.equals(selectName);
            cityItems.add(0, locationCityItems);
        }

        return cityItems;
    }

}

package com.dp.android.elong;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.velralio.android.home.hotel.entity.GPSPoint;
import com.velralio.myelong.usermanager.User;

import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import stubs.StubSettings;

/**
 * Stand-in for the host app's utility class: the helpers the home module calls on it, written
 * from their callers. Where the module's own utils.Utils has the same helper, this one behaves
 * the same way.
 */
public class Utils {


    /**
     * The device id: the setting stubs.deviceId when given, else an id made once for this
     * installation and kept in the app's preferences.
     */
    public static String getDeviceID(Context context) {
        String id = StubSettings.get("stubs.deviceId", "");
        if (!TextUtils.isEmpty(id) || context == null) {
            return id;
        }
        SharedPreferences data = context.getSharedPreferences("stubs_device", 0);
        id = data.getString("deviceId", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            data.edit().putString("deviceId", id).commit();
        }
        return id;
    }

    /**
     * Baidu coordinates to GPS ones, the plain way the module's HotelUtils does it: outside Hong
     * Kong and Macao the fixed offset (0.006 latitude, 0.0065 longitude) is taken off. Null for a
     * null location.
     */
    public static GPSPoint convertBaidu2GPS(BDLocation location, boolean isHongKongOrMacao) {
        if (location == null) {
            return null;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        if (!isHongKongOrMacao) {
            lat = lat - 0.006D;
            lng = lng - 0.0065D;
        }
        return new GPSPoint(lat, lng);
    }

    /**
     * Writes the object to the file with Java serialization (the module's own utils.Utils does it).
     */
    public static final void saveObject(String path, Object savedObject) {
        com.velralio.android.home.utils.Utils.saveObject(path, savedObject);
    }

    /**
     * Reads an object written by saveObject. Null when the file is missing or cannot be read.
     */
    public static final Object restoreObject(String path) {
        return com.velralio.android.home.utils.Utils.restoreObject(path);
    }

    /**
     * Reads one serialized object from the stream and closes it. Null when it cannot be read.
     */
    public static final Object restoreObjectByBinarySystem(InputStream bis) {
        return com.velralio.android.home.utils.Utils.restoreObjectByBinarySystem(bis);
    }

    /**
     * Adds the signed-in user's session token to the link, as "sessiontoken=..." after "?" or "&";
     * with no token the value is '' (quotes included), as the module's own links do. The ref
     * parameter is left as the link gives it. Null stays null.
     */
    public static String changeRefAndAddSessionToken(String url) {
        if (url == null) {
            return null;
        }
        String spliter = url.contains("?") ? "&" : "?";
        String sessionToken = User.getInstance().getSessionToken();
        if (sessionToken != null && !sessionToken.equals("")) {
            return url + spliter + "sessiontoken=" + sessionToken;
        }
        return url + spliter + "sessiontoken=''";
    }

    /**
     * A switch of the host's remote configuration: the setting stubs.appSwitch.&lt;name&gt;, else
     * the given default.
     */
    public static boolean getAppSwitch(String name, boolean defaultValue) {
        return StubSettings.getBoolean("stubs.appSwitch." + name, defaultValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return com.velralio.android.home.utils.Utils.dip2px(context, dpValue);
    }

    /**
     * Screen width in pixels, from the running application; 0 before it exists.
     */
    public static int getScreenWidth() {
        return getScreenWidth(Globals.getContext());
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The label of a hotel's star code: 5, 4 and 3 are the five-, four- and three-star classes,
     * anything else the economy class, as the module's star picker names them. Apartments get the
     * apartment labels.
     */
    public static String getStarLevelByCode(boolean isApartment, int starCode) {
        switch (starCode) {
            case 5:
                return isApartment ? "豪华型公寓" : "五星/豪华";
            case 4:
                return isApartment ? "高档型公寓" : "四星/高档";
            case 3:
                return isApartment ? "舒适型公寓" : "三星/舒适";
            default:
                return isApartment ? "经济型公寓" : "经济/客栈";
        }
    }

    /**
     * True for null, blank text and "null", as the module's own utils.Utils.isEmptyString.
     */
    public static final boolean isEmptyString(Object obj) {
        return com.velralio.android.home.utils.Utils.isEmptyString(obj);
    }

    /**
     * The parameters of a link as a map: the part after the first '?' (or, without one, after the
     * first ':', as in "gotolmhotel:a=1&b=2") split at '&' into name=value pairs. A value keeps any
     * further '='; pairs without '=' are left out; a later name overwrites an earlier one. Values
     * are not decoded again (the callers decode the link first). Never null.
     */
    public static HashMap<String, String> parseUrlNew(String url) {
        HashMap<String, String> values = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return values;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            start = url.indexOf(':');
        }
        if (start < 0) {
            return values;
        }
        String[] pairs = url.substring(start + 1).split("&");
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return values;
    }

    /**
     * Points the app at another back-end: SERVER_URL and the URLs derived from it.
     */
    public static void setServerURL(String serverUrl) {
        AppConstants.SERVER_URL = serverUrl;
        AppConstants.URL_GONGLUE = AppConstants.gonglueUrl(serverUrl);
    }

    /**
     * The date in the back-end's JSON form, as the module's own utils.Utils.toJSONDate.
     */
    public static final String toJSONDate(Calendar c) {
        return com.velralio.android.home.utils.Utils.toJSONDate(c);
    }
}

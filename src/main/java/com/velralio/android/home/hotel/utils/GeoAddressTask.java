/*
 * Reverse-geocodes a latitude and longitude through the Google geocoding JSON service and records
 * on the BDLocationManager singleton whether the point lies outside CN, HK and MO.
 * getCountryInfoFromGoogle starts a worker thread that calls getGeoAddress, which builds the
 * request URL, performs a blocking HTTP GET, parses the first result, stores its formatted address
 * and possibly a matched city name on the singleton, and returns the country short name.
 * isJSONArrayContains checks whether an address component's types list holds a given type. All
 * singleton fields are written from the worker thread, so they change only after the request
 * completes.
 */
package com.velralio.android.home.hotel.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Globals;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.utils.BDLocationManager;
import com.velralio.android.home.utils.CityDataUtils;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class GeoAddressTask {

    public static final String GEODECODING_URL = "http://maps.googleapis.com/maps/api/geocode/json?latlng=%1$s,%2$s&sensor=true&language=%3$s";
    public static final String GEODECODING_KEY_STATUS = "status";
    public static final String GEODECODING_KEY_RESULTS = "results";
    public static final String GEODECODING_KEY_FORMATTEDADDRESS = "formatted_address";
    public static final String GEODECODING_KEY_ADDRESSCOMPONENT = "address_components";
    public static final String GEODECODING_KEY_LONGNAME = "long_name";
    public static final String GEODECODING_KEY_SHORTNAME = "short_name";
    public static final String GEODECODING_KEY_TYPES = "types";

    public static final String GEODECODING_KEY_COUNTRY = "country";
    public static final String GEODECODING_KEY_LOCALITY = "locality";
    public static final String GEODECODING_KEY_SUBLOCALITY = "sublocality";
    public static final String GEODECODING_KEY_ROUTE = "route";

    /**
     * Returns at once; mIsOverSea is set later on the new thread. The country code is upper-cased
     * before comparing, so "hk" counts as not overseas.
     */
    public final static void getCountryInfoFromGoogle(final double latitude, final double longitude) {
        new Thread() {
            @Override
            public void run() {
                String countCode = getGeoAddress(String.valueOf(latitude),
                        String.valueOf(longitude));
                // A null code (request threw) and an empty code (no country found) are both
                // treated as not overseas; for example "US" sets the flag true, while "" or "mo"
                // set it false.
                if (TextUtils.isEmpty(countCode)
                        || "CN".equals(countCode.toUpperCase()) || "HK".equals(countCode.toUpperCase())
                        || "MO".equals(countCode.toUpperCase())) {
                    // not oversea
                    BDLocationManager.getInstance().mIsOverSea = false;
                    return;
                } else {
                    // is overseas
                    BDLocationManager.getInstance().mIsOverSea = true;
                }
            }
        }.start();
    }

    /**
     * @description: 用谷歌提供的地理编码API，通过经纬度获取国家代码，比较耗时
     * @param latitude
     *            纬度
     * @param longitude
     *            经度
     * @return 国家代码，出错时为null
     */
    private static String getGeoAddress(String latitude, String longitude) {
        // Stays empty unless a country component is found, so the method returns "" for a non-200
        // reply, a non-"OK" status, an empty result list or a result with no country component,
        // and null only when an exception is thrown.
        StringBuffer buf = new StringBuffer();
        String language = Locale.getDefault().getLanguage();
        if (language.indexOf("zh") != -1) {
        }
        // The placeholders are filled in the order latitude, longitude, then the default locale's
        // language code. The setting home.geocoding.url (same placeholders) points the lookup at
        // another service, such as the stand-in back-end of a test run.
        String url = String.format(System.getProperty("home.geocoding.url", GEODECODING_URL), latitude, longitude, Locale.getDefault().getLanguage());

        DefaultHttpClient httpClient = null;
        try {
            HttpGet request = new HttpGet(url);
            httpClient = new DefaultHttpClient(request.getParams());
            // Limits only the time to establish the connection, not the time spent waiting for the
            // body.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);

            HttpResponse response = httpClient.execute(request);

            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();

                // Reads the whole body into memory so it can be copied into the byte stream below.
                BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);

                ByteArrayOutputStream bas = new ByteArrayOutputStream();

                bufferedHttpEntity.writeTo(bas);
                bas.close();
                JSONObject jsonObject = JSONObject.parseObject(new String(bas.toByteArray(), "utf-8"));
                // Any status other than "OK" skips parsing and leaves the returned string empty.
                if ("OK".equals(jsonObject.get(GEODECODING_KEY_STATUS))) {
                    JSONArray jsonArray = jsonObject.getJSONArray(GEODECODING_KEY_RESULTS);
                    if (jsonArray.size() > 0) {
                        // Only the first result is used; its formatted address is stored even when
                        // it turns out to have no country component.
                        JSONObject subObject = jsonArray.getJSONObject(0);
                        JSONArray addressArray = subObject.getJSONArray(GEODECODING_KEY_ADDRESSCOMPONENT);
                        BDLocationManager.getInstance().mGlobalAddressName = subObject
                                .getString(GEODECODING_KEY_FORMATTEDADDRESS);
                        Log.e("Address:", BDLocationManager.getInstance().mGlobalAddressName);
                        int addressIndex = 0;
                        int addressLength = addressArray.size();
                        String countryCode = null;

                        // Stops at the first component tagged country, so locality components
                        // listed after it are never examined; if several locality components come
                        // before it, the last one sets mCityName.
                        for (addressIndex = 0; addressIndex < addressLength; addressIndex++) {
                            subObject = addressArray.getJSONObject(addressIndex);
                            JSONArray typesArray = subObject.getJSONArray(GEODECODING_KEY_TYPES);
                            if (isJSONArrayContains(typesArray, GEODECODING_KEY_COUNTRY)) {
                                // For a country component the short name is the two-letter code,
                                // e.g. "US".
                                countryCode = subObject.getString(GEODECODING_KEY_SHORTNAME);
                            }
                            if (isJSONArrayContains(typesArray, GEODECODING_KEY_LOCALITY)) {
                                // The locality's long name is mapped through CityDataUtils using
                                // the application context, and the result overwrites mCityName.
                                BDLocationManager.getInstance().mCityName = CityDataUtils.retriveCityName(Globals.getContext(),subObject.getString(GEODECODING_KEY_LONGNAME));//从本地城市库中得到入住服务城市名称
                            }
                            if (countryCode != null) {
                                break;
                            }
                        }
                        if (countryCode != null) {
                            buf.append(countryCode);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Network, parsing and missing-array failures all end here and yield null, which the
            // caller treats like an empty code.
            LogWriter.logException("GeoAddressTask", -2, e);
            return null;
        } finally {
            if (httpClient != null) {
                // Runs after success and after failure alike, releasing the client's connections
                // once the request has finished.
                httpClient.getConnectionManager().shutdown();
            }
        }

        return buf.toString();
    }

    /**
     * Linear scan comparing matchItem against each element with equals, so null elements do not
     * throw and non-string elements never match.
     */
    private static boolean isJSONArrayContains(JSONArray jsonArray, String matchItem) throws Exception {
        int jsonArrayLength = jsonArray.size();
        for (int jsonArrayIndex = 0; jsonArrayIndex < jsonArrayLength; jsonArrayIndex++) {
            if (matchItem.equals(jsonArray.get(jsonArrayIndex))) {
                return true;
            }
        }
        return false;
    }
}

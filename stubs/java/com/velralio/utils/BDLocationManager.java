package com.velralio.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.velralio.interfaces.RequestLocationListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import stubs.StubSettings;

/**
 * Stand-in for the host app's location manager over the Baidu location service. The device's
 * position is the setting stubs.location, "lat,lng,city,address" (city and address may be empty;
 * the address may hold commas). Empty or unset means the device has no fix.
 * init loads the setting into the public fields; requestLocation reads it again and answers the
 * listener once, on the main thread: a fix is recorded in the fields first; without a fix the
 * listener gets a location with no address and the type TypeCriteriaException, and the fields
 * keep what they held.
 */
public class BDLocationManager {

    private static final String KEY_LOCATION = "stubs.location";

    private static BDLocationManager sInstance;

    public BDLocation mCurrentLocation;
    public String mCityName;
    public String mAddressName;
    public String mGlobalAddressName;
    public boolean mIsOverSea;

    private final Set<RequestLocationListener> mListeners = new CopyOnWriteArraySet<RequestLocationListener>();
    private Handler mMainHandler;

    public static synchronized BDLocationManager getInstance() {
        if (sInstance == null) {
            sInstance = new BDLocationManager();
        }
        return sInstance;
    }

    public void init(Application application) {
        BDLocation fix = readDeviceFix();
        mCurrentLocation = fix;
        mCityName = fix != null ? fix.getCity() : null;
        mAddressName = fix != null ? fix.getAddrStr() : null;
    }

    /**
     * True when the current location is a fix of the GPS, network, cache or offline kind.
     */
    public boolean isLocateSuccess() {
        BDLocation location = mCurrentLocation;
        if (location == null) {
            return false;
        }
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeCacheLocation || type == BDLocation.TypeOffLineLocation;
    }

    public BDLocation getCurrentLocation() {
        return mCurrentLocation;
    }

    /**
     * The current location's coordinates, or null when there is no location.
     */
    public LatLng getLocation() {
        BDLocation location = mCurrentLocation;
        return location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getAddressName() {
        return mAddressName;
    }

    public void requestLocation(final RequestLocationListener listener) {
        mListeners.add(listener);
        final BDLocation fix = readDeviceFix();
        final BDLocation answer;
        if (fix != null) {
            mCurrentLocation = fix;
            mCityName = fix.getCity();
            mAddressName = fix.getAddrStr();
            answer = fix;
        } else {
            answer = new BDLocation();
            answer.setLocType(BDLocation.TypeCriteriaException);
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                // A listener stopped before the answer arrives gets nothing.
                if (mListeners.contains(listener)) {
                    listener.onReceiveLocation(answer);
                }
            }
        });
    }

    public void stopLocationService(RequestLocationListener listener) {
        mListeners.remove(listener);
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    /**
     * The device's fix from the setting, or null without one.
     */
    private static BDLocation readDeviceFix() {
        String value = StubSettings.get(KEY_LOCATION, "").trim();
        if (value.isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 4);
        if (parts.length < 2) {
            throw new IllegalArgumentException(KEY_LOCATION + " must be \"lat,lng,city,address\": " + value);
        }
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setCity(parts.length > 2 ? parts[2].trim() : "");
        location.setAddrStr(parts.length > 3 ? parts[3].trim() : "");
        location.setLocType(BDLocation.TypeGpsLocation);
        return location;
    }
}

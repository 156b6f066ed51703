/**
 * Plain stand-in of the maker's logging module: the callbacks the app gives the crash log for
 * user, location, plugin and device details.
 */
package com.dp.android.elong.crash.support;

import android.app.Activity;

public interface ILogSupport {

    boolean isLogin();

    boolean isLocateSuccess();

    Activity getTopActivity();

    String getSessionToken();

    String getProvinceName();

    double getLongitude();

    double getLatitude();

    String getPluginsVersionInfo();

    String getUserPhoneNo();

    long getUserCardNo();

    String getCityName();

    String getAddressName();

    String getDeviceId();

    String getNewApiKey();
}

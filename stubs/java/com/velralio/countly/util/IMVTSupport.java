/**
 * Plain stand-in of the maker's tracking module (MVT): the callbacks the app gives MVT for device,
 * location, channel and user details.
 */
package com.velralio.countly.util;

import com.velralio.myelong.usermanager.User;

public interface IMVTSupport {

    String getPushId();

    int getOpenType();

    double getLongitude();

    double getLatitude();

    String getDeviceId();

    String getCountry();

    String getCity();

    String getCh();

    int getAppv();

    User getUser();

    String getProvince();
}

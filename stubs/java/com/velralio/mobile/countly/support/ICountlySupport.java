/**
 * Plain stand-in of the maker's tracking module (Countly): the callbacks the app gives Countly for
 * device, location, channel and user details.
 */
package com.velralio.mobile.countly.support;

import com.velralio.android.home.hotel.entity.GPSPoint;
import com.velralio.myelong.usermanager.User;

public interface ICountlySupport {

    String getPushId();

    GPSPoint getGPSPoint();

    String getDeviceId();

    String getBizChannel();

    User getUser();

    boolean isNeedWriteCountlyDataToLocaltxt();
}

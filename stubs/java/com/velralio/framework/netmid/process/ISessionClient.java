package com.velralio.framework.netmid.process;

/**
 * Stand-in for the maker's network framework: the app's session and device data, which
 * RequestExecutor sends as headers of every request.
 */
public interface ISessionClient {

    String getUserTraceId();

    String getSession();

    String getPositioning();

    String getOuterFrom();

    String getMvtInfo();

    double getLongitude();

    double getLatitude();

    String getInnerFrom();

    String getDeviceId();

    String getCoorsys();

    String getChannel();

    String getChanneldId();
}

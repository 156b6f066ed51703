/**
 * Plain stand-in of the maker's tracking module (Countly configuration): keeps the arguments and
 * settings it is given.
 */
package com.velralio.mobile.countly.support;

import android.content.Context;

public class CountlyConfig {

    public final Context context;
    public final String appName;
    public final String serverUrl;
    public final String appKey;
    public final ICountlySupport support;
    public boolean debug;
    public int clientType;

    public CountlyConfig(Context context, String appName, String serverUrl, String appKey,
            ICountlySupport support) {
        this.context = context;
        this.appName = appName;
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.support = support;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    @Override
    public String toString() {
        return "CountlyConfig{appName=" + appName + ", serverUrl=" + serverUrl + ", debug=" + debug
                + ", clientType=" + clientType + "}";
    }
}

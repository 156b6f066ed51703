package com.baidu.mapapi;

import android.app.Application;

/**
 * Stand-in for the Baidu map SDK's initializer: the map SDK is a device service with no
 * stand-in here, so there is nothing to set up.
 */
public class SDKInitializer {

    public static void initialize(Application application) {
    }
}

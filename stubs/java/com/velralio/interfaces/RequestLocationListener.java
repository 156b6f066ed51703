package com.velralio.interfaces;

import com.baidu.location.BDLocation;

/**
 * Stand-in for the host app's location callback: receives the answer to
 * BDLocationManager.requestLocation on the main thread.
 */
public interface RequestLocationListener {

    void onReceiveLocation(BDLocation location);
}

/**
 * Plain stand-in of the maker's tracking module (APM collector for location requests): writes each
 * step to the Android log.
 */
package com.velralio.walleapm.collector;

import android.util.Log;

public class BDLocNetworkCollector {

    private static final String TAG = "BDLocNetworkCollector";

    private final String id;
    private final String url;

    public BDLocNetworkCollector(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public void onRequestStart() {
        Log.i(TAG, "start " + id + " " + url);
    }

    public void onRequestComplete() {
        Log.i(TAG, "complete " + id + " " + url);
    }

    public void onRequestComplete(String result) {
        Log.i(TAG, "complete " + id + " " + url + " " + result);
    }

    public void onRequestDisconnect() {
        Log.i(TAG, "disconnect " + id + " " + url);
    }

    public void onRequestError(String error) {
        Log.i(TAG, "error " + id + " " + url + " " + error);
    }
}

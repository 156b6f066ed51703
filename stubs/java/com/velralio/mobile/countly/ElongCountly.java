/**
 * Plain stand-in of the maker's tracking module (Countly client): sends nothing; init writes the
 * configuration to the Android log.
 */
package com.velralio.mobile.countly;

import android.util.Log;

import com.velralio.mobile.countly.support.CountlyConfig;

public class ElongCountly {

    public static void init(CountlyConfig config) {
        Log.i("ElongCountly", "init " + config);
    }
}

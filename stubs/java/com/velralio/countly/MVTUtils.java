/**
 * Plain stand-in of the maker's tracking module (MVT set-up): fetches no configuration; init marks
 * MVT as initialised (AppConstants.isMVTInitialized), so the A/B values from MVTTools are read
 * from then on.
 */
package com.velralio.countly;

import android.util.Log;

import com.dp.android.elong.AppConstants;
import com.velralio.countly.util.MVTConfig;

public class MVTUtils {

    public static void init(MVTConfig config) {
        AppConstants.isMVTInitialized = true;
        Log.i("MVTUtils", "init " + (config != null ? config.serverUrl : null));
    }
}

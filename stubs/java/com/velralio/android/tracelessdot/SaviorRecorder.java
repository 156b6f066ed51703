/**
 * Plain stand-in of the maker's tracking module (traceless-dot recorder): writes each record to the
 * Android log.
 */
package com.velralio.android.tracelessdot;

import android.util.Log;

public class SaviorRecorder {

    private static final String TAG = "SaviorRecorder";

    public static void recordIF(String url) {
        Log.i(TAG, "if " + url);
    }

    public static void recordManualClick(String id) {
        Log.i(TAG, "manual click " + id);
    }
}

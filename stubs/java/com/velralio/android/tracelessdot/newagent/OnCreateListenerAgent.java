/**
 * Plain stand-in of the maker's tracking module (traceless-dot page-create hook): writes the page
 * to the Android log.
 */
package com.velralio.android.tracelessdot.newagent;

import android.app.Activity;
import android.util.Log;

public class OnCreateListenerAgent {

    public static void onCreate(Activity activity, String packageName) {
        Log.i("OnCreateListenerAgent", "create " + (activity != null ? activity.getClass().getName() : null));
    }
}

/**
 * Plain stand-in of the maker's tracking module (traceless-dot page-resume hook): writes the page
 * to the Android log.
 */
package com.velralio.android.tracelessdot.newagent;

import android.app.Activity;
import android.util.Log;

public class OnResumeListenerAgent {

    public static void onResume(Activity activity, String packageName) {
        Log.i("OnResumeListenerAgent", "resume " + (activity != null ? activity.getClass().getName() : null));
    }
}

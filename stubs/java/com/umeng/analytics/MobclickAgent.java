/**
 * Plain stand-in of the Umeng analytics SDK (the maker's third-party tracking): writes each event
 * to the Android log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }
}

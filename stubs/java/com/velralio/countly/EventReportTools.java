/**
 * Plain stand-in of the maker's tracking module (Countly event reports): writes each event to the
 * Android log.
 */
package com.velralio.countly;

import android.util.Log;

public class EventReportTools {

    private static final String TAG = "EventReportTools";

    public static void sendHotelListItemClickEvent(String hotelId, int starCode, int index) {
        Log.i(TAG, "hotel list item click hotelId=" + hotelId + " star=" + starCode + " index=" + index);
    }

    public static void sendPageOpenEvent(String pageName, String ch) {
        Log.i(TAG, "page open page=" + pageName + " ch=" + ch);
    }

    public static void sendPageSpotEvent(String pageName, String spot) {
        Log.i(TAG, "page spot page=" + pageName + " spot=" + spot);
    }
}

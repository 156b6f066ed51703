package com.velralio.activity.others;

import android.app.Activity;

/**
 * Stand-in for the host app's hotel discovery web page: an Activity that takes its intent and
 * shows nothing.
 */
public class DiscoveryHotelWebViewActivity extends Activity {
}

package com.velralio.activity.others;

import android.app.Activity;

/**
 * Stand-in for the host app's web page screen: an Activity that takes its intent (extras "url",
 * "title", "isNeedHead", "needsession") and shows nothing.
 */
public class WebViewActivity extends Activity {
}

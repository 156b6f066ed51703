package com.velralio.activity.exrate;

import android.app.Activity;

/**
 * Stand-in for the host app's city picker: an Activity that takes its intent and shows nothing.
 * Its answer reaches the caller as an activity result.
 */
public class CitySelectActivity extends Activity {
}

package com.velralio.activity.others;

import android.app.Activity;

/**
 * Stand-in for the host app's login page: takes the intent and does nothing else. The signed-in
 * state comes from the User stand-in.
 */
public class LoginActivity extends Activity {
}

package com.sdu.didi.openapi;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ride-hailing SDK's web page: an Activity that takes its intent and shows
 * nothing; showDDPage starts it with the given values as extras.
 */
public class DiDiWebActivity extends Activity {

    public static void showDDPage(Activity activity, HashMap<String, String> params) {
        Intent intent = new Intent(activity, DiDiWebActivity.class);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        activity.startActivity(intent);
    }
}

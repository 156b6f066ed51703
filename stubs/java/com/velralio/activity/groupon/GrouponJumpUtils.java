package com.velralio.activity.groupon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dp.android.elong.mantis.Mantis;
import com.velralio.android.home.ActivityConfig;

/**
 * Stand-in for the host app's groupon navigation: opens the groupon plug-in's index page.
 */
public class GrouponJumpUtils {

    /**
     * Starts the groupon index page; does nothing when the plug-in is missing.
     */
    public static void startGrouponIndexPage(Activity activity) {
        try {
            Intent intent = Mantis.getPluginMainIntent(activity,
                    ActivityConfig.GroupOnWebViewActivity.getPackageName(),
                    ActivityConfig.GroupOnWebViewActivity.getAction());
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

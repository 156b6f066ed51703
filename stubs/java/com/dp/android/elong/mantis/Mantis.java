package com.dp.android.elong.mantis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.velralio.mobile.plugin.hr.EPluginContextWrapper;

import stubs.StubSettings;

/**
 * Stand-in for the host app's plug-in router: gives an explicit intent naming the plug-in page
 * (component = packageName / action), so the caller can add extras and start it, and a test can
 * read the target class from the intent. A plug-in counts as installed unless the setting
 * stubs.plugin.&lt;packageName&gt;.installed is false; then NameNotFoundException is thrown, as the
 * host does for a missing plug-in.
 */
public class Mantis {

    public static Intent getPluginIntent(Activity activity, String packageName, String action)
            throws PackageManager.NameNotFoundException {
        return pluginIntent(packageName, action);
    }

    public static Intent getPluginMainIntent(Activity activity, String packageName, String action)
            throws PackageManager.NameNotFoundException {
        return pluginIntent(packageName, action);
    }

    public static Intent getPluginMainIntent(EPluginContextWrapper context, String packageName, String action)
            throws PackageManager.NameNotFoundException {
        return pluginIntent(packageName, action);
    }

    private static Intent pluginIntent(String packageName, String action)
            throws PackageManager.NameNotFoundException {
        if (!StubSettings.getBoolean("stubs.plugin." + packageName + ".installed", true)) {
            throw new PackageManager.NameNotFoundException(packageName);
        }
        Intent intent = new Intent();
        intent.setClassName(packageName, action);
        return intent;
    }
}

package com.dp.android.elong;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the host app's global context holder: the running Application.
 */
public class Globals {

    /**
     * The running Application. Nothing initialises this class, so it is asked from the platform
     * each time; null before the application exists.
     */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}

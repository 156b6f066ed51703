/**
 * Plain stand-in of the maker's logging module (crash and exception log): uploads nothing and
 * writes each call to the Android log. Never throws, also for null arguments.
 */
package com.dp.android.elong.crash;

import android.app.Application;
import android.util.Log;

import com.dp.android.elong.crash.support.ILogSupport;
import com.dp.android.elong.crash.support.LogConfig;

public class LogWriter {

    private static final String TAG = "LogWriter";

    public static void init(Application application, ILogSupport support) {
        Log.i(TAG, "init " + (application != null ? application.getClass().getName() : null));
    }

    public static void config(LogConfig config) {
        if (config == null) {
            Log.i(TAG, "config null");
            return;
        }
        Log.i(TAG, "config openAutoTest=" + config.openAutoTest + " openDebug=" + config.openDebug
                + " openMonitor=" + config.openMonitor + " openSendHttpException=" + config.openSendHttpException
                + " WRITE_LOG_TO_WHERE=" + config.WRITE_LOG_TO_WHERE);
    }

    public static void logException(String tag, int code, Exception e) {
        Log.w(tag != null ? tag : TAG, "exception code=" + code, e);
    }

    public static void logException(String tag, String message, Exception e) {
        Log.w(tag != null ? tag : TAG, String.valueOf(message), e);
    }
}

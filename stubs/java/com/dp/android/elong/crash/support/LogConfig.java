/**
 * Plain stand-in of the maker's logging module (crash log configuration): the switches the app
 * sets before LogWriter.config.
 */
package com.dp.android.elong.crash.support;

public class LogConfig {

    public boolean openAutoTest;
    public boolean openDebug;
    public boolean openMonitor;
    public boolean openSendHttpException;
    public int WRITE_LOG_TO_WHERE;
}

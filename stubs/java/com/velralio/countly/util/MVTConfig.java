/**
 * Plain stand-in of the maker's tracking module (MVT configuration): keeps the arguments it is
 * built with.
 */
package com.velralio.countly.util;

import android.content.Context;

import com.velralio.interfaces.IMVTConfigChangeListener;

public class MVTConfig {

    public final Context context;
    public final String serverUrl;
    public final IMVTSupport support;
    public final IMVTConfigChangeListener changeListener;
    public final boolean debug;

    public MVTConfig(Context context, String serverUrl, IMVTSupport support,
            IMVTConfigChangeListener changeListener, boolean debug) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.support = support;
        this.changeListener = changeListener;
        this.debug = debug;
    }
}

package com.velralio.mobile.plugin.hr;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/**
 * Stand-in for the plug-in platform's context of a plug-in: a ContextWrapper over the given
 * context. The plug-in's resources are the app's here, so resources, services and activity starts
 * are those of the wrapped context.
 */
public class EPluginContextWrapper extends ContextWrapper {

    private LayoutInflater inflater;

    public EPluginContextWrapper(Context base) {
        super(base);
    }

    /**
     * A LayoutInflater for this context: views it inflates get this context.
     */
    public LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
        }
        return inflater;
    }
}

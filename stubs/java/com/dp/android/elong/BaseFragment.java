package com.dp.android.elong;

import android.app.Fragment;

/**
 * Stand-in for the host app's base fragment: a platform Fragment that its activity also tells
 * when it restarts.
 */
public class BaseFragment extends Fragment {

    /**
     * Called by the activity from its own onRestart. Nothing to do here; subclasses may override.
     */
    public void onRestart() {
    }
}

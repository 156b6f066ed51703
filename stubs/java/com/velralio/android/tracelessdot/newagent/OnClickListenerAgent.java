/**
 * Plain stand-in of the maker's tracking module (traceless-dot click agent): records nothing and
 * hands each click to the wrapped listener, so it reaches the app's handler.
 */
package com.velralio.android.tracelessdot.newagent;

import android.view.View;

public class OnClickListenerAgent implements View.OnClickListener {

    private final View.OnClickListener listener;

    public OnClickListenerAgent() {
        this(null, null);
    }

    public OnClickListenerAgent(View.OnClickListener listener, String packageName) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}

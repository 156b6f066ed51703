/**
 * Plain stand-in of the maker's tracking module (traceless-dot item-click agent): records nothing
 * and hands each item click to the wrapped listener.
 */
package com.velralio.android.tracelessdot.newagent;

import android.view.View;
import android.widget.AdapterView;

public class OnItemClickListenerAgent implements AdapterView.OnItemClickListener {

    private final AdapterView.OnItemClickListener listener;

    public OnItemClickListenerAgent(AdapterView.OnItemClickListener listener, String packageName) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}

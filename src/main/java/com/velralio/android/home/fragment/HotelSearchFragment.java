/*
 * Shows the hotel search layout and, from onCreate to onDestroy, listens for local broadcasts with
 * action item_selected, logging each one.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;

public class HotelSearchFragment extends Fragment {
    private LocalBroadcastManager lbm;
    private BroadcastReceiver br;
    private static final String LOCAL_ACTION = "item_selected";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lbm = LocalBroadcastManager.getInstance(getActivity());

        br = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("@@", "@@");
            }
        };
        IntentFilter filter = new IntentFilter(LOCAL_ACTION);
        // Registration happens once in onCreate, so the receiver stays active across pause and
        // resume, even while no view exists.
        lbm.registerReceiver(br, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates with the inflater and resources from RevisionHomeActivity.pluginContext rather
        // than the inflater passed in; attachToRoot is false because the framework attaches the
        // returned view.
        View view = RevisionHomeActivity.pluginContext.getInflater().inflate(
                RevisionHomeActivity.pluginContext.getResources().getLayout(R.layout.hotel_search), container, false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Balances the onCreate registration so the manager keeps no reference to this fragment's
        // receiver after destruction.
        lbm.unregisterReceiver(br);
        super.onDestroy();
    }
}

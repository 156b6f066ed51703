/*
 * Hosts the home page: onCreate runs the inner setup, which inflates act_home, builds a
 * RevisionHomeActivity fragment with a view factory and places it in frame_tab_fragment, then
 * reports creation to OnCreateListenerAgent. Later, restarts are forwarded to that fragment,
 * activity results to BaseTransferFragment's static dispatcher, and resumes to
 * OnResumeListenerAgent.
 */
package com.velralio.android.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dp.android.elong.BaseFragment;
import com.velralio.android.tracelessdot.newagent.OnCreateListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnResumeListenerAgent;

/**
 * 主页面Activity
 *
 */
public class HomeActivity extends Activity {
	/**
	 * Set during onCreate; onRestart dereferences it and relies on onCreate having run first.
	 */
	BaseFragment fragment;

	protected void onCreate______inner(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		setProgressBarIndeterminateVisibility(true);
		
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		RevisionHomeActivity home = new RevisionHomeActivity();
		// The host hands each page its view: the home page's is index_fragment_layout.
		home.createViewListener = new BaseTransferFragment.CreateViewListener() {
			@Override
			public View createViewForFragment() {
				return getLayoutInflater().inflate(R.layout.index_fragment_layout, null);
			}
		};
		fragment = home;
		// replace drops anything already in the container, and the tag lets the fragment be found
		// again by name.
		fragmentTransaction.replace(R.id.frame_tab_fragment, fragment, "RevisionHomeActivity");
		fragmentTransaction.commit();
		
		
	}
	
	

	@Override
	protected void onRestart() {
		super.onRestart();
		fragment.onRestart();
	}
	
	




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate is called inside the inner method, so the agent is notified only after
		// the content view and fragment are set up.
		onCreate______inner(savedInstanceState);
		OnCreateListenerAgent.onCreate(this, "com.velralio.android.home");
	}



	/**
	 * The fragments start their pickers through this activity and listen for their request-code
	 * prefix (BaseTransferFragment.listenOnActivityResult), so each result is handed on there.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BaseTransferFragment.dispatchActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		OnResumeListenerAgent.onResume(this, "com.velralio.android.home");

	}
}

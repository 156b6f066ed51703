package com.velralio.android.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.dp.android.elong.BaseFragment;
import com.velralio.android.tracelessdot.newagent.OnCreateListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnResumeListenerAgent;

/**
 * 主页面Activity
 *
 */
public class HomeActivity extends Activity {
	BaseFragment fragment;

	/**
	 * Holds the real onCreate body. onCreate runs it before notifying OnCreateListenerAgent, so
	 * the layout and fragment exist first.
	 */
	protected void onCreate______inner(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		setProgressBarIndeterminateVisibility(true);
		
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragment = new RevisionHomeActivity();
		// replace, not add, so the frame holds only this fragment.
		fragmentTransaction.replace(R.id.frame_tab_fragment, fragment);
		fragmentTransaction.commit();
		
		
	}
	
	

	@Override
	protected void onRestart() {
		super.onRestart();
		// fragment is assigned only in onCreate, which always runs before onRestart, so it is set
		// here.
		fragment.onRestart();
	}
	
	




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreate______inner(savedInstanceState);
		OnCreateListenerAgent.onCreate(this, "com.velralio.android.home");
	}



	@Override
	protected void onResume() {
		super.onResume();
		OnResumeListenerAgent.onResume(this, "com.velralio.android.home");

	}
}

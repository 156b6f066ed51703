/*
 * Shows the home-page ad carousel in a Fragment by inflating a HomePageAdsView from the plugin's
 * resources, then passing pause, resume, the record flag and ad data on to it. The view exists
 * only after onCreateView, so every forwarding method checks it for null and does nothing if
 * called earlier.
 */
package com.velralio.android.home.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.ui.HomePageAdsView;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;

import java.util.List;

public class TopAdsFragment extends Fragment {
	
	private HomePageAdsView mAdsView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		EPluginContextWrapper pluginContext = RevisionHomeActivity.pluginContext;
	    // Inflates with the static plugin context's inflater and resources rather than the
	    // supplied inflater, and with no parent, so the layout comes back unattached for the
	    // framework to add.
	    View v = pluginContext.getInflater().inflate(pluginContext.getResources().getLayout(R.layout.top_ads), null);
	    mAdsView = (HomePageAdsView) v.findViewById(R.id.adsView);
		return v;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (mAdsView != null) {
			mAdsView.onPause();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mAdsView != null) {
			mAdsView.onResume();
		}
	}
	public void setIsNeedRecord(boolean isNeedRecord){
		if (mAdsView != null) {
			mAdsView.setIsNeedRecord(isNeedRecord);
		}
	}
	
	public void setData(List<Info> advs) {
		if (mAdsView != null) {
		    // Hands the list over together with the ads view's own context.
		    mAdsView.invalidateAdsWithReadAds(advs,mAdsView.getContext());
		}
	}
}

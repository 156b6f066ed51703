package com.velralio.android.home.entity;

/**
 * Whether the hotel card shows the current activity's icon, and the activity's page.
 */
public class HomeActivityInfo {

	private boolean show;

	private String activityUrl;

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}
}

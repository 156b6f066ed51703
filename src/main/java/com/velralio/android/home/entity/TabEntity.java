/*
 * Keeps a tab's title and its two icon values, set once by the constructor, and hands them back
 * unchanged through the CommonTabEntity getters.
 */
package com.velralio.android.home.entity;

import com.velralio.android.home.listener.CommonTabEntity;

/**
 * A search tab: its title and its icons when selected and not.
 */
public class TabEntity implements CommonTabEntity {

	private String title;

	private int selectedIcon;

	private int unSelectedIcon;

	/**
	 * Values are stored as given, with no checks; no setters exist.
	 */
	public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
		this.title = title;
		this.selectedIcon = selectedIcon;
		this.unSelectedIcon = unSelectedIcon;
	}

	@Override
	public int getTabSelectedIcon() {
		return selectedIcon;
	}

	@Override
	public String getTabTitle() {
		return title;
	}

	@Override
	public int getTabUnSelectedIcon() {
		return unSelectedIcon;
	}
}

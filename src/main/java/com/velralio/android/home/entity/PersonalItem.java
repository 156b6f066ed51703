package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * One trait of an ad's personaltrait: its value (a city, area, star code...) and its purpose,
 * which says whether the value may be searched with (Utils.isSearchPersonalItem).
 */
public class PersonalItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int purpose;

	private String value;

	public int getPurpose() {
		return purpose;
	}

	public void setPurpose(int purpose) {
		this.purpose = purpose;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

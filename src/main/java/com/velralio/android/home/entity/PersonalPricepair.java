package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * The price range of an ad's personaltrait, with its purpose like PersonalItem.
 */
public class PersonalPricepair implements Serializable {

	private static final long serialVersionUID = 1L;

	private int purpose;

	private int min;

	private int max;

	public int getPurpose() {
		return purpose;
	}

	public void setPurpose(int purpose) {
		this.purpose = purpose;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}
}

/*
 * Mutable holder of a face value, a recharge type name and a recharge type code. Here the code is
 * a long, while ActiveBonusRecord keeps its rechargeType as a String.
 */
package com.velralio.android.home.entity;

public class ActivityHongBaoDetail {
	
	private double faceValue;

	private String rechargeTypeName;
	
	private long rechargeType;

	public double getFaceValue() {
		return faceValue;
	}

	public void setFaceValue(double faceValue) {
		this.faceValue = faceValue;
	}

	public String getRechargeTypeName() {
		return rechargeTypeName;
	}

	public void setRechargeTypeName(String rechargeTypeName) {
		this.rechargeTypeName = rechargeTypeName;
	}

	public long getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(long rechargeType) {
		this.rechargeType = rechargeType;
	}

}

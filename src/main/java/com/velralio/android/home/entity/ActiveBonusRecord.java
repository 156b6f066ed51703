/*
 * Mutable record of one recharge bonus category: a rechargeType code with its display name, a
 * count, a total amount, and the part of that amount close to expiring, all reached through plain
 * getters and setters.
 */
package com.velralio.android.home.entity;

public class ActiveBonusRecord {

	private static final long serialVersionUID = 1L;
	/**
	 * Known rechargeType code strings. rechargeType is a plain String, so compare it with these
	 * using equals.
	 */
	public static final String RECHARGETYPE_BOTAO = "103092";   //铂涛闪住充值
	public static final String RECHARGETYPE_COMMON = "103098";  //普通充值
	public static final String RECHARGETYPE_HOTEL = "103094";   //酒店机票充值
	public static final String RECHARGETYPE_RUJIA = "103093";   //如家充值
	public static final String RECHARGETYPE_TRAIN = "103095";   //火车票充值
	
	private String rechargeType;
	private String rechargeTypeName;
	private int num;
	/**
	 * Amounts are doubles, so adding fees can show binary rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double amountFee;
	private double soonExpireAmountFee;
	
	public double getSoonExpireAmountFee() {
		return soonExpireAmountFee;
	}
	public void setSoonExpireAmountFee(double soonExpireAmountFee) {
		this.soonExpireAmountFee = soonExpireAmountFee;
	}
	public double getAmountFee() {
		return amountFee;
	}
	public void setAmountFee(double amountFee) {
		this.amountFee = amountFee;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getRechargeType() {
		return rechargeType;
	}
	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}
	public String getRechargeTypeName() {
		return rechargeTypeName;
	}
	public void setRechargeTypeName(String rechargeTypeName) {
		this.rechargeTypeName = rechargeTypeName;
	}
	
}

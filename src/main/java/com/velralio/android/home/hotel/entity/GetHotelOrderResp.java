/*
 * Serializable order-payment response. It carries the trade and order numbers, payment type,
 * amount, hotel and city names, stay dates, an insurance list, accepted pay types, prepay and
 * vouch rules, and a payment countdown. It declares no serialVersionUID, so the runtime computes
 * one from the class shape.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GetHotelOrderResp implements Serializable {
	
	public boolean isBooking;
	public String tradeNo;
	public int paymentFlowType;
	public int Payment;
	/**
	 * Starts as an empty string, so a response that leaves it unset still gives a non-null string.
	 */
	public String creditChannelId = "";
	public short RoomCount;
	public String HotelName;
	public String CityName;
	public double payAmount; //实付金额


	@JSONField(name="isVouchInsurance")
	public boolean isVouchInsurance; //是否是担保险预订
	public List<OrderInsurance> insuranceList;

	/**
	 * Both stay dates also start as empty strings rather than null.
	 */
	public String ArriveDate = "";
	public String LeaveDate = "";
	public int OrderNo;
	public String notifyUrl;
	/**
	 * Binds the JSON key PayTypes to the lowercase field.
	 */
	@JSONField(name = "PayTypes")
	public List<String> payTypes;
	public String PrepayRule;
	public String VouchRule;
	public long countDown; // 离支付截止还有多少毫秒
	public String MRoomTypeName;

}

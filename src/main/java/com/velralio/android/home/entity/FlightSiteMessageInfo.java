/*
 * Describes one bookable cabin option on a flight: airline and flight number, cabin class, adult
 * and child price and tax, airports, times, cities, plane, meal, punctuality, shared flight and
 * baggage info. Private fields sit behind getter/setter pairs, while nextDay, iconUrl and
 * cabinPriceTip are public and used directly. It declares no serialVersionUID, so Java derives one
 * from the class shape. Adding or removing members therefore breaks reading instances serialized
 * before the change.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class FlightSiteMessageInfo implements Serializable{
	private  String AirCorpCode;
	private  String FlightNumber;
	private  String cabinClass;//舱位等级(如Y 为经济舱)
	private  String cabinClassName;//舱位等级名称（经济舱）
	/**
	 * Amounts are doubles starting at 0.0, and no total of price and tax is kept. For example, an
	 * adult fare of 600.0 with Tax 50.0 is summed by the caller as 650.0.
	 */
	private  double Price;
	private  double ChildPrice;
	private  double Tax;
	private  double ChildTotalTax;//儿童机建税
	private  String PlaneType;
	private  String DepartAirportCode;
	private  String ArriveAirportCode;//到达机场三字码
	private  String DepartTime;//出发时间
	private  String AirCorpName;
	private  String ArriveTime;
	private  String DepartCityName;
	private  String ArrivalCityName;
	private String ArriveAirport;//到达机场全称
	private String planeKind;//机型：空客320
	private String meal;    //餐食
	private String remark;
	/**
	 * Punctuality rate is kept as text, not a number.
	 */
	private String punctualityRate;// 准点率
	private String sharedFlight;    // 共享航班号
	/**
	 * Serializing this object also serializes baggageInfo, so the stored BaggageInfo must be
	 * serializable, or writing fails with NotSerializableException.
	 */
	private BaggageInfo baggageInfo;
	/**
	 * Documented as 1 for next-day arrival and 0 otherwise, but any int is accepted; nothing
	 * checks the range.
	 */
	public int nextDay;//是否是隔天  1：是隔天，0：不是隔天
    public String iconUrl;
    public String cabinPriceTip;
	
	public String getSharedFlight() {
		return sharedFlight;
	}
	public void setSharedFlight(String sharedFlight) {
		this.sharedFlight = sharedFlight;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAirCorpName() {
		return AirCorpName;
	}
	public void setAirCorpName(String airCorpName) {
		// This works without "this." because the parameter differs in case from the field.
		// Renaming the parameter to AirCorpName would turn this into a self-assignment and leave
		// the field unchanged.
		AirCorpName = airCorpName;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public String getFlightNumber() {
		return FlightNumber;
	}
	public void setFlightNumber(String flightNumber) {
		FlightNumber = flightNumber;
	}
	public String getCabinClass() {
		return cabinClass;
	}
	public void setCabinClass(String cabinClass) {
		this.cabinClass = cabinClass;
	}
	public String getAirCorpCode() {
		return AirCorpCode;
	}
	public void setAirCorpCode(String airCorpCode) {
		AirCorpCode = airCorpCode;
	}
	public String getDepartTime() {
		return DepartTime;
	}
	public void setDepartTime(String departTime) {
		DepartTime = departTime;
	}
	public String getArriveTime() {
		return ArriveTime;
	}
	public void setArriveTime(String arriveTime) {
		ArriveTime = arriveTime;
	}
	public String getDepartAirportCode() {
		return DepartAirportCode;
	}
	public void setDepartAirportCode(String departAirportCode) {
		DepartAirportCode = departAirportCode;
	}
	public String getArriveAirportCode() {
		return ArriveAirportCode;
	}
	public void setArriveAirportCode(String arriveAirportCode) {
		ArriveAirportCode = arriveAirportCode;
	}
	public String getPlaneType() {
		return PlaneType;
	}
	public void setPlaneType(String planeType) {
		PlaneType = planeType;
	}
	public String getCabinClassName() {
		return cabinClassName;
	}
	/**
	 * The parameter is named typeName, but it sets cabinClassName.
	 */
	public void setCabinClassName(String typeName) {
		this.cabinClassName = typeName;
	}
	public String getArriveAirport() {
		return ArriveAirport;
	}
	public void setArriveAirport(String arriveAirport) {
		ArriveAirport = arriveAirport;
	}
	public String getDepartCityName() {
		return DepartCityName;
	}
	public void setDepartCityName(String departCityName) {
		DepartCityName = departCityName;
	}
	public String getArrivalCityName() {
		return ArrivalCityName;
	}
	public void setArrivalCityName(String arrivalCityName) {
		ArrivalCityName = arrivalCityName;
	}
	public double getTax() {
		return Tax;
	}
	public void setTax(double tax) {
		Tax = tax;
	}
	public double getChildPrice() {
		return ChildPrice;
	}
	public void setChildPrice(double childPrice) {
		ChildPrice = childPrice;
	}
	public double getChildTotalTax() {
		return ChildTotalTax;
	}
	public void setChildTotalTax(double childTotalTax) {
		ChildTotalTax = childTotalTax;
	}
	public String getPlaneKind() {
		return planeKind;
	}
	public void setPlaneKind(String planeKind) {
		this.planeKind = planeKind;
	}
	public String getMeal() {
		return meal;
	}
	public void setMeal(String meal) {
		this.meal = meal;
	}
	public String getPunctualityRate() {
		return punctualityRate;
	}
	public void setPunctualityRate(String punctualityRate) {
		this.punctualityRate = punctualityRate;
	}
	
	/**
	 * 航班附加信息
	 * @param baggageInfo
	 */
	public void setBaggageInfo(BaggageInfo baggageInfo) {
		this.baggageInfo = baggageInfo;
	}

	public BaggageInfo getBaggageInfo() {
		return baggageInfo;
	}
}

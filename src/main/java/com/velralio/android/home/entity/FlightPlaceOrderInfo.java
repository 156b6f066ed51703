/*
 * Collects, in one serializable object, the state of a flight booking as it is filled in: outbound
 * and return segment flags, passenger counts and identity data, airports, terminals and cities,
 * per-leg fares and taxes, contact and delivery details, and coupon, payment and invoice choices.
 * There is no logic here. Every private instance field has a plain getter/setter pair, and ten
 * public fields are read and written directly. No setter derives, validates or synchronises
 * another field, so callers must keep related values consistent themselves, such as the round-trip
 * flag and second-leg prices, or the passenger counts.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightPlaceOrderInfo implements Serializable {
	/**
	 * Fixed serialization id. While it stays 1L, instances written earlier are still matched on
	 * read. Changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/** 出发航班信息 **/
	private FlightSingleInfo flightLeaveInfo = new FlightSingleInfo();
	/** 返程航班信息 **/
	private FlightSingleInfo flightBackInfo = new FlightSingleInfo();

	/**
	 * Cabin rows for the outbound and inbound flights. Both start null and the setter stores the
	 * caller's list itself, so the getter returns that same object, and changes made through it
	 * affect this order.
	 */
	private List<FlightSiteMessageInfo> flightDepartList;
	private List<FlightSiteMessageInfo> flightArriveList;
	/** 发票抬头 **/
	private String invoiceTitleFlight;

	/**
	 * Round-trip flag, false until setRoundWay(true). Setting it changes no other field, so
	 * return-leg values already stored stay as they are.
	 */
	private boolean isRoundWay;
	/** 成人数 **/
	private int m_adultCustomer;
	/** 儿童数 **/
	private int childCustomer;
	/** 总人数 **/
	private int m_customerSum;

	/**
	 * Airport and terminal names come as an unsuffixed field plus First and Second variants, the
	 * same split the price fields use. Nothing here copies one into another, and each starts null.
	 */
	private String s_departAirPort;

	private String s_departAirPortFirst;
	private String s_departAirPortSecond;
	private String s_arriveAirPort;
	private String s_arriveAirPortFirst;
	private String s_arriveAirPortSecond;	
	
	private String s_terminal;
	private String s_terminalFirst;
	private String s_terminalSecond;

	private String s_departCity;
	private String s_arriveCity;
	private String s_arriveTerminal;
	private String s_arriveTerminalFirst;
	private String s_arriveTerminalSecond;

	/**
	 * One-way fare and its Oiltax and Airtax parts are kept as separate doubles starting at 0.0.
	 * No total is stored or computed here, so a caller adds them itself, e.g. 800.0 + 50.0 + 20.0
	 * = 870.0.
	 */
	private double s_priceSingle = 0.0;
	private double s_priceSingleOiltax = 0.0;
	private double s_priceSingleAirtax = 0.0;

	/**
	 * Round-trip fares are split per leg (First, Second), each with its own Oiltax and Airtax,
	 * mirroring the one-way trio. All six start at 0.0.
	 */
	private double s_priceRoundwayFirst = 0.0;
	private double s_priceRoundwayFirstOiltax = 0.0;
	private double s_priceRoundwayFirstAirtax = 0.0;
	private double s_priceRoundwaySecond = 0.0;
	private double s_priceRoundwaySecondOiltax = 0.0;
	private double s_priceRoundwaySecondAirtax = 0.0;
	
	/**
	 * Child tax amounts for the one-way and both round-trip legs are public fields with no
	 * accessors, so they are set and read directly. Like the adult values, they default to 0.0.
	 */
	public double s_priceSingleOiltaxChild = 0.0;
	public double s_priceSingleAirtaxChild = 0.0;
	public double s_priceRoundwayFirstOiltaxChild = 0.0;
	public double s_priceRoundwayFirstAirtaxChild = 0.0;
	public double s_priceRoundwaySecondOiltaxChild = 0.0;
	public double s_priceRoundwaySecondAirtaxChild = 0.0;

	/**
	 * Cabin prices for departure and return are public and null until assigned. They are
	 * serialized with this object, so any value stored must be serializable or writing the order
	 * throws NotSerializableException.
	 */
	public CabinPrice depCabinPrice;
	public CabinPrice retCabinPrice;
	/**
	 * Airline icon values for each direction are public Strings, assigned directly and null until
	 * set.
	 */
	public String airLineDepartIcon;
	public String airLineArriveIcon;
	/** 全价舱的查询的到的列表 **/
	private List<FlightSegmentInfo> listItemForFlight;
	/**
	 * Contact and delivery details are kept exactly as given, as Strings. No format of the mobile
	 * number or address id is checked here.
	 */
	private String addressInString;
	private String contactMobile;
	private String contactorName;
	private String addressId;
	private String insuranceNeed;
	private String flightPaytype;
	
	//优惠券相关
	private String flightCoupon;
	/**
	 * Coupon values are Strings rather than numbers and are never parsed here. A caller doing
	 * arithmetic on them must convert them and handle unparsable text.
	 */
	private String flightRoundCoupon;
	private String flightUseravailablecoupon;
	private String flightCustomerNumber;
	private String flightRealavailablecoupon;
	
	private String ticketGetType;
	/**
	 * flightPrice, flightRoundPrice and totalPrice2 hold amounts as text, separate from the double
	 * fare fields above. Nothing keeps the two forms in agreement.
	 */
	private String flightPrice;
	private String flightRoundPrice;
	private String totalPrice2;
	
	/**
	 * Identity numbers and identity types are stored by reference, so the getters return the
	 * arrays themselves and writing an element through them changes this order. No check ties
	 * their lengths to each other or to the passenger counts.
	 */
	private String[] customerIdNumber;
	private int[] customerIdType;
	/**
	 * These are raw ArrayLists with no element type, so the compiler cannot check what is added.
	 * Readers must cast each element, and a wrong type fails only at that cast, with
	 * ClassCastException.
	 */
	private ArrayList passagerBirthday;
	private ArrayList passengerType;
	private ArrayList passengers;
	private List<OrderPassenger> insuranceOrders;
	
	/**
	 * Child fare as a plain double, 0.0 by default, independent of the per-leg child tax fields.
	 */
	private double childPrice;
	/**
	 * Invoice flag. invoiceTitleFlight is stored regardless of it, so a title can be present while
	 * needInvoice is false.
	 */
	private boolean needInvoice;
    /**
     * These start as empty strings rather than null, unlike the other String fields. Reading them
     * before a set never yields null, unless null is set explicitly.
     */
    private String leaveCityThreeLetter="";
    private String arriveCityThreeLetter="";
    /**
     * Card types as a boxed Integer list. It is null until set, so code iterating it must check
     * for null first.
     */
    private List<Integer> cardType;
    
    private String classTypes; 
    
    /**
     * Package product data for the departure and return legs, null until set. Like every
     * referenced object, it is written along with this order when serialized.
     */
    private FlightPackageProductInfo depFlightPackageProductInfo;
    private FlightPackageProductInfo retFlightPackageProductInfo;

	public List<FlightSiteMessageInfo> getFlightDepartList() {
		return flightDepartList;
	}
	public void setFlightDepartList(List<FlightSiteMessageInfo> flightDepartList) {
		this.flightDepartList = flightDepartList;
	}
	public List<FlightSiteMessageInfo> getFlightArriveList() {
		return flightArriveList;
	}
	public void setFlightArriveList(List<FlightSiteMessageInfo> flightArriveList) {
		this.flightArriveList = flightArriveList;
	}
	public List<FlightSegmentInfo> getListItemForFlight() {
		return listItemForFlight;
	}
	public void setListItemForFlight(List<FlightSegmentInfo> listItemForFlight) {
		this.listItemForFlight = listItemForFlight;
	}
	public List<Integer> getCardType() {
		return cardType;
	}
	public void setCardType(List<Integer> cardType) {
		this.cardType = cardType;
	}
	public String getS_departCity() {
		return s_departCity;
	}
	public void setS_departCity(String s_departCity) {
		this.s_departCity = s_departCity;
	}
	public String getS_arriveCity() {
		return s_arriveCity;
	}
	public void setS_arriveCity(String s_arriveCity) {
		this.s_arriveCity = s_arriveCity;
	}
	public String getS_terminal() {
		return s_terminal;
	}
	public void setS_terminal(String s_terminal) {
		this.s_terminal = s_terminal;
	}
	public String getS_terminalFirst() {
		return s_terminalFirst;
	}
	public void setS_terminalFirst(String s_terminalFirst) {
		this.s_terminalFirst = s_terminalFirst;
	}
	public String getS_terminalSecond() {
		return s_terminalSecond;
	}
	public void setS_terminalSecond(String s_terminalSecond) {
		this.s_terminalSecond = s_terminalSecond;
	}
	public String getS_arriveTerminal() {
		return s_arriveTerminal;
	}
	public void setS_arriveTerminal(String s_arriveTerminal) {
		this.s_arriveTerminal = s_arriveTerminal;
	}
	public String getS_arriveTerminalFirst() {
		return s_arriveTerminalFirst;
	}
	public void setS_arriveTerminalFirst(String s_arriveTerminalFirst) {
		this.s_arriveTerminalFirst = s_arriveTerminalFirst;
	}
	public String getS_arriveTerminalSecond() {
		return s_arriveTerminalSecond;
	}
	public void setS_arriveTerminalSecond(String s_arriveTerminalSecond) {
		this.s_arriveTerminalSecond = s_arriveTerminalSecond;
	}
	public String getS_departAirPort() {
		return s_departAirPort;
	}
	public void setS_departAirPort(String s_departAirPort) {
		this.s_departAirPort = s_departAirPort;
	}
	public String getS_departAirPortFirst() {
		return s_departAirPortFirst;
	}
	public void setS_departAirPortFirst(String s_departAirPortFirst) {
		this.s_departAirPortFirst = s_departAirPortFirst;
	}
	public String getS_departAirPortSecond() {
		return s_departAirPortSecond;
	}
	public void setS_departAirPortSecond(String s_departAirPortSecond) {
		this.s_departAirPortSecond = s_departAirPortSecond;
	}
	public String getS_arriveAirPort() {
		return s_arriveAirPort;
	}
	public void setS_arriveAirPort(String s_arriveAirPort) {
		this.s_arriveAirPort = s_arriveAirPort;
	}
	public String getS_arriveAirPortFirst() {
		return s_arriveAirPortFirst;
	}
	public void setS_arriveAirPortFirst(String s_arriveAirPortFirst) {
		this.s_arriveAirPortFirst = s_arriveAirPortFirst;
	}
	public String getS_arriveAirPortSecond() {
		return s_arriveAirPortSecond;
	}
	public void setS_arriveAirPortSecond(String s_arriveAirPortSecond) {
		this.s_arriveAirPortSecond = s_arriveAirPortSecond;
	}
	public double getS_priceSingle() {
		return s_priceSingle;
	}
	public void setS_priceSingle(double s_priceSingle) {
		this.s_priceSingle = s_priceSingle;
	}
	public double getS_priceSingleOiltax() {
		return s_priceSingleOiltax;
	}
	public void setS_priceSingleOiltax(double s_priceSingleOiltax) {
		this.s_priceSingleOiltax = s_priceSingleOiltax;
	}
	public double getS_priceSingleAirtax() {
		return s_priceSingleAirtax;
	}
	public void setS_priceSingleAirtax(double s_priceSingleAirtax) {
		this.s_priceSingleAirtax = s_priceSingleAirtax;
	}
	public double getS_priceRoundwayFirst() {
		return s_priceRoundwayFirst;
	}
	public void setS_priceRoundwayFirst(double s_priceRoundwayFirst) {
		this.s_priceRoundwayFirst = s_priceRoundwayFirst;
	}
	public double getS_priceRoundwayFirstOiltax() {
		return s_priceRoundwayFirstOiltax;
	}
	public void setS_priceRoundwayFirstOiltax(double s_priceRoundwayFirstOiltax) {
		this.s_priceRoundwayFirstOiltax = s_priceRoundwayFirstOiltax;
	}
	public double getS_priceRoundwayFirstAirtax() {
		return s_priceRoundwayFirstAirtax;
	}
	public void setS_priceRoundwayFirstAirtax(double s_priceRoundwayFirstAirtax) {
		this.s_priceRoundwayFirstAirtax = s_priceRoundwayFirstAirtax;
	}
	public double getS_priceRoundwaySecond() {
		return s_priceRoundwaySecond;
	}
	public void setS_priceRoundwaySecond(double s_priceRoundwaySecond) {
		this.s_priceRoundwaySecond = s_priceRoundwaySecond;
	}
	public double getS_priceRoundwaySecondOiltax() {
		return s_priceRoundwaySecondOiltax;
	}
	public void setS_priceRoundwaySecondOiltax(double s_priceRoundwaySecondOiltax) {
		this.s_priceRoundwaySecondOiltax = s_priceRoundwaySecondOiltax;
	}
	public double getS_priceRoundwaySecondAirtax() {
		return s_priceRoundwaySecondAirtax;
	}
	public void setS_priceRoundwaySecondAirtax(double s_priceRoundwaySecondAirtax) {
		this.s_priceRoundwaySecondAirtax = s_priceRoundwaySecondAirtax;
	}
	public String getAddressInString() {
		return addressInString;
	}
	public void setAddressInString(String addressInString) {
		this.addressInString = addressInString;
	}
	public String getContactMobile() {
		return contactMobile;
	}
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}
	public String getContactorName() {
		return contactorName;
	}
	public void setContactorName(String contactorName) {
		this.contactorName = contactorName;
	}
	public String getAddressId() {
		return addressId;
	}
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	public String getInsuranceNeed() {
		return insuranceNeed;
	}
	public void setInsuranceNeed(String insuranceNeed) {
		this.insuranceNeed = insuranceNeed;
	}
	public String getFlightPaytype() {
		return flightPaytype;
	}
	public void setFlightPaytype(String flightPaytype) {
		this.flightPaytype = flightPaytype;
	}
	public String getFlightCoupon() {
		return flightCoupon;
	}
	public void setFlightCoupon(String flightCoupon) {
		this.flightCoupon = flightCoupon;
	}
	public String getFlightRoundCoupon() {
		return flightRoundCoupon;
	}
	public void setFlightRoundCoupon(String flightRoundCoupon) {
		this.flightRoundCoupon = flightRoundCoupon;
	}
	public String getFlightUseravailablecoupon() {
		return flightUseravailablecoupon;
	}
	public void setFlightUseravailablecoupon(String flightUseravailablecoupon) {
		this.flightUseravailablecoupon = flightUseravailablecoupon;
	}
	public String getFlightCustomerNumber() {
		return flightCustomerNumber;
	}
	public void setFlightCustomerNumber(String flightCustomerNumber) {
		this.flightCustomerNumber = flightCustomerNumber;
	}
	public String getFlightRealavailablecoupon() {
		return flightRealavailablecoupon;
	}
	public void setFlightRealavailablecoupon(String flightRealavailablecoupon) {
		this.flightRealavailablecoupon = flightRealavailablecoupon;
	}
	public String getTicketGetType() {
		return ticketGetType;
	}
	public void setTicketGetType(String ticketGetType) {
		this.ticketGetType = ticketGetType;
	}
	public String getFlightPrice() {
		return flightPrice;
	}
	public void setFlightPrice(String flightPrice) {
		this.flightPrice = flightPrice;
	}
	public String getFlightRoundPrice() {
		return flightRoundPrice;
	}
	public void setFlightRoundPrice(String flightRoundPrice) {
		this.flightRoundPrice = flightRoundPrice;
	}
	public String getTotalPrice2() {
		return totalPrice2;
	}
	public void setTotalPrice2(String totalPrice2) {
		this.totalPrice2 = totalPrice2;
	}
	public String[] getCustomerIdNumber() {
		return customerIdNumber;
	}
	public void setCustomerIdNumber(String[] customerIdNumber) {
		this.customerIdNumber = customerIdNumber;
	}
	public int[] getCustomerIdType() {
		return customerIdType;
	}
	public void setCustomerIdType(int[] customerIdType) {
		this.customerIdType = customerIdType;
	}
	public ArrayList getPassagerBirthday() {
		return passagerBirthday;
	}
	public void setPassagerBirthday(ArrayList passagerBirthday) {
		this.passagerBirthday = passagerBirthday;
	}
	public ArrayList getPassengerType() {
		return passengerType;
	}
	public void setPassengerType(ArrayList passengerType) {
		this.passengerType = passengerType;
	}
	public ArrayList getPassengers() {
		return passengers;
	}
	public void setPassengers(ArrayList passengers) {
		this.passengers = passengers;
	}
	public String getInvoiceTitleFlight() {
		return invoiceTitleFlight;
	}
	public void setInvoiceTitleFlight(String invoiceTitleFlight) {
		this.invoiceTitleFlight = invoiceTitleFlight;
	}
	
	/**
	 * The leave and back segment holders are created at construction. These getters therefore
	 * return a usable FlightSingleInfo until a setter replaces it, possibly with null.
	 */
	public FlightSingleInfo getFlightBackInfo() {
		return flightBackInfo;
	}
	public void setFlightBackInfo(FlightSingleInfo flightBackInfo) {
		this.flightBackInfo = flightBackInfo;
	}
	public FlightSingleInfo getFlightLeaveInfo() {
		return flightLeaveInfo;
	}
	/**
	 * Replaces the outbound holder. The parameter name differs from the field, but it sets
	 * flightLeaveInfo.
	 */
	public void setFlightLeaveInfo(FlightSingleInfo flightSingleInfo) {
		this.flightLeaveInfo = flightSingleInfo;
	}
	/**
	 * Passenger counts start at 0 and accept any int, including negatives; nothing here bounds
	 * them.
	 */
	public int getM_adultCustomer() {
		return m_adultCustomer;
	}
	/**
	 * This boolean pair follows the isX/setX convention, so bean-style tools see a property named
	 * roundWay, not isRoundWay.
	 */
	public boolean isRoundWay() {
		return isRoundWay;
	}
	public void setRoundWay(boolean isRoundWay) {
		this.isRoundWay = isRoundWay;
	}
	public void setM_adultCustomer(int m_adultCustomer) {
		this.m_adultCustomer = m_adultCustomer;
	}
	public int getChildCustomer() {
		return childCustomer;
	}
	public void setChildCustomer(int childCustomer) {
		this.childCustomer = childCustomer;
	}
	public int getM_customerSum() {
		return m_customerSum;
	}
	/**
	 * Stores the total as given; it is not computed from the adult and child counts. With 2 adults
	 * and 1 child, the caller must set 3 here itself, or the total reads 0.
	 */
	public void setM_customerSum(int m_customerSum) {
		this.m_customerSum = m_customerSum;
	}
	public List<OrderPassenger> getInsuranceOrders() {
		return insuranceOrders;
	}
	public void setInsuranceOrders(List<OrderPassenger> insuranceOrders) {
		this.insuranceOrders = insuranceOrders;
	}
	public double getChildPrice() {
		return childPrice;
	}
	public void setChildPrice(double childPrice) {
		this.childPrice = childPrice;
	}
	public boolean isNeedInvoice() {
		return needInvoice;
	}
	public void setNeedInvoice(boolean needInvoice) {
		this.needInvoice = needInvoice;
	}
	public String getLeaveCityThreeLetter() {
		return leaveCityThreeLetter;
	}
	public void setLeaveCityThreeLetter(String leaveCityThreeLetter) {
		this.leaveCityThreeLetter = leaveCityThreeLetter;
	}
	public String getArriveCityThreeLetter() {
		return arriveCityThreeLetter;
	}
	public void setArriveCityThreeLetter(String arriveCityThreeLetter) {
		this.arriveCityThreeLetter = arriveCityThreeLetter;
	}
	
	public String getClassTypes() {
		return classTypes;
	}
	public void setClassTypes(String classTypes) {
		this.classTypes = classTypes;
	}
	public FlightPackageProductInfo getDepFlightPackageProductInfo() {
		return depFlightPackageProductInfo;
	}
	public void setDepFlightPackageProductInfo(FlightPackageProductInfo depFlightPackageProductInfo) {
		this.depFlightPackageProductInfo = depFlightPackageProductInfo;
	}
	public FlightPackageProductInfo getRetFlightPackageProductInfo() {
		return retFlightPackageProductInfo;
	}
	public void setRetFlightPackageProductInfo(FlightPackageProductInfo retFlightPackageProductInfo) {
		this.retFlightPackageProductInfo = retFlightPackageProductInfo;
	}
	
}

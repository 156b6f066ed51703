/*
 * Carries an international flight order as it is built up: the searched route and dates, the
 * chosen journey and cabin prices, passengers, insurance, red packets, delivery address, and
 * display data for both directions. Most fields are private with plain getters and setters, while
 * the return-leg cabin price, the dashboards, the itineraries and several lists are public and
 * used directly. Getters hand back the stored objects and lists themselves, so a caller that
 * changes a returned list changes this order.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightGlobalOrderInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * String fields start as empty strings, so getters return "" rather than null until a setter
     * stores null.
     */
    private String departCityCode = "";

    private String departCityName = "";

    private String arriveCityCode = "";

    private String arriveCityName = "";

    private String departDate = "";

    private String returnDate = "";

    private String classTypes = "";

    public int segmentCounts;

    private int searchType = 0;

    private String searchKey = "";
    
    public String iFlightCabinExt;

    // 选中的2程信息
    private String journeyKey = "";

    // 舱位价格信息
    private CabinPrice cabinPriceInfo;

    // 返程舱位价格信息
    public CabinPrice cabinPriceReturn;

    // 乘机人查询时的键
    private String cabinPriceKey = "";

    // 是否为全价票标识
    private boolean isticketprice;

    /**
     * Starts as an empty list, unlike the passenger lists below, which stay null until their
     * setters are called.
     */
    private List<TravelersInfo> travelersInfo = new ArrayList<TravelersInfo>();

    // 乘机人信息
    private List<FlightPassengerInfo> flightPassengerInfos;

    // 选中的乘机人
    private List<FlightPassengerInfo> selectFlightPassengerInfos;

    public ArrayList<RedPacket> redPackets;

    public List<FlightInsuranceInfo> insuranceInfos;

    public GlobalFlightPostInfo postInfo;// 收件人信息

    /**
     * Outbound and return dashboards are held separately, mirroring cabinPriceInfo and
     * cabinPriceReturn.
     */
    public FlightInfoDashboard flightInfoDashboard;

    public FlightInfoDashboard flightInfoDashboardReturn;

    private AddressInfo addressInfo;

    public JourneyInfo mItinerary;

    public JourneyInfo mItineraryReturn;

    public String getCabinPriceKey() {
        return cabinPriceKey;
    }

    public void setCabinPriceKey(String cabinPriceKey) {
        this.cabinPriceKey = cabinPriceKey;
    }

    public CabinPrice getCabinPriceInfo() {
        return cabinPriceInfo;
    }

    public void setCabinPriceInfo(CabinPrice cabinPriceInfo) {
        this.cabinPriceInfo = cabinPriceInfo;
    }

    public List<FlightPassengerInfo> getFlightPassengerInfos() {
        return flightPassengerInfos;
    }

    /**
     * Stores the list reference without copying, so later changes the caller makes show through
     * getFlightPassengerInfos.
     */
    public void setFlightPassengerInfos(
            List<FlightPassengerInfo> flightPassengerInfos) {
        this.flightPassengerInfos = flightPassengerInfos;
    }

    public List<FlightPassengerInfo> getSelectFlightPassengerInfos() {
        return selectFlightPassengerInfos;
    }

    public void setSelectFlightPassengerInfos(
            List<FlightPassengerInfo> selectFlightPassengerInfos) {
        this.selectFlightPassengerInfos = selectFlightPassengerInfos;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Returns the public mItinerary field; the return itinerary has no getter.
     */
    public JourneyInfo getmItinerary() {
        return mItinerary;
    }

    /**
     * Writes journeyKey exactly as setJourney below does; either name gives the same result.
     */
    public void setJourneyKey(String journeyKey) {
        this.journeyKey = journeyKey;
    }

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getClassTypes() {
        return classTypes;
    }

    public void setClassTypes(String classTypes) {
        this.classTypes = classTypes;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public List<TravelersInfo> getTravelersInfo() {
        return travelersInfo;
    }

    public void setTravelersInfo(List<TravelersInfo> travelersInfo) {
        this.travelersInfo = travelersInfo;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getJourneyKey() {
        return journeyKey;
    }

    public void setJourney(String journeyKey) {
        this.journeyKey = journeyKey;
    }

    /**
     * Reads the full-fare-ticket flag stored by setisticketprice; it is false until set.
     */
    public boolean getisticketprice() {
        return isticketprice;
    }

    public void setisticketprice(boolean isticketprice) {
        this.isticketprice = isticketprice;
    }

}

/*
 * Mutable holder for a home-screen response: an error flag with code and message, two lists, three
 * single nested objects and an integer user type. Each field has exactly one getter and one setter
 * that read or replace it directly. There is no validation, copying or default beyond Java's
 * (null, false, 0), so callers must check the error flag and any null lists themselves.
 */
package com.velralio.android.home.entity;

import java.util.List;

public class HomeAdsEntity {
    private String ErrorCode;

    private String ErrorMessage;

    private boolean IsError;

    /**
     * The getter returns this same list reference, so changes made through it change this object.
     */
    private List<Info> arounds;

    private FlightStick flightStick;

    private HotelStick hotelStick;

    private List<Page> pages;

    private TuanStick tuanStick;

    /**
     * Plain int that reads as 0 until set; nothing in this class limits its range.
     */
    private int userType;


    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        this.ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    public boolean getIsError() {
        return IsError;
    }

    public void setIsError(boolean errorMessage) {
        this.IsError = errorMessage;
    }

    public List<Info> getArounds() {
        return arounds;
    }

    public void setArounds(List<Info> arounds) {
        this.arounds = arounds;
    }

    public FlightStick getFlightStick() {
        return flightStick;
    }

    public void setFlightStick(FlightStick flightStick) {
        this.flightStick = flightStick;
    }

    public HotelStick getHotelStick() {
        return hotelStick;
    }

    public void setHotelStick(HotelStick hotelStick) {
        this.hotelStick = hotelStick;
    }

    public List<Page> getPages() {
        return pages;
    }

    public void setPages(List<Page> pages) {
        this.pages = pages;
    }

    public TuanStick getTuanStick() {
        return tuanStick;
    }

    public void setTuanStick(TuanStick tuanStick) {
        this.tuanStick = tuanStick;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }


}

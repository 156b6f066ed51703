/*
 * Serializable response holding a list of HotelListItem entries with a total count, an error flag,
 * message and code, a flag for showing the sub-coupon price, and a tip text.
 */
package com.velralio.android.home.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GuessLikeHotelListResp implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public List<HotelListItem> HotelList;

    public int Total;

    public boolean IsError;

    public String ErrorMessage;

    public String ErrorCode;

    public boolean IsShowSubCouponPrice;

    /**
     * Starts as an empty string rather than null.
     */
    public String TeJiaTip = "";


}

/*
 * Serializable holder for one home-page order entry, with public fields read and written directly.
 * It covers the hotel, room and night counts, dates, payment and time texts, a button label and
 * type, and a countdown. CheckInDate and CheckOutDate start as empty strings, not null.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class HomepageOrderListDetailResp implements Serializable{
    public String BtnName;
    public Short BtnType;
    public String ClientStatusDes;
    public String HotelName;
    public long orderParseTime; // 用于本地解析时刻
    public String CheckInDate = "", CheckOutDate = "";
    public String TimeLate;
    public String TimeEarly;
    public String PromiseTime;
    public long countDown;
    public String countDownTips;
    public String OrderId;
    public String LatestPayTime;
    public String RoomTypeName;
    public int RoomCount;
    public int RoomNightCount;
    public int NightCount;
    public String HotelID;
    public Short OrderType;
    public String Tips;
    public String Payment;
    public ResellInfo resellInfo;
}

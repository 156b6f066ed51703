package com.velralio.android.home.hotel.glentity;

import java.io.Serializable;

/**
 * The guests of one room on the global hotel search page, copied into
 * IHotelListV2Req.IHotelRoomPerson when a search is sent. A new instance has no guests; the page
 * sets 2 adults.
 */
public class IHotelRoomPerson implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 成人数
     */
    public int adultNum;
    /**
     * 儿童数
     */
    public int childNum;
    /**
     * 儿童年龄
     */
    public String childAges;

}

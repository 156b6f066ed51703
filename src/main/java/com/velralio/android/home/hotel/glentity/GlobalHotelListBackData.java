/*
 * Bundles the stay dates, star choices, price bounds, room and guest counts and the search keyword
 * into one serializable object. Its field set mirrors the matching list-request fields.
 */
package com.velralio.android.home.hotel.glentity;

import com.velralio.android.home.hotel.glentity.IHotelListV2Req.IHotelRoomPerson;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 从列表页返回订单填写页，部分值沿用用户前次选择列表的时间，星级，入店离店时间房间信息等 --
 * 
 */

public class GlobalHotelListBackData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 入住离店时间
     */
    public Calendar checkinDate;
    public Calendar checkoutDate;

    /**
     * 最低星级， 第0个代表一星，以此类推
     */
    public boolean[] currStarStates;
    /**
     * 最低 最高价格
     */
    public int lowestPrice;
    /**
     * The upper bound of the price range whose lower bound is lowestPrice; both default to 0.
     */
    public int highestPrice;

    /**
     * 房间数，成人数，儿童数
     */
    public IHotelRoomPerson roomPerson;
    /**
     * 搜索关键字
     */
    public IHotelSugDataTypeEntity suggest;
}

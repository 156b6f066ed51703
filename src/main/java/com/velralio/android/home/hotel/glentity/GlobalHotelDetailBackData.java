/*
 * Bundles the check-in and check-out dates with the room, adult and child counts into one
 * serializable object.
 */
package com.velralio.android.home.hotel.glentity;

import com.velralio.android.home.hotel.glentity.IHotelListV2Req.IHotelRoomPerson;

import java.io.Serializable;
import java.util.Calendar;

public class GlobalHotelDetailBackData implements Serializable {
    
    private static final long serialVersionUID = 1L;
    /**
     * 入住离店时间
     */
    public Calendar checkinDate;
    /**
     * Shares the doc comment above checkinDate; the two dates form one stay.
     */
    public Calendar checkoutDate;
    /**
     * 房间数，成人数，儿童数
     */
    public IHotelRoomPerson roomPerson;
}

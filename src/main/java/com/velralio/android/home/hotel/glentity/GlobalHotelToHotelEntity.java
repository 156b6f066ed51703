/*
 * Holds the stay dates, star choices, composed name, type and id, and China city id and name, all
 * as public fields with no behaviour.
 */
package com.velralio.android.home.hotel.glentity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 国际酒店日历保存对象 --
 * 
 */
public class GlobalHotelToHotelEntity implements Serializable {

    public Calendar checkinDate;
    public Calendar checkoutDate;
    public boolean[] starStates;
    public String composedName;
    public int composedSugType;
    public int composedId;
    public String chinaCityId;
    public String chinaCityName;

}

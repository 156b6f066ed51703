/*
 * Holds a short description and a penalty amount in two forms, referenced from
 * RoomType.VouchAdded.
 */
package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

public class VouchAddedInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String ShortedDescription;
    public double PunishAmount;
    public double PunishAmountRmb;

}

/*
 * Flat holder for a room's extra attributes, filled by RoomType.getRoomAdditionDetails from its
 * key/content pairs.
 */
package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

public class RoomAdditionDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as an empty string, so a key that never appears reads as empty rather
     * than null.
     */
    public String Area = "";
    public String Floor = "";
    public String Breakfast = "";
    public String Bed = "";
    public String BedWithoutSize = "";
    public String Network = "";
    public String Window = "";
    public String RoomType = "";
    public String PersonNum = "";

    public String Other = "";
}

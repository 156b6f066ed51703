/*
 * Serializable fee tier with cost text, description, free count and hour bounds kept as strings.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class TimePartFee implements Serializable {

    public String cost;
    public String costDesc;
    public int freeTimes;
    public String maxHours;
    public String minHours;
}

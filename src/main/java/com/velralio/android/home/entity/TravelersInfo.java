/*
 * Serializable traveler count for one category and eligibility code; codes start empty, count at
 * 0.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class TravelersInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String TravelerCategoryCode = "";
    public int TravelerCount = 0;
    public String TravelerEligibilityCode = "";
}

package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

/**
 * An entry of HotelListItem.recallReason, why the back end recalled the hotel into the list. The
 * home page only carries the list along and reads none of its values.
 */
public class RecallReason implements Serializable {

    private static final long serialVersionUID = 1L;

}

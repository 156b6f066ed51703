package com.velralio.android.home.hotel.entity;

import java.io.Serializable;

/**
 * One selectable filter item under a group (SearchDataInterface), handed to the hotel list as
 * JSON. tag carries the item's HotelFilterInfo; HotelSearchParam.setHotelFilterSearchParam adds
 * it to the request only when it is one.
 */
public class HotelSearchChildDataInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String parentName;
    private Object tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}

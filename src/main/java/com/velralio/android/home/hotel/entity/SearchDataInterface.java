/*
 * Contract for a search group that exposes a display name and its child entries.
 */
package com.velralio.android.home.hotel.entity;

import com.velralio.infrastructure.entity.Group;

public interface SearchDataInterface {

    String getName();

    Group<HotelSearchChildDataInfo> getChildDataInfos();

}

/*
 * Extends the shared hotel list request with a global city name and a country, so it also carries
 * every IHotelListV2Req field.
 */
package com.velralio.android.home.hotel.glentity;

public class GlobalHotelSearchFilterEntity extends IHotelListV2Req{
    
    private static final long serialVersionUID = 1L;
    public String globalCityName;
    public String country;

}

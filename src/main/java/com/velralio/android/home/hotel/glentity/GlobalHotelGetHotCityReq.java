/*
 * Requests the hot-city list by a country code, a version id and an integer filter type, on top of
 * RequestOption's fields.
 */
package com.velralio.android.home.hotel.glentity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 请求获取热门城市列表
 * 
 */

public class GlobalHotelGetHotCityReq extends RequestOption {
    
    /**
     * 国家码
     */
    public String countryId;
    /**
     * 版本号
     */
    public String editionID;
    
    public int filterType;
}

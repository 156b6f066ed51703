/*
 * Holds a page type, a search keyword and a city name. It extends RequestOption like the request
 * classes do.
 */
package com.velralio.android.home.hotel.glentity;

import com.velralio.framework.netmid.request.RequestOption;

/** 
 * 从Home 到 列表类型的 对应关系
*/
public class ToPageListTypeInfoResp extends RequestOption{

    private static final long serialVersionUID = 1L;
    public int pageType;
    public String keyWord4Search;
    /**
     * 城市位置，主要用于定位用户所在city
     */
    public String toCityName;
}

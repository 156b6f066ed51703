/*
 * Carries the city, country, phone type and window size sent with an ad request, on top of the
 * fields RequestOption already holds.
 */
package com.velralio.android.home.hotel.glentity;

import com.velralio.framework.netmid.request.RequestOption;

/**
* 获取广告信息传服务的接口
*/

public class ClientAdRequest extends RequestOption {
    
    public String city;
    // 国家
    public String country;
    // 手机类型
    public String phoneType;
    // 窗口大小
    public String dimension;
    
}

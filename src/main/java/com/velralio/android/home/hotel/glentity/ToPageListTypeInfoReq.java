/*
 * Request carrying a region id, used to ask which list page type applies.
 */
package com.velralio.android.home.hotel.glentity;

import com.velralio.framework.netmid.request.RequestOption;

/** 
 * 获取指到列表页的类型
*/

public class ToPageListTypeInfoReq extends RequestOption {

    private static final long serialVersionUID = 1L;
    public int regionId;
    
}

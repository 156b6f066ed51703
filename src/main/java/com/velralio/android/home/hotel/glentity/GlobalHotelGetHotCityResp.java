package com.velralio.android.home.hotel.glentity;

import java.io.Serializable;
import java.util.List;

/**
 * 热门城市列表返回对象
 * 
 */

public class GlobalHotelGetHotCityResp implements Serializable {
    /**
     * GlobalHotelCityEntity集合 不同主题
     */
    public List<GlobalHotelCityEntity> hotCityList;
    /**
     * IsError
     */
    public boolean IsError;
    /**
     * ErrorCode
     */
    public String ErrorCode;
    /**
     * ErrorMessage
     */
    public String ErrorMessage;
    /** 版本号 */
    public String editionID;

}

/*
 * Groups the cities of one theme, given by a name and a code, as one entry of the hot-city list.
 */
package com.velralio.android.home.hotel.glentity;

import java.io.Serializable;
import java.util.List;

public class GlobalHotelCityEntity implements Serializable{
    
    /** 主题名称 */
    public String typeName;
    /** 主题编号 */
    public String typeCode;
    /** 主题编号对应的城市对象集合 */
    public List<GlobalHotelCityInfo> cityList;
}

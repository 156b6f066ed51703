/*
 * Serializable record of seven public String fields, each null until a caller assigns it.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class AirInfo implements Serializable {
    public String CityId;
    public String ShortName;
    public String Name;
    public String NameEn;
    public String cityCode;
    public String AirPortCode;
    public String AirPortId;
}

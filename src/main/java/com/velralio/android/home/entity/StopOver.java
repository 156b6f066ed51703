package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * 经停站信息
 */
public class StopOver implements Serializable{
    /**
     * 停留时间
     */
    public int Duration;
    /**
     * 停留城市名
     */
    public String CityName;
}

/*
 * Serializable pairing of a chosen city with whether it was picked as departure or arrival.
 */
package com.velralio.android.home.entity.train;

import java.io.Serializable;

public class TCSelectCityEntity implements Serializable
{
    private static final long serialVersionUID = 1L;

    public TCSelectedCity city;
    public int type;// 选择城市的类型。1代表出发城市，2代表选择到达城市。
}

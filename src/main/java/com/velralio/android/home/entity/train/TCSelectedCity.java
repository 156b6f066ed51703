/*
 * Serializable record of a selected city: a display name, a city, a flight code and two integer
 * type fields.
 */
package com.velralio.android.home.entity.train;

import java.io.Serializable;

public class TCSelectedCity implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String name;
    public String city;
    public String flyCode;
    public int bizType;
    public int type;
}

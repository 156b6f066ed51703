/*
 * Serializable record of a selected date, kept as three display strings: date, week and recent.
 */
package com.velralio.android.home.entity.train;

import java.io.Serializable;

public class TCSelectedDate implements Serializable
{
    private static final long serialVersionUID = 1L;

    public String date;
    public String week;
    public String recent;
}

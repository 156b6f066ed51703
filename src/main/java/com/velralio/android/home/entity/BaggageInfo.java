/*
 * Serializable holder of three public strings: title, name and text.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

/**
 * 行李信息
 */
public class BaggageInfo implements Serializable {

    public String title;

    public String name;

    public String text;

}

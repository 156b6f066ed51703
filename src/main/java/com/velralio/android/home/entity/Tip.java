/*
 * Serializable pair of a title and a URL, both null until assigned.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class Tip implements Serializable {
    public String title;
    public String url;
}

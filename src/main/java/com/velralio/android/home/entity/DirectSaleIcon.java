/*
 * Holds the title, icon URL and discount text for one direct-sale entry, all as plain strings.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class DirectSaleIcon implements Serializable {
    /**
     * 标题
     */
    public String title;
    /**
     * icon url
     */
    public String iconUrl;
    /**
     * 优惠文案
     */
    public String discountDesc;
}

package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One price range of a city, e.g. title "¥150-300" with minPrice "150" and maxPrice "300". The
 * prices are kept as text as they come in the JSON; a maxPrice of "0" means no upper bound. The
 * search page also stores it as "title,min,max" and passes it through Gson, so the field names are
 * part of its stored form.
 */
public class PriceRangeData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String minPrice;
    private String maxPrice;
    private String priceRangeTitle;

    @JSONField(name = "minPrice")
    public String getMinPrice() {
        return minPrice;
    }

    @JSONField(name = "minPrice")
    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    @JSONField(name = "maxPrice")
    public String getMaxPrice() {
        return maxPrice;
    }

    @JSONField(name = "maxPrice")
    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    @JSONField(name = "priceRangeTitle")
    public String getPriceRangeTitle() {
        return priceRangeTitle;
    }

    @JSONField(name = "priceRangeTitle")
    public void setPriceRangeTitle(String priceRangeTitle) {
        this.priceRangeTitle = priceRangeTitle;
    }
}

/*
 * Holds a minimum and a maximum price as BigDecimal, which keeps decimal amounts exact. Fastjson
 * binds them through the annotated accessors under the keys minPrice and maxPrice.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceRangeInfo implements Serializable {

    /**
     * Either bound stays null when the JSON omits it, and nothing here checks that minPrice is at
     * most maxPrice.
     */
    private BigDecimal minPrice;
    private BigDecimal maxPrice;

    /**
     * @return
     * minPrice
     */
    @JSONField(name = "minPrice")
    public BigDecimal getMinPrice() {
        return minPrice;
    }

    /**
     * @param minPrice
     *   minPrice
     */
    @JSONField(name = "minPrice")
    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * @return
     * maxPrice
     */
    @JSONField(name = "maxPrice")
    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    /**
     * @param maxPrice
     *   maxPrice
     */
    @JSONField(name = "maxPrice")
    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }
    
}

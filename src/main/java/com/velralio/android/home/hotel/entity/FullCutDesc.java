/*
 * Serializable, cloneable holder of four BigDecimal amounts for a full-amount discount rule, bound
 * to the fastjson keys FullAmount, CutAmount, UpperLimit and OffAmount. clone makes a shallow copy
 * whose BigDecimal references are shared with the source. Sharing is harmless because BigDecimal
 * is immutable.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class FullCutDesc implements Serializable, Cloneable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * No default is assigned, so any of the four amounts may be null until it is set.
     */
    private BigDecimal fullAmount;
    private BigDecimal cutAmount;

    private BigDecimal upperLimit;
    private BigDecimal offAmount;

    @JSONField(name = ("FullAmount"))
    public BigDecimal getFullAmount() {
        return fullAmount;
    }

    @JSONField(name = ("FullAmount"))
    public void setFullAmount(BigDecimal fullAmount) {
        this.fullAmount = fullAmount;
    }

    @JSONField(name = ("CutAmount"))
    public BigDecimal getCutAmount() {
        return cutAmount;
    }

    @JSONField(name = ("CutAmount"))
    public void setCutAmount(BigDecimal cutAmount) {
        this.cutAmount = cutAmount;
    }


    @JSONField(name = ("UpperLimit"))
    public BigDecimal getUpperLimit() {
        return upperLimit;
    }

    @JSONField(name = ("UpperLimit"))
    public void setUpperLimit(BigDecimal upperLimit) {
        this.upperLimit = upperLimit;
    }

    @JSONField(name = ("OffAmount"))
    public BigDecimal getOffAmount() {
        return offAmount;
    }

    @JSONField(name = ("OffAmount"))
    public void setOffAmount(BigDecimal offAmount) {
        this.offAmount = offAmount;
    }

    @Override
    protected Object clone() {
        Object obj = null;

        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {


        }

        return obj;
    }
}

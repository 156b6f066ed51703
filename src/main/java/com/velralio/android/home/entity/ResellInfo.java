/*
 * Holds resale flags, a status id and display texts for an order. The strings start empty and both
 * rates start at BigDecimal.ZERO, so a new instance has no null values to check.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ResellInfo implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    public boolean          canBeResaled;
    public boolean          existResaleOrder;
    public int              statusId;
    public String           promptDesc   = "";
    public String           status       = "";
    public String           color        = "";
    public BigDecimal       resaleRate      = BigDecimal.ZERO;
    public BigDecimal       commisionRate   = BigDecimal.ZERO;

}

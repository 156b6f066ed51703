/*
 * Pairs an insurance id with its total price, which starts at BigDecimal.ZERO rather than null.
 */
package com.velralio.android.home.hotel.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderInsurance implements Serializable {
    private static final long serialVersionUID = 1L;
    // 保险ID
    public String insuranceId;
    // 保险总费用
    public BigDecimal insurancePrice = BigDecimal.ZERO;
}

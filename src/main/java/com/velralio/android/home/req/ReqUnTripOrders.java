/*
 * Request options holding a single card number, set and read through a getter and setter.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 查询未完成行程订单
 */
public class ReqUnTripOrders extends RequestOption {
    private static final long serialVersionUID = 1L;

    /**
     * 卡号
     */
    private long CardNo;

    public long getCardNo() {
        return CardNo;
    }

    public void setCardNo(long cardNo) {
        CardNo = cardNo;
    }
}

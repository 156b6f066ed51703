/*
 * Request options that name one order by its order number and a card number. The fields are public
 * and also have setters, but there are no getters.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

public class ReqHotelOrderDetail extends RequestOption {
    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    public long orderNo;

    /**
     * 卡号
     */
    public long cardNo;

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }
}

/*
 * Request options for the newest-activity query, carrying just a card number held as a long that
 * the caller sets.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 查询是否有最新活动
 */
public class ReqActivityInfo extends RequestOption {
    private static final long serialVersionUID = 1L;

    private long cardNo;

    public long getCardNo() {
        return cardNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }
}

/*
 * Request options holding a card number and an int named flat, set and read through plain getters
 * and setters.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

public class ReqBonus extends RequestOption {

    private static final long serialVersionUID = 1L;

    private long cardNo;

    private int flat;

    public long getCardNo() {
        return cardNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public int getFlat() {
        return flat;
    }

    public void setFlat(int flat) {
        this.flat = flat;
    }

}

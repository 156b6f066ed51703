/*
 * Request options carrying a card number, a balance type and a list of business type codes, each
 * with a getter and setter.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

public class ReqHongbaoCount extends RequestOption {
    private static final long serialVersionUID = 1L;
    private long cardNo;

    private int balanceType;

    /**
     * The array is stored and returned by reference, so later changes the caller makes to it show
     * up in this request.
     */
    private int[] businessTypeList;

    /**
     * An explicit no-argument constructor, so instances can be created empty and filled through
     * the setters.
     */
    public ReqHongbaoCount() {
    }


    public long getCardNo() {
        return cardNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public int getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(int balanceType) {
        this.balanceType = balanceType;
    }

    public int[] getBusinessTypeList() {
        return businessTypeList;
    }

    public void setBusinessTypeList(int[] businessTypeList) {
        this.businessTypeList = businessTypeList;
    }

}

/*
 * Request options carrying a card number, a password string and an integer business type, each
 * with a getter and setter. The field names start with capitals, unlike those in ReqBonus.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

public class ReqCasbAmount extends RequestOption {
    private static final long serialVersionUID = 1L;
    private long CardNo;

    /**
     * The password is kept as a String for as long as this object lives.
     */
    private String Pwd;

    private int BizType;

    public long getCardNo() {
        return CardNo;
    }

    public void setCardNo(long cardNo) {
        CardNo = cardNo;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public int getBizType() {
        return BizType;
    }

    public void setBizType(int bizType) {
        BizType = bizType;
    }
}

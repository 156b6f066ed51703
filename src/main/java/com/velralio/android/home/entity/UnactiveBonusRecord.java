/*
 * Holds one bonus record line: a single amount, a count and a recharge type name, each read and
 * written through a getter and setter pair. The ints start at 0 and the type name at null. Unlike
 * most entity classes here, it doesn't implement Serializable.
 */
package com.velralio.android.home.entity;

public class UnactiveBonusRecord {

    private static final long serialVersionUID = 1L;

    /**
     * 单笔金额
     */
    private int amountFee;

    /**
     * 单笔笔数
     */
    private int num;

    /**
     * 充值类型名
     */
    private String rechargeType;

    public int getAmountFee() {
        return amountFee;
    }

    public void setAmountFee(int amountFee) {
        this.amountFee = amountFee;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

}

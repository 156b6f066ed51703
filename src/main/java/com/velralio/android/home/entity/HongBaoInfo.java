/*
 * Serializable holder for red-packet counts and display text: a total coupon count, counts of new,
 * expiring and hotel red packets, and two strings. Each getter and setter reads or replaces one
 * field directly.
 */
package com.velralio.android.home.entity;

import java.io.Serializable;

public class HongBaoInfo implements Serializable{
    /**
     * Explicit serialization version that Java uses to match serialized instances to this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All four counts start at 0, so a count that is never set reads as zero.
     */
    private int count = 0;//优惠券总数目
    private int newHongbaoCount = 0;//新红包数量
    private int expireHongbaoCount = 0;//过期的红包数量

    private int hotelHongbaoCount = 0;
    private String hongbaoletters;//跑马灯预览，红包字母
    private String hongbaoMax;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNewHongbaoCount() {
        return newHongbaoCount;
    }

    public void setNewHongbaoCount(int newHongbaoCount) {
        this.newHongbaoCount = newHongbaoCount;
    }

    public int getExpireHongbaoCount() {
        return expireHongbaoCount;
    }

    public void setExpireHongbaoCount(int expireHongbaoCount) {
        this.expireHongbaoCount = expireHongbaoCount;
    }

    public int getHotelHongbaoCount() {
        return hotelHongbaoCount;
    }

    public void setHotelHongbaoCount(int hotelHongbaoCount) {
        this.hotelHongbaoCount = hotelHongbaoCount;
    }

    public String getHongbaoletters() {
        return hongbaoletters;
    }

    public void setHongbaoletters(String hongbaoletters) {
        this.hongbaoletters = hongbaoletters;
    }

    public String getHongbaoMax() {
        return hongbaoMax;
    }

    public void setHongbaoMax(String hongbaoMax) {
        this.hongbaoMax = hongbaoMax;
    }

}

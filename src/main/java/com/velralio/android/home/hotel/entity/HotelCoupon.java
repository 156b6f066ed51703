/*
 * Serializable promotion coupon holding a FullCutDesc rule, a promotion id and type, upper limits
 * and a product id. Several setters and getters are bound to different fastjson keys, so the
 * object is read under one set of names and written under another. toString prints the written
 * form as JSON.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HotelCoupon implements Serializable {
    private static final long serialVersionUID = 1L;

    public FullCutDesc FullCutDesc;

    private long PromotionId = 0;

    private int PromotionType = 0;

    private int UpperLimit;

    public int TrueUpperlimit;

    public int ProHotelProductID = 0;
    public static final String TAG = "HotelCoupon";

    @JSONField(name = ("FullCutDesc"))
    public FullCutDesc getFullCutDesc() {
        return FullCutDesc;
    }

    @JSONField(name = ("FullCutDesc"))
    public void setFullCutDesc(FullCutDesc fullCutDesc) {
        FullCutDesc = fullCutDesc;
    }

    /**
     * The input key Id fills PromotionId, and the getter writes it back out as PromotionId. For
     * example, parsing Id 7 makes getPromotionId return 7, and toString then shows PromotionId 7.
     */
    @JSONField(name = ("Id"))
    public void setPromotionId(long promotionId) {
        PromotionId = promotionId;
    }

    @JSONField(name = ("PromotionId"))
    public long getPromotionId() {
        return PromotionId;
    }

    /**
     * Read from Type but written out as PromotionType.
     */
    @JSONField(name = ("Type"))
    public void setPromotionType(int promotionType) {
        PromotionType = promotionType;
    }

    @JSONField(name = ("PromotionType"))
    public int getPromotionType() {
        return PromotionType;
    }

    /**
     * Read from UpperLimit but written out as Upperlimit with a lowercase l, so the input and
     * output keys differ only in case.
     */
    @JSONField(name = ("UpperLimit"))
    public void setUpperLimit(int upperlimit) {
        UpperLimit = upperlimit;
    }

    @JSONField(name = ("Upperlimit"))
    public int getUpperLimit() {
        return UpperLimit;
    }

    /**
     * TrueUpperlimit and ProHotelProductID have only getters here, so they show up in serialized
     * output under these keys. Otherwise they are plain public fields.
     */
    @JSONField(name = ("TrueUpperlimit"))
    public int getTrueUpperlimit() {
        return TrueUpperlimit;
    }

    @JSONField(name = ("ProHotelProductID"))
    public int getProHotelProductID() {
        return ProHotelProductID;
    }

    @Override
    public String toString() {
        // Output goes through the annotated getters, so the string uses output names such as
        // PromotionId and Upperlimit, not the input names Id and UpperLimit.
        return JSON.toJSONString(this);
    }


}

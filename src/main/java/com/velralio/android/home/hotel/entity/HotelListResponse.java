/*
 * Holds one hotel-list response deserialized by fastjson. It carries an error flag and message,
 * totals such as HotelCount and MinPrice, the HotelList of HotelListItem entries, and several side
 * lists and promotion counters. Most public fields also have accessors whose @JSONField names set
 * the JSON key. clearHotelData resets only the hotel results and counts, and leaves the error,
 * session, filter and promotion fields as they were.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HotelListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The defaults mean a response without these keys reads as no error with an empty, non-null
     * message.
     */
    public boolean IsError = false;
    public String ErrorMessage = "";
    public int HotelCount;
    public List<HotelListItem> HotelList;
    public boolean IsDataFromKPI;
    public double MinPrice;
    public int HotelLmCnt;
    public List<PSGHotelInfo> PSGHotels;
    public String SessionId;
    public List<FastFilterIns> FastFilterIns;
    public List<FastFilterIns> newFastFilterIns;
    /**
     * Private; read and written only through the accessors annotated "FullCutCount".
     */
    private int fullCutCount; //满减酒店数量
    public List<DiscountNum> discountList;
    private boolean IsShowSubCouponPrice;// 本次查询是否是券面模式

    @JSONField(name = "TalentRecType")
    public int getTalentRecType() {
        return talentRecType;
    }

    @JSONField(name = "TalentRecType")
    public void setTalentRecType(int talentRecType) {
        this.talentRecType = talentRecType;
    }

    /**
     * Public, and also reached through accessors that map it to the key "TalentRecType".
     */
    public int talentRecType;

    /**
     * The session accessors are not annotated, so their key comes from the method names.
     */
    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    @JSONField(name = "talentRecommends")
    public List<TalentRecommend> getTalentRecommends() {
        return talentRecommends;
    }

    @JSONField(name = "talentRecommends")
    public void setTalentRecommends(List<TalentRecommend> talentRecommends) {
        this.talentRecommends = talentRecommends;
    }

    public List<TalentRecommend> talentRecommends;

    @JSONField(name = "newFastFilterIns")
    public List<FastFilterIns> getNewFastFilterIns() {
        return newFastFilterIns;
    }

    @JSONField(name = "newFastFilterIns")
    public void setNewFastFilterIns(List<FastFilterIns> newFastFilterIns) {
        this.newFastFilterIns = newFastFilterIns;
    }

    @JSONField(name = "FastFilterIns")
    public List<FastFilterIns> getFastFilterIns() {
        return FastFilterIns;
    }

    @JSONField(name = "FastFilterIns")
    public void setFastFilterIns(List<FastFilterIns> fastFilterInfo) {
        FastFilterIns = fastFilterInfo;
    }


    @JSONField(name = "FullCutCount")
    public int getFullCutCount() {
        return fullCutCount;
    }

    @JSONField(name = "FullCutCount")
    public void setFullCutCount(int fullCutCount) {
        this.fullCutCount = fullCutCount;
    }

    @JSONField(name = "DiscountList")
    public List<DiscountNum> getDiscountList() {
        return discountList;
    }

    @JSONField(name = "DiscountList")
    public void setDiscountList(List<DiscountNum> discountList) {
        this.discountList = discountList;
    }

    @JSONField(name = "IsShowSubCouponPrice")
    public boolean isShowSubCouponPrice() {
        return IsShowSubCouponPrice;
    }

    @JSONField(name = "IsShowSubCouponPrice")
    public void setIsShowSubCouponPrice(boolean isShowSubCouponPrice) {
        IsShowSubCouponPrice = isShowSubCouponPrice;
    }

    /**
     * 有红包的酒店数量
     */
    public int HotelHongbaoCnt;

    /**
     * 是否有红包
     */
    public boolean HasHongbao;

    @JSONField(name = "HotelHongbaoCnt")
    public int getHotelHongbaoCnt() {
        return HotelHongbaoCnt;
    }

    @JSONField(name = "HotelHongbaoCnt")
    public void setHotelHongbaoCnt(int hotelHongbaoCnt) {
        HotelHongbaoCnt = hotelHongbaoCnt;
    }

    /**
     * Only the setter carries the "HasHongbao" annotation; this getter's output key follows its
     * method name.
     */
    public boolean isHasHongbao() {
        return HasHongbao;
    }

    @JSONField(name = "HasHongbao")
    public void setHasHongbao(boolean hasHongbao) {
        HasHongbao = hasHongbao;
    }

    @JSONField(name = "IsError")
    public boolean isError() {
        return IsError;
    }

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

    @JSONField(name = "HotelCount")
    public int getHotelCount() {
        return HotelCount;
    }

    @JSONField(name = "HotelList")
    public List<HotelListItem> getHotelList() {
        return HotelList;
    }

    @JSONField(name = "IsDataFromKPI")
    public boolean isDataFromKPI() {
        return IsDataFromKPI;
    }

    @JSONField(name = "MinPrice")
    public double getMinPrice() {
        return MinPrice;
    }

    @JSONField(name = "HotelLmCnt")
    public int getHotelLmCnt() {
        return HotelLmCnt;
    }

    @JSONField(name = "PSGHotels")
    public List<PSGHotelInfo> getPSGHotels() {
        return PSGHotels;
    }

    // 五折天 定金酒店
    public int discountHotelCnt;
    /**
     * Private; set and read only through the accessors annotated "DiscountHotelUrl".
     */
    private String discountHotelUrl;

    @JSONField(name ="DiscountHotelCnt")
    public int getDiscountHotelCnt() {
        return discountHotelCnt;
    }
    @JSONField(name = "DiscountHotelCnt")
    public void setDiscountHotelCnt(int discountHotelCnt) {
        this.discountHotelCnt = discountHotelCnt;
    }

    @JSONField(name ="DiscountHotelUrl")
    public String getDiscountHotelUrl() {
        return discountHotelUrl;
    }

    @JSONField(name = "DiscountHotelUrl")
    public void setDiscountHotelUrl(String discountHotelUrl) {
        this.discountHotelUrl = discountHotelUrl;
    }


    /**
     * Sets the counts and MinPrice to zero and empties HotelList and PSGHotels in place instead of
     * replacing them. Any code holding those same list objects therefore sees them empty. Lists
     * that are null stay null. Filters, talent data, discount and hongbao counters, SessionId and
     * AroundSaleHotelCnt are not reset.
     */
    public void clearHotelData() {
        HotelCount = 0;
        IsDataFromKPI = false;
        MinPrice = 0.0;
        HotelLmCnt = 0;
        if (HotelList != null) {
            HotelList.clear();
        }
        if (PSGHotels != null) {
            PSGHotels.clear();
        }
    }

    // 周边促销酒店数量
    private int AroundSaleHotelCnt=0;

    /**
     * Unannotated, unlike its setter, so the key this getter writes comes from its name.
     */
    public int getAroundSaleHotelCnt() {
        return AroundSaleHotelCnt;
    }

    @JSONField(name ="AroundSaleHotelCnt")
    public void setAroundSaleHotelCnt(int aroundSaleHotelCnt) {
        AroundSaleHotelCnt = aroundSaleHotelCnt;
    }
}

/*
 * Describes one hotel in a list response: identity, location, star codes, lowest price and
 * currency, comment counts and score, promotion flags and tags, and recommendation text. Fastjson
 * fills and writes the private fields through getter/setter pairs whose @JSONField names set the
 * JSON keys, so the keys stay fixed even where method names differ from them. A few accessors
 * derive a value instead of returning a field. isLongCuiHotel and isApartment compare codes with
 * the class constants, and isMemberbargain tests one bit of FilterFlag. getCommentPoint turns the
 * stored float into display text, and getMemberbargainTag looks up one entry of TagInfos.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.home.hotel.utils.HotelUtils;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class PSGHotelInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * isApartment counts both category codes as an apartment; any other HotelCategory, including
     * the default 0, does not.
     */
    public final static int HOTEL_CATEGORY_APARTMENT = 2;
    public final static int HOTEL_CATEGORY_ECOMOMICALAPARTMENT = 3;
    /**
     * The single HotelSpecialType value for which isLongCuiHotel returns true.
     */
    public static final int HOTEL_SPECIAL_TYPE_LONGCUI = 2;

    private int RecommendIndex;

    /**
     * Kept apart from RecomandReason and recommendReasons; nothing in this class combines the
     * three.
     */
    private String PSGRecommendReason;

    private String HotelId;

    private String HotelName;

    /**
     * StarCode and NewStarCode are stored side by side, and nothing here converts between them.
     */
    private int StarCode;

    private int NewStarCode;

    private double Latitude;

    private double Longitude;

    private String Address;

    private int Distance;

    private String PicUrl;

    /**
     * The list is stored and returned as the same reference, so a caller that changes it changes
     * this object.
     */
    private List<RoomType> RecommendRooms;

    private int GoodCommentCount;

    private int BadCommentCount;

    private int TotalCommentCount;

    /**
     * A double paired with the Currency string; the class neither rounds it nor converts
     * currencies.
     */
    private double LowestPrice;

    private String Currency;
    /**
     * Rating is kept separately from CommentPoint and RatingDesp, and none of them is derived from
     * another here.
     */
    private double Rating;
    /**
     * 区域
     */
    private String DistrictName;
    /**
     * 酒店礼宾部话语
     */
    private String HotelGiftDesp;
    /**
     * 最后一分钟描述
     */
    private String LastMinutesDesp;
    /**
     * 推荐理由
     */
    private String RecomandReason;
    /**
     * 商圈
     */
    private String BusinessAreaName;

    private String CityID;

    private int HotelSpecialType;
    private String RatingDesp;
    private int Coupon;
    private int PromotionTypeID;
    private double LmOriPrice;
    /**
     * Held as a long and passed through unchanged; no accessor here decodes its bits.
     */
    private long HotelFacilityCode;
    private String DistanceName;
    /**
     * bit 5 会员专享价
     */
    private int FilterFlag;
    /**
     * Area and district ids are strings, like CityID, so non-numeric codes or leading zeros pass
     * through unchanged.
     */
    private String BusinessAreaId;
    private String DistrictId;
    private boolean IsPhoneOnly;
    // 酒店主题列表
    private int[] ThemeIdList;
    private int HotelCategory;
    private boolean IsUnsigned;

    /**
     * These accessors sit above the fields they use, which are declared just below them.
     * Declaration order makes no difference to Java or to the annotated binding.
     */
    @JSONField(name = "BoTaoHongBaoFanTag")
    public boolean isBoTaoHongBaoFanTag() {
        return BoTaoHongBaoFanTag;
    }

    @JSONField(name = "BoTaoHongBaoFanTag")
    public void setBoTaoHongBaoFanTag(boolean boTaoHongBaoFanTag) {
        this.BoTaoHongBaoFanTag = boTaoHongBaoFanTag;
    }

    @JSONField(name = "BoTAoHongBaoLiJianTag")
    public boolean isBoTAoHongBaoLiJianTag() {
        return BoTAoHongBaoLiJianTag;
    }

    @JSONField(name = "BoTAoHongBaoLiJianTag")
    public void setBoTAoHongBaoLiJianTag(boolean boTAoHongBaoLiJianTag) {
        this.BoTAoHongBaoLiJianTag = boTAoHongBaoLiJianTag;
    }

    private boolean BoTaoHongBaoFanTag; // 可返现
    private boolean BoTAoHongBaoLiJianTag;// 免现
    private boolean IsDiscountHotel;

    /**
     * By bean naming alone this getter would map to isDiscountHotel. The annotations on both
     * accessors pin the key to IsDiscountHotel instead, as they do for the other isIs getters
     * below.
     */
    @JSONField(name = "IsDiscountHotel")
    public boolean isIsDiscountHotel() {
        return IsDiscountHotel;
    }

    @JSONField(name = "IsDiscountHotel")
    public void setIsDiscountHotel(boolean isDiscountHotel) {
        IsDiscountHotel = isDiscountHotel;
    }

    private String DiscountHotelTag;

    @JSONField(name = "DiscountHotelTag")
    public String getDiscountHotelTag() {
        return DiscountHotelTag;
    }

    @JSONField(name = "DiscountHotelTag")
    public void setDiscountHotelTag(String discountHotelTag) {
        DiscountHotelTag = discountHotelTag;
    }

    private boolean IsFullCutHotel;

    @JSONField(name = "IsFullCutHotel")
    public boolean isIsFullCutHotel() {
        return IsFullCutHotel;
    }

    @JSONField(name = "IsFullCutHotel")
    public void setIsFullCutHotel(boolean isFullCutHotel) {
        IsFullCutHotel = isFullCutHotel;
    }

    private String FullCutHotelTag;

    @JSONField(name = "FullCutHotelTag")
    public String getFullCutHotelTag() {
        return FullCutHotelTag;
    }

    @JSONField(name = "FullCutHotelTag")
    public void setFullCutHotelTag(String fullCutHotelTag) {
        FullCutHotelTag = fullCutHotelTag;
    }

    private boolean IsFiveToOneHotel; // 五免一

    @JSONField(name = "IsFiveToOneHotel")
    public boolean isIsFiveToOneHotel() {
        return IsFiveToOneHotel;
    }

    @JSONField(name = "IsFiveToOneHotel")
    public void setIsFiveToOneHotel(boolean isFiveToOneHotel) {
        IsFiveToOneHotel = isFiveToOneHotel;
    }

    /**
     * Defaults to 0, so a hotel whose JSON lacks CommentPoint comes out as "" through
     * getCommentPoint.
     */
    private float CommentPoint;

    // null 表示无数据，前端不显示
    // ""表示暂无点评，前段显示暂无点评
    // 其他: 0-100，前段显示99分

    @JSONField(name = "CommentPoint")
    public void setCommentPoint(float commentPoint) {
        // The raw float is stored as given; it becomes display text only when getCommentPoint is
        // read.
        this.CommentPoint = commentPoint;
    }

    /**
     * Getter and setter share the CommentPoint key but not the type. Parsed JSON enters as a float
     * through the setter, while serializing writes the String built here.
     */
    @JSONField(name = "CommentPoint")
    public String getCommentPoint() {
        String commentPoint;
        // The cases are checked in order: any negative score yields null, exactly 0 yields "", and
        // every other value is scaled by 100. NaN fails both comparisons and so reaches the
        // formatter.
        if (CommentPoint < 0f) {
            commentPoint = null;
        } else if (CommentPoint == 0f) {
            commentPoint = "";
        } else {
            // A new formatter for the default locale is built on every call, so grouping and digit
            // symbols follow the device settings. A scaled result of 1000 or more would carry a
            // grouping separator.
            NumberFormat nf = NumberFormat.getInstance();
            // With no fraction digits the default HALF_EVEN rounding applies: 0.875 scales to 87.5
            // and prints "88", while 0.625 scales to 62.5 and prints "62".
            nf.setMaximumFractionDigits(0);
            commentPoint = nf.format(CommentPoint * 100f);
        }
        // This can be null, so callers must check it before displaying.
        return commentPoint;
    }

    private String Tag;

    @JSONField(name = "Tag")
    public String getTag() {
        return Tag;
    }

    @JSONField(name = "Tag")
    public void setTag(String tag) {
        Tag = tag;
    }

    private int Hongbao;

    @JSONField(name = "Hongbao")
    public int getHongbao() {
        return Hongbao;
    }

    @JSONField(name = "Hongbao")
    public void setHongbao(int hongbao) {
        this.Hongbao = hongbao;
    }

    @JSONField(name = "RecommendIndex")
    public void setRecommendIndex(int RecommendIndex) {
        this.RecommendIndex = RecommendIndex;
    }

    @JSONField(name = "PSGRecommendReason")
    public void setPSGRecommendReason(String PSGRecommendReason) {
        this.PSGRecommendReason = PSGRecommendReason;
    }

    @JSONField(name = "HotelId")
    public void setHotelId(String HotelId) {
        this.HotelId = HotelId;
    }

    @JSONField(name = "HotelName")
    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    @JSONField(name = "StarCode")
    public void setStarCode(int StarCode) {
        this.StarCode = StarCode;
    }

    @JSONField(name = "NewStarCode")
    public void setNewStarCode(int NewStarCode) {
        this.NewStarCode = NewStarCode;
    }

    @JSONField(name = "Latitude")
    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    @JSONField(name = "Longitude")
    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    @JSONField(name = "Address")
    public void setAddress(String Address) {
        this.Address = Address;
    }

    @JSONField(name = "Distance")
    public void setDistance(int Distance) {
        this.Distance = Distance;
    }

    @JSONField(name = "PicUrl")
    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    @JSONField(name = "RecommendRooms")
    public void setRecommendRooms(List<RoomType> RecommendRooms) {
        this.RecommendRooms = RecommendRooms;
    }

    @JSONField(name = "GoodCommentCount")
    public void setGoodCommentCount(int GoodCommentCount) {
        this.GoodCommentCount = GoodCommentCount;
    }

    @JSONField(name = "BadCommentCount")
    public void setBadCommentCount(int BadCommentCount) {
        this.BadCommentCount = BadCommentCount;
    }

    @JSONField(name = "TotalCommentCount")
    public void setTotalCommentCount(int TotalCommentCount) {
        this.TotalCommentCount = TotalCommentCount;
    }

    @JSONField(name = "LowestPrice")
    public void setLowestPrice(double LowestPrice) {
        this.LowestPrice = LowestPrice;
    }

    @JSONField(name = "Currency")
    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    @JSONField(name = "Rating")
    public void setRating(double Rating) {
        this.Rating = Rating;
    }

    @JSONField(name = "DistrictName")
    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    @JSONField(name = "HotelGiftDesp")
    public void setHotelGiftDesp(String HotelGiftDesp) {
        this.HotelGiftDesp = HotelGiftDesp;
    }

    @JSONField(name = "LastMinutesDesp")
    public void setLastMinutesDesp(String LastMinutesDesp) {
        this.LastMinutesDesp = LastMinutesDesp;
    }

    @JSONField(name = "RecomandReason")
    public void setRecomandReason(String RecomandReason) {
        this.RecomandReason = RecomandReason;
    }

    @JSONField(name = "BusinessAreaName")
    public void setBusinessAreaName(String BusinessAreaName) {
        this.BusinessAreaName = BusinessAreaName;
    }

    @JSONField(name = "CityID")
    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    @JSONField(name = "HotelSpecialType")
    public void setHotelSpecialType(int HotelSpecialType) {
        this.HotelSpecialType = HotelSpecialType;
    }

    /**
     * True only when HotelSpecialType equals 2. When the key is missing the field keeps its
     * default 0 and the result is false.
     */
    public boolean isLongCuiHotel() {
        return (HotelSpecialType == HOTEL_SPECIAL_TYPE_LONGCUI);
    }

    /**
     * Masks FilterFlag with 0x10, which is bit 4 counted from zero (the fifth bit counting from
     * one). For FilterFlag 0x13 the AND is 0x10, so the result is true; for 0x0F it is 0, so the
     * result is false. The mask is positive, so the AND is 0 or 16 and the > 0 test holds even for
     * a negative flag.
     */
    public boolean isMemberbargain() {
        return (this.FilterFlag & 0x10) > 0;
    }

    /**
     * True for HotelCategory 2 or 3 only; 0, 1 and every other code give false.
     */
    public boolean isApartment() {
        return this.HotelCategory == HOTEL_CATEGORY_APARTMENT || this.HotelCategory ==
                HOTEL_CATEGORY_ECOMOMICALAPARTMENT;
    }

    @JSONField(name = "RatingDesp")
    public void setRatingDesp(String RatingDesp) {
        this.RatingDesp = RatingDesp;
    }

    @JSONField(name = "Coupon")
    public void setCoupon(int Coupon) {
        this.Coupon = Coupon;
    }

    @JSONField(name = "PromotionTypeID")
    public void setPromotionTypeID(int PromotionTypeID) {
        this.PromotionTypeID = PromotionTypeID;
    }

    @JSONField(name = "LmOriPrice")
    public void setLmOriPrice(double LmOriPrice) {
        this.LmOriPrice = LmOriPrice;
    }

    @JSONField(name = "HotelFacilityCode")
    public void setHotelFacilityCode(long HotelFacilityCode) {
        this.HotelFacilityCode = HotelFacilityCode;
    }

    @JSONField(name = "DistanceName")
    public void setDistanceName(String DistanceName) {
        this.DistanceName = DistanceName;
    }

    @JSONField(name = "FilterFlag")
    public void setFilterFlag(int FilterFlag) {
        this.FilterFlag = FilterFlag;
    }

    @JSONField(name = "BusinessAreaId")
    public void setBusinessAreaId(String BusinessAreaId) {
        this.BusinessAreaId = BusinessAreaId;
    }

    @JSONField(name = "DistrictId")
    public void setDistrictId(String DistrictId) {
        this.DistrictId = DistrictId;
    }

    @JSONField(name = "IsPhoneOnly")
    public void setIsPhoneOnly(boolean IsPhoneOnly) {
        this.IsPhoneOnly = IsPhoneOnly;
    }

    @JSONField(name = "ThemeIdList")
    public void setThemeIdList(int[] ThemeIdList) {
        this.ThemeIdList = ThemeIdList;
    }

    @JSONField(name = "HotelCategory")
    public void setHotelCategory(int HotelCategory) {
        this.HotelCategory = HotelCategory;
    }

    @JSONField(name = "IsUnsigned")
    public void setIsUnsigned(boolean IsUnsigned) {
        this.IsUnsigned = IsUnsigned;
    }

    @JSONField(name = "RecommendIndex")
    public int getRecommendIndex() {
        return RecommendIndex;
    }

    @JSONField(name = "PSGRecommendReason")
    public String getPSGRecommendReason() {
        return PSGRecommendReason;
    }

    @JSONField(name = "HotelId")
    public String getHotelId() {
        return HotelId;
    }

    @JSONField(name = "HotelName")
    public String getHotelName() {
        return HotelName;
    }

    @JSONField(name = "StarCode")
    public int getStarCode() {
        return StarCode;
    }

    @JSONField(name = "NewStarCode")
    public int getNewStarCode() {
        return NewStarCode;
    }

    @JSONField(name = "Latitude")
    public double getLatitude() {
        return Latitude;
    }

    @JSONField(name = "Longitude")
    public double getLongitude() {
        return Longitude;
    }

    @JSONField(name = "Address")
    public String getAddress() {
        return Address;
    }

    @JSONField(name = "Distance")
    public int getDistance() {
        return Distance;
    }

    @JSONField(name = "PicUrl")
    public String getPicUrl() {
        return PicUrl;
    }

    @JSONField(name = "RecommendRooms")
    public List<RoomType> getRecommendRooms() {
        return RecommendRooms;
    }

    @JSONField(name = "GoodCommentCount")
    public int getGoodCommentCount() {
        return GoodCommentCount;
    }

    @JSONField(name = "BadCommentCount")
    public int getBadCommentCount() {
        return BadCommentCount;
    }

    @JSONField(name = "TotalCommentCount")
    public int getTotalCommentCount() {
        return TotalCommentCount;
    }

    @JSONField(name = "LowestPrice")
    public double getLowestPrice() {
        return LowestPrice;
    }

    @JSONField(name = "Currency")
    public String getCurrency() {
        return Currency;
    }

    @JSONField(name = "Rating")
    public double getRating() {
        return Rating;
    }

    @JSONField(name = "DistrictName")
    public String getDistrictName() {
        return DistrictName;
    }

    @JSONField(name = "HotelGiftDesp")
    public String getHotelGiftDesp() {
        return HotelGiftDesp;
    }

    @JSONField(name = "LastMinutesDesp")
    public String getLastMinutesDesp() {
        return LastMinutesDesp;
    }

    @JSONField(name = "RecomandReason")
    public String getRecomandReason() {
        return RecomandReason;
    }

    @JSONField(name = "BusinessAreaName")
    public String getBusinessAreaName() {
        return BusinessAreaName;
    }

    @JSONField(name = "CityID")
    public String getCityID() {
        return CityID;
    }

    @JSONField(name = "HotelSpecialType")
    public int getHotelSpecialType() {
        return HotelSpecialType;
    }

    @JSONField(name = "RatingDesp")
    public String getRatingDesp() {
        return RatingDesp;
    }

    @JSONField(name = "Coupon")
    public int getCoupon() {
        return Coupon;
    }

    @JSONField(name = "PromotionTypeID")
    public int getPromotionTypeID() {
        return PromotionTypeID;
    }

    @JSONField(name = "LmOriPrice")
    public double getLmOriPrice() {
        return LmOriPrice;
    }

    @JSONField(name = "HotelFacilityCode")
    public long getHotelFacilityCode() {
        return HotelFacilityCode;
    }

    @JSONField(name = "DistanceName")
    public String getDistanceName() {
        return DistanceName;
    }

    @JSONField(name = "FilterFlag")
    public int getFilterFlag() {
        return FilterFlag;
    }

    @JSONField(name = "BusinessAreaId")
    public String getBusinessAreaId() {
        return BusinessAreaId;
    }

    @JSONField(name = "DistrictId")
    public String getDistrictId() {
        return DistrictId;
    }

    /**
     * The getter is isPhoneOnly while the setter is setIsPhoneOnly. The matching annotations make
     * both read and write the same IsPhoneOnly key.
     */
    @JSONField(name = "IsPhoneOnly")
    public boolean isPhoneOnly() {
        return IsPhoneOnly;
    }

    @JSONField(name = "ThemeIdList")
    public int[] getThemeIdList() {
        // Returns the array itself, so edits by a caller show up in this object.
        return ThemeIdList;
    }

    @JSONField(name = "HotelCategory")
    public int getHotelCategory() {
        return HotelCategory;
    }

    /**
     * Same pairing as isPhoneOnly: isUnsigned and setIsUnsigned share the IsUnsigned key through
     * their annotations.
     */
    @JSONField(name = "IsUnsigned")
    public boolean isUnsigned() {
        return IsUnsigned;
    }

    private boolean IsAroundSale;

    @JSONField(name = "IsAroundSale")
    public boolean isIsAroundSale() {
        return IsAroundSale;
    }

    @JSONField(name = "IsAroundSale")
    public void setIsAroundSale(boolean isAroundSale) {
        IsAroundSale = isAroundSale;
    }

    /**
     * Keys are integer tag codes, and getMemberbargainTag reads the entry under key 5. The setter
     * stores the given map without copying it.
     */
    private HashMap<Integer, ProductTagInfo> TagInfos;

    private double nDiscount;

    /**
     * The annotations fix the key as nDiscount for both getnDiscount and setnDiscount.
     */
    @JSONField(name = "nDiscount")
    public double getnDiscount() {
        return nDiscount;
    }

    @JSONField(name = "nDiscount")
    public void setnDiscount(double nDiscount) {
        this.nDiscount = nDiscount;
    }

    @JSONField(name = "TagInfos")
    public HashMap<Integer, ProductTagInfo> getTagInfos() {
        return TagInfos;
    }

    @JSONField(name = "TagInfos")
    public void setTagInfos(HashMap<Integer, ProductTagInfo> tagInfos) {
        TagInfos = tagInfos;
    }

    /**
     * Returns the name of the tag under key 5 in TagInfos. It returns "" when the map is absent,
     * when it has no entry for 5, or when HotelUtils.isEmptyString reports the name empty. It
     * reads TagInfos alone and does not look at the FilterFlag bit that isMemberbargain tests.
     */
    public String getMemberbargainTag() {
        String memberBargainTag;
        HashMap<Integer, ProductTagInfo> tagInfos = getTagInfos();
        if (tagInfos == null) {
            memberBargainTag = "";
        } else {
            // The int 5 is boxed to Integer for the lookup, so it matches only Integer keys.
            ProductTagInfo productTagInfo = tagInfos.get(5);
            if (productTagInfo == null) {
                memberBargainTag = "";
            } else {
                memberBargainTag = HotelUtils.isEmptyString(productTagInfo.getName()) ? "" : productTagInfo.getName();
            }
        }
        return memberBargainTag;
    }

    /**
     * Unlike most keys in this class, this one starts in lowercase, as set on both accessors.
     */
    private List<RecommendReason> recommendReasons;

    @JSONField(name = "recommendReasons")
    public List<RecommendReason> getRecommendReasons() {
        return recommendReasons;
    }

    @JSONField(name = "recommendReasons")
    public void setRecommendReasons(List<RecommendReason> recommendReasons) {
        this.recommendReasons = recommendReasons;
    }

}

/*
 * Holds one hotel entry from a hotel list, filled by fastjson through the setters. Each setter's
 * @JSONField name sets the JSON key it reads, and the matching getter writes the value back under
 * the same key. Most members only store and return a value. A few derive one: getCommentPoint
 * turns a stored fraction into a percentage string, getCommentScoreString rounds the score,
 * isMemberbargain tests a bit of FilterFlag, getMemberbargainTag reads tag entry 5, getLocation
 * wraps the coordinates in a Baidu LatLng, and isApartment and isLongCuiHotel compare stored codes
 * with the class constants.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baidu.mapapi.model.LatLng;
import com.velralio.android.home.hotel.utils.HotelUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class HotelListItem implements Serializable {

    /**
     * Java serialization checks this value, so changing it makes instances written earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String HotelId;
    private String HotelName;
    private int StarCode;
    private int NewStarCode;
    private double Latitude;
    private double Longitude;
    private String Address;
    private int Distance;
    private String PicUrl;
    private int GoodCommentCount;
    private int BadCommentCount;
    /**
     * Starts at -1 so that a response without the CommentPoint key makes getCommentPoint return
     * null, which is different from an explicit 0 (empty string).
     */
    private double CommentPoint = -1.00;
    private double LowestPrice;
    private String Currency;
    private double Rating;
    private String DistrictName;
    private String DistrictId;
    private String HotelGiftDesp;
    private String LastMinutesDesp;
    private String RecomandReason;
    private String BusinessAreaName;
    private String CityID;
    private String RatingDesp;
    private int Coupon;
    private int PromotionTypeID;
    private double LmOriPrice;
    private int FilterFlag;
    private String BusinessAreaId;
    private int HotelFacilityCode;// 酒店的特色标签
    private boolean IsPhoneOnly;
    private boolean IsUnsigned;//是否未签约
    private int Hongbao;//酒店红包
    /**
     * Public, with an annotated getter further down but no setter in this class, so any value must
     * be assigned to the field directly.
     */
    public double LowestPriceSubCoupon;//减券后的最低价
    
    private BigDecimal commentScore;
    private String commentDes;

    public BigDecimal getCommentScore() {
		return commentScore;
	}

    /**
     * serialize = false keeps this derived value out of JSON output, which would otherwise contain
     * it as an extra property. It rounds a new copy to one decimal with half-up (4.65 gives 4.7,
     * 4.64 gives 4.6) and leaves the field unchanged. It throws NullPointerException if
     * setCommentScore was never called with a value.
     */
    @JSONField(serialize = false)
	public BigDecimal getCommentScoreString() {
    	BigDecimal commentScoreString=commentScore.setScale(1, BigDecimal.ROUND_HALF_UP);
		return commentScoreString;
	}

	public void setCommentScore(BigDecimal commentScore) {
		this.commentScore = commentScore;
	}

	public String getCommentDes() {
		return commentDes;
	}

	public void setCommentDes(String commentDes) {
		this.commentDes = commentDes;
	}

	/**
	 * The accessors below pin the key to "nDiscount", so the unusual getnDiscount/setnDiscount
	 * naming does not decide the key.
	 */
	private double nDiscount;// 当前折扣
    
	// 推荐理由
    private List<RecommendReason> recommendReasons;

    @JSONField(name = "nDiscount")
    public double getnDiscount() {
        return nDiscount;
    }

    @JSONField(name = "nDiscount")
    public void setnDiscount(double nDiscount) {
        this.nDiscount = nDiscount;
    }
    
    @JSONField(name = "recommendReasons")
    public List<RecommendReason> getRecommendReasons() {
        return recommendReasons;
    }

    @JSONField(name = "recommendReasons")
    public void setRecommendReasons(List<RecommendReason> recommendReasons) {
        this.recommendReasons = recommendReasons;
    }
    
    /**
     * Read-only through this getter; see the public field LowestPriceSubCoupon above.
     */
    @JSONField(name = "LowestPriceSubCoupon")
    public double getLowestPriceSubCoupon() {
        return LowestPriceSubCoupon;
    }

    /**
     * The setter is named setFullCutHotel and the field is isFullCutHotel, so both annotations are
     * what keep reading and writing on the same "IsFullCutHotel" key.
     */
    @JSONField(name = "IsFullCutHotel")
    public boolean isFullCutHotel() {
        return isFullCutHotel;
    }

    @JSONField(name = "IsFullCutHotel")
    public void setFullCutHotel(boolean fullCutHotel) {
        isFullCutHotel = fullCutHotel;
    }

    @JSONField(name = "FullCutHotelTag")
    public String getFullCutHotelTag() {
        return fullCutHotelTag;
    }

    @JSONField(name = "FullCutHotelTag")
    public void setFullCutHotelTag(String fullCutHotelTag) {
        this.fullCutHotelTag = fullCutHotelTag;
    }

    /**
     * These two public fields are declared after their accessors and are also reachable directly
     * without them.
     */
    public boolean isFullCutHotel;//是否是满减酒店
    
    public String fullCutHotelTag; //满减酒店标签

    /**
     * Only the setter is annotated with "Hongbao", so the key this getter writes is derived from
     * its method name.
     */
    public int getHongbao() {
		return Hongbao;
	}

    @JSONField(name = "Hongbao")
	public void setHongbao(int hongbao) {
		Hongbao = hongbao;
	}

    // 酒店的主题tag
    private int[] ThemeIdList;

    // 特殊类型，取值见 HOTEL_SPECIAL_TYPE_*
    private int HotelSpecialType;

    @JSONField(name = "HotelId")
    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    @JSONField(name = "HotelName")
    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    @JSONField(name = "StarCode")
    public void setStarCode(int starCode) {
        StarCode = starCode;
    }

    @JSONField(name = "NewStarCode")
    public void setNewStarCode(int newStarCode) {
        NewStarCode = newStarCode;
    }

    @JSONField(name = "Latitude")
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    @JSONField(name = "Longitude")
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    @JSONField(name = "Address")
    public void setAddress(String address) {
        Address = address;
    }

    @JSONField(name = "Distance")
    public void setDistance(int distance) {
        Distance = distance;
    }

    @JSONField(name = "PicUrl")
    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    /**
     * Stores the list reference as given; the field is declared lower down, next to DistanceName.
     */
    @JSONField(name = "RecommendRooms")
    public void setRecommendRooms(List<RoomType> recommendRooms) {
        RecommendRooms = recommendRooms;
    }

    @JSONField(name = "GoodCommentCount")
    public void setGoodCommentCount(int goodCommentCount) {
        GoodCommentCount = goodCommentCount;
    }

    @JSONField(name = "BadCommentCount")
    public void setBadCommentCount(int badCommentCount) {
        BadCommentCount = badCommentCount;
    }

    /**
     * Stored exactly as received; it is not computed from the good and bad counts.
     */
    @JSONField(name = "TotalCommentCount")
    public void setTotalCommentCount(int totalCommentCount) {
        TotalCommentCount = totalCommentCount;
    }

    @JSONField(name = "LowestPrice")
    public void setLowestPrice(double lowestPrice) {
        LowestPrice = lowestPrice;
    }

    @JSONField(name = "Currency")
    public void setCurrency(String currency) {
        Currency = currency;
    }

    @JSONField(name = "Rating")
    public void setRating(double rating) {
        Rating = rating;
    }

    @JSONField(name = "DistrictName")
    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    @JSONField(name = "HotelGiftDesp")
    public void setHotelGiftDesp(String hotelGiftDesp) {
        HotelGiftDesp = hotelGiftDesp;
    }

    @JSONField(name = "LastMinutesDesp")
    public void setLastMinutesDesp(String lastMinutesDesp) {
        LastMinutesDesp = lastMinutesDesp;
    }

    @JSONField(name = "RecomandReason")
    public void setRecomandReason(String recomandReason) {
        RecomandReason = recomandReason;
    }

    @JSONField(name = "BusinessAreaName")
    public void setBusinessAreaName(String businessAreaName) {
        BusinessAreaName = businessAreaName;
    }

    @JSONField(name = "CityID")
    public void setCityID(String cityID) {
        CityID = cityID;
    }

    @JSONField(name = "HotelSpecialType")
    public void setHotelSpecialType(int hotelSpecialType) {
        HotelSpecialType = hotelSpecialType;
    }

    @JSONField(name = "RatingDesp")
    public void setRatingDesp(String ratingDesp) {
        RatingDesp = ratingDesp;
    }

    @JSONField(name = "Coupon")
    public void setCoupon(int coupon) {
        Coupon = coupon;
    }

    @JSONField(name = "PromotionTypeID")
    public void setPromotionTypeID(int promotionTypeID) {
        PromotionTypeID = promotionTypeID;
    }

    @JSONField(name = "LmOriPrice")
    public void setLmOriPrice(double lmOriPrice) {
        LmOriPrice = lmOriPrice;
    }

    @JSONField(name = "HotelFacilityCode")
    public void setHotelFacilityCode(int hotelFacilityCode) {
        HotelFacilityCode = hotelFacilityCode;
    }

    @JSONField(name = "DistanceName")
    public void setDistanceName(String distanceName) {
        DistanceName = distanceName;
    }

    @JSONField(name = "FilterFlag")
    public void setFilterFlag(int filterFlag) {
        FilterFlag = filterFlag;
    }

    @JSONField(name = "BusinessAreaId")
    public void setBusinessAreaId(String businessAreaId) {
        BusinessAreaId = businessAreaId;
    }

    @JSONField(name = "DistrictId")
    public void setDistrictId(String districtId) {
        DistrictId = districtId;
    }

    @JSONField(name = "IsPhoneOnly")
    public void setIsPhoneOnly(boolean isPhoneOnly) {
        IsPhoneOnly = isPhoneOnly;
    }

    @JSONField(name = "ThemeIdList")
    public void setThemeIdList(int[] themeIdList) {
        ThemeIdList = themeIdList;
    }

    @JSONField(name = "HotelCategory")
    public void setHotelCategory(int hotelCategory) {
        HotelCategory = hotelCategory;
    }

    /**
     * Codes for HotelCategory; isApartment treats 2 (APARTMENT) and 3 (ECOMOMICALAPARTMENT) as
     * apartments.
     */
    public static final int HOTEL_CATEGORY_NORMAL = 0;
    public static final int HOTEL_CATEGORY_ECONOMICAL = 1;
    public static final int HOTEL_CATEGORY_APARTMENT = 2;
    public static final int HOTEL_CATEGORY_ECOMOMICALAPARTMENT = 3;

    /**
     * Codes for HotelSpecialType; only 2 (LONGCUI) is tested, by isLongCuiHotel.
     */
    public static final int HOTEL_SPECIAL_TYPE_NORMAL = 0;
    public static final int HOTEL_SPECIAL_TYPE_7DAYS = 1;
    public static final int HOTEL_SPECIAL_TYPE_LONGCUI = 2;

    /**
     * An int with no enum check, so any received value is kept, and values outside 0–3 simply make
     * isApartment false.
     */
    private int HotelCategory;// 酒店类型
    private int TotalCommentCount; // 总评论数

    @JSONField(name = "IsUnsigned")
    public void setIsUnsigned(boolean isUnsigned) {
        IsUnsigned = isUnsigned;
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

    /**
     * This returns the value stored by setTotalCommentCount, which may include comments counted
     * as neither good nor bad. That value is also what gets serialized.
     */
    @JSONField(name = "TotalCommentCount")
    public int getTotalCommentCount() { return TotalCommentCount;
    }

    /**
     * Takes a double while the getter with the same key returns a String, so the value written out
     * is the formatted text, not the number that was read.
     */
    @JSONField(name = "CommentPoint")
    public void setCommentPoint(double point) {
        CommentPoint = point;
    }

    /**
     * Maps the stored fraction to text in three cases. A negative value, including the default -1,
     * gives null. Exactly 0 gives an empty string. Anything else is multiplied by 100 and
     * formatted with no decimals: 0.87 gives "87", and 0.876 gives 87.6, which rounds to "88".
     */
    @JSONField(name = "CommentPoint")
    public String getCommentPoint() {
        String commentPoint;
        if (CommentPoint < 0) {
            commentPoint = null;
        } else if (CommentPoint == 0) {
            commentPoint = "";
        } else {
            // getInstance uses the default locale, so the separators follow the device locale; a
            // new formatter is created on each call.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(0);
            commentPoint = nf.format(CommentPoint * 100);
        }
        return commentPoint;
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
    public int getHotelFacilityCode() {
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

    @JSONField(name = "IsPhoneOnly")
    public boolean isPhoneOnly() {
        return IsPhoneOnly;
    }

    @JSONField(name = "ThemeIdList")
    public int[] getThemeIdList() {
        return ThemeIdList;
    }

    @JSONField(name = "HotelCategory")
    public int getHotelCategory() {
        return HotelCategory;
    }

    @JSONField(name = "IsUnsigned")
    public boolean isUnsigned() {
        return IsUnsigned;
    }

    /**
     * Set through setDistanceName and setRecommendRooms declared further up.
     */
    private String DistanceName;
    private List<RoomType> RecommendRooms;

    @JSONField(name = "IsAroundSale")
    public void setIsAroundSale(boolean insAroundSale) {
        IsAroundSale = insAroundSale;
    }

    /**
     * The method name has a doubled "Is", so the annotation is what keeps the key as
     * "IsAroundSale" for output.
     */
    @JSONField(name = "IsAroundSale")
    public boolean isIsAroundSale() {
        return IsAroundSale;
    }


    /**
     * True only when HotelSpecialType equals HOTEL_SPECIAL_TYPE_LONGCUI (2).
     */
    public boolean isLongCuiHotel() {
        return (HotelSpecialType == HOTEL_SPECIAL_TYPE_LONGCUI);
    }

    /**
     * Tests bit 4 (value 16) of FilterFlag. For example, FilterFlag 18 (16 + 2) gives 18 & 16 =
     * 16, so true; 15 gives 0, so false. Other bits do not affect the result.
     */
    public boolean isMemberbargain() {
        return (FilterFlag & (1 << 4)) > 0;
    }

    private boolean IsAroundSale;
    private boolean IsFavorite;//收藏状态
    private boolean IsFiveToOneHotel;//是否五折天
    private boolean isDiscountHotel;//是否定金酒店
    /**
     * Read from the lowercase key "recallReason", unlike most keys in this class.
     */
    private List<RecallReason> recallReason;
    /**
     * Keyed by integer tag type; getMemberbargainTag reads only key 5.
     */
    private HashMap<Integer, ProductTagInfo> TagInfos;
    private String discountHotelTag;


    @JSONField(name = "IsFavorite")
    public boolean isFavorite() {
        return IsFavorite;
    }

    @JSONField(name = "IsFavorite")
    public void setIsFavorite(boolean isFavorite) {
        IsFavorite = isFavorite;
    }

    @JSONField(name = "IsFiveToOneHotel")
    public boolean isFiveToOneHotel() {
        return IsFiveToOneHotel;
    }

    @JSONField(name = "IsFiveToOneHotel")
    public void setFiveToOneHotel(boolean fiveToOneHotel) {
        IsFiveToOneHotel = fiveToOneHotel;
    }

    @JSONField(name = "IsDiscountHotel")
    public boolean isDiscountHotel() {
        return isDiscountHotel;
    }

    @JSONField(name = "IsDiscountHotel")
    public void setIsDiscountHotel(boolean discountHotel) {
        isDiscountHotel = discountHotel;
    }

    @JSONField(name = "DiscountHotelTag")
    public String getDiscountHotelTag() {
        return discountHotelTag;
    }

    @JSONField(name = "DiscountHotelTag")
    public void setDiscountHotelTag(String discountHotelTag) {
        this.discountHotelTag = discountHotelTag;
    }

    @JSONField(name = "BoTaoHongBaoFanTag")
    public boolean isBoTaoHongBaoFanTag() {
        return BoTaoHongBaoFanTag;
    }

    @JSONField(name = "BoTaoHongBaoFanTag")
    public void setBoTaoHongBaoFanTag(boolean boTaoHongBaoFanTag) {
        BoTaoHongBaoFanTag = boTaoHongBaoFanTag;
    }

    @JSONField(name = "BoTAoHongBaoLiJianTag")
    public boolean isBoTAoHongBaoLiJianTag() {
        return BoTAoHongBaoLiJianTag;
    }

    @JSONField(name = "BoTAoHongBaoLiJianTag")
    public void setBoTAoHongBaoLiJianTag(boolean boTAoHongBaoLiJianTag) {
        BoTAoHongBaoLiJianTag = boTAoHongBaoLiJianTag;
    }

    //是否拨桃红包返现酒店
    private boolean BoTaoHongBaoFanTag;
    //是否拨桃红包礼减酒店
    private boolean BoTAoHongBaoLiJianTag;

    @JSONField(name = "recallReason")
    public List<RecallReason> getRecallReason() {
        return recallReason;
    }

    @JSONField(name = "recallReason")
    public void setRecallReason(List<RecallReason> recallReason) {
        this.recallReason = recallReason;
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
     * Returns an empty string in three cases: there is no tag map, the map has no entry for key 5,
     * or that entry's name is empty according to HotelUtils.isEmptyString. Otherwise it returns
     * the entry's name unchanged. It goes through getTagInfos rather than reading the field
     * directly.
     */
    public String getMemberbargainTag() {
        String tag = "";
        HashMap<Integer, ProductTagInfo> tagInfos = getTagInfos();
        if (tagInfos == null) {
            return tag;
        }
        ProductTagInfo info = tagInfos.get(5);
        if (info == null) {
            return tag;
        }
        if (HotelUtils.isEmptyString(info.getName())) {
            return tag;
        }

        return info.getName();
    }

    /**
     * Builds a new LatLng on every call from the stored coordinates; if they were never set, both
     * are 0.0.
     */
    public LatLng getLocation() {
        return new LatLng(Latitude, Longitude);
    }

    /**
     * Compares HotelCategory with the apartment codes 2 and 3.
     */
    public boolean isApartment() {
        return (HotelCategory == HOTEL_CATEGORY_APARTMENT || HotelCategory == HOTEL_CATEGORY_ECOMOMICALAPARTMENT);
    }
}

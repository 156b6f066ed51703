/*
 * A serializable hotel search keyword: a place, name, or filter the user picked, carrying its
 * coordinates, a numeric type code, list positions, and an optional HotelFilterInfo tag.
 * fastjson's @JSONField annotations fix the JSON key of each annotated property, and some computed
 * booleans are kept out of the output. The decision helpers all branch on the value returned by
 * getType(). The filter checks also read the tag's showPosition, but only when the type is
 * TYPE_FILTERINFO. This lets callers decide which search-box, bottom-bar, or quick-filter
 * selections to clear for a given keyword.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.home.hotel.utils.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelKeyword implements Serializable {

    /**
     * Type codes stored in the type field and compared against getType() by the helper methods
     * below.
     */
    public static final int TYPE_COMMERCIAL = 3;
    public static final int TYPE_DISTRICT = 6;
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_FILTERINFO =10;
    public static final int TYPE_BACK_FROM_DESTINATION = 999;
    public static final int TYPE_HOTELNAME = 9;
    public static final int TYPE_BRAND = 5;
    public static final int TYPE_SCENIC = 4;
    /**
     * 关键词搜索
     */
    public static final int TYPE_POI = 99;
    public static final int TYPE_TRAFFIC = 1;
    public static final int TYPE_SUBWAY_INFO = 2;
    public static final int TYPE_SUBWAY_LINE = 100;
    public static final int TYPE_INT_GROUP = 13;
    //景点数据
    public static final int TYPE_INT_SCENIC_AREA = 14;
    //国际搜索-- 设施服务
    public static final int TYPE_INT_FACILITY_SERVICES = 16;
    //国际搜索 -- 床型
    public static final int TYPE_INT_BED_TYPE = 17;
    //国际搜索 -- 主题偏好
    public static final int TYPE_INT_THEME = 18;
    //国际搜索 -- 酒店星级
    public static final int TYPE_INT_STAR = 19;
    /**
     * Fixed version id for Java serialization of this Serializable class.
     */
    private static final long serialVersionUID = 1L;
    private ArrayList<HotelSearchChildDataInfo> brandHotelFilterInfo;
    private double lng;
    private double lat;
    private String name = "";
    private String keywordtype = "";
    /**
     * Defaults to "0" and is read and written in JSON under the key "regionType", not "areaType".
     */
    private String areaType = "0";
    // 是否精确搜索出关键词
    private boolean accept;
    /**
     * Both positions default to -1, and isEmptyKeyWord requires both to still be -1.
     */
    private int position = -1;
    private int parentPosition = -1;
    private String parentName = "";
    private String id = "";
    private PriceRangeInfo PriceInfo;//选择价格范围
    private int StarInfo;//选择星级

    private boolean IsKeywordFilter;//是否关键字筛选
    private String SearchName;//这个名字是为了保存选中的城市和选中关键词和index客房收起时的显示。(注意这里绝对不是用来做真正的搜索keyword)
    private String ListName;//酒店列表搜索返回的title

    private String hotelFilterFlag;
    private String keyWordHistoryShowName;

    /**
     * Starts as TYPE_UNKNOWN (-1), the same value clear() writes back and isEmptyKeyWord expects.
     */
    private int type = TYPE_UNKNOWN;
    /**
     * Read through getHotelFilterInfo by the filter checks, but only for TYPE_FILTERINFO keywords.
     */
    private HotelFilterInfo tag;
    private boolean isFilter;

    private String sugActInfo;  //查询当前选中的POI的活动信息

    /**
     * 修改目的地联想
     */
    @JSONField(serialize = false)
    public boolean isClearEditKeyWord() {
        // A type of 10 with a tag whose showPosition is 4 returns true, while a type of 10 with a
        // null tag returns false. Types 6, 3, 4 and 99 return true without looking at the tag.
        if (this.getType() == HotelKeyword.TYPE_FILTERINFO) {
            //TYPE_FILTERINFO => filter
            final HotelFilterInfo keyInfo = this.getHotelFilterInfo();
            if (keyInfo != null && keyInfo.showPosition == 4) {
                return true;
            }
        } else if (this.getType() == HotelKeyword.TYPE_DISTRICT
                || this.getType() == HotelKeyword.TYPE_COMMERCIAL
                || this.getType() == HotelKeyword.TYPE_SCENIC
                || this.getType() == HotelKeyword.TYPE_POI) {
            return true;
        }
        return false;
    }

    /**
     * 酒店筛选--品牌
     */
    public boolean hasBrandFilterTag() {
        // True only for a TYPE_FILTERINFO keyword whose tag has showPosition 3. Every other type
        // gives false, even when it carries a tag.
        if (this.getType() == HotelKeyword.TYPE_FILTERINFO) {
            // TYPE_FILTERINFO => filter
            final HotelFilterInfo keyInfo = this.getHotelFilterInfo();
            if (keyInfo != null && keyInfo.showPosition == 3) {
                return true;
            }
        }
        return false;

    }

    /**
     * 酒店筛选--区域
     */
    public boolean hasAreaFilterTag() {
        // Uses exactly the same test as isClearEditKeyWord: showPosition 4 for filter keywords, or
        // a district, commercial, scenic or POI type.
        if (this.getType() == HotelKeyword.TYPE_FILTERINFO) {
            // TYPE_FILTERINFO => filter
            final HotelFilterInfo keyInfo = this.getHotelFilterInfo();
            if (keyInfo != null && keyInfo.showPosition == 4) {
                return true;
            }
        } else if (this.getType() == HotelKeyword.TYPE_DISTRICT
                || this.getType() == HotelKeyword.TYPE_COMMERCIAL
                || this.getType() == HotelKeyword.TYPE_SCENIC
                || this.getType() == HotelKeyword.TYPE_POI) {
            return true;
        }
        return false;
    }


    /**
     * For example, type 9 returns true even when IsKeywordFilter is false, and type 10 returns
     * false unless IsKeywordFilter is set.
     */
    public boolean isNeedClearAllBottomSelection() {
        // Type = -1、名称栏位搜索或关键词过滤时需要清空
        return HotelKeyword.TYPE_UNKNOWN == getType()
                || HotelKeyword.TYPE_HOTELNAME == getType()
                || this.IsKeywordFilter;
    }

    /**
     * Adds the brand-tag case to the conditions in isNeedClearAllBottomSelection. A type-10
     * keyword with showPosition 3 returns true here but false there.
     */
    public boolean isNeedClearFastFilterRecommend() {
        return HotelKeyword.TYPE_UNKNOWN == getType()
                || hasBrandFilterTag() || HotelKeyword.TYPE_HOTELNAME == getType() || this.IsKeywordFilter;
    }

    /**
     * The tag is converted with HotelUtils.getJsonString and then toJSONString, so "tag" is
     * emitted as a JSON string rather than a nested object. A null tag yields null.
     */
    @JSONField(name = "tag")
    public Object getTag() {
        if (tag != null) {
            final String json = HotelUtils.getJsonString(tag).toJSONString();
            return json;
        } else {
            return null;
        }
    }

    @JSONField(name = "hotelFilterFlag")
    public void setHotelFilterFlag(String hotelFilterFlag) {
        this.hotelFilterFlag = hotelFilterFlag;
    }

    @JSONField(name = "hotelFilterFlag")
    public String getHotelFilterFlag() {
        return hotelFilterFlag;
    }

    /**
     * Excluded from serialization, so the tag reaches JSON only once, in the string form produced
     * by getTag.
     */
    @JSONField(serialize = false)
    public HotelFilterInfo getHotelFilterInfo() {
        return tag;
    }

    /**
     * Accepts a HotelFilterInfo under the same "tag" key that getTag writes as a string.
     */
    @JSONField(name = "tag")
    public void setTag(final HotelFilterInfo tag) {
        this.tag = tag;
    }

    @JSONField(name = "position")
    public int getPosition() {
        return position;
    }

    @JSONField(name = "position")
    public void setPosition(final int position) {
        this.position = position;
    }

    @JSONField(name = "parentPosition")
    public int getParentPosition() {
        return parentPosition;
    }

    @JSONField(name = "parentPosition")
    public void setParentPosition(final int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    /**
     * The parameter name differs from the field, but the value is stored as name unchanged.
     */
    @JSONField(name = "name")
    public void setName(String locationAddrName) {
        this.name = locationAddrName;
    }

    @JSONField(name = "keywordtype")
    public String getKeywordtype() {
        return keywordtype;
    }

    @JSONField(name = "keywordtype")
    public void setKeywordtype(String locationAddrType) {
        this.keywordtype = locationAddrType;
    }

    @JSONField(name = "lng")
    public double getLng() {
        return lng;
    }

    @JSONField(name = "lng")
    public void setLng(double lon) {
        this.lng = lon;
    }

    @JSONField(name = "lat")
    public double getLat() {
        return lat;
    }

    @JSONField(name = "lat")
    public void setLat(double lat) {
        this.lat = lat;
    }

    @JSONField(name = "accept")
    public boolean isAccept() {
        return accept;
    }

    @JSONField(name = "accept")
    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(final int type) {
        this.type = type;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(final String id) {
        this.id = id;
    }


    //region getter and setter
    public PriceRangeInfo getPriceInfo() {
        return PriceInfo;
    }

    public void setPriceInfo(final PriceRangeInfo priceInfo) {
        PriceInfo = priceInfo;
    }

    public int getStarInfo() {
        return StarInfo;
    }

    public void setStarInfo(final int starInfo) {
        StarInfo = starInfo;
    }

    public ArrayList<HotelSearchChildDataInfo> getBrandHotelFilterInfo() {
        return brandHotelFilterInfo;
    }

    public void setBrandHotelFilterInfo(
            ArrayList<HotelSearchChildDataInfo> brandHotelFilterInfo) {
        this.brandHotelFilterInfo = brandHotelFilterInfo;
    }

    public boolean isIsKeywordFilter() {
        return IsKeywordFilter;
    }

    public void setIsKeywordFilter(final boolean isKeywordFilter) {
        IsKeywordFilter = isKeywordFilter;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(final String searchName) {
        SearchName = searchName;
    }

    public String getListName() {
        return ListName;
    }

    public void setListName(final String listName) {
        ListName = listName;
    }

    public String getKeyWordHistoryShowName() {
        return keyWordHistoryShowName;
    }

    public void setKeyWordHistoryShowName(final String keyWordHistoryShowName) {
        this.keyWordHistoryShowName = keyWordHistoryShowName;
    }
    //endregion 

    @JSONField(serialize = false)
    public void clear() {
        // Resets each field to its declared default, except the later strings, which become ""
        // instead of null. areaType and hotelFilterFlag are left unchanged.
        id = "";
        name = "";
        lng = 0;
        lat = 0;
        accept = false;
        type = -1;
        keywordtype = "";
        position = -1;
        parentPosition = -1;
        parentName = "";
        tag = null;
        StarInfo = 0;
        PriceInfo = null;
        brandHotelFilterInfo = null;
        IsKeywordFilter = false;
        SearchName = "";
        ListName = "";
        keyWordHistoryShowName = "";
        isFilter = false;
        sugActInfo = "";
    }

    @JSONField(name = "parentName")
    public String getParentName() {
        return parentName;
    }

    @JSONField(name = "parentName")
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    @JSONField(serialize = false)
    public boolean isEmptyKeyWord() {
        // Only identity, coordinate, type and position fields are checked. Tag, price, star, brand
        // list, search and list names do not affect the result.
        return (HotelUtils.isEmptyString(id)
                && HotelUtils.isEmptyString(name)
                && HotelUtils.isEmptyString(keywordtype)
                && HotelUtils.isEmptyString(parentName)
                && !accept
                && lng == 0 && lat == 0 && type == -1 && position == -1 && parentPosition == -1);
    }

    /**
     * Maps the internal areaType field to the JSON key "regionType" for both reading and writing.
     */
    @JSONField(name = "regionType")
    public String getAreaType() {
        return areaType;
    }

    @JSONField(name = "regionType")
    public void setAreaType(String regionType) {
        this.areaType = regionType;
    }

    /**
     * This flag is separate from IsKeywordFilter, and only IsKeywordFilter feeds the clearing
     * checks above.
     */
    public boolean isFilter() {
        return isFilter;
    }

    public void setFilter(boolean filter) {
        this.isFilter = filter;
    }

    /**
     * Serialized under "sugActInfo", and reset to "" by clear().
     */
    @JSONField(name = "sugActInfo")
    public String getSugActInfo() {
        return sugActInfo;
    }

    @JSONField(name = "sugActInfo")
    public void setSugActInfo(String sugActInfo) {
        this.sugActInfo = sugActInfo;
    }

}

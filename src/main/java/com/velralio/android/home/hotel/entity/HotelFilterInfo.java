/*
 * Serializable filter option for hotel search, such as an area or a keyword group. It holds ids,
 * Chinese and English names, a hotel count, a point location, polygon outlines, a weight and
 * display positions. A nested HotelGeoInfo holds one latitude and longitude, and isPositionFilter
 * uses it to decide whether the option is a map position. getSelf makes a field-by-field copy.
 * Most accessors bind each property to a fastjson key spelled like its field.
 */
package com.velralio.android.home.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 描述hotelFilterInfo
 */
public class HotelFilterInfo implements Serializable {
    /**
     * FILER_LEFT:左边高档筛选项
     * FILER_AREA:  周边的区域版块
     * FILER_KEYWORD_AREA  关键词扩展版块
     * FILER_KEYWORD_BRAND  关键词品牌组
     */
    public static final int FILER_LEFT = 1;
    /**
     * The numbers do not follow declaration order: FILER_KEYWORD_BRAND is 3 and FILER_KEYWORD_AREA
     * is 4. Compare against the constants, not their position.
     */
    public static final int FILER_AREA = 2;
    public static final int FILER_KEYWORD_AREA = 4;
    public static final int FILER_KEYWORD_BRAND = 3;

    private static final long serialVersionUID = 1L;

    /**
     * This is a non-static inner class, so a pair can only be created with an enclosing
     * HotelFilterInfo. Java serialization of a pair also writes that enclosing object through the
     * hidden outer reference.
     */
    public class HotelPricePair implements Serializable {

        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 1L;

        /**
         * min and max are plain ints, and nothing checks that min is not above max.
         */
        public int min;

        public int max;

        @Override
        public String toString() {
            return "HotelPricePair [min=" + min + ", max=" + max + "]";
        }
    }

    /**
     * This class is static, so it can be created and serialized without an outer HotelFilterInfo.
     */
    public static class HotelGeoInfo implements Serializable {

        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 1L;

        public double lat, lng;

        @Override
        public String toString() {
            return "HotelGeoInfo [lat=" + lat + ", lng=" + lng + "]";
        }
    }

    public int id;

    public int idV4;

    public int typeId;

    public String nameCn;

    public String nameEN;

    public String nameExtCn;

    public String nameExtEn;

    public String typeNameCn;

    public String typeNameEn;

    public int hotelNum;

    /**
     * Private, unlike most fields, so outside code reaches it only through getSugActInfo and
     * setSugActInfo. getSelf copies it directly because it is in the same class.
     */
    private String sugActInfo;

    /**
     * isPositionFilter returns false if poiInfo is null or if either of its coordinates is zero or
     * below.
     */
    public HotelGeoInfo poiInfo;

    public int weight;

    public int idCityV4; // 城市ID

    public List<HotelGeoInfo> regionInfo; // 地铁，商圈多边形

    /**
     * getSelf does not copy this field, so a copy always has a null hotelPricePair.
     */
    public HotelPricePair hotelPricePair;

    public int showPosition;

    /**
     * Its accessors carry no JSONField annotation, unlike those of the neighbouring properties.
     */
    public int parentPostion;

    public String parentTypeName;


    public boolean hasSubNode;

    /**
     * 是否是地图筛选
     */
    public boolean isPositionFilter() {
        // Both coordinates must be strictly positive. lat 31.2 with lng 121.5 gives true, while
        // lng 0, any negative latitude or longitude, or a missing poiInfo gives false.
        return poiInfo != null && poiInfo.lat > 0 && poiInfo.lng > 0;
    }


    /**
     * The copy is shallow. poiInfo and regionInfo become the same objects in both instances, so
     * changing a coordinate through the copy also changes the original.
     */
    public HotelFilterInfo getSelf() {
        HotelFilterInfo info = new HotelFilterInfo();

        // The copy comes from the no-arg constructor. parentPostion is not copied, so it stays 0
        // in the returned object.
        info.id = id;
        info.showPosition = showPosition;
        info.idV4 = idV4;
        info.typeId = typeId;
        info.nameCn = nameCn;
        info.nameEN = nameEN;
        info.typeNameCn = typeNameCn;
        info.typeNameEn = typeNameEn;
        info.hotelNum = hotelNum;
        info.poiInfo = poiInfo;
        info.weight = weight;
        info.idCityV4 = idCityV4;
        info.regionInfo = regionInfo;
        info.nameExtCn = nameExtCn;
        info.nameExtEn = nameExtEn;
        info.hasSubNode = hasSubNode;
        info.parentTypeName = parentTypeName;
        info.sugActInfo = sugActInfo;

        return info;
    }


    /**
     * Each annotated accessor pair below maps its property to a fastjson key spelled exactly like
     * the field, including the mixed casing of nameEN.
     */
    @JSONField(name = ("showPosition"))
    public int getShowPosition() {
        return showPosition;
    }

    @JSONField(name = ("showPosition"))
    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }

    @JSONField(name = ("id"))
    public int getId() {
        return id;
    }

    @JSONField(name = ("id"))
    public void setId(int id) {
        this.id = id;
    }

    @JSONField(name = ("idV4"))
    public int getIdV4() {
        return idV4;
    }

    @JSONField(name = ("idV4"))
    public void setIdV4(int idV4) {
        this.idV4 = idV4;
    }

    @JSONField(name = ("typeId"))
    public int getTypeId() {
        return typeId;
    }

    @JSONField(name = ("typeId"))
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @JSONField(name = ("nameCn"))
    public String getNameCn() {
        return nameCn;
    }

    @JSONField(name = ("nameCn"))
    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    @JSONField(name = ("nameEN"))
    public String getNameEN() {
        return nameEN;
    }

    @JSONField(name = ("nameEN"))
    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    @JSONField(name = ("typeNameCn"))
    public String getTypeNameCn() {
        return typeNameCn;
    }

    @JSONField(name = ("typeNameCn"))
    public void setTypeNameCn(String typeNameCn) {
        this.typeNameCn = typeNameCn;
    }

    @JSONField(name = ("typeNameEn"))
    public String getTypeNameEn() {
        return typeNameEn;
    }

    @JSONField(name = ("typeNameEn"))
    public void setTypeNameEn(String typeNameEn) {
        this.typeNameEn = typeNameEn;
    }

    @JSONField(name = ("hotelNum"))
    public int getHotelNum() {
        return hotelNum;
    }

    @JSONField(name = ("hotelNum"))
    public void setHotelNum(int hotelNum) {
        this.hotelNum = hotelNum;
    }

    @JSONField(name = ("poiInfo"))
    public HotelGeoInfo getPoiInfo() {
        return poiInfo;
    }

    @JSONField(name = ("poiInfo"))
    public void setPoiInfo(HotelGeoInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    @JSONField(name = ("weight"))
    public int getWeight() {
        return weight;
    }

    @JSONField(name = ("weight"))
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @JSONField(name = ("idCityV4"))
    public int getIdCityV4() {
        return idCityV4;
    }

    @JSONField(name = ("idCityV4"))
    public void setIdCityV4(int idCityV4) {
        this.idCityV4 = idCityV4;
    }

    @JSONField(name = ("regionInfo"))
    public List<HotelGeoInfo> getRegionInfo() {
        return regionInfo;
    }

    @JSONField(name = ("regionInfo"))
    public void setRegionInfo(List<HotelGeoInfo> regionInfo) {
        this.regionInfo = regionInfo;
    }

    @JSONField(name = ("nameExtCn"))
    public String getNameExtCn() {
        return nameExtCn;
    }

    @JSONField(name = ("nameExtCn"))
    public void setNameExtCn(String nameExtCn) {
        this.nameExtCn = nameExtCn;
    }

    @JSONField(name = ("nameExtEn"))
    public String getNameExtEn() {
        return nameExtEn;
    }

    @JSONField(name = ("nameExtEn"))
    public void setNameExtEn(String nameExtEn) {
        this.nameExtEn = nameExtEn;
    }

    @JSONField(name = ("hasSubNode"))
    public boolean isHasSubNode() {
        return hasSubNode;
    }

    @JSONField(name = ("hasSubNode"))
    public void setHasSubNode(boolean hasSubNode) {
        this.hasSubNode = hasSubNode;
    }

    @JSONField(name = ("parentTypeName"))
    public String getParentTypeName() {
        return parentTypeName;
    }

    @JSONField(name = ("parentTypeName"))
    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public int getParentPostion() {
        return parentPostion;
    }

    public void setParentPostion(int parentPostion) {
        this.parentPostion = parentPostion;
    }

    @JSONField(name = ("sugActInfo"))
    public String getSugActInfo() {
        return sugActInfo;
    }

    @JSONField(name = ("sugActInfo"))
    public void setSugActInfo(String sugActInfo) {
        this.sugActInfo = sugActInfo;
    }
}

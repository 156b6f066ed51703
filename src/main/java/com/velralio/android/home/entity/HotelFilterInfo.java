/*
 * Models one hotel filter option as fastjson reads and writes it: names in two languages, type
 * data, a hotel count, geo data and child options that make the options a tree. Each JSON key
 * comes from the @JSONField name on the matching getter or setter, and showPosition is kept out of
 * JSON output. getSelf copies a node without its children, display position or price range. The
 * two nested types hold a coordinate pair and a min/max price pair.
 */
package com.velralio.android.home.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HotelFilterInfo implements Serializable{

    /**
     * Compare these codes with ==, not as bit flags. As flags they would clash, because
     * FILER_KEYWORD_BRAND (3) equals FILER_LEFT | FILER_AREA.
     */
    public static  final int FILER_LEFT = 1;
    public static  final int FILER_AREA = 2;
    public static  final int FILER_KEYWORD_AREA = 4;
    public static  final int FILER_KEYWORD_BRAND = 3;

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * hotelNum
     */
    public int hotelNum;

    /**
     * nameCn
     */
    public String nameCn;

    /**
     * nameEN
     */
    public String nameEN;

    /**
     * poiInfo
     */
    public HotelGeoInfo poiInfo;

    /**
     * id
     */
    public int id;

    /**
     * idV4
     */
    public int idV4;
    /**
     * typeId
     */
    public int typeId;

    /**
     * typeNameCn
     */
    public String typeNameCn;

    /**
     * typeNameEn
     */
    public String typeNameEn;

    public int weight;

    public int idCityV4;

    public String nameExtCn;

    public String nameExtEn;

    /**
     * serialize = false keeps this field out of fastjson output. It is still written by Java
     * serialization because it is not transient, so it survives a pass through a Serializable
     * channel.
     */
    @JSONField(serialize = false)
    public int showPosition;

    /**
     * getSelf copies only this reference, so a copy and its source share one list and each sees
     * the other's changes.
     */
    public List<HotelGeoInfo> regionInfo;

    /**
     * This flag is set apart from subHotelFilterInfos, and nothing in this class keeps the two in
     * step. A node may therefore report children while its list is null.
     */
    public boolean hasSubNode;

    /**
     * Holds child nodes of the same type, forming a tree. getSelf leaves the copy's list null.
     */
    public List<HotelFilterInfo> subHotelFilterInfos;

    // 复制一个新对象（不含 subHotelFilterInfos、showPosition、hotelPricePair）
    public HotelFilterInfo getSelf(){
        // Copies field by field. Primitives and strings end up independent, but poiInfo and
        // regionInfo stay shared references, so the copy is shallow.
        HotelFilterInfo info = new HotelFilterInfo();
        info.id = this.id;
        info.idV4 = this.idV4;
        info.typeId = this.typeId;
        info.nameCn = this.nameCn;
        info.nameEN =  this.nameEN;
        info.typeNameCn =  this.typeNameCn;
        info.typeNameEn = this.typeNameEn;
        info.hotelNum = this.hotelNum;
        info.poiInfo = this.poiInfo;
        info.weight = this.weight;
        info.idCityV4 = this.idCityV4;
        info.regionInfo = this.regionInfo;
        info.nameExtCn = this.nameExtCn;
        info.nameExtEn = this.nameExtEn;
        info.hasSubNode = this.hasSubNode;
        return info;
    }

    /**
     * getId
     * @return id
     */
    @JSONField(name = "id")
    public int getId() {
        // The @JSONField name fixes the JSON key for this accessor and every accessor below. The
        // wire format therefore depends on the annotations, not on the Java member names.
        return id;
    }

    /**
     * setId
     *
     * @param id
     *            id
     */
    @JSONField(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    /**
     * getIdV4
     * @return idV4
     */
    @JSONField(name = "idV4")
    public int getIdV4() {
        return idV4;
    }

    /**
     * setIdV4
     *
     * @param idV4
     *            idV4
     */
    @JSONField(name = "idV4")
    public void setIdV4(int idV4) {
        this.idV4 = idV4;
    }

    /**
     * getTypeId
     * @return typeId
     */
    @JSONField(name = "typeId")
    public int getTypeId() {
        return typeId;
    }

    /**
     * setTypeId
     *
     * @param typeId
     *            typeId
     */
    @JSONField(name = "typeId")
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * getNameCn
     * @return nameCn
     */
    @JSONField(name = "nameCn")
    public String getNameCn() {
        return nameCn;
    }

    /**
     * setNameCn
     *
     * @param nameCn
     *            nameCn
     */
    @JSONField(name = "nameCn")
    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    /**
     * getNameEN
     * @return nameEN
     */
    @JSONField(name = "nameEN")
    public String getNameEN() {
        return nameEN;
    }

    /**
     * setNameEN
     *
     * @param nameEN
     *            nameEN
     */
    @JSONField(name = "nameEN")
    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    /**
     * getTypeNameCn
     * @return typeNameCn
     */
    @JSONField(name = "typeNameCn")
    public String getTypeNameCn() {
        return typeNameCn;
    }

    /**
     * setTypeNameCn
     *
     * @param typeNameCn
     *            typeNameCn
     */
    @JSONField(name = "typeNameCn")
    public void setTypeNameCn(String typeNameCn) {
        this.typeNameCn = typeNameCn;
    }

    /**
     * getTypeNameEn
     * @return typeNameEn
     */
    @JSONField(name = "typeNameEn")
    public String getTypeNameEn() {
        return typeNameEn;
    }

    /**
     * setTypeNameEn
     *
     * @param typeNameEn
     *            typeNameEn
     */
    @JSONField(name = "typeNameEn")
    public void setTypeNameEn(String typeNameEn) {
        this.typeNameEn = typeNameEn;
    }

    /**
     * getHotelNum
     * @return hotelNum
     */
    @JSONField(name = "hotelNum")
    public int getHotelNum() {
        return hotelNum;
    }

    /**
     * setHotelNum
     *
     * @param hotelNum
     *            hotelNum
     */
    @JSONField(name = "hotelNum")
    public void setHotelNum(int hotelNum) {
        this.hotelNum = hotelNum;
    }

    /**
     * getPoiInfo
     * @return poiInfo
     */
    @JSONField(name = "poiInfo")
    public HotelGeoInfo getPoiInfo() {
        // Returns the stored reference itself. Editing the returned HotelGeoInfo changes this
        // object and any copy made from it by getSelf.
        return poiInfo;
    }

    /**
     * setPoiInfo
     *
     * @param poiInfo
     *            poiInfo
     */
    @JSONField(name = "poiInfo")
    public void setPoiInfo(HotelGeoInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    /**
     * getWeight
     * @return weight
     */
    @JSONField(name = "weight")
    public int getWeight() {
        return weight;
    }

    /**
     * setWeight
     *
     * @param weight
     *            weight
     */
    @JSONField(name = "weight")
    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * getIdCityV4
     * @return idCityV4
     */
    @JSONField(name = "idCityV4")
    public int getIdCityV4() {
        return idCityV4;
    }

    /**
     * setIdCityV4
     *
     * @param idCityV4
     *            idCityV4
     */
    @JSONField(name = "idCityV4")
    public void setIdCityV4(int idCityV4) {
        this.idCityV4 = idCityV4;
    }

    /**
     * getRegionInfo
     * @return regionInfo
     */
    @JSONField(name = "regionInfo")
    public List<HotelGeoInfo> getRegionInfo() {
        return regionInfo;
    }

    /**
     * setRegionInfo
     *
     * @param regionInfo
     *            regionInfo
     */
    @JSONField(name = "regionInfo")
    public void setRegionInfo(List<HotelGeoInfo> regionInfo) {
        this.regionInfo = regionInfo;
    }

    /**
     * getNameExtCn
     * @return nameExtCn
     */
    @JSONField(name = "nameExtCn")
    public String getNameExtCn() {
        return nameExtCn;
    }

    /**
     * setNameExtCn
     *
     * @param nameExtCn
     *            nameExtCn
     */
    @JSONField(name = "nameExtCn")
    public void setNameExtCn(String nameExtCn) {
        this.nameExtCn = nameExtCn;
    }

    /**
     * getNameExtEn
     * @return nameExtEn
     */
    @JSONField(name = "nameExtEn")
    public String getNameExtEn() {
        return nameExtEn;
    }

    /**
     * setNameExtEn
     *
     * @param nameExtEn
     *            nameExtEn
     */
    @JSONField(name = "nameExtEn")
    public void setNameExtEn(String nameExtEn) {
        this.nameExtEn = nameExtEn;
    }

    /**
     * isHasSubNode
     * @return hasSubNode
     */
    @JSONField(name = "hasSubNode")
    public boolean isHasSubNode() {
        return hasSubNode;
    }

    /**
     * setHasSubNode
     *
     * @param hasSubNode
     *            hasSubNode
     */
    @JSONField(name = "hasSubNode")
    public void setHasSubNode(boolean hasSubNode) {
        this.hasSubNode = hasSubNode;
    }

    /**
     * This is an inner, non-static class, so each pair holds a hidden reference to the
     * HotelFilterInfo that created it. It can only be built through an outer instance, as in
     * outer.new HotelPricePair(). Java serialization of a pair also writes that enclosing object.
     */
    public class HotelPricePair implements Serializable{

        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 1L;

        /**
         * min
         */
        public int min;

        /**
         * max
         */
        public int max;


        @Override
        public String toString() {
            // For example, min 100 and max 300 print as "HotelPricePair [min=100, max=300]".
            return "HotelPricePair [min=" + min + ", max=" + max + "]";
        }

    }

    /**
     * This is a static nested class, so it needs no enclosing HotelFilterInfo and can be created
     * and serialized on its own. lat and lng start at 0.0.
     */
    public static class HotelGeoInfo implements Serializable{

        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 1L;

        /**
         * lat
         */
        public double lat;

        /**
         * lng
         */
        public double lng;

        @Override
        public String toString() {
            // For example, lat 31.2 and lng 121.5 print as "HotelGeoInfo [lat=31.2, lng=121.5]".
            return "HotelGeoInfo [lat=" + lat + ", lng=" + lng + "]";
        }

    }

    /**
     * This is an ordinary instance field even though it is declared after the nested types. It has
     * no annotated accessor, and getSelf does not copy it.
     */
    public HotelPricePair hotelPricePair;
}

/*
 * Describes one city for hotel search: name, number, code, country, pinyin, composed name and id,
 * and suggestion type. It also carries a flag with an id and a name for cities inside China.
 * Values sit in private fields behind getters and setters, except composedId and isGAT, which are
 * public as well. compareTo orders cities only by the upper-cased first letter of cityPy, so a
 * sort groups cities by initial and keeps no order within one initial.
 */
package com.velralio.android.home.hotel.glentity;

import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.infrastructure.entity.ElongTravelEntity;

import java.io.Serializable;

public class GlobalHotelCityInfo implements Serializable,ElongTravelEntity,
        Comparable<GlobalHotelCityInfo> {
    
    /**
     * Public and also reached through getComposedId and setComposedId, so both paths read and
     * write the same value.
     */
    public int composedId;

    public int getIsGAT() {
        return isGAT;
    }

    public void setIsGAT(int isGAT) {
        this.isGAT = isGAT;
    }

    /**
     * Public like composedId, so direct field access and getIsGAT/setIsGAT share one value.
     */
    public int isGAT;
    private String cityName;
    private String cityNum;
    private String cityCode;
    private String country;
    private String cityPy;
    private String composedName;
    private String advisedkeyword;
 // 是否国内城市
    private boolean chinaCity;
    //国内城市 Id
    private String chinaCityId;
    //国内城市名
    private String chinaCityName;
    private int composedSugType;
    

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityNum() {
        return cityNum;
    }

    public void setCityNum(String cityNum) {
        this.cityNum = cityNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCityPy() {
        return cityPy;
    }

    public void setCityPy(String cityPy) {
        this.cityPy = cityPy;
    }

    public String getComposedName() {
        return composedName;
    }

    public void setComposedName(String composedName) {
        this.composedName = composedName;
    }

    /**
     * A null or empty cityPy on either side makes the two cities compare as equal.
     */
    @Override
    public int compareTo(GlobalHotelCityInfo another) {
        // 按汉语拼音首字母比较
        if (getCityPy() != null && getCityPy().length() > 0
                && another.getCityPy() != null && another.getCityPy().length() > 0
                && !HotelUtils.isEmptyString(getCityPy().substring(0, 1))
                && !HotelUtils.isEmptyString(another.getCityPy().substring(0, 1))) {
            // Only the first letter counts. "beijing" against "Bangkok" gives "B" against "B",
            // which is 0. "shanghai" against "beijing" gives 'S' (83) minus 'B' (66), which is 17,
            // a positive result that places Shanghai after Beijing.
            return getCityPy().substring(0, 1).toUpperCase()
                    .compareTo(another.getCityPy().substring(0, 1).toUpperCase());
        }
        else {
            // If either cityPy is null or empty, or HotelUtils.isEmptyString reports either first
            // letter empty, the two cities count as equal.
            return 0;
        }

    }

    public String getAdvisedkeyword() {
        return advisedkeyword;
    }

    public void setAdvisedkeyword(String advisedkeyword) {
        this.advisedkeyword = advisedkeyword;
    }

    public boolean isChinaCity() {
        return chinaCity;
    }

    public void setChinaCity(boolean chinaCity) {
        this.chinaCity = chinaCity;
    }

    public String getChinaCityId() {
        return chinaCityId;
    }

    public void setChinaCityId(String chinaCityId) {
        this.chinaCityId = chinaCityId;
    }

    public String getChinaCityName() {
        return chinaCityName;
    }

    public void setChinaCityName(String chinaCityName) {
        this.chinaCityName = chinaCityName;
    }

    public int getComposedSugType() {
        return composedSugType;
    }

    public void setComposedSugType(int composedSugType) {
        this.composedSugType = composedSugType;
    }

    public int getComposedId() {
        return composedId;
    }

    public void setComposedId(int composedId) {
        this.composedId = composedId;
    }

}

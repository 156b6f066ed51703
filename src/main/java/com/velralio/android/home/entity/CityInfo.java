/*
 * Serializable city record. Names, spellings, id and codes are private, behind getters and
 * setters, while the airport lists, the placeholder flag and firstLatter are public fields.
 * Instances sort by the first letter of simpleLetter, ignoring case, with empty values first.
 */
package com.velralio.android.home.entity;

import com.velralio.android.home.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class CityInfo implements Serializable, Comparable<CityInfo> {

    /**
     * 城市信息类
     */
    private static final long serialVersionUID = 1L;
    private String name;// 城市中文名
    private String englishName; // 城市英文名
    private String fullLetter;// 城市拼音全拼
    private String simpleLetter;// 城市拼音简拼
    private String id;// 城市ID
    private String countryCode;// 国家Code
    private String threeLetter;// 城市三字码
    public ArrayList<AirInfo> airInfos;
    public ArrayList<String> airports;
    public boolean isPlaceHolder; // 标记此城市信息是否为空占位
    public String firstLatter; // 城市拼音第一个字母，用于排序

    public CityInfo() {

    }

    /**
     * 构造方法
     */
    public CityInfo(String name, String englishName, String fullLetter, String simpleLetter, String id,
            String countryCode) {
        // threeLetter, airInfos, airports and firstLatter keep their defaults of null, and
        // isPlaceHolder stays false.
        super();
        this.name = name;
        this.englishName = englishName;
        this.fullLetter = fullLetter;
        this.simpleLetter = simpleLetter;
        this.id = id;
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullLetter() {
        return fullLetter;
    }

    public void setFullLetter(String fullLetter) {
        this.fullLetter = fullLetter;
    }

    public String getSimpleLetter() {
        return simpleLetter;
    }

    public void setSimpleLetter(String simpleLetter) {
        this.simpleLetter = simpleLetter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getThreeLetter() {
        return threeLetter;
    }

    public void setThreeLetter(String threeLetter) {
        this.threeLetter = threeLetter;
    }

    @Override
    public String toString() {
        // Prints id under the label redPacketId and leaves out threeLetter and all public fields.
        return "CityInfo [name=" + name + ", englishName=" + englishName + ", fullLetter=" + fullLetter
                + ", simpleLetter=" + simpleLetter + ", redPacketId=" + id + ", countryCode=" + countryCode + "]";
    }

    @Override
    public int compareTo(CityInfo another) {
        // Compares only the first character of simpleLetter, so cities with the same initial
        // compare as equal and keep their order in a stable sort such as Collections.sort. For
        // example, "bj" against "Sh" compares B with S and returns a negative value. firstLatter
        // plays no part, and a null argument throws NullPointerException.
        if(!StringUtils.isEmpty(this.getSimpleLetter()) && 
       !StringUtils.isEmpty(another.getSimpleLetter())){
			return this.getSimpleLetter().substring(0, 1)
					.toUpperCase()
					.compareTo(another.getSimpleLetter().substring(0, 1).toUpperCase());
		}else{
			// Reached when at least one side is empty. Two empties are equal, and an empty one
			// ranks before a non-empty one; for example, empty against "bj" gives -1.
			return StringUtils.isEmpty(this.getSimpleLetter()) == StringUtils.isEmpty(another.getSimpleLetter())
					? 0 : (StringUtils.isEmpty(this.getSimpleLetter()) ? -1 : 1);
		}
    }

}

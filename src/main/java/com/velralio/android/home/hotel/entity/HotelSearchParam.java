/*
 * Holds the parameters of a hotel list search and renders them as the JSON request body through
 * fastjson, which reads the public fields and the @JSONField getters. Several getters fill in a
 * missing value as they are read, such as today and tomorrow for the stay dates or a freshly built
 * request header. Callers change the search through plain setters, or through setKeywordPara and
 * clearKeywordPara, which set or reset a group of location and keyword fields together. A
 * filter-item list is rebuilt by setHotelFilterSearchParam and pruned by the clear* methods by
 * showPosition value. clone shares its dates, header and lists with the source.
 */
package com.velralio.android.home.hotel.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.AppConstants;
import com.velralio.android.home.entity.RequestHeader;
import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.android.home.utils.CalendarUtils;
import com.velralio.android.home.utils.Utils;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class HotelSearchParam extends RequestOption {
    private static final long serialVersionUID = 1L;

    public static final String TAG = "HotelSearchParam";

    /**
     * 默认排序， 无排序
     */
    public static final int SORTTYPE_ELONG_RECOMMEND = 0;

    /**
     * 升序, 低价优先
     */
    public static final int SORTTYPE_PRICE = 1;
    /**
     * 降序，高价优先
     */
    public static final int SORTTYPE_PRICE_DESC = 101;

    /**
     * 升序，低星优先
     */
    public static final int SORTTYPE_STAR = 3;
    /**
     * 降序，高星优先
     */
    public static final int SORTTYPE_STAR_DESC = 103;

    /**
     * 距离排序
     */
    public static final int SORTTYPE_DISTANCE = 2;
    /**
     * 点评排序
     */
    public static final int SORTTYPE_COMMENT = 105;

    /**
     * 全部酒店
     */
    public static final int FILTER_ALL = 0;
    /**
     * 乐面
     */
    public static final int FILTER_LM = 1;

    /**
     * 非乐面
     */
    public static final int FILTER_NO_LM = 2;

    /**
     * 长租
     */
    public static final int FILTER_LONGCUI = 3;

    /**
     * 普通搜索
     */
    public static final int SEARCH_TYPE_GENERAL = 0;
    /**
     * 周边搜索
     */
    public static final int SEARCH_TYPE_NEARBY = 1;
    /**
     * 附近搜索
     */
    public static final int SEARCH_TYPE_NEARBY_POI = 2;

    /**
     * 乐面
     */
    public static final int SEARCH_TYPE_LM = 3;
    /**
     * 筛选类型
     */
    public int Filter = 0;

    /**
     * Lazily creates an empty list, so this never returns null and the FastFilterKeyWords key is
     * always written, as an empty array when nothing was set. The returned list is the live field,
     * so adding to it changes the request.
     */
    @JSONField(name = "FastFilterKeyWords")
    public List<String> getFastFilterKeyWords() {
        if (FastFilterKeyWords == null) {
            FastFilterKeyWords = new ArrayList<String>();
        }
        return FastFilterKeyWords;
    }

    /**
     * Copies the elements into the held list instead of keeping the caller's list, so later edits
     * to the argument do not leak in. Clearing first makes this a replace: passing [a, b] over [x]
     * leaves exactly [a, b]. The argument must not be null because it is iterated directly.
     */
    @JSONField(name = "FastFilterKeyWords")
    public void setFastFilterKeyWords(List<String> fastFilterKeyWords) {
        if (FastFilterKeyWords == null) {
            FastFilterKeyWords = new ArrayList<String>();
        }
        FastFilterKeyWords.clear();
        for (String keyword : fastFilterKeyWords) {
            FastFilterKeyWords.add(keyword);
        }
    }

    private List<String> FastFilterKeyWords;

    /**
     * The serialized IsShowPsgHotel value is the constant true; this getter does not read the
     * IsShowPsgHotel field.
     */
    @JSONField(name = "IsShowPsgHotel")
    public boolean isIsShowPsgHotel() {
        return true;
    }

    /**
     * 是否显示团购酒店
     */
    private boolean IsShowPsgHotel;
    /**
     * 品牌ID
     */
    public String HotelBrandID;

    /**
     * 智能搜索文字，来源于用户输入
     */
    public String IntelligentSearchText = "";

    /**
     * 是否新版本
     */
    public boolean IsNewVersion;
    /**
     * 会员级别
     */
    public int MemberLevel = 0;
    /**
     * 会员卡号
     */
    public long CardNo = 0;
    /**
     * 城市ID
     */
    public String CityID = "0101";
    /**
     * 筛选项
     */
    public int MutilpleFilter = 1460;
    /**
     * 排序方式，取值见 SORTTYPE_*
     */
    public int OrderBy = 0;
    /**
     * 是否是附近搜索
     */
    public boolean IsPositioning = false;
    /**
     * 搜索方式 0普通搜索,1周边搜索
     */
    public int SearchType = 0;
    /**
     * 经度
     */
    public double Longitude = 0.0;
    /**
     * 纬度
     */
    public double Latitude = 0.0;
    /**
     * 每页最大酒店数
     */
    public int PageSize = 30;
    /**
     * 第几页
     */
    public int PageIndex = 0;
    /**
     * 酒店查询半径, 单位: 米 默认5 km
     */
    public int Radius = 5 * 1000;
    /**
     * 请求头
     */
    public RequestHeader Header = Utils.buildRequestHeader();
    /**
     * 城市
     */
    public String CityName = "北京";
    /**
     * 酒店名称
     */
    public String HotelName = "";
    /**
     * 区域名称
     */
    public String AreaName;
    /**
     * 价格区间 高
     */
    public int HighestPrice = 0;
    /**
     * 价格区间 低
     */
    public int LowestPrice = 0;
    /**
     * 入住日期
     */
    public Calendar CheckInDate;
    /**
     * 离店日期
     */
    public Calendar CheckOutDate;
    /**
     * 星级
     */
    public String StarCode = "-1";
    /**
     * AreaType starts null while AreaId starts empty. setKeywordPara and clearKeywordPara set both
     * to "" when they clear the area, and the area keyword cases fill them together with AreaName.
     */
    public String AreaType;
    public String AreaId = "";

    /**
     * 手机端排序筛选项
     */
    public String MobileSort;
    /**
     * 是否再次查询
     */
    public boolean IsSearchAgain;
    /**
     * 查询会话ID
     */
    public String SessionId;
    /**
     * 酒店设施筛选项
     */
    public String FacilitiesFilter;
    /**
     * 酒店主题筛选项
     */
    public String ThemesFilter;
    /**
     * 币种标识
     */
    public String Currency = "RMB";
    /**
     * 是否公寓
     */
    public boolean IsApartment;
    /**
     * 是否特卖酒店
     */
    public boolean IsAroundSale;
    /**
     * 入住房间数
     */
    public int NumbersOfRoom = 0;
    /**
     * 是否拥有至少一种可参与红包活动的酒店
     */
    public boolean HasHongbao = false;

    public int hotelNum = 1;

    /**
     * Empty until refreshSearchTraceID stores a random UUID string. clone does not copy it, so a
     * copy starts with "" again.
     */
    public String SearchTraceID = "";

    public String pageOpenEvent;
    public String searchEntranceId;
    /**
     * Reachable both as a public field and through the plain getter and setter below; clone does
     * not copy it, so a copy starts with null.
     */
    public List<FastFilterIns> newFastFilterInfo;
    public int ImageFlag;
    public LatAndLonInfo GuestGPS;
    public List<Integer> talentRecomendIds;

    /**
     * Serialized form of the filter list: each item is converted by HotelUtils.getJsonString into
     * a JSONObject and collected in a new array. A null or empty list yields null, which fastjson
     * leaves out by default, so the request then carries no HotelFilterInfos key rather than an
     * empty array.
     */
    @JSONField(name = "HotelFilterInfos")
    public Object getHotelFilterInfos() {
        JSONArray jsonArray = new JSONArray();
        if (HotelFilterInfos != null && HotelFilterInfos.size() > 0) {
            for (HotelFilterInfo info : HotelFilterInfos) {
                JSONObject object = HotelUtils.getJsonString(info);
                jsonArray.add(object);
            }
        } else {
            jsonArray = null;
        }
        return jsonArray;
    }

    /**
     * Working accessor for the same list, hidden from serialization. It creates the list on first
     * use and returns the live instance, so callers add or remove items directly. Unlike
     * getHotelFilterInfos it never returns null.
     */
    @JSONField(serialize = false)
    public List<HotelFilterInfo> getFilterInfos() {
        if (HotelFilterInfos == null) {
            HotelFilterInfos = new ArrayList<HotelFilterInfo>();
        }
        return HotelFilterInfos;
    }

    /**
     * Removes items whose showPosition is 3 or 4 and keeps all others. A null list is replaced by
     * an empty one, so the list is non-null afterwards either way.
     */
    public void clearKeyAreaBrandFilter() {
        if (HotelFilterInfos == null) {
            HotelFilterInfos = new ArrayList<HotelFilterInfo>();
        } else {
            int size = HotelFilterInfos.size();
            HotelFilterInfo selectedInfo;
            // Walking from the last index down keeps the indices of items not yet visited valid
            // after each removal. A forward loop over the same indices would skip the item that
            // slides into a removed slot.
            for (int i = size - 1; i > -1; i--) {
                selectedInfo = HotelFilterInfos.get(i);
                if (selectedInfo.showPosition == 4 || selectedInfo.showPosition == 3) {
                    HotelFilterInfos.remove(selectedInfo);
                }
            }
        }
    }

    /**
     * Same pass as clearKeyAreaBrandFilter with showPosition 2 added to the removed set. For
     * example, items at positions 1, 2 and 3 leave only the one at 1.
     */
    public void clearAreaFilterInfoAndKeyBrand() {
        if (HotelFilterInfos == null) {
            HotelFilterInfos = new ArrayList<HotelFilterInfo>();
        } else {
            int size = HotelFilterInfos.size();
            HotelFilterInfo selectedInfo;
            for (int i = size - 1; i > -1; i--) {
                selectedInfo = HotelFilterInfos.get(i);
                if (selectedInfo.showPosition == 2 || selectedInfo.showPosition == 4 || selectedInfo.showPosition == 3) {
                    HotelFilterInfos.remove(selectedInfo);
                }
            }
        }
    }

    /**
     * Removes showPosition 2 and 4 but keeps 3, unlike clearAreaFilterInfoAndKeyBrand. A list with
     * positions 2, 3 and 4 ends with just the item at 3.
     */
    public void clearAreaFilterInfo() {
        if (HotelFilterInfos == null) {
            HotelFilterInfos = new ArrayList<HotelFilterInfo>();
        } else {
            int size = HotelFilterInfos.size();
            HotelFilterInfo selectedInfo;
            for (int i = size - 1; i > -1; i--) {
                selectedInfo = HotelFilterInfos.get(i);
                if (selectedInfo.showPosition == 2 || selectedInfo.showPosition == 4) {
                    HotelFilterInfos.remove(selectedInfo);
                }
            }
        }
    }

    public void clearLeftFilterInfoAndKeyArea() {
        if (HotelFilterInfos == null) {
            HotelFilterInfos = new ArrayList<HotelFilterInfo>();
        } else {
            int size = HotelFilterInfos.size();
            HotelFilterInfo selectedInfo;
            for (int i = size - 1; i > -1; i--) {
                selectedInfo = HotelFilterInfos.get(i);
                // && binds tighter than ||, so an item is removed when it is at showPosition 1
                // with type id 3, or at 3, or at 4. An item at position 1 with type id 5 stays,
                // while one at 3 goes whatever its type id.
                if (selectedInfo.showPosition == 1 && selectedInfo.getTypeId() == 3 || selectedInfo.showPosition == 3 || selectedInfo.showPosition == 4) {
                    HotelFilterInfos.remove(selectedInfo);
                }
            }
        }
    }

    /**
     * Removes showPosition 1 and 3 and keeps 2 and 4, so the items that clearAreaFilterInfo would
     * drop are still present afterwards.
     */
    public void clearLeftFilterInfo() {
        if (HotelFilterInfos == null) {
            HotelFilterInfos = new ArrayList<HotelFilterInfo>();
        } else {
            int size = HotelFilterInfos.size();
            HotelFilterInfo selectedInfo;
            for (int i = size - 1; i > -1; i--) {
                selectedInfo = HotelFilterInfos.get(i);
                if (selectedInfo.showPosition == 1 || selectedInfo.showPosition == 3) {
                    HotelFilterInfos.remove(selectedInfo);
                }
            }
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so the caller and this object edit the same
     * list. Null is accepted; the next getFilterInfos, clear* or setHotelFilterSearchParam call
     * replaces it with an empty list.
     */
    public void setHotelFilterInfos(List<HotelFilterInfo> hotelFilterInfos) {
        HotelFilterInfos = hotelFilterInfos;
    }

    private List<HotelFilterInfo> HotelFilterInfos; // 酒店筛选项列表

    public List<FastFilterIns> getNewFastFilterInfo() {
        return newFastFilterInfo;
    }

    public void setNewFastFilterInfo(List<FastFilterIns> newFastFilterInfo) {
        this.newFastFilterInfo = newFastFilterInfo;
    }

    @JSONField(name = "searchEntranceId")
    public String getSearchEntranceId() {
        return searchEntranceId;
    }

    @JSONField(name = "searchEntranceId")
    public void setSearchEntranceId(String searchEntranceId) {
        this.searchEntranceId = searchEntranceId;
    }

    /**
     * 活动ID
     */
    private String searchActivityId;

    @JSONField(name = "searchActivityId")
    public String getSearchActivityId() {
        return searchActivityId;
    }

    @JSONField(name = "searchActivityId")
    public void setSearchActivityId(String searchActivityId) {
        this.searchActivityId = searchActivityId;
    }

    @JSONField(name = "HasHongbao")
    public boolean isHasHongbao() {
        return HasHongbao;
    }

    @JSONField(name = "AreaType")
    public String getAreaType() {
        return AreaType;
    }

    @JSONField(name = "AreaType")
    public void setAreaType(String areaType) {
        this.AreaType = areaType;
    }

    @JSONField(name = "AreaId")
    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        this.AreaId = areaId;
    }

    public void setHasHongbao(boolean hasHongbao) {
        HasHongbao = hasHongbao;
    }

    /**
     * Rebuilds the header through Utils.buildRequestHeader when it is null, so serializing after
     * setHeader(null) still sends a header.
     */
    @JSONField(name = "Header")
    public RequestHeader getHeader() {
        if (Header == null) {
            Header = Utils.buildRequestHeader();
        }
        return Header;
    }

    @JSONField(name = "CityName")
    public String getCityName() {
        return CityName;
    }

    @JSONField(name = "HotelName")
    public String getHotelName() {
        return HotelName;
    }

    @JSONField(name = "HighestPrice")
    public int getHighestPrice() {
        return HighestPrice;
    }

    @JSONField(name = "LowestPrice")
    public int getLowestPrice() {
        return LowestPrice;
    }

    @JSONField(name = "AreaName")
    public String getAreaName() {
        return AreaName;
    }

    @JSONField(name = "Radius")
    public int getRadius() {
        return Radius;
    }

    /**
     * Serialized as a string by Utils.toJSONDate, although the setter takes a Calendar. If the
     * date was set to null, it is replaced by the calendar CalendarUtils returns, and that value
     * is written back into the field.
     */
    @JSONField(name = "CheckInDate")
    public String getCheckInDate() {
        if (CheckInDate == null) {
            CheckInDate = CalendarUtils.getCalendarInstance();
        }
        return Utils.toJSONDate(CheckInDate);
    }

    /**
     * Works like getCheckInDate, but the null fallback is one day later, matching the
     * constructor's check-out default. The fallback is computed from a new calendar, not from
     * CheckInDate.
     */
    @JSONField(name = "CheckOutDate")
    public String getCheckOutDate() {
        if (CheckOutDate == null) {
            CheckOutDate = CalendarUtils.getCalendarInstance();
            CheckOutDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Utils.toJSONDate(CheckOutDate);
    }

    @JSONField(name = "StarCode")
    public String getStarCode() {
        return StarCode;
    }

    /**
     * Carries one of the SORTTYPE_* codes. For price and star, the descending code is the
     * ascending one plus 100: 1 and 101, 3 and 103.
     */
    @JSONField(name = "OrderBy")
    public int getOrderBy() {
        return OrderBy;
    }

    @JSONField(name = "IsPositioning")
    public boolean isPositioning() {
        return IsPositioning;
    }

    /**
     * Takes the SEARCH_TYPE_* codes. setKeywordPara writes the literals 1 and 0, which equal
     * SEARCH_TYPE_NEARBY and SEARCH_TYPE_GENERAL.
     */
    @JSONField(name = "SearchType")
    public int getSearchType() {
        return SearchType;
    }

    @JSONField(name = "Longitude")
    public double getLongitude() {
        return Longitude;
    }

    @JSONField(name = "Latitude")
    public double getLatitude() {
        return Latitude;
    }

    @JSONField(name = "PageSize")
    public int getPageSize() {
        return PageSize;
    }

    @JSONField(name = "PageIndex")
    public int getPageIndex() {
        return PageIndex;
    }

    /**
     * Compared against FILTER_LM in isLMHotelSearch. The setter accepts any int without checking
     * it against the FILTER_* values.
     */
    @JSONField(name = "Filter")
    public int getFilter() {
        return Filter;
    }

    @JSONField(name = "HotelBrandID")
    public String getHotelBrandID() {
        return HotelBrandID;
    }

    @JSONField(name = "IsSearchAgain")
    public boolean isSearchAgain() {
        return IsSearchAgain;
    }

    @JSONField(name = "MutilpleFilter")
    public int getMutilpleFilter() {
        return MutilpleFilter;
    }

    @JSONField(name = "CityID")
    public String getCityID() {
        return CityID;
    }

    @JSONField(name = "CardNo")
    public long getCardNo() {
        return CardNo;
    }

    @JSONField(name = "MemberLevel")
    public int getMemberLevel() {
        return MemberLevel;
    }

    @JSONField(name = "IsNewVersion")
    public boolean isNewVersion() {
        return IsNewVersion;
    }

    @JSONField(name = "IntelligentSearchText")
    public String getIntelligentSearchText() {
        return IntelligentSearchText;
    }

    @JSONField(name = "MobileSort")
    public String getMobileSort() {
        return MobileSort;
    }

    @JSONField(name = "FacilitiesFilter")
    public String getFacilitiesFilter() {
        return FacilitiesFilter;
    }

    @JSONField(name = "ThemesFilter")
    public String getThemesFilter() {
        return ThemesFilter;
    }

    @JSONField(name = "Currency")
    public String getCurrency() {
        return Currency;
    }

    @JSONField(name = "IsApartment")
    public boolean isIsApartment() {
        return IsApartment;
    }

    @JSONField(name = "IsAroundSale")
    public boolean isIsAroundSale() {
        return IsAroundSale;
    }

    @JSONField(name = "NumbersOfRoom")
    public int getNumbersOfRoom() {
        return NumbersOfRoom;
    }

    @JSONField(name = "Header")
    public void setHeader(RequestHeader header) {
        this.Header = header;
    }

    @JSONField(name = "CityName")
    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    @JSONField(name = "HotelName")
    public void setHotelName(String hotelName) {
        this.HotelName = hotelName;
    }

    @JSONField(name = "HighestPrice")
    public void setHighestPrice(int highestPrice) {
        this.HighestPrice = highestPrice;
    }

    @JSONField(name = "LowestPrice")
    public void setLowestPrice(int lowestPrice) {
        this.LowestPrice = lowestPrice;
    }

    @JSONField(name = "AreaName")
    public void setAreaName(String areaName) {
        this.AreaName = areaName;
    }

    @JSONField(name = "Radius")
    public void setRadius(int radius) {
        this.Radius = radius;
    }

    @JSONField(name = "CheckInDate")
    public void setCheckInDate(Calendar checkInDate) {
        this.CheckInDate = checkInDate;
    }

    @JSONField(name = "CheckOutDate")
    public void setCheckOutDate(Calendar checkOutDate) {
        this.CheckOutDate = checkOutDate;
    }

    @JSONField(name = "StarCode")
    public void setStarCode(String starCode) {
        this.StarCode = starCode;
    }

    @JSONField(name = "OrderBy")
    public void setOrderBy(int orderBy) {
        this.OrderBy = orderBy;
    }

    @JSONField(name = "IsPositioning")
    public void setIsPositioning(boolean isPositioning) {
        this.IsPositioning = isPositioning;
    }

    @JSONField(name = "SearchType")
    public void setSearchType(int searchType) {
        this.SearchType = searchType;
    }

    @JSONField(name = "Longitude")
    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

    @JSONField(name = "Latitude")
    public void setLatitude(double latitude) {
        this.Latitude = latitude;
    }

    @JSONField(name = "PageSize")
    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }

    @JSONField(name = "PageIndex")
    public void setPageIndex(int pageIndex) {
        this.PageIndex = pageIndex;
    }

    @JSONField(name = "Filter")
    public void setFilter(int filter) {
        this.Filter = filter;
    }

    @JSONField(name = "HotelBrandID")
    public void setHotelBrandID(String hotelBrandID) {
        this.HotelBrandID = hotelBrandID;
    }

    @JSONField(name = "IsSearchAgain")
    public void setIsSearchAgain(boolean isSearchAgain) {
        this.IsSearchAgain = isSearchAgain;
    }

    @JSONField(name = "MutilpleFilter")
    public void setMutilpleFilter(int mutilpleFilter) {
        this.MutilpleFilter = mutilpleFilter;
    }

    @JSONField(name = "CityID")
    public void setCityID(String cityID) {
        this.CityID = cityID;
    }

    @JSONField(name = "CardNo")
    public void setCardNo(long cardNo) {
        this.CardNo = cardNo;
    }

    @JSONField(name = "MemberLevel")
    public void setMemberLevel(int memberLevel) {
        this.MemberLevel = memberLevel;
    }

    @JSONField(name = "IsNewVersion")
    public void setIsNewVersion(boolean isNewVersion) {
        this.IsNewVersion = isNewVersion;
    }

    @JSONField(name = "IntelligentSearchText")
    public void setIntelligentSearchText(String intelligentSearchText) {
        this.IntelligentSearchText = intelligentSearchText;
    }

    @JSONField(name = "MobileSort")
    public void setMobileSort(String mobileSort) {
        this.MobileSort = mobileSort;
    }

    @JSONField(name = "FacilitiesFilter")
    public void setFacilitiesFilter(String facilitiesFilter) {
        this.FacilitiesFilter = facilitiesFilter;
    }

    @JSONField(name = "ThemesFilter")
    public void setThemesFilter(String themesFilter) {
        this.ThemesFilter = themesFilter;
    }

    @JSONField(name = "Currency")
    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    @JSONField(name = "IsApartment")
    public void setIsApartment(boolean isApartment) {
        this.IsApartment = isApartment;
    }

    @JSONField(name = "IsAroundSale")
    public void setIsAroundSale(boolean isAroundSale) {
        this.IsAroundSale = isAroundSale;
    }

    @JSONField(name = "NumbersOfRoom")
    public void setNumbersOfRoom(int numbersOfRoom) {
        this.NumbersOfRoom = numbersOfRoom;
    }

    /**
     * Starts a one-night stay: check-in is the calendar CalendarUtils returns, and check-out is a
     * second such calendar plus one day. For example, created on the 31st of a month, check-out
     * rolls to the 1st of the next month because Calendar.add carries into the month field.
     */
    public HotelSearchParam() {
        CheckInDate = CalendarUtils.getCalendarInstance();
        CheckOutDate = CalendarUtils.getCalendarInstance();
        CheckOutDate.add(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    @Override
    public HotelSearchParam clone() {
        // Starts from a fresh instance, so fields not copied below keep the constructor defaults
        // instead of the source's values. These include PageSize, PageIndex, NumbersOfRoom,
        // HasHongbao, SearchTraceID and the search entrance and activity ids.
        HotelSearchParam newObject = new HotelSearchParam();
        newObject.AreaType = this.AreaType;
        newObject.AreaId = this.AreaId;
        newObject.AreaName = this.AreaName;
        newObject.CardNo = this.CardNo;
        // Only references are copied: both objects share the same Calendar, so calling add on one
        // object's date moves the other object's date too.
        newObject.CheckInDate = this.CheckInDate;
        newObject.CheckOutDate = this.CheckOutDate;
        newObject.CityID = this.CityID;
        newObject.CityName = this.CityName;
        newObject.Currency = this.Currency;
        newObject.FacilitiesFilter = this.FacilitiesFilter;
        newObject.Filter = this.Filter;
        newObject.Header = this.Header;
        newObject.HighestPrice = this.HighestPrice;
        newObject.HotelBrandID = this.HotelBrandID;
        newObject.HotelName = this.HotelName;
        newObject.IntelligentSearchText = this.IntelligentSearchText;
        newObject.IsApartment = this.IsApartment;
        newObject.IsAroundSale = this.IsAroundSale;
        newObject.IsNewVersion = this.IsNewVersion;
        newObject.IsPositioning = this.IsPositioning;
        newObject.IsSearchAgain = this.IsSearchAgain;
        newObject.Latitude = this.Latitude;
        newObject.Longitude = this.Longitude;
        newObject.LowestPrice = this.LowestPrice;
        newObject.MemberLevel = this.MemberLevel;
        newObject.MobileSort = this.MobileSort;
        newObject.MutilpleFilter = this.MutilpleFilter;
        newObject.OrderBy = this.OrderBy;
        newObject.Radius = this.Radius;
        newObject.SearchType = this.SearchType;
        newObject.StarCode = this.StarCode;
        newObject.ThemesFilter = this.ThemesFilter;

        // The filter list and the keyword list are shared, not duplicated, so a clear* call or
        // setHotelFilterSearchParam on the copy also alters the source's list. If the source list
        // is still null, each object later creates its own.
        newObject.HotelFilterInfos = this.HotelFilterInfos;
        newObject.FastFilterKeyWords = this.FastFilterKeyWords;
        return newObject;
    }

    /**
     * Hidden from JSON; true only when Filter equals FILTER_LM (1).
     */
    @JSONField(serialize = false)
    public boolean isLMHotelSearch() {
        return Filter == FILTER_LM;
    }

    /**
     * Applies a chosen keyword by its type code; the keyword must not be null because its type is
     * read first. Each case overwrites only the fields it names and leaves the rest, and a code
     * with no case changes nothing.
     */
    @JSONField(serialize = false)
    public void setKeywordPara(HotelKeyword m_keyWordData) {
        switch (m_keyWordData.getType()) {
            // Type -1 uses the keyword name as free search text and drops any area and brand,
            // setting HotelBrandID to "0" as clearKeywordPara does. HotelName and the position
            // fields stay as they were.
            case -1: {
                IntelligentSearchText = m_keyWordData.getName();
                AreaName = "";
                AreaId = "";
                AreaType = "";
                HotelBrandID = "0";
                break;
            }
            // Types 1, 2 and 99 switch to a coordinate search: positioning on, SearchType 1 and
            // the keyword's latitude and longitude, with area, text and hotel name cleared.
            // HotelBrandID is left untouched.
            case 1:
            case 2:
            case 99: {
                AreaName = "";
                AreaId = "";
                AreaType = "";
                IntelligentSearchText = "";
                HotelName = "";
                IsPositioning = true;
                Latitude = m_keyWordData.getLat();
                Longitude = m_keyWordData.getLng();
                SearchType = 1;
                break;
            }
            // Types 3, 4 and 6 differ only in the AreaType constant taken from AppConstants. Each
            // sets the area from the keyword and goes back to SearchType 0 with positioning off,
            // but keeps Latitude and Longitude from any earlier coordinate search.
            case 3: {
                AreaName = m_keyWordData.getName();
                AreaId = m_keyWordData.getId();
                AreaType = AppConstants.AREA_TYPE_TRADE;
                IntelligentSearchText = "";
                HotelName = "";
                IsPositioning = false;
                SearchType = 0;
                break;
            }
            case 4: {
                AreaName = m_keyWordData.getName();
                AreaId = m_keyWordData.getId();
                AreaType = AppConstants.AREA_TYPE_SCENIC;
                IntelligentSearchText = "";
                HotelName = "";
                IsPositioning = false;
                SearchType = 0;
                break;
            }
            // Type 5 sets only the brand and keeps area, text and location, so a brand combines
            // with an earlier area choice.
            case 5: {
                HotelBrandID = m_keyWordData.getId();
                break;
            }

            case 6: {
                AreaName = m_keyWordData.getName();
                AreaId = m_keyWordData.getId();
                AreaType = AppConstants.AREA_TYPE_DISTRICT;
                IntelligentSearchText = "";
                HotelName = "";
                IsPositioning = false;
                SearchType = 0;
                break;
            }

            // Type 9 is like -1 but leaves HotelBrandID as it was, so an earlier brand choice
            // survives.
            case 9: {
                IntelligentSearchText = m_keyWordData.getName();
                AreaName = "";
                AreaId = "";
                AreaType = "";
                break;
            }

            // These types clear area, text, hotel name and brand without reading anything from the
            // keyword. For type 10, setHotelFilterSearchParam adds the keyword's own filter item
            // to the filter list.
            case 10:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19: {
                AreaName = "";
                AreaId = "";
                AreaType = "";
                IntelligentSearchText = "";
                HotelName = "";
                HotelBrandID = "0";
                break;
            }

            // The area case with AreaType taken from the keyword itself instead of a fixed
            // constant.
            case 999: {
                AreaName = m_keyWordData.getName();
                AreaId = m_keyWordData.getId();
                AreaType = m_keyWordData.getAreaType();
                IntelligentSearchText = "";
                HotelName = "";
                IsPositioning = false;
                SearchType = 0;
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Resets every keyword-driven field to its cleared value, including coordinates to 0 and
     * SearchType to 0. HotelFilterInfos and FastFilterKeyWords are not touched, so dropping filter
     * items needs a separate clear* call.
     */
    @JSONField(serialize = false)
    public void clearKeywordPara() {
        AreaType = "";
        AreaId = "";
        AreaName = "";
        HotelName = "";
        IntelligentSearchText = "";
        HotelBrandID = "0";
        IsPositioning = false;
        Latitude = 0;
        Longitude = 0;
        SearchType = 0;
        // 1460 is the same value the field starts with, so a cleared search sends what a fresh one
        // does; changing one of the two without the other makes them differ.
        MutilpleFilter = 1460;
    }

    /**
     * Matched as substrings of CityName by isGPSNeedFixed, so a longer name that contains one of
     * these entries also counts.
     */
    public static final String[] CITYS_NEED_FIXED_GPS = { "香港", "澳门", "台北", "高雄",
            "台中", "屏东", "基隆", "桃园", "新竹", "苗栗", "彰化", "南投" };

    /**
     * True when CityName contains any listed entry: "台中" gives true and the default "北京" gives
     * false. A null or empty CityName returns false without scanning.
     */
    @JSONField(serialize = false)
    public boolean isGPSNeedFixed() {
        if (!TextUtils.isEmpty(CityName)) {
            for (int i = 0; i < CITYS_NEED_FIXED_GPS.length; ++i) {
                if (CityName.contains(CITYS_NEED_FIXED_GPS[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each call replaces the previous id with a fresh random UUID in its standard 36-character
     * hyphenated form.
     */
    public void refreshSearchTraceID() {
        SearchTraceID = UUID.randomUUID().toString();
    }

    /**
     * Rebuilds the filter list in a fixed order: items from leftInfos first, then areaInfo, then
     * the keyword's filter item when the keyword type is 10. A selection contributes only if its
     * tag is a HotelFilterInfo; any other tag, or null, is skipped. Each of the three arguments
     * may be null.
     */
    public void setHotelFilterSearchParam(
            ArrayList<HotelSearchChildDataInfo> leftInfos,
            HotelSearchChildDataInfo areaInfo, HotelKeyword keyword) {
        if (HotelFilterInfos == null) {
            HotelFilterInfos = new ArrayList<HotelFilterInfo>();
        }
        // Clears in place, so every object sharing this list instance through clone or
        // setHotelFilterInfos sees the rebuilt contents. The previous items are dropped even when
        // all three arguments are null.
        HotelFilterInfos.clear();
        if (leftInfos != null) {
            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : leftInfos) {
                Object obj = hotelSearchChildDataInfo.getTag();
                if (obj != null && obj instanceof HotelFilterInfo) {
                    HotelFilterInfos.add((HotelFilterInfo) obj);
                }
            }
        }

        if (areaInfo != null) {
            Object obj = areaInfo.getTag();
            if (obj != null && obj instanceof HotelFilterInfo) {
                HotelFilterInfos.add((HotelFilterInfo) obj);
            }
        }

        // Only type 10 contributes here, matching the setKeywordPara case that clears area, text
        // and brand for that type.
        if (keyword != null && keyword.getType() == 10) {
            HotelFilterInfos.add(keyword.getHotelFilterInfo());
        }

    }
}

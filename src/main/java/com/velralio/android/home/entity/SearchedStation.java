/*
 * Represents one remembered flight route search, from a departure station to an arrival station,
 * for either the home flight search or the international search, tagged as one-way, return or
 * cache clear. Equality ignores searchedTime, showText, the airport codes and the two
 * flight_Demostic_Global_Type fields, so a repeated search of the same route matches an earlier
 * entry. compareTo orders entries by searchedTime, newest first. clone gives a field-by-field
 * copy, and the two nested subclasses preset a default one-way route for each station type.
 */
package com.velralio.android.home.entity;

public class SearchedStation implements Comparable<SearchedStation>, Cloneable {
    /**
     * 首页航班城市搜索
     */
    public static final int STATION_TYPE_HOME = 0;
    /**
     * 国际机票的城市搜索
     */
    public static final int STATION_TYPE_GLOBAL = 1;
    /**
     * 单程
     */
    public static final int SEARCH_TYPE_SINGLE = 2;
    /**
     * 往返
     */
    public static final int SEARCH_TYPE_RETURN = 3;
    /**
     * 缓存清除
     */
    public static final int SEARCH_TYPE_CLEAR = 4;
    private String startStation;
    private String startStationShortName;
    private String startStationCode;
    private String arrivedStation;
    private String arrivedStationShortName;
    private String arrivedStationCode;
    /**
     * Holds STATION_TYPE_HOME or STATION_TYPE_GLOBAL; a plain new instance starts at 0, which is
     * the same value as STATION_TYPE_HOME.
     */
    private int stationType;
    private int flight_Demostic_Global_Type_dep;
    private int flight_Demostic_Global_Type_arr;
    private String depAirportCode;
    private String arrAirportCode;
    /**
     * Meant to hold one of the SEARCH_TYPE constants (2, 3 or 4); a plain new instance has 0,
     * which matches none of them, and equals and hashCode compare it as it is.
     */
    private int searchType;
    /**
     * Used only as the compareTo sort key; equals and hashCode ignore it, so updating it on an
     * entry already in a hash-based collection doesn't change where it is found.
     */
    private long searchedTime;
    /**
     * Left out of equals and hashCode, so two entries differing only in this text count as the
     * same search.
     */
    private String showText;

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getArrivedStation() {
        return arrivedStation;
    }

    public void setArrivedStation(String arrivedStation) {
        this.arrivedStation = arrivedStation;
    }

    public String getStartStationShortName() {
        return startStationShortName;
    }

    public void setStartStationShortName(String startStationShortName) {
        this.startStationShortName = startStationShortName;
    }

    public String getArrivedStationShortName() {
        return arrivedStationShortName;
    }

    public void setArrivedStationShortName(String arrivedStationShortName) {
        this.arrivedStationShortName = arrivedStationShortName;
    }

    public String getArrAirportCode() {
        return arrAirportCode;
    }

    public void setArrAirportCode(String arrAirportCode) {
        this.arrAirportCode = arrAirportCode;
    }

    public String getDepAirportCode() {
        return depAirportCode;
    }

    public void setDepAirportCode(String depAirportCode) {
        this.depAirportCode = depAirportCode;
    }

    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public long getSearchedTime() {
        return searchedTime;
    }

    public void setSearchedTime(long searchedTime) {
        this.searchedTime = searchedTime;
    }

    public String getStartStationCode() {
        return startStationCode;
    }

    public void setStartStationCode(String startStationCode) {
        this.startStationCode = startStationCode;
    }

    public String getArrivedStationCode() {
        return arrivedStationCode;
    }

    public void setArrivedStationCode(String arrivedStationCode) {
        this.arrivedStationCode = arrivedStationCode;
    }

    public int getFlight_Demostic_Global_Type_arr() {
        return flight_Demostic_Global_Type_arr;
    }

    public void setFlight_Demostic_Global_Type_arr(int flight_Demostic_Global_Type_arr) {
        this.flight_Demostic_Global_Type_arr = flight_Demostic_Global_Type_arr;
    }

    public int getFlight_Demostic_Global_Type_dep() {
        return flight_Demostic_Global_Type_dep;
    }

    public void setFlight_Demostic_Global_Type_dep(int flight_Demostic_Global_Type_dep) {
        this.flight_Demostic_Global_Type_dep = flight_Demostic_Global_Type_dep;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // Equality holds across the subclasses: a DefaultSearchedStationHome equals a plain
        // SearchedStation holding the same compared fields.
        SearchedStation other = (SearchedStation) o;
        // Short names are compared after mapping null to "", so a null short name and an empty one
        // count as the same.
        String startStationShortNameTemp = getShortName(startStationShortName);

        String arriveStationShortNameTemp = getShortName(arrivedStationShortName);

        String thatStartStationShortNameTemp = getShortName(other.startStationShortName);
        String thatArriveStationShortNameTemp = getShortName(other.arrivedStationShortName);
        // startStation, arrivedStation and both station codes are compared by calling equals on
        // this object's own values, so those four must be non-null on this side.
        return (stationType == other.stationType
                && searchType == other.searchType
                && startStation.equals(other.startStation)
                && startStationShortNameTemp.equals(thatStartStationShortNameTemp)
                && arriveStationShortNameTemp.equals(thatArriveStationShortNameTemp)
                && arrivedStation.equals(other.arrivedStation)
                && startStationCode.equals(other.startStationCode)
                && arrivedStationCode.equals(other.arrivedStationCode)
        );
    }

    private String getShortName(String shortName) {
        return shortName == null ? "" : shortName;
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal objects get equal hashes; short
        // names and codes are left out, so entries that differ only in those share a hash.
        // startStation and arrivedStation must be non-null here.
        int result = startStation.hashCode();
        result = 31 * result + arrivedStation.hashCode();
        result = 31 * result + stationType;
        result = 31 * result + searchType;
        return result;
    }

    @Override
    public SearchedStation clone() {
        SearchedStation searchedStation = null;
        try {
            // Object.clone makes a new instance of the runtime class and copies every field, so
            // cloning a DefaultSearchedStationGlobal yields a DefaultSearchedStationGlobal; String
            // fields are shared references and the rest are primitives. Because the class
            // implements Cloneable, the catch below is not reached.
            searchedStation = (SearchedStation) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return searchedStation;
    }

    @Override
    public int compareTo(SearchedStation o) {
        // Sorts descending by time: with this at 200 and o at 100 the result is -1, so sorting
        // puts the more recent search first; equal times give 0 even when the routes differ.
        if (this.searchedTime > o.getSearchedTime()) {
            return -1;
        } else if (this.searchedTime < o.getSearchedTime()) {
            return 1;
        }
        return 0;
    }

    /**
     *
     * 默认首页单程：北京-上海
     *
     */
    public static final class DefaultSearchedStationHome extends SearchedStation {
        /**
         * Short names, airport codes, showText and searchedTime stay unset, so this default sorts
         * after any entry with a later positive searchedTime.
         */
        public DefaultSearchedStationHome() {
            // Sets both flight_Demostic_Global_Type fields to 2; the global default below differs
            // here only by giving the arrival side 3.
            setFlight_Demostic_Global_Type_dep(2);
            setFlight_Demostic_Global_Type_arr(2);
            setStationType(SearchedStation.STATION_TYPE_HOME);
            setSearchType(SearchedStation.SEARCH_TYPE_SINGLE);
            setStartStation("北京");
            setArrivedStation("上海");
            setStartStationCode("BJS");
            setArrivedStationCode("SHA");
        }
    }

    /**
     *
     * 默认国际单程：北京-香港
     *
     */
    public static final class DefaultSearchedStationGlobal extends SearchedStation {
        /**
         * Uses STATION_TYPE_GLOBAL, and since equals compares stationType, this default never
         * equals a home-type entry even for the same cities.
         */
        public DefaultSearchedStationGlobal() {
            setFlight_Demostic_Global_Type_dep(2);
            setFlight_Demostic_Global_Type_arr(3);
            setSearchType(SearchedStation.SEARCH_TYPE_SINGLE);
            setStationType(SearchedStation.STATION_TYPE_GLOBAL);
            setStartStation("北京");
            setArrivedStation("香港");
            setStartStationCode("BJS");
            setArrivedStationCode("HKG");
        }
    }
}

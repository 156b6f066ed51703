/*
 * Public fields for a flight list search request built on RequestOption: route codes, dates, class
 * and airline filters, and integer search and sort modes.
 */
package com.velralio.android.home.entity.flight;

import com.velralio.framework.netmid.request.RequestOption;

public class GetFlightList4CtripReq extends RequestOption
{

    public String airCorpCode;
    public String arriveCityCode;
    public String classTypes;
    public String departCode;
    public String departDate;
    public String isBaby;
    public String returnDate;
    public int searchType;
    public int sortType;
    public String memberType;
    public String policyLimit;

}

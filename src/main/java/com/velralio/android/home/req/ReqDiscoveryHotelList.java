/*
 * Request options with public fields for a city id, a bizLine code, and start and end dates kept
 * as strings.
 */
package com.velralio.android.home.req;

import com.velralio.framework.netmid.request.RequestOption;

public class ReqDiscoveryHotelList extends RequestOption {
    private static final long serialVersionUID = 1L;

    public String CityId;
    public int bizLine;
    public String StartDate;
    public String EndDate;

}

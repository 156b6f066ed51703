/*
 * RequestOption subclass that adds a public userInfo field for requests.
 */
package com.velralio.android.home.entity;

import com.velralio.framework.netmid.request.RequestOption;

public class BaseFlightRequest extends RequestOption {

    public UserInfo userInfo;
}

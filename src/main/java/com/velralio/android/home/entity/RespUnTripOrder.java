/*
 * A response type that adds a list of UnTripInfo orders to BaseResponse. The list is null until
 * setOrders is called, and getOrders returns that same list.
 */
package com.velralio.android.home.entity;

import com.velralio.framework.netmid.response.BaseResponse;

import java.util.List;

public class RespUnTripOrder extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private List<UnTripInfo> orders;

    /**
     * @return the orders
     */
    public List<UnTripInfo> getOrders() {
        return orders;
    }

    /**
     * @param orders the orders to set
     */
    public void setOrders(List<UnTripInfo> orders) {
        this.orders = orders;
    }

}

/*
 * Wraps a list of PriceRangeInfoList entries. The list stays null until setPriceRangeInfoList
 * stores one, which is kept by reference.
 */
package com.velralio.android.home.hotel.entity;

import java.util.ArrayList;

public class PriceRangeInfoListResponse {
    private ArrayList<PriceRangeInfoList> priceRangeInfoList;

    public ArrayList<PriceRangeInfoList> getPriceRangeInfoList() {
        return priceRangeInfoList;
    }

    public void setPriceRangeInfoList(ArrayList<PriceRangeInfoList> priceRangeInfoList) {
        this.priceRangeInfoList = priceRangeInfoList;
    }

}

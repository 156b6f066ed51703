/*
 * Pairs a list of DestData with a list of PriceRangeData. Both start null, and the setters store
 * the given lists without copying them.
 */
package com.velralio.android.home.hotel.entity;

import java.util.ArrayList;

public class PriceRangeInfoList {
    private ArrayList<DestData> destData = null;
    private ArrayList<PriceRangeData> priceRange = null;

    public ArrayList<DestData> getDestData() {
        return destData;
    }

    public void setDestData(ArrayList<DestData> destData) {
        this.destData = destData;
    }

    public ArrayList<PriceRangeData> getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(ArrayList<PriceRangeData> priceRange) {
        this.priceRange = priceRange;
    }

}

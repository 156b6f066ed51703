package com.velralio.android.home.ui;

import com.velralio.android.home.hotel.entity.PriceRangeData;

/**
 * Holds the answer interface of the domestic star and price panel (HotelStarPriceFragment).
 */
public class HotelRangeSeekBar {

    /**
     * Called when the panel is confirmed: the chosen prices (entries of
     * HotelConstants.HOTEL_FILTERPRICE_RANGE, the top one meaning no upper bound), the star states
     * (index 0 = no star limit) and the chosen price range of the city, or null.
     */
    public interface IChangePriceStar {
        void callback(int minPrice, int maxPrice, boolean[] starState, PriceRangeData priceRange);
    }
}

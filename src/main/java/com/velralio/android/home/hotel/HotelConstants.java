package com.velralio.android.home.hotel;

/**
 * Price table of the domestic star and price panel.
 */
public class HotelConstants {

    /**
     * Prices in steps of 50, so that a price divided by 50 is its index, which is how the search
     * page turns the panel's prices back into indices. The last entry stands for "no upper bound".
     * This is the table HotelUtils.loadCityPricerange builds when a city's top price range starts
     * at 1000.
     */
    public static final int[] HOTEL_FILTERPRICE_RANGE_DEFAULT = {0, 50, 100, 150, 200, 250, 300, 350, 400,
            450, 500, 550, 600, 650, 700, 750, 800, 850, 900, 950, 1000, 1050};

    /**
     * The table in use. HotelUtils.loadCityPricerange replaces it with one built from the city's
     * price ranges, or puts the default back.
     */
    public static int[] HOTEL_FILTERPRICE_RANGE = HOTEL_FILTERPRICE_RANGE_DEFAULT;

    /**
     * Index of the top entry of HOTEL_FILTERPRICE_RANGE, the "no upper bound" one. It is changed
     * together with the table.
     */
    public static int PRICE_INDEX_HIGH = HOTEL_FILTERPRICE_RANGE_DEFAULT.length - 1;
}

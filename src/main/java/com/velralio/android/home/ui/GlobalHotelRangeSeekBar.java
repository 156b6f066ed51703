package com.velralio.android.home.ui;

/**
 * Holds the answer interface of the global star and price panel (GlobalHotelStarPriceFragment).
 */
public class GlobalHotelRangeSeekBar {

    /**
     * Called when the panel is confirmed with the chosen low and high prices (a high price above
     * 2000 means no upper bound) and the star states (index 0 = no star limit).
     */
    public interface IChangePriceStar {
        void callback(int lowPrice, int highPrice, boolean[] starStates);
    }
}

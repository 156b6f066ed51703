package com.velralio.interfaces;

import java.util.Calendar;

/**
 * Stand-in for the host app's callbacks to the home page's guess-you-like block: city and dates
 * changed, "more" and a hotel tapped.
 */
public interface HomeGuessYouLikeListener {

    void onGlobalCityChangeGuess(String id);

    void onGlobalDateChangeGuess(Calendar mIn, Calendar mOut);

    void onBottomHasMoreClickGuess();

    void onBottomHotelItemClickGuess(String hotelId);
}

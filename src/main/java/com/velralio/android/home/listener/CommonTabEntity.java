/*
 * Supplies what a tab shows: a title plus separate icon values for its selected and unselected
 * states.
 */
package com.velralio.android.home.listener;

public interface CommonTabEntity {
    int getTabSelectedIcon();

    String getTabTitle();

    int getTabUnSelectedIcon();
}

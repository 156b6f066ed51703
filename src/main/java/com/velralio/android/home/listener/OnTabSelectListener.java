/*
 * Receives a tab's position, either when it is newly selected or when it is selected again.
 */
package com.velralio.android.home.listener;

public interface OnTabSelectListener {
    void onTabReselect(int position);
    void onTabSelect(int position);
}

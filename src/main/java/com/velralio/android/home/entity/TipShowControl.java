/*
 * Holds one int flag, isShowPassengerPhoneMissTip, which starts at 0.
 */
package com.velralio.android.home.entity;

public class TipShowControl {
    public int isShowPassengerPhoneMissTip;
}

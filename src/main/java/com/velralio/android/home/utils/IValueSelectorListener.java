/*
 * Callback receiving a selection code plus any number of selected values.
 */
package com.velralio.android.home.utils;

public interface IValueSelectorListener {
  void onValueSelected(int code, Object... values);

}

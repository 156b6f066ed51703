/*
 * Single-method interface whose only member, onRestart, takes nothing and returns nothing.
 */
package com.velralio.android.home;

/**
 * 页面重启时的回调。
 */
public interface FragmentOnRestartListener {
	public void onRestart();
}

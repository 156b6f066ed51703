/*
 * Defines a fragment contract for supplying a transfer intent and receiving result intents.
 */
package com.velralio.android.home;

import android.content.Intent;

public interface ITransferFragment {
	/**
	 * 使tab之外的fragment也具有获取跳转意图的能力
	 */
	public Intent getTransferIntent();
	
	public void setFragmentResult(Intent intent);

}

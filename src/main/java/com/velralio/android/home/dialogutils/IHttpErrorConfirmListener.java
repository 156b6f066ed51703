/*
 * Callbacks the dialogs fire with their bound request: confirm after an error, or continue after a
 * timeout.
 */
package com.velralio.android.home.dialogutils;

import com.velralio.framework.netmid.ElongRequest;

public interface IHttpErrorConfirmListener {
	void onHttpErrorConfirm(ElongRequest request);
	void onHttpContinue(ElongRequest request);
}

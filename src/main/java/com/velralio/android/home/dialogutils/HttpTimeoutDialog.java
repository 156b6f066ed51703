/*
 * Timeout prompt in the dialog_normal layout, with a fixed message and continue/cancel labels set
 * in the constructor. The positive button passes the bound request to the listener's
 * onHttpContinue. The negative button cancels that request, and both buttons then dismiss the
 * dialog.
 */
package com.velralio.android.home.dialogutils;

import android.content.Context;
import android.view.View;

import com.velralio.android.home.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;

public class HttpTimeoutDialog extends BaseHttpDialog implements
        View.OnClickListener {

    public HttpTimeoutDialog(Context context) {
        super(context);
        View positiveButton = mainView
                .findViewById(R.id.dialog_positive_button);
        if (HttpTimeoutDialog.this instanceof View.OnClickListener) {
            positiveButton.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            positiveButton.setOnClickListener(this);
        }
        View negativeButton = mainView
                .findViewById(R.id.dialog_negative_button);
        if (HttpTimeoutDialog.this instanceof View.OnClickListener) {
            negativeButton.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            negativeButton.setOnClickListener(this);
        }

        // Labels and message are set in the constructor, after the click wiring, so callers get a
        // ready dialog and only need to bind a request and a listener.
        setPositiveText("继续");
        setNegativeText("取消");

        setMessage("网络不给力");
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_normal;
    }

    private IHttpErrorConfirmListener confirmlistener;

    /**
     * Returns this so the binding can be chained before show().
     */
    public HttpTimeoutDialog bindHttpErrorConfirmListener(
            IHttpErrorConfirmListener confirmlistener) {
        this.confirmlistener = confirmlistener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int bid = v.getId();
        if (bid == R.id.dialog_positive_button) {
            // With no listener set, continue only closes the dialog.
            if (confirmlistener != null) {
                confirmlistener.onHttpContinue(request);
            }
            dismiss();
        } else if (bid == R.id.dialog_negative_button) {
            // With no bound request, cancel just closes the dialog.
            if (request != null) {
                request.cancel();
            }
            dismiss();

        }
    }

}

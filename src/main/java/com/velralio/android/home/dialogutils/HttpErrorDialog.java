/*
 * Shows an HTTP error message in the dialog_normal layout, with a positive button and an optional
 * negative one, tied to the request bound through BaseHttpDialog. The static ShowConfirm and
 * ShowConfirmWithDail build, configure and show an instance in one call, and the second one also
 * sets the negative label. The constructor routes clicks from both buttons to onClick, which
 * notifies the listener on the positive button and closes the dialog on either button.
 */
package com.velralio.android.home.dialogutils;

import android.content.Context;
import android.view.View;

import com.velralio.android.home.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.netmid.ElongRequest;

public class HttpErrorDialog extends BaseHttpDialog implements
        View.OnClickListener {
    private IHttpErrorConfirmListener errConfirmListener;

    public HttpErrorDialog(Context context) {
        super(context);
        // mainView must already be non-null right after super(context) and must contain both
        // button ids, or the setOnClickListener calls below throw a NullPointerException.
        View positiveButton = mainView
                .findViewById(R.id.dialog_positive_button);
        if (HttpErrorDialog.this instanceof View.OnClickListener) {
            positiveButton.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            positiveButton.setOnClickListener(this);
        }
        View negativeButton = mainView
                .findViewById(R.id.dialog_negative_button);
        if (HttpErrorDialog.this instanceof View.OnClickListener) {
            negativeButton.setOnClickListener(new OnClickListenerAgent(this, "com.velralio.android.home"));
        } else {
            negativeButton.setOnClickListener(this);
        }
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_normal;
    }

    @Override
    public void onClick(View v) {
        int bid = v.getId();
        // The handler branches on the view id, so one method serves both buttons.
        if (bid == R.id.dialog_positive_button) {
            // The listener receives the request set by bindRequest before the dialog closes; with
            // no listener set, the button only dismisses.
            if (errConfirmListener != null) {
                errConfirmListener.onHttpErrorConfirm(request);
            }
            dismiss();
        } else if (bid == R.id.dialog_negative_button) {
            dail();
            dismiss();

        }
    }

    private void dail() {

    }

    public void setErrConfirmListener(IHttpErrorConfirmListener errConfirmListener) {
        this.errConfirmListener = errConfirmListener;
    }

    public static void ShowConfirm(Context context, ElongRequest request,
                                   String ErrorMessage, IHttpErrorConfirmListener errConfirmListener) {
        HttpErrorDialog HttpErrorDialog = new HttpErrorDialog(context);
        // The listener and request are set before show(), so they are in place by the time a click
        // can arrive.
        HttpErrorDialog.setErrConfirmListener(errConfirmListener);
        HttpErrorDialog.bindRequest(request);
        HttpErrorDialog.setMessage(ErrorMessage);
        HttpErrorDialog.setPositiveText("确定");
        HttpErrorDialog.show();
    }

    public static void ShowConfirmWithDail(Context context, ElongRequest request,
                                           String ErrorMessage, IHttpErrorConfirmListener errConfirmListener) {
        HttpErrorDialog HttpErrorDialog = new HttpErrorDialog(context);
        HttpErrorDialog.setErrConfirmListener(errConfirmListener);
        HttpErrorDialog.bindRequest(request);
        HttpErrorDialog.setMessage(ErrorMessage);
        HttpErrorDialog.setPositiveText("确定");
        HttpErrorDialog.setNegativeText("电话预定");
        HttpErrorDialog.show();
    }

}

/*
 * Configurable network error dialog in the dialog_net_error layout. The caller shows, labels and
 * wires up each of its positive button, negative button, message, title and divider. The
 * constructor hides all five through reset, so a view stays invisible until a setError*V call or a
 * default setter shows it. Clicks go to onClick unless a custom listener replaces the one the
 * constructor set. The static ShowConfirm helpers build and show an instance through
 * BaseHttpDialog's setMessage and setPositiveText, not through this class's setError methods.
 */
package com.velralio.android.home.dialogutils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.netmid.ElongRequest;

public class NetErrorDialog extends BaseHttpDialog implements View.OnClickListener {
    /**
     * Kept to resolve string resource ids in the int overloads.
     */
    private Context mContext;
    private IHttpErrorConfirmListener errConfirmListener;
    /**
     * Defaults used by the no-argument setErrorMsg and setErrorPositive.
     */
    private String msgDef = "网络不佳稍后再试";
    private String posDef = "确定";

    public NetErrorDialog(Context context) {
        super(context);
        mContext = context;
        mPositiveTv = (TextView) mainView.findViewById(R.id.dialog_ner_positive);
        mNegativeTv = (TextView) mainView.findViewById(R.id.dialog_ner_negative);
        mMsg = (TextView) mainView.findViewById(R.id.dialog_ner_message);
        mTitle = (TextView) mainView.findViewById(R.id.dialog_ner_title);
        mLine = (TextView) mainView.findViewById(R.id.dialog_ner_line);
        mPositiveTv.setOnClickListener(this);
        mNegativeTv.setOnClickListener(this);
        reset();
    }

    /**
     * Public, so a reused dialog can be returned to the all-hidden state before it is configured
     * again.
     */
    public void reset() {
        mPositiveTv.setVisibility(View.GONE);
        mNegativeTv.setVisibility(View.GONE);
        mMsg.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mLine.setVisibility(View.GONE);
    }

    public void setErrorLineV(int visibility) {
        mLine.setVisibility(visibility);
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_net_error;

    }

    /**
     * Assigned in the constructor from the dialog_ner_* ids; a failed lookup would throw when the
     * constructor sets listeners or when reset hides the views.
     */
    private TextView mPositiveTv;
    private TextView mNegativeTv;
    private TextView mMsg;
    private TextView mTitle;
    private TextView mLine;

    /**
     * Sets the default label and shows the divider line, but leaves the button's own visibility to
     * setErrorPositiveV.
     */
    public void setErrorPositive() {//默认文字
        mPositiveTv.setText(posDef);
        setErrorLineV(View.VISIBLE);

    }

    public void setErrorPositive(String txtS) {
        mPositiveTv.setText(txtS);
    }

    public void setErrorPositive(int txtId) {
        mPositiveTv.setText(mContext.getString(txtId));

    }

    public void setErrorPositiveV(int visibility) {
        mPositiveTv.setVisibility(visibility);
    }

    /**
     * Replaces the constructor's listener on this button, so onClick no longer runs for it: there
     * is no errConfirmListener call and no automatic dismiss.
     */
    public void setErrorPositiveListener(View.OnClickListener onclickListener) {
        if (onclickListener instanceof View.OnClickListener) {
            mPositiveTv.setOnClickListener(new OnClickListenerAgent(onclickListener, "com.velralio.android.home"));
        } else {
            mPositiveTv.setOnClickListener(onclickListener);
        }
    }

    public void setErrorNegative() {

    }

    public void setErrorNegative(int txtId) {
        mNegativeTv.setText(mContext.getString(txtId));
    }

    public void setErrorNegative(String txtS) {
        mNegativeTv.setText(txtS);
    }

    public void setErrorNegativeV(int visibility) {
        mNegativeTv.setVisibility(visibility);
    }

    public void setErrorNegativeListener(
            View.OnClickListener onclickListener) {
        if (onclickListener instanceof View.OnClickListener) {
            mNegativeTv.setOnClickListener(new OnClickListenerAgent(onclickListener, "com.velralio.android.home"));
        } else {
            mNegativeTv.setOnClickListener(onclickListener);
        }
    }

    /**
     * Unlike setErrorPositive() and setErrorTitle(), this also makes its own view visible.
     */
    public void setErrorMsg() {
        setErrorMsg(msgDef);
        setErrorMsgV(View.VISIBLE);
    }

    public void setErrorMsg(String txtS) {
        mMsg.setText(txtS);
    }

    public void setErrorMsgV(int visibility) {
        mMsg.setVisibility(visibility);
    }

    public void setErrorMsg(int txtId) {
        setErrorMsg(mContext.getString(txtId));
    }

    public void setErrorTitle(String txtS) {
        mTitle.setText(txtS);
    }

    public void setErrorTitle(int txtId) {
        setErrorTitle(mContext.getString(txtId));
    }

    /**
     * Clears the title text without changing its visibility.
     */
    public void setErrorTitle() {
        setErrorTitle("");
    }

    public void setErrorTitleV(int visibility) {
        mTitle.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        int bid = v.getId();
        // Matches the dialog_ner_* ids, not the dialog_positive_button ids used by
        // HttpErrorDialog.
        if (bid == R.id.dialog_ner_positive) {
            // With no listener set, the positive button only dismisses.
            if (errConfirmListener != null) {
                errConfirmListener.onHttpErrorConfirm(request);
            }
            dismiss();
        } else if (bid == R.id.dialog_ner_negative) {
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
        // Same sequence as HttpErrorDialog.ShowConfirm: the listener and request are set before
        // show() so they are in place for the first click.
        NetErrorDialog HttpErrorDialog = new NetErrorDialog(context);
        HttpErrorDialog.setErrConfirmListener(errConfirmListener);
        HttpErrorDialog.bindRequest(request);
        HttpErrorDialog.setMessage(ErrorMessage);
        HttpErrorDialog.setPositiveText("确定");
        HttpErrorDialog.show();
    }

    public static void ShowConfirmWithDail(Context context, ElongRequest request,
                                           String ErrorMessage, IHttpErrorConfirmListener errConfirmListener) {
        NetErrorDialog HttpErrorDialog = new NetErrorDialog(context);
        HttpErrorDialog.setErrConfirmListener(errConfirmListener);
        HttpErrorDialog.bindRequest(request);
        HttpErrorDialog.setMessage(ErrorMessage);
        HttpErrorDialog.setPositiveText("确定");
        HttpErrorDialog.setNegativeText("电话预定");
        HttpErrorDialog.show();
    }

}

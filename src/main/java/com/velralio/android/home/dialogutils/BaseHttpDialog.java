/*
 * Base for no-title, transparent-background dialogs whose body is inflated from a layout that a
 * subclass names. The constructor runs init, which first calls the subclass's setParentView to
 * learn parentViewId, then inflates that layout and makes it the content view. The setters then
 * find the message, title and button views in that layout by fixed ids, fill in their text and
 * make them visible.
 */
package com.velralio.android.home.dialogutils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.home.RevisionHomeActivity;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.mobile.plugin.hr.EPluginContextWrapper;

/**
 * The inflated layout must contain the dialog_message, dialog_title_container, dialog_title,
 * dialog_positive_button and dialog_negative_button ids for the matching setter to work.
 */
public abstract class BaseHttpDialog extends Dialog {

    /**
     * Set by bindRequest; protected so subclasses can read it.
     */
    protected ElongRequest request;

    /**
     * Root of the inflated layout; every setter looks up its views under it.
     */
    protected View mainView;

    /**
     * Layout resource id; it must be set by setParentView before init reads it.
     */
    protected int parentViewId;

    /**
     * Runs from the superclass constructor, so subclass field initializers have not run yet; it
     * must assign parentViewId.
     */
    public abstract void setParentView();

    protected BaseHttpDialog(Context context) {
        super(context);
        // Resources and inflater come from the static plugin context rather than the passed
        // context.
        init(RevisionHomeActivity.pluginContext);

    }

    public BaseHttpDialog(final Context context, final int theme) {
        super(context, theme);
        init(context);
    }

    protected void init(final Context context) {
        setParentView();
        // Must come before setContentView, since a window feature can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // parentViewId is read only after setParentView has run above.
        XmlResourceParser rp = context.getResources().getLayout(parentViewId);

        LayoutInflater inflater;
        // A plugin context supplies its own inflater; any other context uses the dialog's own
        // context.
        if (context instanceof EPluginContextWrapper) {
            inflater = ((EPluginContextWrapper) context).getInflater();
        } else {
            inflater = LayoutInflater.from(getContext());
        }

        mainView = inflater.inflate(rp, null);
        setContentView(mainView);
        // The dialog ignores back and outside touches unless a caller turns cancelling on again.
        this.setCancelable(false);
    }

    public void bindRequest(final ElongRequest request) {
        this.request = request;

    }

    /**
     * 设置dialog内容.
     * 
     * @param message
     */
    public void setMessage(final String message) {
        // The message view starts hidden, so it is shown before its text is set.
        mainView.findViewById(R.id.dialog_message).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_message);

        msgView.setText(message);
    }

    /**
     * 设置dialog标题.
     * 
     * @param message
     */
    public void setTitle(final String message) {
        // The container is shown rather than the title view itself, which the layout keeps inside
        // it.
        mainView.findViewById(R.id.dialog_title_container).setVisibility(View.VISIBLE);
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_title);

        msgView.setText(message);
    }

    /**
     * 设置确认按钮显示文字.
     * 
     * @param positiveString
     */
    public void setPositiveText(final String positiveString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_positive_button);
        msgView.setText(positiveString);
        msgView.setVisibility(View.VISIBLE);

    }

    /**
     * 设置取消按钮显示文字.
     * 
     * @param negativeString
     */
    public void setNegativeText(final String negativeString) {
        TextView msgView = (TextView) mainView.findViewById(R.id.dialog_negative_button);
        msgView.setText(negativeString);
        msgView.setVisibility(View.VISIBLE);
    }

}

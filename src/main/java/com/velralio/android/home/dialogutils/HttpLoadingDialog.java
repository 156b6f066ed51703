/*
 * Loading dialog in the dialog_loading layout that plays a frame animation while shown and lets
 * the user abort the bound request. The close button cancels the request and dismisses. show,
 * dismiss and cancel start or stop the animation taken from the background of progressIv.
 */
package com.velralio.android.home.dialogutils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.velralio.android.home.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;

public class HttpLoadingDialog extends BaseHttpDialog {

    public HttpLoadingDialog(Context context) {
        super(context);
        View closeButton = mainView.findViewById(R.id.dialog_close_button);
        View.OnClickListener onclickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The request is dereferenced without a null check, so bindRequest must have been
                // called before the close button can be tapped.
                request.cancel();
                dismiss();
            }
        };
        if (onclickListener instanceof View.OnClickListener) {
            closeButton.setOnClickListener(new OnClickListenerAgent(onclickListener, "com.velralio.android.home"));
        } else {
            closeButton.setOnClickListener(onclickListener);
        }
        // The animation is optional: if progressIv is missing, animDrawable stays null and the
        // overrides below skip it.
        if (mainView != null && mainView.findViewById(R.id.progressIv) != null) {
            animDrawable = (AnimationDrawable) mainView.findViewById(R.id.progressIv)
                    .getBackground();
        }
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_loading;
    }

    private AnimationDrawable animDrawable;

    @Override
    public void show() {
        if (animDrawable != null)
            animDrawable.start();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animDrawable != null)
            animDrawable.stop();
    }

    @Override
    public void cancel() {
        super.cancel();
        if (animDrawable != null)
            animDrawable.stop();
    }

}

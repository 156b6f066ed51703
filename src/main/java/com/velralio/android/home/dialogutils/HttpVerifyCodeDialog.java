/*
 * Asks the user to type a verification code shown as an image, then resends the bound request with
 * that code in a CheckCode header through the BaseNetFragment passed in. The image is loaded from
 * the URL given to setVerifyCodeUrl, and tapping it reloads the image. The OK button checks the
 * input before resending. Back presses and outside taps do not close the dialog, so OK with a
 * non-empty code is the only exit this class provides.
 */
package com.velralio.android.home.dialogutils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.velralio.android.home.BaseNetFragment;
import com.velralio.android.home.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.framework.netmid.response.StringResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class HttpVerifyCodeDialog extends BaseHttpDialog {
    /**
     * Starts empty, so the constructor's first setRefreshButtonOnClick call skips the image load
     * until setVerifyCodeUrl supplies a URL.
     */
    private String verifyCodeUrl = "";
    private BaseNetFragment container = null;

    public HttpVerifyCodeDialog(Context context, BaseNetFragment frame) {
        super(context);
        setOKButtonOnClick();
        // Both setup calls read mainView, which must be ready after super(context); container is
        // assigned after them because it is only read inside the OK click handler.
        setRefreshButtonOnClick();
        container = frame;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.verify_code_input_dialog;
    }

    public void setVerifyCodeUrl(String url) {
        // Rerunning the setup clears the previous input, refocuses the field, reopens the keyboard
        // and loads the new image.
        verifyCodeUrl = url;
        setRefreshButtonOnClick();
    }

    private void setRefreshButtonOnClick() {
        final EditText inputTextView = (EditText) mainView
                .findViewById(R.id.verify_code_input);
        inputTextView.setText("");
        // showSoftInput acts on the view that holds input focus, so focus is taken first.
        inputTextView.setFocusable(true);
        inputTextView.setFocusableInTouchMode(true);
        inputTextView.requestFocus();
        final InputMethodManager inputManager = (InputMethodManager) inputTextView
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputTextView, 0);

        final ImageView verifyCodeImage = (ImageView) mainView
                .findViewById(R.id.verify_code_image);
        // The no_verify_code placeholder covers both loading and an empty URL, and memory caching
        // is off so the code image is not kept in the memory cache.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.no_verify_code)
                .showImageOnLoading(R.drawable.no_verify_code).cacheInMemory(false).build();
        if (!TextUtils.isEmpty(verifyCodeUrl)) {
            ImageLoader.getInstance().displayImage(verifyCodeUrl, verifyCodeImage, options);
        }
        // tapping the image reloads the verify code without the memory cache
        View.OnClickListener onclickListener = new View.OnClickListener() {
            public void onClick(View v) {
                ImageLoader.getInstance().clearMemoryCache();
                // Reads the field, not a copy, so each tap uses the URL set most recently.
                ImageLoader.getInstance().displayImage(verifyCodeUrl, verifyCodeImage, options);
            }
        };
        if (onclickListener instanceof View.OnClickListener) {
            verifyCodeImage.setOnClickListener(new OnClickListenerAgent(onclickListener, "com.velralio.android.home"));
        } else {
            verifyCodeImage.setOnClickListener(onclickListener);
        }
    }

    private void setOKButtonOnClick() {
        final EditText inputTextView = (EditText) mainView
                .findViewById(R.id.verify_code_input);
        inputTextView.setText("");
        View okButton = mainView.findViewById(R.id.confirm_button);
        View.OnClickListener onclickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The input is trimmed first, so "  ab12 " is sent as "ab12" and a string of
                // spaces counts as empty.
                final String inputCode = inputTextView.getText().toString()
                        .trim();
                if (TextUtils.isEmpty(inputCode)) {
                    Toast.makeText(mainView.getContext(),
                            R.string.input_check_code, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The existing header map is updated in place and set back, which keeps any
                    // other headers the request already carries.
                    Map<String, String> oldhead = request.getRequestOption()
                            .getHttpHeader();

                    oldhead.put("CheckCode", inputCode);
                    request.getRequestOption().setHttpHeader(oldhead);

                    dismiss();
                    // resend the request with the entered code in its header
                    if (container instanceof BaseNetFragment) {
                        container.requestHttp(request.getRequestOption(), request
                                        .getRequestOption().getHusky(), StringResponse.class, false);
                    }

                }
            }
        };
        if (onclickListener instanceof View.OnClickListener) {
            okButton.setOnClickListener(new OnClickListenerAgent(onclickListener, "com.velralio.android.home"));
        } else {
            okButton.setOnClickListener(onclickListener);
        }

    }

}

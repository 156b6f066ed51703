/*
 * Base fragment that starts network requests through RequestExecutor, registering itself as their
 * callback, and drives loading, time-out and verify-code dialogs from those callbacks. requestHttp
 * fills in the response class and husky, starts the request and records it in runningList;
 * onTaskReady shows loading for requests flagged showDialog, onTaskPost closes dialogs and checks
 * the JSON reply for a verify-code demand, onTaskTimeoutMessage shows the time-out dialog and
 * onTaskError closes them. initDialog must run before any dialog method, since the three dialog
 * fields stay null until then. handleIsError and handleServerIsError read the server's IsError and
 * ErrorMessage fields and route session time-outs to loginForSessionTimeout.
 */
package com.velralio.android.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.android.home.dialogutils.HttpLoadingDialog;
import com.velralio.android.home.dialogutils.HttpTimeoutDialog;
import com.velralio.android.home.dialogutils.HttpVerifyCodeDialog;
import com.velralio.android.home.dialogutils.IHttpErrorConfirmListener;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNetFragment<T extends IResponse<?>> extends BaseTransferFragment implements IResponseCallback, IHttpErrorConfirmListener {


    /**
     * The three dialogs are created together in initDialog and only rebound to new requests
     * afterwards.
     */
    private HttpLoadingDialog loadingDialog;
    private HttpTimeoutDialog timeoutDialog;
    private HttpVerifyCodeDialog verifyCodeDialog;

    /**
     * Every request that requestHttp starts without an exception is added here; onDestroy walks
     * this list to cancel what is still running.
     */
    private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
    private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

    /**
     * The verify dialog receives this fragment as its listener; the time-out dialog gets it later,
     * in bindDialogRequest.
     */
    public void initDialog(Context context){
        loadingDialog = new HttpLoadingDialog(context);
        timeoutDialog = new HttpTimeoutDialog(context);
        verifyCodeDialog = new HttpVerifyCodeDialog(context, this);
    }

    /**
     * Binds all three dialogs to the same request and registers this fragment with the time-out
     * dialog, so that dialog can report back through onHttpErrorConfirm and onHttpContinue.
     */
    public void bindDialogRequest(ElongRequest request){
        loadingDialog.bindRequest(request);
        timeoutDialog.bindRequest(request);
        verifyCodeDialog.bindRequest(request);

        timeoutDialog.bindHttpErrorConfirmListener(this);
    }

    /**
     * Each show method follows the same rule: if its dialog is not already up, close all three
     * first, so at most one dialog is visible.
     */
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            dismissAllDialog();
            loadingDialog.show();
        }
    }

    public void showTimeout() {
        if (!timeoutDialog.isShowing()) {
            dismissAllDialog();
            timeoutDialog.show();
        }
    }

    /**
     * dismissAllDialog runs even when the fragment is no longer alive; any exception from setting
     * the URL or showing the dialog is dropped, so the prompt silently fails to appear.
     */
    public void showVerifyCodeInputDialog(String verifyCodeURL) {
        if (!verifyCodeDialog.isShowing()) {
            dismissAllDialog();
            if(this.isAlive()){
                try {
                    verifyCodeDialog.setVerifyCodeUrl(verifyCodeURL);
                    verifyCodeDialog.show();
                } catch (Exception e) {
                }

            }
        }
    }

    public void showError(boolean show) {
        // TODO 空数据展示未接入
    }

    public void dismissAllDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }

        if (verifyCodeDialog.isShowing()) {
            verifyCodeDialog.dismiss();
        }
    }

    @Override
    public void onHttpErrorConfirm(ElongRequest request) {

    }

    @Override
    public void onHttpContinue(ElongRequest request) {
        // The user chose to keep waiting after a time-out, so the loading dialog returns;
        // showLoading closes the time-out dialog first.
        showLoading();
    }


    /**
     * t must be a StringResponse, since the cast is unchecked; content that parses to null or has
     * IsError false shows nothing, and {"IsError":true,"ErrorMessage":""} shows the fixed fallback
     * text. Parse exceptions are not caught here, unlike in checkVerifyCodeNeeded.
     */
    public void showTaskError(IResponse t) {
        if (t != null) {
            StringResponse containerBean = (StringResponse) t;
            JSONObject jsonObject = (JSONObject) JSONObject.parse(containerBean.getContent());
            if (jsonObject == null) {
                return;
            }

            if (!jsonObject.getBooleanValue("IsError")) {
                return;
            }

            String errorMesage = jsonObject.getString("ErrorMessage");

            if (TextUtils.isEmpty(errorMesage)) {
                errorMesage = "网络错误，请稍后重试！";
            }

            DialogUtils.showInfo(getContextPlugin(), null, errorMesage);
        }
    }

    /**
     * Requests started through this overload have showDialog false, so no loading or time-out
     * dialog appears for them.
     */
    public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> beanClass) {
        return requestHttp(option, husky, beanClass, false);
    }

    /**
     * A null beanClass falls back to BaseResponse. If executeRequest throws, the stack trace is
     * printed, nothing is added to runningList and null is returned, so callers must check the
     * result.
     */
    public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> beanClass, boolean showDialog) {
        if (beanClass != null) {
            option.setBeanClass(beanClass);
        }else{
            option.setBeanClass(BaseResponse.class);
        }
        option.setHusky(husky);
        ElongRequest request = null;
        try {
            request = RequestExecutor.executeRequest(option.process(), this);
            request.setShowDialog(showDialog);
            runningList.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    @Override
    public void onTaskReady(ElongRequest elongRequest) {
        // Only requests made with showDialog take over the dialogs. The verify dialog is bound
        // when a reply asks for a code (checkVerifyCodeNeeded), so a check prompt can follow
        // requests that show no loading.
        if (elongRequest.isShowDialog()) {
            bindDialogRequest(elongRequest);
            showLoading();
        }
    }

    @Override
    public void onTaskDoing(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
        // Dialogs are closed before the verify check so a code prompt, if needed, opens alone.
        if (elongRequest.isShowDialog()) {
            dismissAllDialog();
        }
        checkVerifyCodeNeeded(elongRequest, iResponse);
    }

    /**
     * Parse failures are logged and ignored. The prompt shows only when IsError is true and
     * ErrorCode is exactly "turtle_1000", using checkUrl; its confirm resends elongRequest.
     */
    private void checkVerifyCodeNeeded(ElongRequest elongRequest, IResponse<?> iResponse) {
        if (iResponse == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            StringResponse currentResponse = (StringResponse) iResponse;
            jsonObject = (JSONObject) JSONObject.parse(currentResponse.getContent());
            if (jsonObject == null) {
                return;
            }
        } catch (Exception e) {
            Log.d("BaseFragment", e.getMessage());
            return;
        }
        boolean isError = jsonObject.getBooleanValue("IsError");
        if (isError && "turtle_1000".equals(jsonObject.getString("ErrorCode"))) {
            String verifyCodeUrl = jsonObject.getString("checkUrl");
            // Only the verify dialog is rebound here, so its confirm resends this request even
            // when it was started without dialogs.
            verifyCodeDialog.bindRequest(elongRequest);
            showVerifyCodeInputDialog(verifyCodeUrl);
        }
    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {

    }

    /**
     * The request is still under way: the time-out dialog lets the user go on waiting or cancel it.
     */
    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        if (elongRequest.isShowDialog()) {
            bindDialogRequest(elongRequest);
            showTimeout();
        }
    }

    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError error) {
        // The null check matters because handleIsError reports a missing reply through this method
        // with whatever request it got, possibly null.
        if (elongRequest != null && elongRequest.isShowDialog()) {
            dismissAllDialog();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only requests whose queue level is not 0 and that are still processing are cancelled;
        // level-0 requests keep running after the fragment is destroyed.
        for (ElongRequest elongRequest : runningList) {
            if (elongRequest.getRequestOption().getQueneLev() != 0 && elongRequest.isProcess()) {
                elongRequest.cancel();
            }
        }

        for (ElongRequest elongRequest : waitingList) {
            // Waiting requests are cancelled by queue level alone, without the isProcess check
            // used for running ones.
            if (elongRequest.getRequestOption().getQueneLev() != 0) {
                elongRequest.cancel();
            }
        }

        super.onDestroy();
    }

    /**
     * 处理服务器返回错误
     */
    protected boolean handleIsError(ElongRequest req, JSONObject response) {
        // Returns true when the caller should stop: a null request or reply counts as an error and
        // goes to onTaskError with code -1, and {"IsError":false} returns false. When IsError is
        // true, a session time-out triggers loginForSessionTimeout; otherwise handleServerIsError
        // shows the message.
        boolean isError = true;
        if (req != null && response != null) {
            isError = response.getBooleanValue("IsError");
            if (isError) {
                if (isLoginForSessionTimeout(response)) {
                    loginForSessionTimeout();
                } else {
                    handleServerIsError(response);
                }
            } else {
                isError = false;
            }
        } else {
            onTaskError(req, new NetFrameworkError("返回数据为空", -1));
        }
        return isError;
    }

    protected void handleServerIsError(JSONObject response) {
        if (response == null) {
            return;
        }

        // 提示错误信息
        boolean succeed = !response.getBooleanValue("IsError");
        // IsError is read again so this method also works when called directly rather than through
        // handleIsError.
        if (!succeed) {
            if (isLoginForSessionTimeout(response)) {
                // After the login call the method does not return, so the error message dialog
                // still follows.
                loginForSessionTimeout();
            } else if (isNoLoginForSessionTimeout(response)) {
            }

            String message = response.getString("ErrorMessage");
            if (TextUtils.isEmpty(message)) {
                // An empty or missing ErrorMessage falls back to the unknown_error string
                // resource.
                message = getString(R.string.unknown_error);
            }
            DialogUtils.showInfo(getContextPlugin(), null, message);
        }
    }
}

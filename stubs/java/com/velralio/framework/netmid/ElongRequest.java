package com.velralio.framework.netmid;

import com.velralio.framework.netmid.request.RequestOption;

import java.net.HttpURLConnection;

/**
 * Stand-in for the maker's network framework: one running request, made by
 * RequestExecutor.executeRequest. isProcess() is true until its last callback (or until
 * cancel()).
 */
public class ElongRequest {

    private final RequestOption requestOption;

    private volatile boolean process = true;

    private volatile boolean cancelled;

    private volatile boolean showDialog;

    private volatile HttpURLConnection connection;

    private Runnable onCancel;

    ElongRequest(RequestOption requestOption) {
        this.requestOption = requestOption;
    }

    public RequestOption getRequestOption() {
        return requestOption;
    }

    public boolean isProcess() {
        return process;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * Stops a running request: its connection is closed, no reply is delivered and the callback
     * gets onTaskCancel on the main thread. Does nothing once the request has ended.
     */
    public void cancel() {
        Runnable cancelAction;
        synchronized (this) {
            if (!process) {
                return;
            }
            process = false;
            cancelled = true;
            cancelAction = onCancel;
        }
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        if (cancelAction != null) {
            cancelAction.run();
        }
    }

    boolean isCancelled() {
        return cancelled;
    }

    void setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Marks the end of the request; false if it was cancelled before, so that its result is
     * dropped.
     */
    synchronized boolean finish() {
        if (!process) {
            return false;
        }
        process = false;
        return true;
    }
}

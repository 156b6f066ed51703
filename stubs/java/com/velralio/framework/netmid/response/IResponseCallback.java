package com.velralio.framework.netmid.response;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;

/**
 * Stand-in for the maker's network framework: what RequestExecutor reports about a request.
 * onTaskReady runs on the caller's thread before the request is sent; onTaskPost, onTaskError,
 * onTaskTimeoutMessage and onTaskCancel run on the main thread. This stand-in never calls
 * onTaskDoing.
 */
public interface IResponseCallback {

    void onTaskReady(ElongRequest request);

    void onTaskDoing(ElongRequest request);

    void onTaskPost(ElongRequest request, IResponse<?> response);

    void onTaskCancel(ElongRequest request);

    void onTaskTimeoutMessage(ElongRequest request);

    void onTaskError(ElongRequest request, NetFrameworkError error);
}

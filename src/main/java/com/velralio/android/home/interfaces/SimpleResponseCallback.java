/*
 * Gives six task-lifecycle callbacks of IResponseCallback empty bodies, so a subclass overrides
 * only the ones it cares about. The class stays abstract, so any interface method not overridden
 * here must be implemented by the subclass.
 */
package com.velralio.android.home.interfaces;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

/**
 * Simple 非Ok 回调
 */
public abstract class SimpleResponseCallback implements IResponseCallback {

    /**
     * An error reaches nobody unless a subclass overrides this.
     */
    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {

    }

    @Override
    public void onTaskReady(ElongRequest request) {

    }

    @Override
    public void onTaskDoing(ElongRequest request) {

    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {

    }

    @Override
    public void onTaskCancel(ElongRequest request) {

    }

}

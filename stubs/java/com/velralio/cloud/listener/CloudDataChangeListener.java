package com.velralio.cloud.listener;

/**
 * Stand-in for the cloud config module's callback: the cloud data (plug-in list) has changed.
 */
public interface CloudDataChangeListener {

    void onDataChange();
}

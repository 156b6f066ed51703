package com.velralio.cloud.listener;

/**
 * Stand-in for the cloud config module's plug-in download callback.
 */
public interface StartDownloadListener {

    void onDownloadComplete(String path, String packageName, boolean succeed);

    void progressChange(int progress);
}

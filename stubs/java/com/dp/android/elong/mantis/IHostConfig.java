package com.dp.android.elong.mantis;

/**
 * Stand-in for the host app's configuration interface, which a plug-in implements and hands to
 * HostConfig.initHostConfig.
 */
public interface IHostConfig {

    boolean isDebugOn();

    String getCountlyRootText();

    void setCountlyRootText(String rootText);

    String getAPIKey();

    int getIndexContainerId();

    String getWechatKey();
}

package com.dp.android.elong.mantis;

/**
 * Stand-in for the host app's holder of the plug-in's configuration: keeps the IHostConfig given
 * to initHostConfig.
 */
public class HostConfig {

    private static IHostConfig sHostConfig;

    public static void initHostConfig(IHostConfig hostConfig) {
        sHostConfig = hostConfig;
    }

    /**
     * The configuration given to initHostConfig; null before that.
     */
    public static IHostConfig getHostConfig() {
        return sHostConfig;
    }
}
